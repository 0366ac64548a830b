/*
 * JPA entity for tb_biz_catalog nodes, linked into a tree through pid, while the transient
 * children list is filled in memory and never stored. compareTo lets a built children list be
 * sorted by sort. version defaults to an empty string and enable, attach and compare to 0, so a
 * node saved without setting them gets those values instead of null. attach combines bit flags,
 * for example 3 means 图层 plus 文件.
 */
package com.garralin.landteam.onemap.model.entity.catalog;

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
 * 一张图目录; children is the tree built in memory.
 */
@Entity
@Table(name = "tb_biz_catalog")
@Getter
@Setter
public class OneMapCatalog implements Comparable<OneMapCatalog>, GiCrudEntity<String> {

    /**
     * String key from SnowFlakeIdStrGenerator, assigned on persist; child nodes refer to it
     * through pid.
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 名称
     */
    @Column(name = "f_name")
    private String name;

    /**
     * 父目录id
     */
    @Column(name = "f_pid")
    private String pid;

    /**
     * 层级
     */
    @Column(name = "f_level")
    private Integer level;

    /**
     * 排序号
     */
    @Column(name = "f_sort")
    private Integer sort;

    /**
     * 目录类型
     */
    @Column(name = "f_type")
    private Integer type;

    /**
     * 默认图层版本
     */
    @Column(name = "f_version")
    private String version = "";

    /**
     * 已有版本, 逗号分隔
     */
    @Column(name = "f_years")
    private String years;

    /**
     * 是否有附属内容
     */
    @Column(name = "f_enable")
    private Integer enable = 0;

    /**
     * 附属内容位标志: 1图层 2文件 4台账
     */
    @Column(name = "f_attach")
    private Integer attach = 0;

    /**
     * 是否可对比
     */
    @Column(name = "f_compare")
    private Integer compare = 0;

    /**
     * 授权行政区代码
     */
    @Column(name = "f_authregion")
    private String authRegion;

    /**
     * 图例
     */
    @Column(name = "f_imglegend")
    private String imglegend;

    /**
     * 图标
     */
    @Column(name = "f_icon")
    private String icon;

    /**
     * 下级目录
     */
    @Transient
    private List<OneMapCatalog> children;

    /**
     * Siblings are ordered by sort; a missing sort comes last.
     */
    @Override
    public int compareTo(OneMapCatalog o) {
        // A null sort counts as Integer.MAX_VALUE, so unnumbered nodes fall after every numbered
        // sibling, e.g. sorts 2, null, 1 order as 1, 2, null.
        int thisSort = sort == null ? Integer.MAX_VALUE : sort;
        int otherSort = o.sort == null ? Integer.MAX_VALUE : o.sort;
        // Integer.compare avoids the overflow a subtraction would hit against MAX_VALUE.
        return Integer.compare(thisSort, otherSort);
    }
}
