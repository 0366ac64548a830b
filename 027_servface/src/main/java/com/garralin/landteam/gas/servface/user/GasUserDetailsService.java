/*
 * Contract for loading users by username, phone or user id, registering a user, and changing or
 * checking passwords.
 */
package com.garralin.landteam.gas.servface.user;

/**
 * 用于系统用户登录、注册相关操作
 */
public interface GasUserDetailsService {
    public GasUserDetails loadUserByUsername(String username);

    public GasUserDetails loadUserByPhone(String phone);

    public GasUserDetails loadUserByUserId(String userid);
    public GasUserDetails registerUser(GasUser user);

    /**
     * 修改密码，并返回新密码的密文
     */
    public String updatePassword(String userId,String password);
    public boolean matchPassword(String psw,String epsw);
}
