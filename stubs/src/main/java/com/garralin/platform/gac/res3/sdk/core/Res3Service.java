/* Stand-in for the res3 SDK transport com.garralin.platform.gac.res3.sdk.core (not served by any registry): written from its callers in this code base. */
package com.garralin.platform.gac.res3.sdk.core;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import com.garralin.landteam.gac.oauth2.mini.sub.GacOauth2UserInfo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.multipart.MultipartFile;

/**
 * Client side of a res3 interface: a proxy turns each call into an HTTP request to the route that
 * the interface's @RequestMapping names, at the provider's base URL, with the provider's client
 * headers. Arguments bind as Spring MVC binds them on the server: a simple value as a parameter of
 * its name, a bean as one parameter per property, a date in the pattern GemDatePattern.ISO8601Long,
 * a MultipartFile or File as a file part of a multipart request.
 * The JSON answer is read into the return type.
 */
public class Res3Service {
    public static final String CLIENT_ID_HEADER = "X-Res3-Client-Id";
    public static final String CLIENT_SECRET_HEADER = "X-Res3-Client-Secret";
    /** The signed-in user a res3user call acts for: the caller's session user (never a header of the request it serves). */
    public static final String USER_ID_HEADER = "X-Res3-User-Id";
    private static final ObjectMapper JSON = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static final RestTemplate REST = new RestTemplate();

    private final String providerName;
    private final Map<Class<?>, ProxyService<?>> proxies = new ConcurrentHashMap<>();

    public Res3Service(String providerName) {
        this.providerName = providerName;
    }

    @SuppressWarnings("unchecked")
    public <T> ProxyService<T> getProxyService(Class<T> face) {
        return (ProxyService<T>) proxies.computeIfAbsent(face, f -> new ProxyService<>(face));
    }

    /** Whether the object is a res3 SDK client: a Res3Service, or a proxy of a res3 interface that one made. */
    public static boolean isClient(Object bean) {
        return bean instanceof Res3Service || bean != null && Proxy.isProxyClass(bean.getClass()) && Proxy.getInvocationHandler(bean) instanceof ProxyService;
    }

    public class ProxyService<T> implements InvocationHandler {
        private final Class<T> face;
        private String methodResolver = "springmvc";
        private volatile T proxy;

        ProxyService(Class<T> face) {
            this.face = face;
        }

        public void setMethodResolver(String methodResolver) {
            this.methodResolver = methodResolver;
        }

        public String getMethodResolver() {
            return methodResolver;
        }

        @SuppressWarnings("unchecked")
        public T getProxy() {
            if (proxy == null) {
                proxy = (T) Proxy.newProxyInstance(face.getClassLoader(), new Class<?>[]{face}, this);
            }
            return proxy;
        }

        @Override
        public Object invoke(Object p, Method method, Object[] args) throws Exception {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            return call(method, args == null ? new Object[0] : args);
        }
    }

