/*
 * Serves user lookups, registration and password checks for the gas resource API. It reads user
 * subjects through the DAO and hands writes to the user subject service. The three load methods
 * build the same response from a found record and return null when none exists; registerUser
 * reuses loadUserByUserId to return the record just stored. Each public method runs in a Spring
 * transaction that is rolled back on any Exception.
 */
package com.garralin.landteam.gus.res3.impl.gas;

import com.garralin.landteam.gas.res3.api.user.GasUserRes3Service;
import com.garralin.landteam.gas.res3.api.user.reso.GasUserReso;
import com.garralin.landteam.gus.dao.user.EpaUserSubjectDao;
import com.garralin.landteam.gus.model.user.entity.EpaUserSubjectPo;
import com.garralin.landteam.gus.servface.password.EpaPasswordEncoder;
import com.garralin.landteam.gus.servface.user.EpaUserSubjectService;
import com.gw.base.data.common.GemStatus;
import com.gw.base.util.GutilStr;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Transactional(rollbackFor = Exception.class)
public class GasUserRes3ServiceImpl implements GasUserRes3Service {

    @Autowired
    private EpaUserSubjectDao epaUserSubjectDao;
    @Autowired
    private EpaUserSubjectService epaUserSubjectService;
    @Autowired
    private EpaPasswordEncoder epaPasswordEncoder;

    @Override
    public GasUserReso loadUserByUsername(String username) {
        // A null record means no user has that name; the method then returns null rather than
        // throwing.
        EpaUserSubjectPo userPo = epaUserSubjectDao.getUserByUsername(username);
        if (userPo != null) {
            GasUserReso reso = new GasUserReso();
            reso.setUserId(userPo.getUserId());
            reso.setUsername(userPo.getUserName());
            reso.setPhone(userPo.getPhoneNumber());
            reso.setPassword(userPo.getUserPassword());
            // The credential, lock and expiry flags are fixed to true here; only the enabled flag
            // depends on stored data.
            reso.setCredentialsNonExpired(true);
            reso.setAccountNonLocked(true);
            reso.setAccountNonExpired(true);
            // Enabled is true only when stateActive equals the value of GemStatus.启用; a null
            // stateActive yields false because equals is called on the enum's value.
            reso.setEnabled(GemStatus.启用.value().equals(userPo.getStateActive()));
            return reso;
        }
        return null;
    }

    @Override
    public GasUserReso loadUserByPhone(String phone) {
        // Same mapping as loadUserByUsername, but the record is found by phone number.
        EpaUserSubjectPo userPo = epaUserSubjectDao.getUserByUserphone(phone);
        if (userPo != null) {
            GasUserReso reso = new GasUserReso();
            reso.setUserId(userPo.getUserId());
            reso.setUsername(userPo.getUserName());
            reso.setPhone(userPo.getPhoneNumber());
            reso.setPassword(userPo.getUserPassword());
            reso.setCredentialsNonExpired(true);
            reso.setAccountNonLocked(true);
            reso.setAccountNonExpired(true);
            reso.setEnabled(GemStatus.启用.value().equals(userPo.getStateActive()));
            return reso;
        }
        return null;
    }

    @Override
    public GasUserReso loadUserByUserId(String userId) {
        // Found by primary key, so userId must be the subject's key.
        EpaUserSubjectPo userPo = epaUserSubjectDao.gwSearchByPK(userId);
        if (userPo != null) {
            GasUserReso reso = new GasUserReso();
            reso.setUserId(userPo.getUserId());
            reso.setUsername(userPo.getUserName());
            reso.setPhone(userPo.getPhoneNumber());
            reso.setPassword(userPo.getUserPassword());
            reso.setCredentialsNonExpired(true);
            reso.setAccountNonLocked(true);
            reso.setAccountNonExpired(true);
            reso.setEnabled(GemStatus.启用.value().equals(userPo.getStateActive()));
            return reso;
        }
        return null;
    }

    @Override
    public GasUserReso registerUser(String username, String phone, String email, String idcard) {
        EpaUserSubjectPo newone = new EpaUserSubjectPo();
        newone.setUserName(username);
        newone.setPhoneNumber(phone);
        newone.setEmail(email);
        newone.setIdcard(idcard);
        // The service stores the new record and returns its id; a null or blank id is treated as
        // failure.
        String userId = epaUserSubjectService.registerUser(newone);
        if (GutilStr.hasText(userId)) {
            // 创建成功
            return loadUserByUserId(userId);
        }
        // Reached only when registration returned no usable id.
        return null;
    }

    @Override
    public String updatePassword(String userId, String password) {
        // The returned message is fixed; a failure surfaces only as an exception from the service,
        // and that exception also rolls back the transaction.
        epaUserSubjectService.updatePassword(userId, password);
        return "密码更新成功";
    }

    @Override
    public boolean matchPassword(String userId, String password) {
        EpaUserSubjectPo userPo = epaUserSubjectDao.gwSearchByPK(userId);
        if (userPo != null) {
            // The encoder compares the raw password with the stored encoded one; a missing user
            // gives false rather than an exception.
            return epaPasswordEncoder.matches(password, userPo.getUserPassword());
        }
        return false;
    }
}
