package com.garralin.landteam.gus.res3user.impl.user;

import com.garralin.landteam.gus.servface.user.EpaUserSubjectService;
import com.garralin.landteam.platform.ucs.res3user.api.user.EpaUserSelectRes3UserService;
import com.garralin.landteam.platform.ucs.res3user.api.user.reso.EpaUserInfoReso;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Transactional(rollbackFor = Exception.class)
public class EpaUserSelectRes3UserServiceImpl implements EpaUserSelectRes3UserService
{

    private static final GiLoger logger = GwLoger.getLoger(EpaUserSelectRes3UserServiceImpl.class);

    @Autowired
    private EpaUserSubjectService epaUserSubjectService;

    @Override
    public EpaUserInfoReso getUserInfo() {
        return null;
    }

    @Override
    public void updateUserInfo(String phone, String email, String idCard, String realName, String portrait, String gender) {
    }
}
