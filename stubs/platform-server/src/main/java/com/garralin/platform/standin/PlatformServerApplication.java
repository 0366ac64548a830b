/* Stand-in for the outside platform servers (business / bus-user service, organization service, file-storage service, Aliyun and XA SMS gateways): the program that serves them all. */
package com.garralin.platform.standin;

import com.garralin.landteam.platform.business.res3.api.bususer.exp.BusUserExistRes3Exception;
import com.garralin.landteam.platform.business.res3.api.bususer.exp.BusUserNotFoundRes3Exception;
import com.garralin.landteam.platform.organization.res3.api.exp.OrgExistRes3Exception;
import com.garralin.platform.gac.res3.sdk.core.Res3Service;
import com.garralin.platform.standin.business.BusinessStore;
import com.gw.base.client.GiClient;
import com.gw.base.client.permission.GwClientPermissionHandler;
import com.gw.base.exception.GwExceptionResultConverter;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.core.MethodParameter;
import org.springframework.core.env.Environment;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Admits registered res3 clients (gw.res3.clients) on /res3/**, /res3user/** and the
 * organization routes; a /res3user/** call acts for the platform user (unified user id) that the
 * res3 transport names in header X-Res3-User-Id.
 */
@SpringBootApplication
public class PlatformServerApplication implements WebMvcConfigurer {

    public static final String USER_ATTRIBUTE = "platform-user";

    static {
        GwExceptionResultConverter.regExceptionCode(BusUserExistRes3Exception.class, HttpServletResponse.SC_CONFLICT);
        GwExceptionResultConverter.regExceptionCode(OrgExistRes3Exception.class, HttpServletResponse.SC_CONFLICT);
        GwExceptionResultConverter.regExceptionCode(BusUserNotFoundRes3Exception.class, HttpServletResponse.SC_NOT_FOUND);
    }

    @Autowired
    private Environment environment;

    @Autowired
    private BusinessStore businessStore;

    public static void main(String[] args) {
        SpringApplication.run(PlatformServerApplication.class, args);
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(new GwClientPermissionHandler<GiClient>(environment, id -> () -> id))
                .addPathPatterns("/res3/**", "/res3user/**", "/addOrganization", "/updateOrganization", "/deleteOrganization");
        registry.addInterceptor(new HandlerInterceptor() {
            @Override
            public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
                String userId = request.getHeader(Res3Service.USER_ID_HEADER);
                BusinessStore.User user = userId == null ? null : businessStore.users.get(userId);
                if (user == null) {
                    response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "no signed-in platform user");
                    return false;
                }
                request.setAttribute(USER_ATTRIBUTE, user);
                return true;
            }
        }).addPathPatterns("/res3user/**");
    }

    /** A File argument of a res3 route arrives as the file part of its name. */
    @Override
    public void addArgumentResolvers(List<HandlerMethodArgumentResolver> resolvers) {
        resolvers.add(new HandlerMethodArgumentResolver() {
            @Override
            public boolean supportsParameter(MethodParameter parameter) {
                return parameter.getParameterType() == File.class;
            }

            @Override
            public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer, NativeWebRequest webRequest,
                                          WebDataBinderFactory binderFactory) throws Exception {
                MultipartFile part = webRequest.getNativeRequest(MultipartHttpServletRequest.class).getFile(parameter.getParameterName());
                File file = Files.createTempDirectory("platform-upload").resolve(part.getOriginalFilename()).toFile();
                part.transferTo(file);
                return file;
            }
        });
    }
}
