/* Stand-in for the outside platform servers: ids and paging of the rows they keep in memory. */
package com.garralin.platform.standin;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

/** Ids are numbers counted up from 1, so rows sort in the order they were added. */
public final class Rows {
    public static final Comparator<String> BY_ID = Comparator.comparing(Long::valueOf);
    private static final AtomicLong SEQUENCE = new AtomicLong();

    private Rows() {
    }

    public static String nextId() {
        return String.valueOf(SEQUENCE.incrementAndGet());
    }

    /** The rows of page pageNum (from 1) of pageSize rows; all rows when no size is given. */
    public static <T> List<T> page(List<T> rows, Integer pageNum, Integer pageSize) {
        if (pageSize == null || pageSize <= 0) {
            return rows;
        }
        int skip = (Math.max(pageNum == null ? 1 : pageNum, 1) - 1) * pageSize;
        return rows.stream().skip(skip).limit(pageSize).collect(Collectors.toList());
    }
}
