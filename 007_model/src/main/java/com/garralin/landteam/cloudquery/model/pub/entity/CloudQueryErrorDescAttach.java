/*
 * Maps one attachment row of tb_cloud_query_errordesc_attach: a URL and a numeric type, tied to an
 * error description record through that record's id string. The link is a plain column, so finding
 * an error description's attachments means querying on f_cloud_query_errordescid.
 */
package com.garralin.landteam.cloudquery.model.pub.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "tb_cloud_query_errordesc_attach")
public class CloudQueryErrorDescAttach implements GiCrudEntity<String> {
    /**
     * Null until persist, when Hibernate's uuid2 generator assigns a UUID string.
     */
    @Id
    @GenericGenerator(name="idGenerator", strategy="uuid2")
    @GeneratedValue(generator="idGenerator")
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_attachurl")
    private String attachUrl;

    /**
     * Integer wrapper, so a missing type reads as null rather than zero.
     */
    @Column(name = "f_attachtype")
    private Integer attachType;

    /**
     * Holds the parent's id as text. Several attachments may share one value.
     */
    @Column(name = "f_cloud_query_errordescid")
    private String cloudQueryErrorDescId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public Integer getAttachType() {
        return attachType;
    }

    public void setAttachType(Integer attachType) {
        this.attachType = attachType;
    }

    public String getCloudQueryErrorDescId() {
        return cloudQueryErrorDescId;
    }

    public void setCloudQueryErrorDescId(String cloudQueryErrorDescId) {
        this.cloudQueryErrorDescId = cloudQueryErrorDescId;
    }
}
