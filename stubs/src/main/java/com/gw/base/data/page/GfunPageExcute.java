/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.data.page;

import java.io.Serializable;

/** A query that the page executor runs inside the page it sets. */
public interface GfunPageExcute<T> extends Serializable {
    Iterable<T> excute();
}
