/*
 * JPA entity for a file row in tb_cloud_disk_org that links a name and URL to an org id, with a
 * deleted flag and a creation time.
 */
package com.garralin.landteam.landcloud.core.model.pub.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;

/**
 * 单位云盘文件
 */
@Data
@Entity
@Table(name = "tb_cloud_disk_org")
public class CloudDiskOfOrg implements Serializable {

    /**
     * No generator is declared, so the caller supplies this String id before saving.
     */
    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_orgid")
    private String orgId;

    @Column(name = "f_name")
    private String name;

    @Column(name = "f_url")
    private String url;

    /**
     * Stored as a boxed Integer column, so rows where it was never set hold null rather than 0.
     */
    @Column(name = "f_isdeleted")
    private Integer isDeleted;

    @Column(name = "f_createtime")
    private Date createTime;
}
