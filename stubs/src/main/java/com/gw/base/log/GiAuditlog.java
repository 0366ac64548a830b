/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.log;

/** An audit log entry: a title and a description. */
public interface GiAuditlog {
    String getTitle();

    String getDesc();
}
