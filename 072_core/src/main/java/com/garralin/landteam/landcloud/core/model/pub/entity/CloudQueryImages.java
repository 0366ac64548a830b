/*
 * JPA entity for an image from a cloud query, stored in tb_cloud_query_images with two URL columns
 * (url and dburl), a String type, an Integer imgType and a creation time.
 */
package com.garralin.landteam.landcloud.core.model.pub.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;

import org.hibernate.annotations.GenericGenerator;

/**
 * 云查询结果图片
 */
@Data
@Entity
@Table(name = "tb_cloud_query_images")
public class CloudQueryImages implements Serializable {

    /**
     * Hibernate's uuid2 generator fills this field with a random UUID string when the entity is
     * first persisted, so new images are saved with the id left null.
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    @Column(name = "f_url")
    private String url;

    @Column(name = "f_dburl")
    private String dburl;

    @Column(name = "f_type")
    private String type;

    /**
     * imgType is an Integer and is separate from the String type column above, so setting one does
     * not change the other.
     */
    @Column(name = "f_imgtype")
    private Integer imgType;

    @Column(name = "f_createtime")
    private Date createTime;
}
