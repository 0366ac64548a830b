/*
 * Marks a method or type with a required interface name that stays readable at runtime and,
 * through @Inherited, passes from an annotated class to its subclasses.
 */
package com.garralin.landteam.landcloud.subcenter.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 日志记录接口
 */
@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface LogApi {
    //接口名称
    String value();

    String param() default "";
}
