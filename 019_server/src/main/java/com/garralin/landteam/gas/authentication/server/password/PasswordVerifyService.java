/*
 * Contract for checking one password string against another.
 */
package com.garralin.landteam.gas.authentication.server.password;

/**
 * @description: 密码校验服务接口
 */
public interface PasswordVerifyService {
    /**
     * Implementations decide what counts as a match.
     */
    boolean verify(String sourcePass, String targetPass);
}
