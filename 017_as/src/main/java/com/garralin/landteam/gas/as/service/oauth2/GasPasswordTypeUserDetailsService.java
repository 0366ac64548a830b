/*
 * Issues and checks short-lived one-time passwords kept in the TTL cache under the key
 * username-passwordType, so SMS codes and other types share one store. setUserPassword records a
 * code with a 5*60*1000 TTL. loadUser checks it, loads the matching user and consumes the code.
 */
package com.garralin.landteam.gas.as.service.oauth2;

import com.garralin.landteam.gas.oauth2.server.password.PasswordTypeUserDetailsService;
import com.garralin.landteam.gas.servface.user.GasUserDetails;
import com.garralin.landteam.gas.servface.user.GasUserDetailsService;
import com.gw.base.Gw;
import com.gw.base.util.GutilStr;

import org.springframework.security.oauth2.core.OAuth2AuthenticationException;
import org.springframework.security.oauth2.core.OAuth2Error;
import org.springframework.security.oauth2.core.OAuth2ErrorCodes;

public class GasPasswordTypeUserDetailsService implements PasswordTypeUserDetailsService {

    private String getKey(String username,String passwordType){
        return username + "-" + passwordType;
    }

    @Override
    public GasUserDetails loadUser(String username, String password,String passwordType) {
        // Only the type "sms" (any case) looks users up by phone; every other type looks them up
        // by username.
        boolean isSMS = GutilStr.equalsIgnoreCase(passwordType,"sms");

        String setpassword = Gw.ttlCache.getString(getKey(username,passwordType));
        // The comparison ignores case, so a stored Ab12 accepts ab12. A mismatch or missing entry
        // throws access_denied rather than returning null, with a message that depends on whether
        // the type is SMS.
        if(GutilStr.equalsIgnoreCase(setpassword, password)) {
            GasUserDetailsService userService = Gw.beans.getBean(GasUserDetailsService.class);
            GasUserDetails ud = null;
            if(isSMS){
                ud = userService.loadUserByPhone(username);
            }else{
                ud = userService.loadUserByUsername(username);
            }
            if(ud == null){
                OAuth2Error error = new OAuth2Error(OAuth2ErrorCodes.ACCESS_DENIED, "用户信息错误", null);
                throw new OAuth2AuthenticationException(error);
            }
            // Evicted only after the user is found, which makes a code single-use on success. A
            // failed user lookup leaves the code in place.
            Gw.ttlCache.evict(getKey(username,passwordType));
            return ud;
        }else{
            OAuth2Error error = new OAuth2Error(OAuth2ErrorCodes.ACCESS_DENIED, isSMS?"验证码过期或不存在":"二维码已过期或不存在", null);
            throw new OAuth2AuthenticationException(error);
        }
    }

    @Override
    public Boolean setUserPassword(String username, String password,String passwordType) {
        // Overwrites any earlier code for the same user and type, and always reports true.
        Gw.ttlCache.put(getKey(username,passwordType),password, 5 * 60 * 1000);
        return true;
    }

}
