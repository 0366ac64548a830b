/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.client;

import com.gw.web.util.GwHttpServletHelper;

import javax.servlet.http.HttpServletRequest;

/** A registered client program calling this one; the permission handler puts it on the request. */
public interface GiClient {
    String REQUEST_ATTRIBUTE = GiClient.class.getName();

    String clientId();

    /** The client of the current request, or null when there is none of that type. */
    static <T> T getClient(Class<T> type) {
        HttpServletRequest request = GwHttpServletHelper.getRequest();
        Object client = request == null ? null : request.getAttribute(REQUEST_ATTRIBUTE);
        return type.isInstance(client) ? type.cast(client) : null;
    }
}
