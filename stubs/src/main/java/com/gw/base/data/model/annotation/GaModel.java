/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.data.model.annotation;

import java.lang.annotation.*;

/** Describes a model class. */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface GaModel {
    String text() default "";

    String name() default "";
}
