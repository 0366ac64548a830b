/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.gpa.entity;

/** An entity that makes its own id before it is first saved. */
public interface GiEntityAutoIdable<ID> {
    void autoId();
}
