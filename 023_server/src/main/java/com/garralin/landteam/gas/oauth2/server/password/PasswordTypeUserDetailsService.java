/*
 * Loads a user by username and password under a given password type, and sets a user's password
 * under a type.
 */
package com.garralin.landteam.gas.oauth2.server.password;

import com.garralin.landteam.gas.servface.user.GasUserDetails;

public interface PasswordTypeUserDetailsService {
    GasUserDetails loadUser(String username, String password, String passwordType);
    Boolean setUserPassword(String username, String newPassword, String passwordType);
}
