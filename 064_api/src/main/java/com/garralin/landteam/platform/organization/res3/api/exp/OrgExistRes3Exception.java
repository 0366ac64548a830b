/*
 * Signals that an organization being added already exists, and carries the conflicting orgId when
 * built with one. Its constructors build a default message from the id, take an explicit message,
 * wrap a cause, or format a {} template through GutilStr.
 */
package com.garralin.landteam.platform.organization.res3.api.exp;

import com.gw.base.exception.GwException;
import com.gw.base.util.GutilStr;

/**
 * @description: 组织已经存在异常
 */
public class OrgExistRes3Exception extends GwException {

    private String orgId;
    private static final long serialVersionUID = 4240973376319477487L;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Builds the default message from the id: id "A1" gives "ID为(A1)已经存在组织".
     */
    public OrgExistRes3Exception(String orgId) {
        this(orgId, "ID为(" + orgId + ")已经存在组织");
    }

    public OrgExistRes3Exception(String orgId, String msg) {
        super(msg);
        this.orgId = orgId;
    }

    /**
     * This constructor and the two template forms leave orgId null, so getOrgId can return null.
     */
    public OrgExistRes3Exception(String msg, Throwable cause) {
        super(msg, cause);
    }

    /**
     * @param messageTemplate 消息模板（使用符号{}占位）
     * @param params          参数对象，支持任意类型（使用符号{}占位）
     */
    public OrgExistRes3Exception(String messageTemplate, Object... params) {
        // A call with exactly two Strings picks the (orgId, msg) constructor instead of this one,
        // because Java prefers a non-varargs overload. To reach the template form, pass a param.
        super(GutilStr.format(messageTemplate, params));
    }

    public OrgExistRes3Exception(Throwable throwable, String messageTemplate, Object... params) {
        super(GutilStr.format(messageTemplate, params), throwable);
    }
}
