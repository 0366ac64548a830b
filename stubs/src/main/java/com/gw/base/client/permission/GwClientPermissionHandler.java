/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.client.permission;

import com.garralin.platform.gac.res3.sdk.core.Res3Service;
import com.gw.base.client.GiClient;

import java.util.Collections;
import java.util.Map;
import java.util.function.Function;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.boot.context.properties.bind.Bindable;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.core.env.Environment;

/**
 * Checks the client id and secret headers that the res3 SDK sends against the clients listed in
 * the setting gw.res3.clients (id: secret); refuses others with 401.
 */
public class GwClientPermissionHandler<T extends GiClient> implements GiClientPermissionHandler<T> {
    private final Map<String, String> clients;
    private final Function<String, T> clientFactory;

    public GwClientPermissionHandler(Environment environment, Function<String, T> clientFactory) {
        this.clients = Binder.get(environment).bind("gw.res3.clients", Bindable.mapOf(String.class, String.class))
                .orElse(Collections.emptyMap());
        this.clientFactory = clientFactory;
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        String clientId = request.getHeader(Res3Service.CLIENT_ID_HEADER);
        String secret = request.getHeader(Res3Service.CLIENT_SECRET_HEADER);
        if (clientId == null || secret == null || !secret.equals(clients.get(clientId))) {
            response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "unregistered res3 client");
            return false;
        }
        request.setAttribute(GiClient.REQUEST_ATTRIBUTE, clientFactory.apply(clientId));
        return true;
    }
}
