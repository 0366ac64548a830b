/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.api.annotation;

import java.lang.annotation.*;

/** Names an API method; audit=false keeps it out of the audit log. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface GaApiAction {
    String text() default "";

    boolean audit() default true;
}
