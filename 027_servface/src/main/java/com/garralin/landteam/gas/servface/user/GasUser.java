/*
 * Holds a gus user's id, login name, password, phone and the four account-state flags Spring
 * Security reads, plus granted authorities. Every accessor returns its field as stored, and
 * Jackson reads this class through GasUserDeserializer instead of its default bean mapping.
 */
package com.garralin.landteam.gas.servface.user;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;

/**
 * 认证中心用户: the user gus hands out, as Spring Security sees it.
 */
@JsonDeserialize(using = GasUserDeserializer.class)
public class GasUser implements GasUserDetails {
    private static final long serialVersionUID = 1L;

    /**
     * Returned by getUserId, which GasUserDetails declares alongside the standard UserDetails
     * methods.
     */
    private String userId;
    private String username;
    /**
     * Returned as stored by getPassword; nothing here hashes or checks it.
     */
    private String password;
    private String phone;
    /**
     * The four flags start false, so a freshly constructed GasUser counts as expired, locked and
     * disabled until each setter is called with true.
     */
    private boolean accountNonExpired;
    private boolean accountNonLocked;
    private boolean credentialsNonExpired;
    private boolean enabled;
    /**
     * Starts as an empty list, so getAuthorities returns an empty collection rather than null
     * unless setAuthorities(null) is called.
     */
    private Collection<? extends GrantedAuthority> authorities = new ArrayList<>();

    @Override
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public boolean isAccountNonExpired() {
        return accountNonExpired;
    }

    public void setAccountNonExpired(boolean accountNonExpired) {
        this.accountNonExpired = accountNonExpired;
    }

    @Override
    public boolean isAccountNonLocked() {
        return accountNonLocked;
    }

    public void setAccountNonLocked(boolean accountNonLocked) {
        this.accountNonLocked = accountNonLocked;
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return credentialsNonExpired;
    }

    public void setCredentialsNonExpired(boolean credentialsNonExpired) {
        this.credentialsNonExpired = credentialsNonExpired;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        return authorities;
    }

    /**
     * Keeps the caller's collection itself, so changes the caller makes to it later show through
     * getAuthorities.
     */
    public void setAuthorities(Collection<? extends GrantedAuthority> authorities) {
        this.authorities = authorities;
    }
}
