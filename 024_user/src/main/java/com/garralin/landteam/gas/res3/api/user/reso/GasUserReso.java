/*
 * Serializable data holder for an authentication-centre user. It holds an id, an account name, a
 * password, a phone number and four account-status flags, each with a plain getter and setter.
 * Every field carries a descriptive label through GaModelField text.
 */
package com.garralin.landteam.gas.res3.api.user.reso;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.io.Serializable;

/**
 * 认证中心用户
 */
@GaModel(text = "认证中心用户")
public class GasUserReso implements Serializable {

    private static final long serialVersionUID = 1L;

    @GaModelField(text = "用户id")
    private String userId;

    @GaModelField(text = "用户账号")
    private String username;

    /**
     * The annotation labels this as ciphertext, but the class stores whatever string setPassword
     * receives.
     */
    @GaModelField(text = "用户密码(密文)")
    private String password;

    @GaModelField(text = "手机号")
    private String phone;

    /**
     * Boolean fields default to false, so a new object reports all four flags false until they are
     * set; new GasUserReso().isEnabled() returns false.
     */
    @GaModelField(text = "账号未过期")
    private boolean accountNonExpired;

    @GaModelField(text = "账号未锁定")
    private boolean accountNonLocked;

    @GaModelField(text = "密码未过期")
    private boolean credentialsNonExpired;

    @GaModelField(text = "是否启用")
    private boolean enabled;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isAccountNonExpired() {
        return accountNonExpired;
    }

    public void setAccountNonExpired(boolean accountNonExpired) {
        this.accountNonExpired = accountNonExpired;
    }

    public boolean isAccountNonLocked() {
        return accountNonLocked;
    }

    public void setAccountNonLocked(boolean accountNonLocked) {
        this.accountNonLocked = accountNonLocked;
    }

    public boolean isCredentialsNonExpired() {
        return credentialsNonExpired;
    }

    public void setCredentialsNonExpired(boolean credentialsNonExpired) {
        this.credentialsNonExpired = credentialsNonExpired;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
