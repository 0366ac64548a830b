/*
 * Holds the filters for the certificate searchList call: an organization id, a certificate name,
 * and a certificate type code taken from OrganizationCertificateEnum.
 */
package com.garralin.landteam.platform.organization.res3.api.reso;

import com.garralin.landteam.platform.organization.res3.api.em.OrganizationCertificateEnum;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.io.Serializable;

@GaModel(text = "CertificateSearchReso")
public class OrganizationCertificateSearchReso implements Serializable {

    private static final long serialVersionUID = -8693665633756850122L;

    /**
     * id
     */
    @GaModelField(text = "ID")
    private String orgId;

    /**
     * 证书名称
     */
    @GaModelField(text = "证书名称")
    private String nameCertifycate;

    /**
     * 证书类型
     */
    @GaModelField(text = "证书类型",em = OrganizationCertificateEnum.class)
    private String typeCertificate;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * The property is spelled nameCertifycate here but nameCertificate in
     * OrganizationCertificateReso. A client binding request fields must use this spelling.
     */
    public String getNameCertifycate() {
        return nameCertifycate;
    }

    public void setNameCertifycate(String nameCertifycate) {
        this.nameCertifycate = nameCertifycate;
    }

    public String getTypeCertificate() {
        return typeCertificate;
    }

    /**
     * typeCertificate uses the same code strings as OrganizationCertificateReso, so a value read
     * from a result can be fed back as a filter.
     */
    public void setTypeCertificate(String typeCertificate) {
        this.typeCertificate = typeCertificate;
    }
}
