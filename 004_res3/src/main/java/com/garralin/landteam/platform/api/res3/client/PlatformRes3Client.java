package com.garralin.landteam.platform.api.res3.client;

import com.gw.base.client.GiClient;

/**
 * A registered platform program calling a res3 route; the res3 permission handler puts it on the
 * request.
 */
public class PlatformRes3Client implements GiClient {

    private final String clientId;

    public PlatformRes3Client(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public String clientId() {
        return clientId;
    }
}
