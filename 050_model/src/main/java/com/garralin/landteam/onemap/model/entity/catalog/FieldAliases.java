/*
 * Maps one row of tb_biz_fieldaliases, which stores a display alias for a field name together with
 * a parent id, a hidden flag, a field type, an optional dictionary key and a sort number. New
 * instances start with hide 0, fldType 1 and sort 99, and those values are written unless a setter
 * replaces them. Its natural ordering compares only sort, so lists of aliases can be ordered by
 * that number with Collections.sort or a sorted stream.
 */
package com.garralin.landteam.onemap.model.entity.catalog;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * @descripion: 字段别名
 */
@Entity
@Table(name = "tb_biz_fieldaliases")
public class FieldAliases implements Comparable<FieldAliases>, GiCrudEntity<String> {
    /**
     * 主键
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator",
            strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 字段名称
     */
    @Column(name = "f_fldname")
    private String name;

    /**
     * 字段别名
     */
    @Column(name = "f_fldaliases")
    private String aliases;

    /**
     * 是否隐藏：0表示显示，1表示隐藏，默认为0
     */
    @Column(name = "f_hide")
    private Integer hide = 0;

    /**
     * 父级id
     */
    @Column(name = "f_pid")
    private String pid;

    /**
     * 字段类型：0：其它，1：附件，2：字典值
     */
    @Column(name = "f_fldtype")
    private Integer fldType = 1;

    /**
     * 字典key
     */
    @Column(name = "f_dictkey")
    private String dictKey;

    /**
     * 排序号
     */
    @Column(name = "f_sort")
    private Integer sort = 99;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAliases() {
        return aliases;
    }

    public void setAliases(String aliases) {
        this.aliases = aliases;
    }

    public Integer getHide() {
        return hide;
    }

    public void setHide(Integer hide) {
        this.hide = hide;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public Integer getFldType() {
        return fldType;
    }

    public void setFldType(Integer fldType) {
        this.fldType = fldType;
    }

    public String getDictKey() {
        return dictKey;
    }

    public void setDictKey(String dictKey) {
        this.dictKey = dictKey;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * Orders ascending by sort alone: an alias with sort 3 comes before one left at the default
     * 99, and two aliases with equal sort compare as 0 whatever their names.
     */
    @Override
    public int compareTo(FieldAliases o) {
        // Both sort values must be non-null; a null set through setSort on either side makes
        // Integer.compareTo throw NullPointerException.
        return sort.compareTo(o.sort);
    }

}
