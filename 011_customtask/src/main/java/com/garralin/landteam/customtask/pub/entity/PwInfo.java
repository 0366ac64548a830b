/*
 * JPA entity for table pwinfo: a generated string key plus many text fields, each mapped to a
 * column named after the field with an f_ prefix. Hibernate fills the key from a uuid2 generator
 * on first persist; every other value is set and read through plain accessors that do no parsing,
 * checks or null handling.
 */
package com.garralin.landteam.customtask.pub.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * Implements Serializable directly besides GiCrudEntity, whose String type argument matches the
 * key; every field is a String, so all of it goes through Java serialization as is.
 */
@Entity
@Table(name = "pwinfo")
public class PwInfo implements GiCrudEntity<String>, Serializable {
    /**
     * uuid2 yields a random UUID string; a new instance has a null id until it is persisted or
     * setId is called.
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    @Column(name = "f_tbbsm")
    private String tbbsm;

    @Column(name = "f_dktbbsm")
    private String dktbbsm;

    @Column(name = "f_pwtbbsm")
    private String pwtbbsm;

    @Column(name = "f_dkbh")
    private String dkbh;

    @Column(name = "f_pzwh")
    private String pzwh;

    @Column(name = "f_sfzypzwhmj")
    private String sfzypzwhmj;

    @Column(name = "f_pzwhlx")
    private String pzwhlx;

    @Column(name = "f_pzjg")
    private String pzjg;

    @Column(name = "f_pzjgjb")
    private String pzjgjb;

    /**
     * Like every field here this is a String, so the entity never parses, compares or orders the
     * value; callers that need a number or a time must convert the text themselves.
     */
    @Column(name = "f_pzsj")
    private String pzsj;

    @Column(name = "f_pzmj")
    private String pzmj;

    @Column(name = "f_pznydmj")
    private String pznydmj;

    @Column(name = "f_pzgdmj")
    private String pzgdmj;

    @Column(name = "f_pzyjjbntmj")
    private String pzyjjbntmj;

    @Column(name = "f_pdyjfile")
    private String pdyjfile;

    @Column(name = "f_pdyjsm")
    private String pdyjsm;

    @Column(name = "f_pzwhlxtwo")
    private String pzwhlxtwo;

    @Column(name = "f_pwly")
    private String pwly;

    @Column(name = "f_dz")
    private String dz;

    @Column(name = "f_xz")
    private String xz;

    @Column(name = "f_nz")
    private String nz;

    @Column(name = "f_bz")
    private String bz;

    @Column(name = "f_reltbbsm")
    private String reltbbsm;

    @Column(name = "f_yxqz")
    private String yxqz;

    @Column(name = "f_pwlb")
    private String pwlb;

    @Column(name = "f_reason")
    private String reason;

    @Column(name = "f_xmmc")
    private String xmmc;

    /**
     * Stored as text like the rest; the entity computes nothing, so md5 holds whatever value a
     * caller set.
     */
    @Column(name = "f_md5")
    private String md5;

    @Column(name = "f_pzjsydmj")
    private String pzjsydmj;

    @Column(name = "f_pzwlymj")
    private String pzwlymj;

    @Column(name = "f_pwmdbfile")
    private String pwmdbfile;

    @Column(name = "f_type")
    private String type;

    /**
     * Returns null for an instance that was never persisted and never given an id.
     */
    public String getId() {
        return id;
    }

