/*
 * Holds one row of table tb_gjht_thinfo as a JPA entity: fields mapped to columns, plain accessors
 * and no behaviour. Apart from f_id, the column names equal the field names without a prefix, so
 * renaming a field does not rename its column; the @Column name has to be checked on its own. The
 * key is a String set by the caller, since no generator is declared. The annotated fields give JPA
 * field access, so the getters and setters are not used for persistence.
 */
package com.garralin.landteam.landcloud.model.giht.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "tb_gjht_thinfo")
public class TbGjhtThInfo implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String id;
    @Column(name = "tbbsm")
    private String tbbsm;
    @Column(name = "jcbh")
    private String jcbh;
    @Column(name = "pzwh")
    private String pzwh;
    /**
     * Jackson writes pzsj as text of this pattern on a GMT+8 clock, and incoming JSON text must
     * follow the same pattern to be read back into a Date.
     */
    @Column(name = "pzsj")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date pzsj;
    /**
     * The area amounts are Double rather than double, so a missing value stays null instead of
     * becoming 0.0. Code that adds or compares them must check for null first.
     */
    @Column(name = "pzmj")
    private Double pzmj;
    @Column(name = "pznydmj")
    private Double pznydmj;
    @Column(name = "pzgdmj")
    private Double pzgdmj;
    @Column(name = "pzyjjbntmj")
    private Double pzyjjbntmj;
    @Column(name = "pwlx")
    private String pwlx;
    @Column(name = "pwejlx")
    private String pwejlx;
    @Column(name = "xmmc")
    private String xmmc;
    @Column(name = "pzjsydmj")
    private Double pzjsydmj;
    @Column(name = "pzwlymj")
    private Double pzwlymj;
    /**
     * sign is kept as plain text; nothing in this class computes or verifies it.
     */
    @Column(name = "sign")
    private String sign;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTbbsm() {
        return tbbsm;
    }

    public void setTbbsm(String tbbsm) {
        this.tbbsm = tbbsm;
    }

    public String getJcbh() {
        return jcbh;
    }

    public void setJcbh(String jcbh) {
        this.jcbh = jcbh;
    }

    public String getPzwh() {
        return pzwh;
    }

    public void setPzwh(String pzwh) {
        this.pzwh = pzwh;
    }

    public Date getPzsj() {
        return pzsj;
    }

    public void setPzsj(Date pzsj) {
        this.pzsj = pzsj;
    }

    public Double getPzmj() {
        return pzmj;
    }

    public void setPzmj(Double pzmj) {
        this.pzmj = pzmj;
    }

    public Double getPznydmj() {
        return pznydmj;
    }

    public void setPznydmj(Double pznydmj) {
        this.pznydmj = pznydmj;
    }

    public Double getPzgdmj() {
        return pzgdmj;
    }

    public void setPzgdmj(Double pzgdmj) {
        this.pzgdmj = pzgdmj;
    }

    public Double getPzyjjbntmj() {
        return pzyjjbntmj;
    }

    public void setPzyjjbntmj(Double pzyjjbntmj) {
        this.pzyjjbntmj = pzyjjbntmj;
    }

    public Double getPzjsydmj() {
        return pzjsydmj;
    }

    public void setPzjsydmj(Double pzjsydmj) {
        this.pzjsydmj = pzjsydmj;
    }

    public String getPwlx() {
        return pwlx;
    }

    public void setPwlx(String pwlx) {
        this.pwlx = pwlx;
    }

    public String getPwejlx() {
        return pwejlx;
    }

    public void setPwejlx(String pwejlx) {
        this.pwejlx = pwejlx;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
    public Double getPzwlymj() {
        return pzwlymj;
    }

    public void setPzwlymj(Double pzwlymj) {
        this.pzwlymj = pzwlymj;
    }
}
