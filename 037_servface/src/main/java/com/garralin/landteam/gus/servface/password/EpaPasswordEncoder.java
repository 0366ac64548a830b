package com.garralin.landteam.gus.servface.password;

/**
 * Converts a raw password to its encoded form; matches checks a raw password against that form.
 */
public interface EpaPasswordEncoder {

    /**
     * 将明文 password 转信加密密码
     * @param rawPassword
     * @return
     */
    String encode(CharSequence rawPassword);

    /**
     * 明文 password 是否与加密密码一致
     * @param rawPassword
     * @param encodedPassword
     * @return
     */
    boolean matches(CharSequence rawPassword,String encodedPassword);
}
