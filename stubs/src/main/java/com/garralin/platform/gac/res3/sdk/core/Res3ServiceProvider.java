/* Stand-in for the res3 SDK transport com.garralin.platform.gac.res3.sdk.core (not served by any registry): written from its callers in this code base. */
package com.garralin.platform.gac.res3.sdk.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A named remote res3 server: its base URL and the client id and secret this program calls it
 * with. Filled from the settings gw.res3.providers.NAME.{url,client-id,client-secret} when the
 * application starts.
 */
public class Res3ServiceProvider {
    private static final Map<String, Res3ServiceProvider> PROVIDERS = new ConcurrentHashMap<>();

    private final String name;
    private volatile String url;
    private volatile String clientId;
    private volatile String clientSecret;

    private Res3ServiceProvider(String name) {
        this.name = name;
    }

    public static Res3ServiceProvider get(String name) {
        return PROVIDERS.computeIfAbsent(name, Res3ServiceProvider::new);
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }
}
