/*
 * Maps one row of the jc_case_nonlian table to a mutable bean, binding each annotated field to its
 * column and using the String fId as the @Id key for GiCrudEntity<String>. Besides the column
 * fields, it carries landInfo, a list of JcCaseLandinfo objects that has no @Column annotation and
 * is set and read through its own getter and setter. Every String setter trims its argument and
 * lets null through, while the Short, Date and list setters store their argument as given. No
 * method here checks ranges, ties values together or needs calls in a given order.
 */
package com.garralin.landteam.patrolclue.model.caselibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "jc_case_nonlian")
public class JcCaseNonlian implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    @Column(name = "f_caseid")
    private String fCaseid;

    @Column(name = "f_dlbm")
    private String fDlbm;

    @Column(name = "f_sjyt")
    private String fSjyt;

    /**
     * Stored as a boxed Short with no range check, so null, negative numbers or any value up to
     * 32767 are kept as given; the same holds for every Short column in this class.
     */
    @Column(name = "f_sfndxzjsydwfxm")
    private Short fSfndxzjsydwfxm;

    @Column(name = "f_ssny")
    private Short fSsny;

    @Column(name = "f_sfmsgc")
    private Short fSfmsgc;

    @Column(name = "f_clwf")
    private Short fClwf;

    @Column(name = "f_msgcmc")
    private String fMsgcmc;

    @Column(name = "f_fhghqk")
    private Short fFhghqk;

    /**
     * Typed String rather than a number, so whatever text arrives is kept after trimming: "1.5 "
     * becomes "1.5", and nothing checks that it parses.
     */
    @Column(name = "f_bfhghmj")
    private String fBfhghmj;

    @Column(name = "f_bfhghgdmj")
    private String fBfhghgdmj;

    @Column(name = "f_xmmc")
    private String fXmmc;

    @Column(name = "f_xmlx")
    private Short fXmlx;

    @Column(name = "f_lxpzwh")
    private String fLxpzwh;

    @Column(name = "f_lxpzjg")
    private String fLxpzjg;

    @Column(name = "f_lxjgjb")
    private Short fLxjgjb;

    @Column(name = "f_ygpzjg")
    private String fYgpzjg;

    /**
     * Date columns keep the caller's object by reference; fSlsj, fBjsj and fYjsj all follow this.
     */
    @Column(name = "f_slsj")
    private Date fSlsj;

    @Column(name = "f_slwh")
    private String fSlwh;

    @Column(name = "f_lsgdzpph")
    private Short fLsgdzpph;

    @Column(name = "f_zdbcdw")
    private Short fZdbcdw;

    @Column(name = "f_fhgjzc")
    private Short fFhgjzc;

    @Column(name = "f_cylxmc")
    private Short fCylxmc;

    @Column(name = "f_flgddjjyd")
    private Short fFlgddjjyd;

    @Column(name = "f_jjqksm")
    private String fJjqksm;

    @Column(name = "f_sjwfqk")
    private String fSjwfqk;

    @Column(name = "f_lxpzdw")
    private String fLxpzdw;

    @Column(name = "f_jjydqk")
    private String fJjydqk;

    @Column(name = "f_wqdsxzmj")
    private String fWqdsxzmj;

    @Column(name = "f_wqdsxgdmj")
    private String fWqdsxgdmj;

    @Column(name = "f_wqdsxjbntmj")
    private String fWqdsxjbntmj;

    @Column(name = "f_wqdsxsthxmj")
    private String fWqdsxsthxmj;

    @Column(name = "f_wqdsxzrbhqmj")
    private String fWqdsxzrbhqmj;

    @Column(name = "f_bylasfbj")
    private String fBylasfbj;

    @Column(name = "f_bjsj")
    private Date fBjsj;

    @Column(name = "f_jlsm")
    private String fJlsm;

    @Column(name = "f_ccjzw")
    private String fCcjzw;

    @Column(name = "f_msjzw")
    private String fMsjzw;

    @Column(name = "f_zlthtd")
    private String fZlthtd;

    @Column(name = "f_zlthgd")
    private String fZlthgd;

    @Column(name = "f_fmk")
    private String fFmk;

    @Column(name = "f_sfyjqtbmcl")
    private String fSfyjqtbmcl;

    @Column(name = "f_yjsj")
    private Date fYjsj;

    @Column(name = "f_cljg")
    private String fCljg;

    @Column(name = "f_cfdwqk")
    private String fCfdwqk;

    @Column(name = "f_zglsdwqk")
    private String fZglsdwqk;

    private List<JcCaseLandinfo> landInfo;

    /**
     * Returns the list object itself, so callers that add or remove entries change the list this
     * entity holds.
     */
    public List<JcCaseLandinfo> getLandInfo() {
        return landInfo;
    }

    /**
     * Stores the reference without copying; passing null clears it, and an empty list stays empty
     * rather than becoming null.
     */
    public void setLandInfo(List<JcCaseLandinfo> landInfo) {
        this.landInfo = landInfo;
    }

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        // Trims the key, so " 9f " and "9f" become the same f_id; a blank key turns into an empty
        // string, not null.
        this.fId = fId == null ? null : fId.trim();
    }

    public String getfCaseid() {
        return fCaseid;
    }

    public void setfCaseid(String fCaseid) {
        // Trims like the other String setters here, matching JcCaseLian but not JcCaseLandinfo, so
        // the same input " 7 " is stored here as "7" but in JcCaseLandinfo as " 7 ".
        this.fCaseid = fCaseid == null ? null : fCaseid.trim();
    }

    public String getfDlbm() {
        return fDlbm;
    }

    public void setfDlbm(String fDlbm) {
        this.fDlbm = fDlbm == null ? null : fDlbm.trim();
    }

    public String getfSjyt() {
        return fSjyt;
    }

    public void setfSjyt(String fSjyt) {
        this.fSjyt = fSjyt == null ? null : fSjyt.trim();
    }

    public Short getfSfndxzjsydwfxm() {
        return fSfndxzjsydwfxm;
    }

    public void setfSfndxzjsydwfxm(Short fSfndxzjsydwfxm) {
        // Stores the boxed value directly; an unset value reads back as null, so unboxing it into
        // a short throws NullPointerException.
        this.fSfndxzjsydwfxm = fSfndxzjsydwfxm;
    }

    public Short getfSsny() {
        return fSsny;
    }

    public void setfSsny(Short fSsny) {
        this.fSsny = fSsny;
    }

    public Short getfSfmsgc() {
        return fSfmsgc;
    }

    public void setfSfmsgc(Short fSfmsgc) {
        this.fSfmsgc = fSfmsgc;
    }

    public Short getfClwf() {
        return fClwf;
    }

    public void setfClwf(Short fClwf) {
        this.fClwf = fClwf;
    }

    public String getfMsgcmc() {
        return fMsgcmc;
    }

    public void setfMsgcmc(String fMsgcmc) {
        this.fMsgcmc = fMsgcmc == null ? null : fMsgcmc.trim();
    }

    public Short getfFhghqk() {
        return fFhghqk;
    }

    public void setfFhghqk(Short fFhghqk) {
        this.fFhghqk = fFhghqk;
    }

    public String getfBfhghmj() {
        return fBfhghmj;
    }

    public void setfBfhghmj(String fBfhghmj) {
        this.fBfhghmj = fBfhghmj == null ? null : fBfhghmj.trim();
    }

    public String getfBfhghgdmj() {
        return fBfhghgdmj;
    }

    public void setfBfhghgdmj(String fBfhghgdmj) {
        // Trimming applies only to the ends, so "1 000" keeps its inner space.
        this.fBfhghgdmj = fBfhghgdmj == null ? null : fBfhghgdmj.trim();
    }

    public String getfXmmc() {
        return fXmmc;
    }

    public void setfXmmc(String fXmmc) {
        this.fXmmc = fXmmc == null ? null : fXmmc.trim();
    }

    public Short getfXmlx() {
        return fXmlx;
    }

    /**
     * Any Short is accepted, including 0 and negatives; no list of allowed codes is enforced in
     * this class.
     */
    public void setfXmlx(Short fXmlx) {
        this.fXmlx = fXmlx;
    }

    public String getfLxpzwh() {
        return fLxpzwh;
    }

    public void setfLxpzwh(String fLxpzwh) {
        this.fLxpzwh = fLxpzwh == null ? null : fLxpzwh.trim();
    }

    public String getfLxpzjg() {
        return fLxpzjg;
    }

    public void setfLxpzjg(String fLxpzjg) {
        this.fLxpzjg = fLxpzjg == null ? null : fLxpzjg.trim();
    }

    public Short getfLxjgjb() {
        return fLxjgjb;
    }

    public void setfLxjgjb(Short fLxjgjb) {
        this.fLxjgjb = fLxjgjb;
    }

    public String getfYgpzjg() {
        return fYgpzjg;
    }

    public void setfYgpzjg(String fYgpzjg) {
        this.fYgpzjg = fYgpzjg == null ? null : fYgpzjg.trim();
    }

    public Date getfSlsj() {
        return fSlsj;
    }

    /**
     * Keeps the caller's Date instance, so later calls such as setTime on that instance also
     * change fSlsj.
     */
    public void setfSlsj(Date fSlsj) {
        this.fSlsj = fSlsj;
    }

    public String getfSlwh() {
        return fSlwh;
    }

    public void setfSlwh(String fSlwh) {
        this.fSlwh = fSlwh == null ? null : fSlwh.trim();
    }

    public Short getfLsgdzpph() {
        return fLsgdzpph;
    }

    public void setfLsgdzpph(Short fLsgdzpph) {
        this.fLsgdzpph = fLsgdzpph;
    }

    public Short getfZdbcdw() {
        return fZdbcdw;
    }

    /**
     * The boxed Short is stored as given, so setting null here clears the value rather than
     * falling back to a default.
     */
    public void setfZdbcdw(Short fZdbcdw) {
        this.fZdbcdw = fZdbcdw;
    }

    public Short getfFhgjzc() {
        return fFhgjzc;
    }

    public void setfFhgjzc(Short fFhgjzc) {
        this.fFhgjzc = fFhgjzc;
    }

    public Short getfCylxmc() {
        return fCylxmc;
    }

    public void setfCylxmc(Short fCylxmc) {
        this.fCylxmc = fCylxmc;
    }

    public Short getfFlgddjjyd() {
        return fFlgddjjyd;
    }

    public void setfFlgddjjyd(Short fFlgddjjyd) {
        this.fFlgddjjyd = fFlgddjjyd;
    }

    public String getfJjqksm() {
        return fJjqksm;
    }

    public void setfJjqksm(String fJjqksm) {
        this.fJjqksm = fJjqksm == null ? null : fJjqksm.trim();
    }

    public String getfSjwfqk() {
        return fSjwfqk;
    }

    public void setfSjwfqk(String fSjwfqk) {
        this.fSjwfqk = fSjwfqk == null ? null : fSjwfqk.trim();
    }

    public String getfLxpzdw() {
        return fLxpzdw;
    }

    public void setfLxpzdw(String fLxpzdw) {
        this.fLxpzdw = fLxpzdw == null ? null : fLxpzdw.trim();
    }

    public String getfJjydqk() {
        return fJjydqk;
    }

    public void setfJjydqk(String fJjydqk) {
        // Trims, so " x " is stored as "x"; the JcCaseLandinfo setter for the same column name
        // would keep " x ".
        this.fJjydqk = fJjydqk == null ? null : fJjydqk.trim();
    }

    public String getfWqdsxzmj() {
        return fWqdsxzmj;
    }

    public void setfWqdsxzmj(String fWqdsxzmj) {
        // Only trims; the text is not turned into a number, so "12.50" and "12.5" remain different
        // strings.
        this.fWqdsxzmj = fWqdsxzmj == null ? null : fWqdsxzmj.trim();
    }

    public String getfWqdsxgdmj() {
        return fWqdsxgdmj;
    }

    public void setfWqdsxgdmj(String fWqdsxgdmj) {
        this.fWqdsxgdmj = fWqdsxgdmj == null ? null : fWqdsxgdmj.trim();
    }

    public String getfWqdsxjbntmj() {
        return fWqdsxjbntmj;
    }

    public void setfWqdsxjbntmj(String fWqdsxjbntmj) {
        this.fWqdsxjbntmj = fWqdsxjbntmj == null ? null : fWqdsxjbntmj.trim();
    }

    public String getfWqdsxsthxmj() {
        return fWqdsxsthxmj;
    }

    public void setfWqdsxsthxmj(String fWqdsxsthxmj) {
        this.fWqdsxsthxmj = fWqdsxsthxmj == null ? null : fWqdsxsthxmj.trim();
    }

    public String getfWqdsxzrbhqmj() {
        return fWqdsxzrbhqmj;
    }

    public void setfWqdsxzrbhqmj(String fWqdsxzrbhqmj) {
        this.fWqdsxzrbhqmj = fWqdsxzrbhqmj == null ? null : fWqdsxzrbhqmj.trim();
    }

    public String getfBylasfbj() {
        return fBylasfbj;
    }

    public void setfBylasfbj(String fBylasfbj) {
        this.fBylasfbj = fBylasfbj == null ? null : fBylasfbj.trim();
    }

    public Date getfBjsj() {
        return fBjsj;
    }

    /**
     * Stores the reference as passed; null is allowed, and no ordering against fSlsj or fYjsj is
     * checked.
     */
    public void setfBjsj(Date fBjsj) {
        this.fBjsj = fBjsj;
    }

    public String getfJlsm() {
        return fJlsm;
    }

    public void setfJlsm(String fJlsm) {
        this.fJlsm = fJlsm == null ? null : fJlsm.trim();
    }

    public String getfCcjzw() {
        return fCcjzw;
    }

    public void setfCcjzw(String fCcjzw) {
        this.fCcjzw = fCcjzw == null ? null : fCcjzw.trim();
    }

    public String getfMsjzw() {
        return fMsjzw;
    }

    public void setfMsjzw(String fMsjzw) {
        this.fMsjzw = fMsjzw == null ? null : fMsjzw.trim();
    }

    public String getfZlthtd() {
        return fZlthtd;
    }

    public void setfZlthtd(String fZlthtd) {
        // Trims both ends as String.trim does, removing spaces, tabs and other characters up to
        // U+0020; full-width spaces are kept.
        this.fZlthtd = fZlthtd == null ? null : fZlthtd.trim();
    }

    public String getfZlthgd() {
        return fZlthgd;
    }

    public void setfZlthgd(String fZlthgd) {
        this.fZlthgd = fZlthgd == null ? null : fZlthgd.trim();
    }

    public String getfFmk() {
        return fFmk;
    }

    public void setfFmk(String fFmk) {
        this.fFmk = fFmk == null ? null : fFmk.trim();
    }

    public String getfSfyjqtbmcl() {
        return fSfyjqtbmcl;
    }

    public void setfSfyjqtbmcl(String fSfyjqtbmcl) {
        // Trims text only: " 1 " becomes "1", and nothing checks that the value belongs to a fixed
        // set.
        this.fSfyjqtbmcl = fSfyjqtbmcl == null ? null : fSfyjqtbmcl.trim();
    }

    public Date getfYjsj() {
        return fYjsj;
    }

    public void setfYjsj(Date fYjsj) {
        // The Date is kept by reference like fSlsj and fBjsj, so the entity and the caller share
        // one mutable object.
        this.fYjsj = fYjsj;
    }

    public String getfCljg() {
        return fCljg;
    }

    public void setfCljg(String fCljg) {
        this.fCljg = fCljg == null ? null : fCljg.trim();
    }

    public String getfCfdwqk() {
        return fCfdwqk;
    }

    public void setfCfdwqk(String fCfdwqk) {
        this.fCfdwqk = fCfdwqk == null ? null : fCfdwqk.trim();
    }

    public String getfZglsdwqk() {
        return fZglsdwqk;
    }

    public void setfZglsdwqk(String fZglsdwqk) {
        // The null check must come before trim, since calling trim on null would throw
        // NullPointerException; null is therefore stored as null.
        this.fZglsdwqk = fZglsdwqk == null ? null : fZglsdwqk.trim();
    }
}
