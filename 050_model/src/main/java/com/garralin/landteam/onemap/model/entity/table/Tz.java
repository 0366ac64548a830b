/*
 * Maps one ledger row of tb_biz_tz, typed 1 or 2 as the class comment says. Only the annotated
 * columns are stored. service and shows are @Transient, so JPA neither reads nor writes them. They
 * travel on the object only, as when the test hands two shows to saveTz.
 */
package com.garralin.landteam.onemap.model.entity.table;

import com.garralin.landteam.onemap.model.entity.BizMapService;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.annotations.GenericGenerator;

/**
 * 台账: type 1 charts from shows, type 2 an excel file per region.
 */
@Entity
@Table(name = "tb_biz_tz")
@Getter
@Setter
public class Tz implements GiCrudEntity<String> {

    /**
     * A Hibernate generator named by class fills the string id on insert, so a new ledger leaves
     * it null and reads it back from the saved entity.
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 标题
     */
    @Column(name = "f_title")
    private String title;

    /**
     * 类型
     */
    @Column(name = "f_type")
    private Integer type;

    /**
     * 地图服务id
     */
    @Column(name = "f_serviceid")
    private String serviceid;

    /**
     * 封面图片
     */
    @Column(name = "f_img")
    private String img;

    /**
     * 文件目录
     */
    @Column(name = "f_fileurl")
    private String fileurl;

    /**
     * 文件扩展名
     */
    @Column(name = "f_ext")
    private String ext;

    /**
     * 排序号
     */
    @Column(name = "f_sort")
    private Integer sort;

    /**
     * 地图服务
     */
    @Transient
    private BizMapService service;

    /**
     * 显示
     */
    @Transient
    private List<TableShow> shows;
}
