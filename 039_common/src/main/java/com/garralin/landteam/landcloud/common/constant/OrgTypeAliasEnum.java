/*
 * Pairs each organisation type with an integer code and a Chinese display name. Codes are not
 * unique: TYPE_GS and TYPE_XTW both carry 5, so a code alone cannot select a single constant.
 */
package com.garralin.landteam.landcloud.common.constant;

public enum OrgTypeAliasEnum {

    /**
     * 取值枚举
     */
    TYPE_ZG(1, "自然资源主管部门"),
    TYPE_QS(2, "自然资源系统内企事业单位"),
    TYPE_QT(3, "其他政府部门"),
    TYPE_KY(4, "科研院所"),
    TYPE_GS(5, "自然资源系统外单位（公司）"),
    TYPE_XTW(5, "系统外单位（公司）"),
    TYPE_GZ(6, "社会公众"),
    TYPE_ZR_SY(100, "自然资源主管部门及相关企事业单位");

    private final Integer code;
    private final String typeName;

    OrgTypeAliasEnum(Integer code, String typeName) {
        this.code = code;
        this.typeName = typeName;
    }

    public Integer getCode() {
        return code;
    }

    public String getTypeName() {
        return typeName;
    }

}
