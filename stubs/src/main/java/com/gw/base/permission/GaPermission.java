/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.permission;

import java.lang.annotation.*;

/** Marks a type or method that takes part in permission checks. */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface GaPermission {
    String value() default "";
}
