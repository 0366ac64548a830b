/*
 * Lists three certificate types, and each constant's code string equals its own name. Because
 * value() returns that code, a stored typeCertificate string and the constant name are the same
 * text.
 */
package com.garralin.landteam.platform.organization.res3.api.em;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.model.annotation.GaModelField;

public enum OrganizationCertificateEnum implements GiVisualValuable<String> {

    营业执照("营业执照",1),
    承诺书("承诺书",2),
    资质证明("资质证明",3);

    @GaModelField(isID = true)
    private String code;
    /**
     * index holds 1, 2 and 3 in declaration order, kept apart from the string code. Unlike
     * ordinal() it starts at 1.
     */
    private Integer index;

    OrganizationCertificateEnum(String code, int index) {
        this.code = code;
        this.index = index;
    }

    public String getCode() {
        return code;
    }

    public Integer getIndex() {
        return index;
    }

    public String display() {
        return this.name();
    }

    @Override
    public String value() {
        return code;
    }

}
