/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.gpa.entity;

/** An entity with an id. */
public interface GiCrudEntity<ID> {
    default ID id() {
        return null;
    }
}
