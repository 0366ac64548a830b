/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.log;

import com.gw.base.Gw;

/** Takes audit log entries; the application context holds the one in use. */
public interface GiAuditloger {
    void log(GiAuditlog log);

    /** The audit logger bean; one that drops the entry when the context has none. */
    static GiAuditloger getLoger() {
        GiAuditloger loger = Gw.beans.getBean(GiAuditloger.class);
        return loger != null ? loger : log -> Gw.log.info("no audit logger for " + log.getTitle());
    }
}
