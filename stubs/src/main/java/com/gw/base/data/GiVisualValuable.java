/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.data;

/** A value with a text to show for it; enums of codes implement it. */
public interface GiVisualValuable<T> {
    T value();

    default String display() {
        return String.valueOf(value());
    }
}