    private Object call(Method method, Object[] args) throws Exception {
        Res3ServiceProvider provider = Res3ServiceProvider.get(providerName);
        if (provider.getUrl() == null) {
            throw new IllegalStateException("res3 provider " + providerName + " has no url (gw.res3.providers." + providerName + ".url)");
        }
        RequestMapping type = AnnotatedElementUtils.findMergedAnnotation(method.getDeclaringClass(), RequestMapping.class);
        RequestMapping action = AnnotatedElementUtils.findMergedAnnotation(method, RequestMapping.class);
        String path = (type != null && type.value().length > 0 ? type.value()[0] : "")
                + (action != null && action.value().length > 0 ? action.value()[0] : "/" + method.getName());
        HttpMethod httpMethod = action != null && action.method().length > 0 && action.method()[0] == RequestMethod.GET
                ? HttpMethod.GET : HttpMethod.POST;

        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        // A MultipartFile or File argument goes as a file part of a multipart request.
        MultiValueMap<String, Object> files = new LinkedMultiValueMap<>();
        Parameter[] params = method.getParameters();
        for (int i = 0; i < params.length; i++) {
            RequestParam rp = params[i].getAnnotation(RequestParam.class);
            String name = rp != null && !rp.value().isEmpty() ? rp.value() : params[i].getName();
            if (args[i] instanceof MultipartFile || args[i] instanceof File) {
                files.add(name, fileResource(args[i]));
            } else {
                bind(form, name, args[i]);
            }
        }
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        headers.setAccept(java.util.Collections.singletonList(MediaType.APPLICATION_JSON));
        if (provider.getClientId() != null) {
            headers.set(CLIENT_ID_HEADER, provider.getClientId());
            headers.set(CLIENT_SECRET_HEADER, provider.getClientSecret());
        }
        javax.servlet.http.HttpServletRequest incoming = com.gw.web.util.GwHttpServletHelper.getRequest();
        javax.servlet.http.HttpSession session = incoming == null ? null : incoming.getSession(false);
        Object user = session == null ? null : session.getAttribute(GacOauth2UserInfo.class.getSimpleName());
        if (user instanceof GacOauth2UserInfo && ((GacOauth2UserInfo) user).getUserId() != null) {
            headers.set(USER_ID_HEADER, ((GacOauth2UserInfo) user).getUserId());
        }
        String url = provider.getUrl().replaceAll("/+$", "") + path;
        ResponseEntity<String> response;
        if (httpMethod == HttpMethod.GET) {
            org.springframework.web.util.UriComponentsBuilder b = org.springframework.web.util.UriComponentsBuilder.fromHttpUrl(url).queryParams(form);
            response = REST.exchange(b.build().encode().toUri(), HttpMethod.GET, new HttpEntity<>(headers), String.class);
        } else if (!files.isEmpty()) {
            headers.setContentType(MediaType.MULTIPART_FORM_DATA);
            form.forEach((k, values) -> values.forEach(v -> files.add(k, v)));
            response = REST.exchange(url, HttpMethod.POST, new HttpEntity<>(files, headers), String.class);
        } else {
            response = REST.exchange(url, HttpMethod.POST, new HttpEntity<>(form, headers), String.class);
        }
        String body = response.getBody();
        if (method.getReturnType() == void.class || body == null || body.isEmpty()) {
            return null;
        }
        if (method.getReturnType() == String.class && !body.startsWith("\"")) {
            return body;
        }
        JavaType returnType = JSON.getTypeFactory().constructType(method.getGenericReturnType());
        return JSON.readValue(body, returnType);
    }

    private static Object fileResource(Object file) throws java.io.IOException {
        if (file instanceof File) {
            return new FileSystemResource((File) file);
        }
        MultipartFile multipartFile = (MultipartFile) file;
        return new ByteArrayResource(multipartFile.getBytes()) {
            @Override
            public String getFilename() {
                return multipartFile.getOriginalFilename();
            }
        };
    }

    private static void bind(MultiValueMap<String, String> form, String name, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof Date) {
            form.add(name, new java.text.SimpleDateFormat(com.gw.base.data.common.GemDatePattern.ISO8601Long).format((Date) value));
        } else if (BeanUtils.isSimpleValueType(value.getClass())) {
            form.add(name, String.valueOf(value));
        } else if (value.getClass().isArray() && BeanUtils.isSimpleValueType(value.getClass().getComponentType())) {
            for (int i = 0; i < java.lang.reflect.Array.getLength(value); i++) {
                form.add(name, String.valueOf(java.lang.reflect.Array.get(value, i)));
            }
        } else if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                form.add(name, String.valueOf(item));
            }
        } else {
            BeanWrapper bw = PropertyAccessorFactory.forBeanPropertyAccess(value);
            for (java.beans.PropertyDescriptor pd : bw.getPropertyDescriptors()) {
                if (pd.getReadMethod() != null && pd.getWriteMethod() != null) {
                    Object v = bw.getPropertyValue(pd.getName());
                    if (v != null && (BeanUtils.isSimpleValueType(v.getClass()) || v instanceof Date || v instanceof Collection)) {
                        bind(form, pd.getName(), v);
                    }
                }
            }
        }
    }
}
