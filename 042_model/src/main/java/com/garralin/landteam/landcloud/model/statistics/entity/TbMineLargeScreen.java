/*
 * Maps rows of tb_mine_large_screen to an entity with an id, four string columns jcsl, xfxm, dcyfq
 * and czks, a region code and name, and a centre point in centerx and centery. Every field has a
 * plain getter and setter and no other logic, so values are stored and returned exactly as set.
 */
package com.garralin.landteam.landcloud.model.statistics.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "tb_mine_large_screen")
public class TbMineLargeScreen implements GiCrudEntity<String> {

    /**
     * The key has no generator, so each row's id must be supplied before saving.
     */
    @Id
    @Column(name = "f_id")
    protected String id;

    /**
     * Stored as String rather than a number, so any arithmetic on these four columns needs parsing
     * by the caller.
     */
    @Column(name = "f_jcsl")
    protected String jcsl;

    @Column(name = "f_xfxm")
    protected String xfxm;

    @Column(name = "f_dcyfq")
    protected String dcyfq;

    @Column(name = "f_czks")
    protected String czks;

    @Column(name = "f_regioncode")
    protected String regionCode;

    @Column(name = "f_regionname")
    protected String regionName;

    /**
     * Boxed Double, so a null coordinate in the table loads as null rather than failing.
     */
    @Column(name = "f_centerx")
    protected Double centerx;

    @Column(name = "f_centery")
    protected Double centery;

    public void setId(String id) {
        this.id = id;
    }


    public void setJcsl(String jcsl) {
        this.jcsl = jcsl;
    }


    public void setXfxm(String xfxm) {
        this.xfxm = xfxm;
    }


    public void setDcyfq(String dcyfq) {
        this.dcyfq = dcyfq;
    }


    public void setCzks(String czks) {
        this.czks = czks;
    }


    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }


    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }


    public void setCenterx(Double centerx) {
        this.centerx = centerx;
    }


    public void setCentery(Double centery) {
        this.centery = centery;
    }


    public String getId() {
        return this.id;
    }


    public String getJcsl() {
        return this.jcsl;
    }


    public String getXfxm() {
        return this.xfxm;
    }


    public String getDcyfq() {
        return this.dcyfq;
    }


    public String getCzks() {
        return this.czks;
    }


    public String getRegionCode() {
        return this.regionCode;
    }


    public String getRegionName() {
        return this.regionName;
    }


    public Double getCenterx() {
        return this.centerx;
    }


    public Double getCentery() {
        return this.centery;
    }


}
