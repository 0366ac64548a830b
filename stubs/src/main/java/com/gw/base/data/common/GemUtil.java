/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.data.common;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.support.GwVisualValueKid;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Look-ups over enums of GiVisualValuable codes. */
public final class GemUtil {
    private GemUtil() {
    }

    /** The constant whose value (or, failing that, name) equals code; ifNull when none does. */
    public static <E> E valueOf(Class<E> type, Object code, E ifNull) {
        if (code == null || type.getEnumConstants() == null) {
            return ifNull;
        }
        for (E e : type.getEnumConstants()) {
            if (e instanceof GiVisualValuable) {
                Object value = ((GiVisualValuable<?>) e).value();
                if (Objects.equals(value, code) || (value != null && String.valueOf(value).equals(String.valueOf(code)))) {
                    return e;
                }
            }
        }
        for (E e : type.getEnumConstants()) {
            if (((Enum<?>) e).name().equals(String.valueOf(code))) {
                return e;
            }
        }
        return ifNull;
    }

    @SuppressWarnings("unchecked")
    public static <T> List<GwVisualValueKid<T>> extractEnumVisualValueKid(Class<?> type) {
        List<GwVisualValueKid<T>> list = new ArrayList<>();
        for (Object e : type.getEnumConstants()) {
            GiVisualValuable<T> v = (GiVisualValuable<T>) e;
            list.add(new GwVisualValueKid<>(v.value(), v.display()));
        }
        return list;
    }

    public static String getEnumDisplay(Class<?> type, Object code) {
        Object e = valueOf(type, code, null);
        return e == null ? null : ((GiVisualValuable<?>) e).display();
    }
}
