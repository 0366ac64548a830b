/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.log.support;

import com.gw.base.log.GiAuditlog;

/** A plain audit log entry. */
public class GwAuditlog implements GiAuditlog {
    private String title;
    private String desc;

    public GwAuditlog() {
    }

    public GwAuditlog(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
