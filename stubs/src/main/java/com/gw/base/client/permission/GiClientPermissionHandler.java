/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.client.permission;

import org.springframework.web.servlet.HandlerInterceptor;

/** Admits only registered clients of type T on the paths it guards. */
public interface GiClientPermissionHandler<T> extends HandlerInterceptor {
}
