/*
 * Reads and updates users' real-name records. Lookups by user id or by name map the stored
 * real-name rows into responses, while searchEpaUserByRealName follows each matching row to its
 * user subject. Updates go through the user subject service. Every public method runs in a
 * transaction that is rolled back on any Exception.
 */
package com.garralin.landteam.gus.res3.impl.user;

import com.garralin.landteam.gus.dao.user.EpaUserRealNameDao;
import com.garralin.landteam.gus.dao.user.EpaUserSubjectDao;
import com.garralin.landteam.gus.model.user.entity.EpaUserRealNamePo;
import com.garralin.landteam.gus.model.user.entity.EpaUserSubjectPo;
import com.garralin.landteam.platform.ucs.res3.api.user.EpaUserRealNameRes3Service;
import com.garralin.landteam.platform.ucs.res3.api.user.exp.EpaUserNotFoundRes3Exception;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaRealNameAddReso;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaRealNameReso;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserReso;
import com.garralin.landteam.gus.servface.user.EpaUserSubjectService;
import com.gw.base.Gw;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description 实名信息相关的接口
 */
@RestController
@Transactional(rollbackFor = Exception.class)
public class EpaUserRealNameRes3ServiceImpl implements EpaUserRealNameRes3Service {


    @Autowired
    private EpaUserRealNameDao epaUserRealNameDao;

    @Autowired
    private EpaUserSubjectDao epaUserSubjectDao;

    @Autowired
    private EpaUserSubjectService epaUserSubjectService;

    @Override
    public EpaRealNameReso searchRealNameByUserId(String userId) {
        // The real-name table is looked up by user id as primary key, so there is at most one
        // record; if there is none, null is returned.
        EpaUserRealNamePo po = epaUserRealNameDao.gwSearchByPK(userId);
        if (po == null) {
            return null;
        }
        EpaRealNameReso reso = new EpaRealNameReso();
        Gw.beanMapper.mapping(po, reso);
        return reso;
    }

    @Override
    public List<EpaRealNameReso> searchListByRealName(String realName) {
        // Every row with that name is returned, so users who share a name give several results.
        List<EpaUserRealNamePo> list = epaUserRealNameDao.searchRealNameByName(realName);
        return list.stream().map(po -> {
            EpaRealNameReso reso = new EpaRealNameReso();
            Gw.beanMapper.mapping(po, reso);
            return reso;
        }).collect(Collectors.toList());
    }

    @Override
    public List<EpaUserReso> searchEpaUserByRealName(String realName) {
        // Each matching row costs one more primary-key query for its user; rows whose user lookup
        // returns null are dropped, so the result can be shorter than the match list.
        List<EpaUserRealNamePo> list = epaUserRealNameDao.searchRealNameByName(realName);
        return list.stream().map(po -> epaUserSubjectDao.gwSearchByPK(po.getUserId()))
                .filter(Objects::nonNull).map(userPo -> {
            EpaUserReso reso = new EpaUserReso();
            Gw.beanMapper.mapping(userPo, reso);
            return reso;
        }).collect(Collectors.toList());
    }

    @Override
    public void updateUserRealName(EpaRealNameAddReso reso) throws EpaUserNotFoundRes3Exception {
        try {
            // Every failure from the service, whatever its cause, is reported as
            // EpaUserNotFoundRes3Exception with the original message, and throwing it rolls back
            // the transaction.
            epaUserSubjectService.updateUserRealName(reso.getUserId(), reso.getRealName());
        } catch (Exception e) {
            throw new EpaUserNotFoundRes3Exception(e.getMessage());
        }
    }
}
