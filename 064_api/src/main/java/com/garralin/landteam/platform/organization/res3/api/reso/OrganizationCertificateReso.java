/*
 * Describes one stored organization certificate as the certificate search returns it. It holds the
 * certificate's own id, the owning orgId, its type and name, the file object id and suffix of the
 * uploaded file, the submitting user and the submission time. Both certificateId and orgId are
 * flagged as ID fields in the model metadata. timeCreate is given the yyyy-MM-dd HH:mm:ss layout
 * for Jackson, fastjson and Spring binding. Only the Jackson setting pins the GMT+8 zone; the
 * other two use the JVM default zone.
 */
package com.garralin.landteam.platform.organization.res3.api.reso;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.garralin.landteam.platform.organization.res3.api.em.OrganizationCertificateEnum;
import com.gw.base.data.common.GemDatePattern;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.io.Serializable;
import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

@GaModel(text = "CertificateReso")
public class OrganizationCertificateReso implements Serializable {

    /**
     * A fixed value keeps serialized instances readable after compatible field changes.
     */
    private static final long serialVersionUID = -8693665633756850123L;

    /**
     * id
     */
    @GaModelField(text = "ID", isID = true)
    private String certificateId;

    /**
     * id
     */
    @GaModelField(text = "orgID", isID = true)
    private String orgId;

    /**
     * 证书类型
     */
    @GaModelField(text = "证书类型", em = OrganizationCertificateEnum.class)
    private String typeCertificate;

    /**
     * 证书名称
     */
    @GaModelField(text = "证书名称")
    private String nameCertificate;

    /**
     * 文件对象ID
     */
    @GaModelField(text = "文件对象ID")
    private String fileObjectId;

    /**
     * 文件后缀名
     */
    @GaModelField(text = "文件后缀名")
    private String fileSuffix;

    /**
     * 提交人
     */
    @GaModelField(text = "提交人")
    private String midUserCreate;

    /**
     * 提交时间
     */
    @GaModelField(text = "提交时间", datePattern = GemDatePattern.ISO8601Long)
    @JsonFormat(
            pattern = "yyyy-MM-dd HH:mm:ss",
            timezone = "GMT+8"
    )
    @JSONField(
            format = "yyyy-MM-dd HH:mm:ss"
    )
    @DateTimeFormat(
            pattern = "yyyy-MM-dd HH:mm:ss"
    )
    private Date timeCreate;

    public String getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Holds the code string of an OrganizationCertificateEnum constant, which equals its name, for
     * example 营业执照.
     */
    public String getTypeCertificate() {
        return typeCertificate;
    }

    public void setTypeCertificate(String typeCertificate) {
        this.typeCertificate = typeCertificate;
    }

    public String getNameCertificate() {
        return nameCertificate;
    }

    public void setNameCertificate(String nameCertificate) {
        this.nameCertificate = nameCertificate;
    }

    /**
     * fileObjectId is the key a caller hands to getFileAccessUrl. This class stores no address
     * itself.
     */
    public String getFileObjectId() {
        return fileObjectId;
    }

    public void setFileObjectId(String fileObjectId) {
        this.fileObjectId = fileObjectId;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public String getMidUserCreate() {
        return midUserCreate;
    }

    public void setMidUserCreate(String midUserCreate) {
        this.midUserCreate = midUserCreate;
    }

    /**
     * Returns the held Date instance itself, so changing it through the result changes this object
     * too.
     */
    public Date getTimeCreate() {
        return timeCreate;
    }

    public void setTimeCreate(Date timeCreate) {
        this.timeCreate = timeCreate;
    }
}
