package com.garralin.landteam.landcloud.core.servface.user;

/**
 * 用户身份服务：由 App 登录令牌得到用户id
 */
public interface UisService {

    Long getUserId(String token);
}
