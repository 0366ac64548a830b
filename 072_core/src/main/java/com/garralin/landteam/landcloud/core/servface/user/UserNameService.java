package com.garralin.landteam.landcloud.core.servface.user;

/**
 * 用户名称服务
 */
public interface UserNameService {

    /**
     * 用户登录名，用户不存在时返回 null
     */
    String getUserNameByUserId(String userId);

    /**
     * 用户真实姓名，用户不存在时返回 null
     */
    String getUserRealNameByUserId(String userId);

    /**
     * 按登录名取真实姓名，用户不存在时返回 null
     */
    String getUserRealNameByUserName(String userName);
}
