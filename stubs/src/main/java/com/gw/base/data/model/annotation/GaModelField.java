/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.data.model.annotation;

import java.lang.annotation.*;

/** Describes a model field: its text, column name, id flag, enum of values and date pattern. */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface GaModelField {
    String text() default "";

    String name() default "";

    boolean isID() default false;

    Class<?> em() default Void.class;

    String datePattern() default "";
}
