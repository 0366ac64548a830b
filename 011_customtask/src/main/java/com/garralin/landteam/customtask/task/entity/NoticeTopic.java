/*
 * Maps a row of the tb_notice_topic table that ties a type, a business id and a role to a region
 * and four further region columns, with a creation time. It is a plain entity with accessors and
 * no behavior of its own.
 */
package com.garralin.landteam.customtask.task.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name  =  "tb_notice_topic")
public class NoticeTopic implements GiCrudEntity<String> {

    /**
     * No generator is declared, so callers must assign the id before saving.
     */
    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_type")
    private String type;

    /**
     * The property is named date but maps f_createtime, so JPQL queries use date while native SQL
     * uses f_createtime; with no format annotation it serializes with the mapper's default date
     * handling.
     */
    @Column(name = "f_createtime")
    private Date date;

    @Column(name = "f_bizid")
    private String bizid;

    /**
     * Boxed Integer, so a row with a null f_role loads as null rather than 0.
     */
    @Column(name = "f_role")
    private Integer role;

    @Column(name = "f_region")
    private String region;

    /**
     * The four extra region columns are stored independently of region; nothing here keeps them
     * consistent with each other.
     */
    @Column(name = "f_region_sheng")
    private String regionSheng;

    @Column(name = "f_region_shi")
    private String regionShi;

    @Column(name = "f_region_xian")
    private String regionXian;

    @Column(name = "f_region_xiang")
    private String regionXiang;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getBizid() {
        return bizid;
    }

    public void setBizid(String bizid) {
        this.bizid = bizid;
    }

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegionSheng() {
        return regionSheng;
    }

    public void setRegionSheng(String regionSheng) {
        this.regionSheng = regionSheng;
    }

    public String getRegionShi() {
        return regionShi;
    }

    public void setRegionShi(String regionShi) {
        this.regionShi = regionShi;
    }

    public String getRegionXian() {
        return regionXian;
    }

    public void setRegionXian(String regionXian) {
        this.regionXian = regionXian;
    }

    public String getRegionXiang() {
        return regionXiang;
    }

    public void setRegionXiang(String regionXiang) {
        this.regionXiang = regionXiang;
    }
}
