/*
 * Registers a user from the platform add-request. Fields are copied onto a new subject, and the
 * service stores it and returns an id. The stored fields and that id are then copied into the
 * response. An optional encrypted password and real name are applied afterwards to the same id.
 */
package com.garralin.landteam.gus.res3.impl.user;

import com.garralin.landteam.gus.model.user.entity.EpaUserSubjectPo;
import com.garralin.landteam.platform.ucs.res3.api.user.EpaRegisterUserRes3Service;
import com.garralin.landteam.platform.ucs.res3.api.user.exp.EpaUserExistRes3Exception;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserAddReso;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserReso;
import com.garralin.landteam.gus.servface.user.EpaUserSubjectService;
import com.gw.base.Gw;
import com.gw.base.util.GutilStr;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Transactional(rollbackFor = Exception.class)
public class EpaRegisterUserRes3ServiceImpl implements EpaRegisterUserRes3Service {


    @Autowired
    private EpaUserSubjectService epaUserSubjectService;

    @Override
    public EpaUserReso registerEpaUser(EpaUserAddReso userAddRto) throws EpaUserExistRes3Exception {
        String userId = "";
        EpaUserReso reso = new EpaUserReso();
        EpaUserSubjectPo po = new EpaUserSubjectPo();
        //属性赋值
        Gw.beanMapper.mapping(userAddRto, po);
        // Any exception from registration or the later updates, whatever its cause, is rethrown as
        // EpaUserExistRes3Exception with the original message; since the class rolls back on any
        // Exception, the stored user and partial updates are undone.
        try {
            userId = epaUserSubjectService.registerUser(po);
            // Mapping happens after registerUser, so the response reflects whatever the service
            // set on po while storing it.
            Gw.beanMapper.mapping(po, reso);
            reso.setUserId(userId);
            // 加密密码
            if (GutilStr.isNotEmpty(userAddRto.getEncryptionPassword())) {
                // Skipped when the request carries no encrypted password.
                epaUserSubjectService.updateEncryptionPassword(userId, userAddRto.getEncryptionPassword());
            }
            // 用户姓名不为空的情况下，也更新一下
            if (GutilStr.isNotEmpty(userAddRto.getRealName())) {
                epaUserSubjectService.updateUserRealName(userId, userAddRto.getRealName());
            }
        } catch (Exception e) {
            throw new EpaUserExistRes3Exception(e.getMessage());
        }
        return reso;
    }
}
