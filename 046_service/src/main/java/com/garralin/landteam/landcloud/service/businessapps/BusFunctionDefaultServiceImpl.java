/*
 * Lists business function defaults, either by search criteria or by app ID, by delegating each
 * call unchanged to BusFunctionDefaultDao inside a transaction.
 */
package com.garralin.landteam.landcloud.service.businessapps;

import com.garralin.landteam.landcloud.dao.businessapps.BusFunctionDefaultDao;
import com.garralin.landteam.landcloud.model.businessapps.dto.BusFunctionDefaultDto;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusFunctionDefaultPo;
import com.garralin.landteam.landcloud.model.businessapps.seo.BusFunctionDefaultSeo;
import com.garralin.landteam.landcloud.servface.businessapps.BusFunctionDefaultService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class BusFunctionDefaultServiceImpl implements BusFunctionDefaultService {
    @Autowired
    private BusFunctionDefaultDao busFunctionDefaultDao;

    @Override
    public List<BusFunctionDefaultDto> findBusFunctionDefaults(BusFunctionDefaultSeo seo) {
        // Returns DTOs built by the DAO's generic search from the criteria object.
        return busFunctionDefaultDao.searchList(seo);
    }

    @Override
    public List<BusFunctionDefaultPo> findBusFunctionDefaultsByappId(String appsId){
        // Unlike the search, returns entity objects rather than DTOs.
        return busFunctionDefaultDao.findBusFunctionsByappId(appsId);
    }
}
