/*
 * Checks login credentials given a username or a phone number. Each check first finds the user,
 * then requires the active state, and only then compares the password with the encoder. Missing
 * and disabled users are therefore reported by exceptions, while a wrong password yields false.
 */
package com.garralin.landteam.gus.res3.impl.user;

import com.garralin.landteam.gus.dao.user.EpaUserSubjectDao;
import com.garralin.landteam.gus.model.user.entity.EpaUserSubjectPo;
import com.garralin.landteam.platform.ucs.res3.api.user.EpaUserVerifyRes3Service;
import com.garralin.landteam.platform.ucs.res3.api.user.exp.EpaUserNotActiveRes3Exception;
import com.garralin.landteam.platform.ucs.res3.api.user.exp.EpaUserNotFoundRes3Exception;
import com.garralin.landteam.gus.servface.password.EpaPasswordEncoder;
import com.gw.base.data.common.GemStatus;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class EpaUserVerifyRes3ServiceImpl implements EpaUserVerifyRes3Service {

    @Autowired
    private EpaPasswordEncoder epaPasswordEncoder;
    @Autowired
    private EpaUserSubjectDao epaUserSubjectDao;

    @Override
    public boolean checkUsernamePassword(String username, String password)
            throws EpaUserNotFoundRes3Exception, EpaUserNotActiveRes3Exception {
        // Both checks keep this order, so a disabled user with a wrong password still gets the
        // not-active exception, not false.
        EpaUserSubjectPo po = epaUserSubjectDao.getUserByUsername(username);
        if (po == null) {
            throw new EpaUserNotFoundRes3Exception("不存在用户名为:{} 的用户", username);
        }
        // Active means stateActive equals the code of GemStatus.启用; a null state counts as
        // disabled.
        if (!GemStatus.启用.getCode().equals(po.getStateActive())) {
            throw new EpaUserNotActiveRes3Exception("用户名为:{} 的用户为禁用状态", username);
        }
        // The encoder compares the raw password with the stored encoded value.
        return epaPasswordEncoder.matches(password, po.getUserPassword());
    }

    @Override
    public boolean checkUserphonePassword(String userphone, String password)
            throws EpaUserNotFoundRes3Exception, EpaUserNotActiveRes3Exception {
        EpaUserSubjectPo po = epaUserSubjectDao.getUserByUserphone(userphone);
        if (po == null) {
            // The {} placeholder is filled with the phone number.
            throw new EpaUserNotFoundRes3Exception("不存在手机号为:{} 的用户", userphone);
        }
        if (!GemStatus.启用.getCode().equals(po.getStateActive())) {
            throw new EpaUserNotActiveRes3Exception("手机号为:{} 的用户为禁用状态", userphone);
        }
        return epaPasswordEncoder.matches(password, po.getUserPassword());
    }
}
