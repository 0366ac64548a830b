/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.data.page;

import com.gw.base.data.page.support.GwPageParam;

/** Which page to read: its number (from 1), its size, and the first row (from 0). */
public interface GiPageParam {
    int DEFAULT_PAGE_SIZE = 10;

    int pageNum();

    int pageSize();

    default long startRow() {
        return (long) (Math.max(pageNum(), 1) - 1) * pageSize();
    }

    /** The first page of the default size. */
    static GiPageParam of() {
        return new GwPageParam().putParam(DEFAULT_PAGE_SIZE, 1, null);
    }
}
