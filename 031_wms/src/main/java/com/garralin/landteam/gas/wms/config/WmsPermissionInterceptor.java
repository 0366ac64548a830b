/*
 * Runs before a wms request is handled and checks the Spring Security context of the current
 * thread. With no authentication, an unauthenticated one or an anonymous token it throws
 * WmsUserNoLoginException. Otherwise it wraps the principal's name in a PlatformWmsUser and stores
 * it as a request attribute for later code in the same request.
 */
package com.garralin.landteam.gas.wms.config;

import com.garralin.landteam.platform.api.wms.ex.WmsUserNoLoginException;
import com.garralin.landteam.platform.api.wms.user.PlatformWmsUser;
import com.gw.base.user.permission.GiUserPermissionHandler;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.authentication.AnonymousAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;

/**
 * 运维端登录检查: admits a request of a user logged in to gas and hands the user on as
 * {@link PlatformWmsUser}; refuses others with {@link WmsUserNoLoginException}.
 */
@Component("wmsPermissionInterceptor")
public class WmsPermissionInterceptor implements GiUserPermissionHandler<PlatformWmsUser> {

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // Anonymous tokens report isAuthenticated() as true in Spring Security, so they must be
        // excluded by type or anonymous visitors would pass.
        if (authentication == null || !authentication.isAuthenticated() || authentication instanceof AnonymousAuthenticationToken) {
            throw new WmsUserNoLoginException("用户未登录");
        }
        // The key is PlatformWmsUser.REQUEST_ATTRIBUTE, the class name; the principal's name
        // becomes the userId.
        request.setAttribute(PlatformWmsUser.REQUEST_ATTRIBUTE, new PlatformWmsUser(authentication.getName()));
        // The method only returns true, since a refusal is signalled by the exception above
        // instead of by false.
        return true;
    }
}
