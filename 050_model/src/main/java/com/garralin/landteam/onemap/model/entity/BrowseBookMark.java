/*
 * JPA entity for tb_biz_bookmark rows, each a named map extent saved for the user held in userId,
 * with its creation time. The extent is kept as an opaque string and nothing here parses it.
 * createtime is never set in this class and stays null unless the caller assigns it before saving.
 */
package com.garralin.landteam.onemap.model.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.annotations.GenericGenerator;

/**
 * 浏览器书签: a saved map view of one user.
 */
@Entity
@Table(name = "tb_biz_bookmark")
@Getter
@Setter
public class BrowseBookMark implements GiCrudEntity<String> {

    /**
     * The string key comes from SnowFlakeIdStrGenerator when a new bookmark is persisted.
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 用户id
     */
    @Column(name = "f_userid")
    private String userId;

    /**
     * 名称
     */
    @Column(name = "f_name")
    private String name;

    /**
     * 地图范围
     */
    @Column(name = "f_extent")
    private String extent;

    /**
     * 创建时间
     */
    @Column(name = "f_createtime")
    private Date createtime;
}
