/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.api.annotation;

import java.lang.annotation.*;

/** Names an API interface or controller. */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface GaApi {
    String text() default "";

    String[] tags() default {};
}
