/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.convert;

/** Copies a source object of one type into a target of another; beans of it are found by their type pair. */
public interface GiBeanMapper<S, T> {
    void mapping(S source, T target);
}
