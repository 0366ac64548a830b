/*
 * A REST controller that reads and updates the profile of the user making the request. Both public
 * methods first call currentUserId, which takes the id from a header on the current servlet
 * request and not from a parameter. They then hand that id to EpaUserSubjectService. Each call
 * runs in a transaction that rolls back on any Exception.
 */
package com.garralin.landteam.gus.res3user.impl.user;

import com.garralin.landteam.gus.model.user.dto.EpaUserSubjectInfoDto;
import com.garralin.landteam.gus.servface.user.EpaUserSubjectService;
import com.garralin.landteam.platform.ucs.res3user.api.user.EpaUserSelectRes3UserService;
import com.garralin.landteam.platform.ucs.res3user.api.user.reso.EpaUserInfoReso;
import com.garralin.platform.gac.res3.sdk.core.Res3Service;
import com.gw.base.Gw;
import com.gw.base.data.GwValidateException;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.gw.base.util.GutilStr;
import com.gw.web.util.GwHttpServletHelper;

import javax.servlet.http.HttpServletRequest;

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
        // A missing user header throws here before the service is reached.
        EpaUserSubjectInfoDto dto = epaUserSubjectService.getDtoById(currentUserId());
        // An id with no stored subject returns null instead of raising an error.
        if (dto == null) {
            return null;
        }
        EpaUserInfoReso reso = new EpaUserInfoReso();
        // Copies the DTO fields onto the new response object through the shared bean mapper.
        Gw.beanMapper.mapping(dto, reso);
        return reso;
    }

    @Override
    public void updateUserInfo(String phone, String email, String idCard, String realName, String portrait, String gender) {
        // All six values are passed through unchanged, including nulls, and the service decides
        // how to apply them.
        epaUserSubjectService.updateUserInfo(currentUserId(), phone, email, idCard, realName, portrait, gender);
    }

    private String currentUserId() {
        HttpServletRequest request = GwHttpServletHelper.getRequest();
        // A null request, meaning none is bound to the thread, is treated the same as a missing
        // header.
        String userId = request == null ? null : request.getHeader(Res3Service.USER_ID_HEADER);
        // An absent header or an empty value is rejected with a GwValidateException, so callers
        // never receive a blank id.
        if (GutilStr.isEmpty(userId)) {
            throw new GwValidateException("请求未指明登录用户");
        }
        return userId;
    }
}
