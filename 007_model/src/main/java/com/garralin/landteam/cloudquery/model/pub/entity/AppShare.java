/*
 * Maps one row of tb_cloud_query_app_share: a share page made for a cloud query, with its content,
 * its address, when it was created and how many times it was shared. No generator is declared, so
 * the String key must be set by the caller. id() returns that same field so the GiCrudEntity
 * contract sees the primary key.
 */
package com.garralin.landteam.cloudquery.model.pub.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 云查询结果的应用分享页
 */
@Entity
@Table(name = "tb_cloud_query_app_share")
public class AppShare implements GiCrudEntity<String> {
    private static final long serialVersionUID = 1L;

    /**
     * Must be set before the row is saved. In the test, the page is found again through
     * findAppShareById, using the part of the share url that follows "?id=".
     */
    @Id
    @Column(name = "f_id")
    @GaModelField(text = "主键", name = "f_id")
    private String id;

    @Column(name = "f_cloudid")
    @GaModelField(text = "分享的云查询ID", name = "f_cloudid")
    private String cloudId;

    @Column(name = "f_content")
    @GaModelField(text = "分享页内容", name = "f_content")
    private String content;

    @Column(name = "f_url")
    @GaModelField(text = "分享地址", name = "f_url")
    private String url;

    @Column(name = "f_createtime")
    @GaModelField(text = "创建时间", name = "f_createtime")
    private Date createtime;

    /**
     * Boxed, so it reads back as null rather than 0 when the column is empty.
     */
    @Column(name = "f_sharetimes")
    @GaModelField(text = "分享次数", name = "f_sharetimes")
    private Integer sharetimes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Integer getSharetimes() {
        return sharetimes;
    }

    public void setSharetimes(Integer sharetimes) {
        this.sharetimes = sharetimes;
    }

    @Override
    public String id() {
        return this.id;
    }
}
