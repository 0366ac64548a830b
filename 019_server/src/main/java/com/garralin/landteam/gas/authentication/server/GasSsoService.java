/*
 * Declares one operation that takes an ssoId and returns a String.
 */
package com.garralin.landteam.gas.authentication.server;

public interface GasSsoService {
    String invalidateBySsoId(String ssoId);
}
