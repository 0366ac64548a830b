/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.exception;

import com.gw.base.data.GwValidateException;
import com.gw.base.data.result.GiResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * Turns registered exceptions (GwValidateException and the framework's GwException from the start) into a failed
 * GiResult with their status code; the code of the closest registered class of the exception counts.
 */
@RestControllerAdvice
public class GwExceptionResultConverter {
    private static final Map<Class<?>, Integer> CODES = new ConcurrentHashMap<>(Map.of(GwValidateException.class, HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
            GwException.class, HttpServletResponse.SC_INTERNAL_SERVER_ERROR));

    public static void regExceptionCode(Class<? extends Throwable> type, int code) {
        CODES.put(type, code);
    }

    @ExceptionHandler(RuntimeException.class)
    public GiResult<Object> convert(RuntimeException e, HttpServletResponse response) throws RuntimeException {
        for (Class<?> type = e.getClass(); type != null; type = type.getSuperclass()) {
            Integer code = CODES.get(type);
            if (code != null) {
                response.setStatus(code);
                return GiResult.failureMsg(e.getMessage());
            }
        }
        throw e;
    }
}
