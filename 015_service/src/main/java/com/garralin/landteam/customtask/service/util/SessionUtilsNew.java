/*
 * Resolves the current user and session attributes from an HTTP request. The Spring-managed
 * instance copies its injected UisService into a static field at @PostConstruct, so the static
 * methods work only after the bean is initialised. The login checks first use the loginToken
 * header when it is present, non-blank and not "undefined"; otherwise they read a user id from the
 * session: "userId" for app, "userId-appserver" for web, and either for the combined check with
 * the appserver key first. Failures throw RuntimeException, except in getUserId, which returns
 * null.
 */
package com.garralin.landteam.customtask.service.util;

import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.core.model.pub.entity.Organization;
import com.garralin.landteam.landcloud.core.servface.user.UisService;
import com.gw.base.data.GwValidateException;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SessionUtilsNew {
    @Autowired
    UisService uisService;

    /**
     * Static copy of uisService, null until init() runs.
     */
    private static UisService uis;

    @PostConstruct
    public void init() {
        uis = uisService;
    }

    public static Long checkAppLogin(HttpServletRequest request) {
        // A token whose lookup throws is reported as not logged in, but a lookup that returns null
        // is passed back as null without an exception.
        if (request.getHeader("loginToken") != null
                && StringUtils.isNotBlank(request.getHeader("loginToken"))
                && !"undefined".equalsIgnoreCase(request.getHeader("loginToken"))) {
            String token = request.getHeader("loginToken");
            Long userId = null;
            try {
                userId = uis.getUserId(token);
            } catch (Exception e) {
                throw new RuntimeException("未登陆系统或登陆已超时!");
            }
            return userId;
        }
        Object objUserId = request.getSession().getAttribute("userId");
        if (objUserId == null) {
            throw new RuntimeException("未登陆系统或登陆已超时!");
        }
        // parseLong throws NumberFormatException if the session value is not numeric.
        return Long.parseLong(objUserId.toString());
    }

    public static Long checkWebLogin(HttpServletRequest request) {
        if (request.getHeader("loginToken") != null
                && StringUtils.isNotBlank(request.getHeader("loginToken"))
                && !"undefined".equalsIgnoreCase(request.getHeader("loginToken"))) {
            String token = request.getHeader("loginToken");
            Long userId = null;
            try {
                userId = uis.getUserId(token);
            } catch (Exception e) {
                throw new RuntimeException("未登陆系统或登陆已超时!");
            }
            return userId;
        }
        // The web check reads "userId-appserver", not the "userId" key used by checkAppLogin.
        Object objUserId = request.getSession().getAttribute("userId-appserver");
        if (objUserId == null) {
            throw new RuntimeException("未登陆系统或登陆已超时!");
        }
        return Long.parseLong(objUserId.toString());
    }

    public static Long checkAppOrWebLogin(HttpServletRequest request) {
        Long userid = null;
        if (request.getHeader("loginToken") != null
                && StringUtils.isNotBlank(request.getHeader("loginToken"))
                && !"undefined".equalsIgnoreCase(request.getHeader("loginToken"))) {
            String token = request.getHeader("loginToken");
            Long userId = null;
            try {
                userId = uis.getUserId(token);
            } catch (Exception e) {
                throw new RuntimeException("未登陆系统或登陆已超时!");
            }
            return userId;
        }
        Object objUserId = request.getSession().getAttribute("userId-appserver");
        Object objUserId2 = request.getSession().getAttribute("userId");


        // When both session keys are set, the "userId-appserver" value wins.
        if (objUserId != null) {
            return Long.parseLong(objUserId.toString());
        }
        if (objUserId2 != null) {
            return Long.parseLong(objUserId2.toString());
        }
        throw new RuntimeException("未登陆系统或登陆已超时!");
    }

    public static String checkWebAdminLogin(HttpServletRequest request) {

        Object objUser = request.getSession().getAttribute("rname");

        if (objUser == null) {
            throw new RuntimeException("未登陆系统或登陆已超时!");
        }

        // Only the exact, case-sensitive name "admin" passes; any other logged-in name gets the
        // non-admin exception.
        if(!objUser.toString().equals("admin")){
            throw new RuntimeException("非超级管理员登录");
        }

        return objUser.toString();
    }

    public static String checkLoginRname(HttpServletRequest request) {
        Object objUser = request.getSession().getAttribute("rname");

        if (objUser == null) {
            throw new RuntimeException("未登陆系统或登陆已超时!");
        }

        return objUser.toString();
    }

    /**
     * An absent attribute gives "", an Organization gives its id, and any other stored object
     * gives its toString().
     */
    public static String getOrgId(HttpServletRequest request) {
        Object obj = request.getSession().getAttribute("user-organization");
        if (obj == null) {
            return "";
        }
        if (obj instanceof Organization) {
            Organization org = ((Organization) obj);
            if (org == null) {
                throw new GwValidateException("未登陆系统或登陆已超时!");
            }
            return org.getId();
        }
        return obj.toString();
    }

    public static List<String> getAreas(HttpServletRequest request) {
        List<String> areas = new ArrayList<>();
        Object obj = request.getSession().getAttribute("user-area");
        // An absent or non-String attribute yields an empty list, while a blank String throws.
        // "a,b" gives ["a","b"], and split drops trailing empties, so "a,b," gives the same.
        if (null != obj && obj instanceof String) {
            String str = (String) obj;
            if (StringUtils.isNotBlank(str)) {
                String[] areaArr = str.split(",");
                for (String area : areaArr) {
                    areas.add(area);
                }
            } else {
                throw new RuntimeException("未登陆系统或登陆已超时!");
            }

        }
        return areas;
    }

    public static String getStrAreas(HttpServletRequest request) {
        Object obj = request.getSession().getAttribute("user-area");
        // Returns null when the attribute is absent and throws ClassCastException when it holds a
        // non-String.
        return (String) obj;
    }

    /**
     * 获取当前用户行政地域级别
     */
    public static int getLevel(HttpServletRequest request) {
        int level = -1;
        Object obj = request.getSession().getAttribute("user-level");
        // Only an Integer attribute is accepted; absent or other types throw, so -1 is never
        // returned.
        if (null != obj && obj instanceof Integer) {
            level = (int) obj;
        } else {
            throw new RuntimeException("未登陆系统或登陆已超时!");
        }
        return level;
    }

    public static Long getUserId(HttpServletRequest request) {
        Long userid = null;
        // Same order as checkAppOrWebLogin, but every failure path ends in null instead of an
        // exception.
        if (request.getHeader("loginToken") != null
                && StringUtils.isNotBlank(request.getHeader("loginToken"))
                && !"undefined".equalsIgnoreCase(request.getHeader("loginToken"))) {
            String token = request.getHeader("loginToken");
            Long userId = null;
            try {
                userId = uis.getUserId(token);
            } catch (Exception e) {
                // 令牌无效时返回null
            }
            return userId;
        }

        Object objUserId = request.getSession().getAttribute("userId-appserver");
        Object objUserId2 = request.getSession().getAttribute("userId");


        if (objUserId != null) {
            return Long.parseLong(objUserId.toString());
        }
        if (objUserId2 != null) {
            return Long.parseLong(objUserId2.toString());
        }
        return userid;
    }
}
