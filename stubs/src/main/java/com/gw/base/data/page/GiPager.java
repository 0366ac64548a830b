/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.data.page;

import com.gw.base.data.page.support.GwPager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** One page of rows with the total count and the page asked for. */
public interface GiPager<T> {
    Iterable<T> value();

    GiPager<T> put(Iterable<T> value, long total, GiPageParam pageParam);

    long total();

    GiPageParam pageParam();

    default Class<T> returnClass() {
        return null;
    }

    static <T> GiPager<T> ofClass(Class<T> type) {
        return new GwPager<>(type);
    }

    /** Fills target with this page's rows converted one by one. */
    @SuppressWarnings("unchecked")
    default <R, P extends GiPager<R>> P convert(P target, Function<T, R> converter) {
        List<R> rows = new ArrayList<>();
        if (value() != null) {
            for (T t : value()) {
                rows.add(converter.apply(t));
            }
        }
        return (P) target.put(rows, total(), pageParam());
    }
}
