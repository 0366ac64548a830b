/*
 * Maps one row of tb_ks_main to a JPA entity. It holds region, classification, node name and a
 * target table name as plain strings, with matching getters and setters that neither validate nor
 * convert. The shape field is transient, so geometry text set on it travels in memory and JSON but
 * is never written to or read from the table.
 */
package com.garralin.landteam.landcloud.model.ksdata.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 扩散分类主表
 *
 */
@Entity
@Table(name = "tb_ks_main")
public class KsMain implements GiCrudEntity<String> {

    /**
     * This is the primary key. No generator is declared, so it must be assigned before the entity
     * is persisted.
     */
    @Id
    @Column(name = "id")
    protected String id;

    /**
     * 扩散分类
     */
    @Column(name = "ksfl")
    protected String ksfl;

    /**
     * 行政区划代码
     */
    @Column(name = "xzqhdm")
    protected String xzqhdm;

    /**
     * 行政区划名称
     */
    @Column(name = "xzqhmc")
    protected String xzqhmc;

    /**
     * 控矿分类代码
     */
    @Column(name = "kqfldm")
    protected String kqfldm;

    /**
     * 控矿分类名称
     */
    @Column(name = "kqflmc")
    protected String kqflmc;

    /**
     * 节点名称
     */
    @Column(name = "nodename")
    protected String nodename;

    /**
     * 对应数据表名称
     */
    @Column(name = "tablename")
    protected String tablename;

    /**
     * Stored as a plain string next to tablename, and nothing in this class checks that the two
     * values agree with each other.
     */
    @Column(name = "tableid")
    protected String tableid;

    /**
     * shape空间几何
     */
    @Transient
    protected String shape;


    /**
     * JPA needs this no-argument constructor to load rows; every field starts as null.
     */
    public KsMain() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKsfl(String ksfl) {
        this.ksfl = ksfl;
    }

    public void setXzqhdm(String xzqhdm) {
        this.xzqhdm = xzqhdm;
    }

    public void setXzqhmc(String xzqhmc) {
        this.xzqhmc = xzqhmc;
    }

    public void setKqfldm(String kqfldm) {
        this.kqfldm = kqfldm;
    }

    public void setKqflmc(String kqflmc) {
        this.kqflmc = kqflmc;
    }

    public void setNodename(String nodename) {
        this.nodename = nodename;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    public void setTableid(String tableid) {
        this.tableid = tableid;
    }

    /**
     * The value exists only on this instance. Since shape is transient, it does not survive a save
     * and reload.
     */
    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getId() {
        return id;
    }


    public String getKsfl() {
        return ksfl;
    }

    public String getXzqhdm() {
        return xzqhdm;
    }

    public String getXzqhmc() {
        return xzqhmc;
    }

    public String getKqfldm() {
        return kqfldm;
    }

    public String getKqflmc() {
        return kqflmc;
    }

    public String getNodename() {
        return nodename;
    }

    public String getTablename() {
        return tablename;
    }

    public String getTableid() {
        return tableid;
    }

    public String getShape() {
        return shape;
    }
}
