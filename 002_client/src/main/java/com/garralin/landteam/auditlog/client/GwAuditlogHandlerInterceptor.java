/*
 * Records web audit entries for Spring MVC handler calls. preHandle makes sure a tracer id exists,
 * may store the calling user in GwAuditlogUserHolder, and logs the client IP and URI.
 * afterCompletion logs the user as a user audit entry and then clears both thread-bound holders.
 * Both phases run only for HandlerMethod handlers while the config is enabled, and only when the
 * method lacks GaApiAction or has audit set to true.
 */
package com.garralin.landteam.auditlog.client;

import com.garralin.landteam.auditlog.client.core.GwAuditlogConfig;
import com.garralin.landteam.auditlog.client.user.GiAuditlogUserProvider;
import com.garralin.landteam.auditlog.client.user.GwAuditlogUserHolder;
import com.garralin.landteam.auditlog.client.user.GwUserAuditlog;
import com.garralin.landteam.auditlog.client.util.IpUtils;
import com.garralin.landteam.auditlog.client.web.GwWebAuditlog;
import com.gw.base.active.support.GwTracerHolder;
import com.gw.base.api.annotation.GaApiAction;
import com.gw.base.gpa.id.GwIdGenerator;
import com.gw.base.log.GiAuditloger;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.gw.base.util.GutilClass;
import com.gw.base.util.GutilStr;

import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.lang.Nullable;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * web接口审计拦截器
 * <p/>
 * 接口未带{@link GaApiAction}注解或注解audit为true时，记录web调用日志及调用用户信息
 */
public class GwAuditlogHandlerInterceptor implements HandlerInterceptor {
    private static GiLoger logger = GwLoger.getLoger(GwAuditlogHandlerInterceptor.class);
    private GwAuditlogConfig config;
    private GiAuditlogUserProvider userProvider;

    public GwAuditlogHandlerInterceptor(GwAuditlogConfig cfg, GiAuditlogUserProvider userProvider) {
        this.config = cfg;
        this.userProvider = userProvider;
    }

    /**
     * User lookup happens only when this class name resolves on the classpath; otherwise neither
     * phase touches the user provider or the user holder.
     */
    private boolean hasOauth2UserInfo = GutilClass.isPresent("com.garralin.landteam.gac.oauth2.mini.sub.GacOauth2UserInfo", null);

    /**
     * 使用{@link GwTracerHolder}记录审计tracer
     * 使用{@link GwAuditlogUserHolder}记录审计user
     */
    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // Non-method handlers, such as static resources, are skipped, as is every request while
        // auditing is disabled.
        if (handler instanceof HandlerMethod && config.isEnable()) {
            HandlerMethod handlerMethod = (HandlerMethod) handler;
            Method method = handlerMethod.getMethod();
            GaApiAction ga = method.getAnnotation(GaApiAction.class);
            if (ga == null || ga.audit()) {
                //audit==true
                if (!GutilStr.hasText(GwTracerHolder.getTracerId())) {
                    // A tracer id already on this thread is kept, so the web entry and any later
                    // entries in the same request share one id.
                    GwTracerHolder.setTracerId(GwIdGenerator.randomUUID());
                }
                if (hasOauth2UserInfo) {
                    String userId = userProvider.getUserId(request, response, handler);
                    // A blank id is not stored, which leaves afterCompletion to ask the provider
                    // again.
                    if (GutilStr.hasText(userId)) {
                        GwAuditlogUserHolder.setUserId(userId);
                    }
                }
                try {
                    //1. 记录客户端ip及uri
                    String uri = request.getRequestURI();
                    String ip = IpUtils.getClientIpAddr(request);
                    GwWebAuditlog weblog = new GwWebAuditlog();
                    weblog.setClientIp(ip);
                    weblog.setUri(uri);
                    // Any failure while building or logging the web entry is only written to the
                    // error log, so auditing does not fail the request.
                    GiAuditloger.getLoger().log(weblog);
                } catch (Exception e) {
                    logger.error(e, "记录web审计日志发生错误");
                }
            }
        }
        // Always true, so auditing never stops the handler from running.
        return true;
    }

    /**
     * 记录调用用户审计日志，并清除{@link GwTracerHolder}中的审计tracer
     */
    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, @Nullable Exception ex) throws Exception {
        if (handler instanceof HandlerMethod && config.isEnable()) {
            HandlerMethod handlerMethod = (HandlerMethod) handler;
            Method method = handlerMethod.getMethod();
            GaApiAction ga = method.getAnnotation(GaApiAction.class);
            if ((ga == null || ga.audit())) {
                if (hasOauth2UserInfo) {
                    String userId = GwAuditlogUserHolder.getUserId();
                    // An empty holder means preHandle found no user, so the provider is asked a
                    // second time after the handler has run.
                    if (!GutilStr.hasText(userId)) {
                        //再次尝试获取userid
                        userId = userProvider.getUserId(request, response, handler);
                    }
                    if (GutilStr.hasText(userId)) {
                        // A user entry is written only when one of the two lookups produced a
                        // non-blank id.
                        GiAuditloger.getLoger().log(new GwUserAuditlog(userId));
                    }
                }
            }
        }
        // Runs for every request, even when it is unaudited or disabled, so a pooled thread never
        // carries a stale tracer id or user into the next request.
        GwTracerHolder.setTracerId(null);
        GwAuditlogUserHolder.setUserId(null);
    }
}
