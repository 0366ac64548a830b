/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.user.permission;

import org.springframework.web.servlet.HandlerInterceptor;

/** Admits only logged-in users of type U on the paths it guards. */
public interface GiUserPermissionHandler<U> extends HandlerInterceptor {
}
