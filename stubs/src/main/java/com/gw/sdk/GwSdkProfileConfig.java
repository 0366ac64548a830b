/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.sdk;

import com.gw.base.Gw;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Per-profile values of the SDKs (hosts); the profile in use is the setting gw.profile (dev by default). */
public final class GwSdkProfileConfig {
    private static final Map<String, String> CONFIG = new ConcurrentHashMap<>();

    private GwSdkProfileConfig() {
    }

    public enum ProfileEnum {
        DEV, TEST, PRO
    }

    public static void setConfig(ProfileEnum profile, String key, String value) {
        CONFIG.put(profile + ":" + key, value);
    }

    public static String getConfig(ProfileEnum profile, String key) {
        return CONFIG.get(profile + ":" + key);
    }

    public static final class ProfileLocal {
        private ProfileLocal() {
        }

        public static ProfileEnum get() {
            String profile = Gw.property.getProperty("gw.profile", "dev");
            for (ProfileEnum p : ProfileEnum.values()) {
                if (p.name().equalsIgnoreCase(profile)) {
                    return p;
                }
            }
            return ProfileEnum.DEV;
        }
    }
}
