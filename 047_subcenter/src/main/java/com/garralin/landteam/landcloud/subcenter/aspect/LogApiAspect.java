package com.garralin.landteam.landcloud.subcenter.aspect;

import com.garralin.landteam.landcloud.subcenter.annotation.LogApi;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 日志记录接口，使用切面技术进行实现
 */
@Aspect
public class LogApiAspect {

    private static final Logger log = LoggerFactory.getLogger(LogApiAspect.class);

    //切入点
    @Pointcut(value = "@annotation(logApi)")
    public void pointcut(LogApi logApi) {
    }

    //环绕
    @Around(value = "pointcut(logApi)", argNames = "joinPoint,logApi")
    public Object around(ProceedingJoinPoint joinPoint, LogApi logApi) {
        Object proceed = null;
        String msg = "";
        Long startTime = System.currentTimeMillis();

        try {//放行目标方法
            // Unchecked exceptions and errors from the target are rethrown as they are; any other
            // Throwable is rethrown wrapped in a RuntimeException.
            proceed = joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        } finally {
            // This runs in finally, so it logs at debug level whether the call succeeded or threw.
            log.debug(msg);
        }
        return proceed;
    }
}
