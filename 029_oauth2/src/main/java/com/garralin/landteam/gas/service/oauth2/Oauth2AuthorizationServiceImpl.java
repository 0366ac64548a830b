/*
 * Deletes an OAuth2 authorization record by id, passing a caller's remark along to the DAO that
 * performs the removal.
 */
package com.garralin.landteam.gas.service.oauth2;

import com.garralin.landteam.gas.dao.oauth2.Oauth2AuthorizationDao;
import com.garralin.landteam.gas.dao.oauth2.Oauth2AuthorizationHistoryDao;
import com.garralin.landteam.gas.servface.oauth2.Oauth2AuthorizationService;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.gw.base.util.GutilStr;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Rolling back on Exception makes checked exceptions undo the transaction too, not just runtime
 * ones.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class Oauth2AuthorizationServiceImpl implements Oauth2AuthorizationService {
    private static final GiLoger loger = GwLoger.getLoger(Oauth2AuthorizationServiceImpl.class);

    @Autowired
    private Oauth2AuthorizationDao oauth2AuthorizationDao;

    @Autowired
    private Oauth2AuthorizationHistoryDao oauth2AuthorizationHistoryDao;

    @Override
    public void removeById(String id,String remark ) {
        // When the id fails the hasText check, nothing is removed and no error is raised.
        if (GutilStr.hasText(id)) {
                oauth2AuthorizationDao.removeById(id,remark);
        }
    }
}
