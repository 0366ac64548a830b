/*
 * Names the two scope strings userinfo and client.read, and offers a read-only set that holds both
 * as the defaults.
 */
package com.garralin.landteam.gas.model.oauth2.constant;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Oauth2ScopeConst {
    public static final String USERINFO = "userinfo";
    public static final String CLIENT_READ = "client.read";

    /**
     * The set is filled by an anonymous HashSet subclass, and the wrapper makes any add or remove
     * throw UnsupportedOperationException.
     */
    public static final Set<String> DEFAULTS = Collections.unmodifiableSet(
                    new HashSet<String>() {
                        {
                            add(USERINFO);
                            add(CLIENT_READ);
                        }
                    });
}
