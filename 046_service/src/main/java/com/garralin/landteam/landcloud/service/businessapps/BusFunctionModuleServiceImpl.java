/*
 * Changes the status of one function module by loading it by primary key, setting the new status
 * and writing it back, all in one transaction.
 */
package com.garralin.landteam.landcloud.service.businessapps;

import com.garralin.landteam.landcloud.dao.businessapps.BusFunctionModuleDao;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusFunctionModulePo;
import com.garralin.landteam.landcloud.servface.businessapps.BusFunctionModuleService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class BusFunctionModuleServiceImpl implements BusFunctionModuleService {

    @Autowired
    private BusFunctionModuleDao busFunctionModuleDao;

    @Override
    public void updateModuleStatus(String moduleId,Integer moduleStatus){
        // Read-modify-write runs in one transaction, so an exception during the update rolls back
        // and leaves the stored status unchanged.
        BusFunctionModulePo functionModulePo =  busFunctionModuleDao.gwSearchByPK(moduleId);
        functionModulePo.setModuleStatus(moduleStatus);
        busFunctionModuleDao.gwUpdateByPKSelective(functionModulePo);
    }

}
