/*
 * Registers sessions exactly as Spring's SessionRegistryImpl does, under the application's own
 * type.
 */
package com.garralin.landteam.gas.as.service.oauth2;

import org.springframework.security.core.session.SessionRegistryImpl;

public class GasSessionRegistry extends SessionRegistryImpl {

}
