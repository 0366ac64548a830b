package com.garralin.landteam.gas.oauth2.server.password;

import com.garralin.landteam.gas.servface.user.GasUserDetails;

/**
 * The configurer reads this from the builder's shared objects for the password grant.
 */
public interface PasswordTypeUserDetailsService {
    GasUserDetails loadUser(String passwordType, String username, String password);
    Boolean setUserPassword(String passwordType, String username, String newPassword);
}