    /**
     * The key is the row identity, so Hibernate rejects a changed key on an entity it already
     * manages when it flushes.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTbbsm() {
        return tbbsm;
    }

    public void setTbbsm(String tbbsm) {
        this.tbbsm = tbbsm;
    }

    public String getDktbbsm() {
        return dktbbsm;
    }

    public void setDktbbsm(String dktbbsm) {
        this.dktbbsm = dktbbsm;
    }

    public String getPwtbbsm() {
        return pwtbbsm;
    }

    public void setPwtbbsm(String pwtbbsm) {
        this.pwtbbsm = pwtbbsm;
    }

    public String getDkbh() {
        return dkbh;
    }

    public void setDkbh(String dkbh) {
        this.dkbh = dkbh;
    }

    public String getPzwh() {
        return pzwh;
    }

    public void setPzwh(String pzwh) {
        this.pzwh = pzwh;
    }

    public String getSfzypzwhmj() {
        return sfzypzwhmj;
    }

    public void setSfzypzwhmj(String sfzypzwhmj) {
        this.sfzypzwhmj = sfzypzwhmj;
    }

    public String getPzwhlx() {
        return pzwhlx;
    }

    public void setPzwhlx(String pzwhlx) {
        this.pzwhlx = pzwhlx;
    }

    public String getPzjg() {
        return pzjg;
    }

    public void setPzjg(String pzjg) {
        this.pzjg = pzjg;
    }

    public String getPzjgjb() {
        return pzjgjb;
    }

    public void setPzjgjb(String pzjgjb) {
        this.pzjgjb = pzjgjb;
    }

    public String getPzsj() {
        return pzsj;
    }

    public void setPzsj(String pzsj) {
        this.pzsj = pzsj;
    }

    public String getPzmj() {
        return pzmj;
    }

    public void setPzmj(String pzmj) {
        this.pzmj = pzmj;
    }

    public String getPznydmj() {
        return pznydmj;
    }

    public void setPznydmj(String pznydmj) {
        this.pznydmj = pznydmj;
    }

    public String getPzgdmj() {
        return pzgdmj;
    }

    public void setPzgdmj(String pzgdmj) {
        this.pzgdmj = pzgdmj;
    }

    public String getPzyjjbntmj() {
        return pzyjjbntmj;
    }

    public void setPzyjjbntmj(String pzyjjbntmj) {
        this.pzyjjbntmj = pzyjjbntmj;
    }

    public String getPdyjfile() {
        return pdyjfile;
    }

    public void setPdyjfile(String pdyjfile) {
        this.pdyjfile = pdyjfile;
    }

    public String getPdyjsm() {
        return pdyjsm;
    }

    public void setPdyjsm(String pdyjsm) {
        this.pdyjsm = pdyjsm;
    }

    public String getPzwhlxtwo() {
        return pzwhlxtwo;
    }

    public void setPzwhlxtwo(String pzwhlxtwo) {
        this.pzwhlxtwo = pzwhlxtwo;
    }

    public String getPwly() {
        return pwly;
    }

    public void setPwly(String pwly) {
        this.pwly = pwly;
    }

    public String getDz() {
        return dz;
    }

    public void setDz(String dz) {
        this.dz = dz;
    }

    public String getXz() {
        return xz;
    }

    public void setXz(String xz) {
        this.xz = xz;
    }

    public String getNz() {
        return nz;
    }

    public void setNz(String nz) {
        this.nz = nz;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getReltbbsm() {
        return reltbbsm;
    }

    public void setReltbbsm(String reltbbsm) {
        this.reltbbsm = reltbbsm;
    }

    public String getYxqz() {
        return yxqz;
    }

    public void setYxqz(String yxqz) {
        this.yxqz = yxqz;
    }

    public String getPwlb() {
        return pwlb;
    }

    public void setPwlb(String pwlb) {
        this.pwlb = pwlb;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getPzjsydmj() {
        return pzjsydmj;
    }

    public void setPzjsydmj(String pzjsydmj) {
        this.pzjsydmj = pzjsydmj;
    }

    public String getPzwlymj() {
        return pzwlymj;
    }

    public void setPzwlymj(String pzwlymj) {
        this.pzwlymj = pzwlymj;
    }

    public String getPwmdbfile() {
        return pwmdbfile;
    }

    public void setPwmdbfile(String pwmdbfile) {
        this.pwmdbfile = pwmdbfile;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
