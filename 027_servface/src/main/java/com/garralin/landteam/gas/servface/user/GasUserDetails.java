/*
 * Extends Spring Security user details with a user id and phone number.
 */
package com.garralin.landteam.gas.servface.user;

import org.springframework.security.core.userdetails.UserDetails;

public interface GasUserDetails extends UserDetails {
    public String getUserId();
    public String getPhone();
}
