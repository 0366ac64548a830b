/*
 * Configures Spring MVC for the operations side. Both not-logged-in exception types are registered
 * in the shared converter to result code 399. The injected permission handler is added as an
 * interceptor on paths under /gac-wms/. Paths whose last segment contains a dot, such as static
 * files, are excluded. The code mappings are registered here, so they take effect when MVC builds
 * its interceptor chain.
 */
package com.garralin.landteam.gas.wms.config;

import com.garralin.landteam.platform.api.wms.ex.WmsUserNoLoginException;
import com.garralin.landteam.platform.api.wms.user.PlatformWmsUser;
import com.garralin.landteam.platform.api.ws.ex.WsUserNoLoginException;
import com.gw.base.exception.GwExceptionResultConverter;
import com.gw.base.user.permission.GiUserPermissionHandler;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class WmsWebConfig implements WebMvcConfigurer {
    /**
     * The bean must also implement HandlerInterceptor, because addInterceptors casts it.
     * Otherwise, configuring MVC fails with a ClassCastException.
     */
    @Autowired
    private GiUserPermissionHandler<PlatformWmsUser> wmsPermissionInterceptor;


    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // 未登录异常统一映射为399结果码
        GwExceptionResultConverter.regExceptionCode(WsUserNoLoginException.class, 399);
        GwExceptionResultConverter.regExceptionCode(WmsUserNoLoginException.class, 399);

        // 添加数据权限的拦截器
        registry.addInterceptor((HandlerInterceptor) wmsPermissionInterceptor).addPathPatterns("/gac-wms/**").excludePathPatterns("/**/*.*");
    }


}
