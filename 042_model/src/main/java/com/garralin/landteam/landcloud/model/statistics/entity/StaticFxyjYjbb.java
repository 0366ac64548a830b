/*
 * Maps each row of table static_fxyj_yjbb to a JPA entity, one column per annotated field, with a
 * String primary key that matches the type argument given to GiCrudEntity. Every mapped value
 * except the creation time is held as a String, so counts, areas, percentages and scores reach
 * callers as text to be parsed by them. Fields marked @Transient are never written to or read from
 * the table and are filled in on each instance by whatever code builds the report. Below the
 * fields sit plain setters and getters that store or return the field without checks.
 */
package com.garralin.landteam.landcloud.model.statistics.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/*
预警报表
 */


@Entity
@Table(name="static_fxyj_yjbb")
public class StaticFxyjYjbb implements GiCrudEntity<String> {

    @Id
    @Column(name="f_id")
    protected String fId;
    @Column(name="f_xzqdm")
    protected String fXzqdm;
    @Column(name="f_xzqmc")
    protected String fXzqmc;
    @Column(name="f_yj")
    protected String fYj;
    /**
     * The column is f_zddx_num while the field is fZddxnum: underscores inside the column name are
     * dropped, and the letters after them are not always capitalised. Keep that in mind when
     * matching fields to columns by eye.
     */
    @Column(name="f_zddx_num")
    protected String fZddxnum;
    @Column(name="f_zddx_wfwgmj")
    protected String fZddxwfwgmj;
    @Column(name="f_zddx_yzgmj")
    protected String fZddxyzgmj;
    @Column(name="f_zddx_yj")
    protected String fZddxyj;
    @Column(name="f_fnh_wfwgmj")
    protected String fFnhwfwgmj;
    @Column(name="f_fnh_yzgmj")
    protected String fFnhyzgmj;
    @Column(name="f_fnh_yj")
    protected String fFnhyj;
    @Column(name="f_yjjbntflh_wfwgmj")
    protected String fYjjbntflhwfwgmj;
    @Column(name="f_yjjbntflh_yzgmj")
    protected String fYjjbntflhyzgmj;
    @Column(name="f_yjjbntflh_yj")
    protected String fYjjbntflhyj;
    @Column(name="f_ytzlpj_fnh")
    protected String fYtzlpjfnh;
    @Column(name="f_ytzlpj_yjjbntflh")
    protected String fYtzlpjyjjbntflh;
    @Column(name="f_wfzgpj_fnhpercent")
    protected String fWfzgpjfnhpercent;
    @Column(name="f_wfzgpj_yjjbntflhpercent")
    protected String fWfzgpjyjjbntflhpercent;
    @Column(name="f_wfzgpj_fnhscore")
    protected String fWfzgpjfnhscore;
    @Column(name="f_wfzgpj_yjjbntflhscore")
    protected String fWfzgpjyjjbntflhscore;
    @Column(name="f_sumscore")
    protected String fSumscore;
    /**
     * fCreatetime is the one mapped field that is not a String; it holds a java.sql.Timestamp,
     * which carries date, time and fractional seconds.
     */
    @Column(name="f_createtime")
    protected Timestamp fCreatetime;
    /**
     * These four count columns keep a capital after the prefix (fFnhWfwgnum), unlike the area
     * columns above (fFnhwfwgmj). So the accessor names for similar values differ in case and
     * cannot be derived from one pattern.
     */
    @Column(name="f_fnh_wfwgnum")
    protected String fFnhWfwgnum;
    @Column(name="f_fnh_yzgnum")
    protected String fFnhYzgnum;
    @Column(name="f_yjjbntflh_wfwgnum")
    protected String fYjjbntflhWfwgnum;
    @Column(name="f_yjjbntflh_yzgnum")
    protected String fYjjbntflhYzgnum;

    @Transient
    protected String fzgPercent;
    /**
     * color is transient like fzgPercent: it exists only in memory on the instance and has no
     * column in static_fxyj_yjbb.
     */
    @Transient
    protected String color;
    /**
     * xh is also transient, so nothing in the table records it. It must be assigned again on each
     * instance that needs it.
     */
    @Transient
    protected String xh;


    /**
     * This Xzwt group under the f_wfqk_ prefix is persisted. The Clwt group further down has the
     * same counts and areas but is transient.
     */
    @Column(name="f_wfqk_xzwt_sumnum")
    protected String fWfqkXzwtSumnum;
    @Column(name="f_wfqk_xzwt_summj")
    protected String fWfqkXzwtSummj;
    @Column(name="f_wfqk_xzwt_fnhnum")
    protected String fWfqkXzwtFnhnum;
    @Column(name="f_wfqk_xzwt_fnhmj")
    protected String fWfqkXzwtFnhmj;
    @Column(name="f_wfqk_xzwt_flhnum")
    protected String fWfqkXzwtFlhnum;
    @Column(name="f_wfqk_xzwt_flhmj")
    protected String fWfqkXzwtFlhmj;
    /**
     * fWfqkXzwtFlhynmj has no Clwt counterpart; the transient Clwt group under the same prefix
     * stops at the Flh count and area.
     */
    @Column(name="f_wfqk_xzwt_flhynmj")
    protected String fWfqkXzwtFlhynmj;

    /**
     * The f_zgqk_ Xzwt fields come in threes (num, mj, yzgpercent) for the Sum, Fnh and Flh
     * prefixes, nine mapped columns in all.
     */
    @Column(name="f_zgqk_xzwt_sumnum")
    protected String fZgqkXzwtSumnum;
    @Column(name="f_zgqk_xzwt_summj")
    protected String fZgqkXzwtSummj;
    /**
     * The percentage is stored as text, so nothing in this class ties it to the matching num and
     * mj fields. Any code that computes it must also keep it consistent when those change.
     */
    @Column(name="f_zgqk_xzwt_sumyzgpercent")
    protected String fZgqkXzwtSumyzgpercent;
    @Column(name="f_zgqk_xzwt_fnhnum")
    protected String fZgqkXzwtFnhnum;
    @Column(name="f_zgqk_xzwt_fnhmj")
    protected String fZgqkXzwtFnhmj;
    @Column(name="f_zgqk_xzwt_fnhyzgpercent")
    protected String fZgqkXzwtFnhyzgpercent;
    @Column(name="f_zgqk_xzwt_flhnum")
    protected String fZgqkXzwtFlhnum;
    @Column(name="f_zgqk_xzwt_flhmj")
    protected String fZgqkXzwtFlhmj;
    @Column(name="f_zgqk_xzwt_flhyzgpercent")
    protected String fZgqkXzwtFlhyzgpercent;

    /**
     * These three f_yjtx_ columns are persisted String fields like the rest, so any ordering on
     * fYjtxPm done in SQL compares text. Under that comparison "10" sorts before "9".
     */
    @Column(name="f_yjtx_sumyzgpercent")
    protected String fYjtxSumyzgpercent;
    @Column(name="f_yjtx_pm")
    protected String fYjtxPm;
    @Column(name="f_yjtx_yj")
    protected String fYjtxYj;

    @Transient
    protected String fWfqkClwtSumnum;
    @Transient
    protected String fWfqkClwtSummj;
    @Transient
    protected String fWfqkClwtFnhnum;
    @Transient
    protected String fWfqkClwtFnhmj;
    @Transient
    protected String fWfqkClwtFlhnum;
    @Transient
    protected String fWfqkClwtFlhmj;

    /**
     * The Zgqk Clwt fields repeat the nine-field Xzwt layout (num, mj, yzgpercent for Sum, Fnh and
     * Flh), all transient. Values set here must be carried by the caller if they are to outlive
     * the instance.
     */
    @Transient
    protected String fZgqkClwtSumnum;
    @Transient
    protected String fZgqkClwtSummj;
    @Transient
    protected String fZgqkClwtSumyzgpercent;
    @Transient
    protected String fZgqkClwtFnhnum;
    @Transient
    protected String fZgqkClwtFnhmj;
    @Transient
    protected String fZgqkClwtFnhyzgpercent;
    @Transient
    protected String fZgqkClwtFlhnum;
    @Transient
    protected String fZgqkClwtFlhmj;
    @Transient
    protected String fZgqkClwtFlhyzgpercent;


    /**
     * Each setter assigns its argument as given, including null or empty text, with no parsing or
     * validation. Because the fields are protected, subclasses and same-package code can also
     * write them directly without going through these methods.
     */
    public void setFId(String fId) {
        this.fId = fId;
    }

    public void setFXzqdm(String fXzqdm) {
        this.fXzqdm = fXzqdm;
    }

    public void setFXzqmc(String fXzqmc) {
        this.fXzqmc = fXzqmc;
    }

    public void setFYj(String fYj) {
        this.fYj = fYj;
    }

    public void setFZddxnum(String fZddxnum) {
        this.fZddxnum = fZddxnum;
    }

    public void setFZddxwfwgmj(String fZddxwfwgmj) {
        this.fZddxwfwgmj = fZddxwfwgmj;
    }

    public void setFZddxyzgmj(String fZddxyzgmj) {
        this.fZddxyzgmj = fZddxyzgmj;
    }

    public void setFZddxyj(String fZddxyj) {
        this.fZddxyj = fZddxyj;
    }

    public void setFFnhwfwgmj(String fFnhwfwgmj) {
        this.fFnhwfwgmj = fFnhwfwgmj;
    }

    public void setFFnhyzgmj(String fFnhyzgmj) {
        this.fFnhyzgmj = fFnhyzgmj;
    }

    public void setFFnhyj(String fFnhyj) {
        this.fFnhyj = fFnhyj;
    }

    public void setFYjjbntflhwfwgmj(String fYjjbntflhwfwgmj) {
        this.fYjjbntflhwfwgmj = fYjjbntflhwfwgmj;
    }

    public void setFYjjbntflhyzgmj(String fYjjbntflhyzgmj) {
        this.fYjjbntflhyzgmj = fYjjbntflhyzgmj;
    }

    public void setFYjjbntflhyj(String fYjjbntflhyj) {
        this.fYjjbntflhyj = fYjjbntflhyj;
    }

    public void setFYtzlpjfnh(String fYtzlpjfnh) {
        this.fYtzlpjfnh = fYtzlpjfnh;
    }

    public void setFYtzlpjyjjbntflh(String fYtzlpjyjjbntflh) {
        this.fYtzlpjyjjbntflh = fYtzlpjyjjbntflh;
    }

    public void setFWfzgpjfnhpercent(String fWfzgpjfnhpercent) {
        this.fWfzgpjfnhpercent = fWfzgpjfnhpercent;
    }

    public void setFWfzgpjyjjbntflhpercent(String fWfzgpjyjjbntflhpercent) {
        this.fWfzgpjyjjbntflhpercent = fWfzgpjyjjbntflhpercent;
    }

    public void setFWfzgpjfnhscore(String fWfzgpjfnhscore) {
        this.fWfzgpjfnhscore = fWfzgpjfnhscore;
    }

    public void setFWfzgpjyjjbntflhscore(String fWfzgpjyjjbntflhscore) {
        this.fWfzgpjyjjbntflhscore = fWfzgpjyjjbntflhscore;
    }

    public void setFSumscore(String fSumscore) {
        this.fSumscore = fSumscore;
    }

    /**
     * The Timestamp is stored by reference, so later changes the caller makes to the same object
     * show up in this entity. The getter hands back that same object.
     */
    public void setFCreatetime(Timestamp fCreatetime) {
        this.fCreatetime = fCreatetime;
    }

    public void setFFnhWfwgnum(String fFnhWfwgnum) {
        this.fFnhWfwgnum = fFnhWfwgnum;
    }

    public void setFFnhYzgnum(String fFnhYzgnum) {
        this.fFnhYzgnum = fFnhYzgnum;
    }

    public void setFYjjbntflhWfwgnum(String fYjjbntflhWfwgnum) {
        this.fYjjbntflhWfwgnum = fYjjbntflhWfwgnum;
    }

    public void setFYjjbntflhYzgnum(String fYjjbntflhYzgnum) {
        this.fYjjbntflhYzgnum = fYjjbntflhYzgnum;
    }

    /**
     * The transient setters behave like the mapped ones, but their values are not saved when the
     * entity is persisted or merged.
     */
    public void setFzgPercent(String fzgPercent) {
        this.fzgPercent = fzgPercent;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    /**
     * Setters for persisted columns change in-memory state only. The row is written when the
     * persistence context flushes a managed instance, or when a detached one is merged.
     */
    public void setFWfqkXzwtSumnum(String fWfqkXzwtSumnum) {
        this.fWfqkXzwtSumnum = fWfqkXzwtSumnum;
    }

    public void setFWfqkXzwtSummj(String fWfqkXzwtSummj) {
        this.fWfqkXzwtSummj = fWfqkXzwtSummj;
    }

    public void setFWfqkXzwtFnhnum(String fWfqkXzwtFnhnum) {
        this.fWfqkXzwtFnhnum = fWfqkXzwtFnhnum;
    }

    public void setFWfqkXzwtFnhmj(String fWfqkXzwtFnhmj) {
        this.fWfqkXzwtFnhmj = fWfqkXzwtFnhmj;
    }

    public void setFWfqkXzwtFlhnum(String fWfqkXzwtFlhnum) {
        this.fWfqkXzwtFlhnum = fWfqkXzwtFlhnum;
    }

    public void setFWfqkXzwtFlhmj(String fWfqkXzwtFlhmj) {
        this.fWfqkXzwtFlhmj = fWfqkXzwtFlhmj;
    }

    public void setFWfqkXzwtFlhynmj(String fWfqkXzwtFlhynmj) {
        this.fWfqkXzwtFlhynmj = fWfqkXzwtFlhynmj;
    }

    public void setFZgqkXzwtSumnum(String fZgqkXzwtSumnum) {
        this.fZgqkXzwtSumnum = fZgqkXzwtSumnum;
    }

    public void setFZgqkXzwtSummj(String fZgqkXzwtSummj) {
        this.fZgqkXzwtSummj = fZgqkXzwtSummj;
    }

    public void setFZgqkXzwtSumyzgpercent(String fZgqkXzwtSumyzgpercent) {
        this.fZgqkXzwtSumyzgpercent = fZgqkXzwtSumyzgpercent;
    }

    public void setFZgqkXzwtFnhnum(String fZgqkXzwtFnhnum) {
        this.fZgqkXzwtFnhnum = fZgqkXzwtFnhnum;
    }

    public void setFZgqkXzwtFnhmj(String fZgqkXzwtFnhmj) {
        this.fZgqkXzwtFnhmj = fZgqkXzwtFnhmj;
    }

    public void setFZgqkXzwtFnhyzgpercent(String fZgqkXzwtFnhyzgpercent) {
        this.fZgqkXzwtFnhyzgpercent = fZgqkXzwtFnhyzgpercent;
    }

    public void setFZgqkXzwtFlhnum(String fZgqkXzwtFlhnum) {
        this.fZgqkXzwtFlhnum = fZgqkXzwtFlhnum;
    }

    public void setFZgqkXzwtFlhmj(String fZgqkXzwtFlhmj) {
        this.fZgqkXzwtFlhmj = fZgqkXzwtFlhmj;
    }

    public void setFZgqkXzwtFlhyzgpercent(String fZgqkXzwtFlhyzgpercent) {
        this.fZgqkXzwtFlhyzgpercent = fZgqkXzwtFlhyzgpercent;
    }

    public void setFYjtxSumyzgpercent(String fYjtxSumyzgpercent) {
        this.fYjtxSumyzgpercent = fYjtxSumyzgpercent;
    }

    public void setFYjtxPm(String fYjtxPm) {
        this.fYjtxPm = fYjtxPm;
    }

    public void setFYjtxYj(String fYjtxYj) {
        this.fYjtxYj = fYjtxYj;
    }

    /**
     * Setting a Clwt value changes nothing in the database, even on a managed entity, because the
     * field is transient.
     */
    public void setFWfqkClwtSumnum(String fWfqkClwtSumnum) {
        this.fWfqkClwtSumnum = fWfqkClwtSumnum;
    }

    public void setFWfqkClwtSummj(String fWfqkClwtSummj) {
        this.fWfqkClwtSummj = fWfqkClwtSummj;
    }

    public void setFWfqkClwtFnhnum(String fWfqkClwtFnhnum) {
        this.fWfqkClwtFnhnum = fWfqkClwtFnhnum;
    }

    public void setFWfqkClwtFnhmj(String fWfqkClwtFnhmj) {
        this.fWfqkClwtFnhmj = fWfqkClwtFnhmj;
    }

    public void setFWfqkClwtFlhnum(String fWfqkClwtFlhnum) {
        this.fWfqkClwtFlhnum = fWfqkClwtFlhnum;
    }

    public void setFWfqkClwtFlhmj(String fWfqkClwtFlhmj) {
        this.fWfqkClwtFlhmj = fWfqkClwtFlhmj;
    }

    public void setFZgqkClwtSumnum(String fZgqkClwtSumnum) {
        this.fZgqkClwtSumnum = fZgqkClwtSumnum;
    }

    public void setFZgqkClwtSummj(String fZgqkClwtSummj) {
        this.fZgqkClwtSummj = fZgqkClwtSummj;
    }

    public void setFZgqkClwtSumyzgpercent(String fZgqkClwtSumyzgpercent) {
        this.fZgqkClwtSumyzgpercent = fZgqkClwtSumyzgpercent;
    }

    public void setFZgqkClwtFnhnum(String fZgqkClwtFnhnum) {
        this.fZgqkClwtFnhnum = fZgqkClwtFnhnum;
    }

    public void setFZgqkClwtFnhmj(String fZgqkClwtFnhmj) {
        this.fZgqkClwtFnhmj = fZgqkClwtFnhmj;
    }

    public void setFZgqkClwtFnhyzgpercent(String fZgqkClwtFnhyzgpercent) {
        this.fZgqkClwtFnhyzgpercent = fZgqkClwtFnhyzgpercent;
    }

    public void setFZgqkClwtFlhnum(String fZgqkClwtFlhnum) {
        this.fZgqkClwtFlhnum = fZgqkClwtFlhnum;
    }

    public void setFZgqkClwtFlhmj(String fZgqkClwtFlhmj) {
        this.fZgqkClwtFlhmj = fZgqkClwtFlhmj;
    }

    public void setFZgqkClwtFlhyzgpercent(String fZgqkClwtFlhyzgpercent) {
        this.fZgqkClwtFlhyzgpercent = fZgqkClwtFlhyzgpercent;
    }

    /**
     * The getters return the fields as stored. The capital letter after the leading f in each
     * accessor name (getFId, getFXzqdm) sets the JavaBeans property names other code sees, so
     * those names differ from the field names.
     */
    public String getFId() {
        return fId;
    }

    public String getFXzqdm() {
        return fXzqdm;
    }

    public String getFXzqmc() {
        return fXzqmc;
    }

    public String getFYj() {
        return fYj;
    }

    public String getFZddxnum() {
        return fZddxnum;
    }

    public String getFZddxwfwgmj() {
        return fZddxwfwgmj;
    }

    public String getFZddxyzgmj() {
        return fZddxyzgmj;
    }

    public String getFZddxyj() {
        return fZddxyj;
    }

    public String getFFnhwfwgmj() {
        return fFnhwfwgmj;
    }

    public String getFFnhyzgmj() {
        return fFnhyzgmj;
    }

    public String getFFnhyj() {
        return fFnhyj;
    }

    public String getFYjjbntflhwfwgmj() {
        return fYjjbntflhwfwgmj;
    }

    public String getFYjjbntflhyzgmj() {
        return fYjjbntflhyzgmj;
    }

    public String getFYjjbntflhyj() {
        return fYjjbntflhyj;
    }

    public String getFYtzlpjfnh() {
        return fYtzlpjfnh;
    }

    public String getFYtzlpjyjjbntflh() {
        return fYtzlpjyjjbntflh;
    }

    public String getFWfzgpjfnhpercent() {
        return fWfzgpjfnhpercent;
    }

    public String getFWfzgpjyjjbntflhpercent() {
        return fWfzgpjyjjbntflhpercent;
    }

    public String getFWfzgpjfnhscore() {
        return fWfzgpjfnhscore;
    }

    public String getFWfzgpjyjjbntflhscore() {
        return fWfzgpjyjjbntflhscore;
    }

    public String getFSumscore() {
        return fSumscore;
    }

    /**
     * The returned Timestamp is the stored object itself rather than a copy, so mutating it
     * changes this entity's creation time in memory.
     */
    public Timestamp getFCreatetime() {
        return fCreatetime;
    }

    public String getFFnhWfwgnum() {
        return fFnhWfwgnum;
    }

    public String getFFnhYzgnum() {
        return fFnhYzgnum;
    }

    public String getFYjjbntflhWfwgnum() {
        return fYjjbntflhWfwgnum;
    }

    public String getFYjjbntflhYzgnum() {
        return fYjjbntflhYzgnum;
    }

    /**
     * getFzgPercent, getColor and getXh read transient fields, so on a loaded entity they return
     * null unless some code set them after loading.
     */
    public String getFzgPercent() {
        return fzgPercent;
    }

    public String getColor() {
        return color;
    }

    public String getXh() {
        return xh;
    }

    public String getFWfqkXzwtSumnum() {
        return fWfqkXzwtSumnum;
    }

    public String getFWfqkXzwtSummj() {
        return fWfqkXzwtSummj;
    }

    public String getFWfqkXzwtFnhnum() {
        return fWfqkXzwtFnhnum;
    }

    public String getFWfqkXzwtFnhmj() {
        return fWfqkXzwtFnhmj;
    }

    public String getFWfqkXzwtFlhnum() {
        return fWfqkXzwtFlhnum;
    }

    public String getFWfqkXzwtFlhmj() {
        return fWfqkXzwtFlhmj;
    }

    public String getFWfqkXzwtFlhynmj() {
        return fWfqkXzwtFlhynmj;
    }

    public String getFZgqkXzwtSumnum() {
        return fZgqkXzwtSumnum;
    }

    public String getFZgqkXzwtSummj() {
        return fZgqkXzwtSummj;
    }

    public String getFZgqkXzwtSumyzgpercent() {
        return fZgqkXzwtSumyzgpercent;
    }

    public String getFZgqkXzwtFnhnum() {
        return fZgqkXzwtFnhnum;
    }

    public String getFZgqkXzwtFnhmj() {
        return fZgqkXzwtFnhmj;
    }

    public String getFZgqkXzwtFnhyzgpercent() {
        return fZgqkXzwtFnhyzgpercent;
    }

    public String getFZgqkXzwtFlhnum() {
        return fZgqkXzwtFlhnum;
    }

    public String getFZgqkXzwtFlhmj() {
        return fZgqkXzwtFlhmj;
    }

    public String getFZgqkXzwtFlhyzgpercent() {
        return fZgqkXzwtFlhyzgpercent;
    }

    public String getFYjtxSumyzgpercent() {
        return fYjtxSumyzgpercent;
    }

    public String getFYjtxPm() {
        return fYjtxPm;
    }

    public String getFYjtxYj() {
        return fYjtxYj;
    }

    /**
     * The Clwt getters return only what was set on this instance since it was created or loaded;
     * the table has no columns for them.
     */
    public String getFWfqkClwtSumnum() {
        return fWfqkClwtSumnum;
    }

    public String getFWfqkClwtSummj() {
        return fWfqkClwtSummj;
    }

    public String getFWfqkClwtFnhnum() {
        return fWfqkClwtFnhnum;
    }

    public String getFWfqkClwtFnhmj() {
        return fWfqkClwtFnhmj;
    }

    public String getFWfqkClwtFlhnum() {
        return fWfqkClwtFlhnum;
    }

    public String getFWfqkClwtFlhmj() {
        return fWfqkClwtFlhmj;
    }

    public String getFZgqkClwtSumnum() {
        return fZgqkClwtSumnum;
    }

    public String getFZgqkClwtSummj() {
        return fZgqkClwtSummj;
    }

    public String getFZgqkClwtSumyzgpercent() {
        return fZgqkClwtSumyzgpercent;
    }

    public String getFZgqkClwtFnhnum() {
        return fZgqkClwtFnhnum;
    }

    public String getFZgqkClwtFnhmj() {
        return fZgqkClwtFnhmj;
    }

    public String getFZgqkClwtFnhyzgpercent() {
        return fZgqkClwtFnhyzgpercent;
    }

    public String getFZgqkClwtFlhnum() {
        return fZgqkClwtFlhnum;
    }

    public String getFZgqkClwtFlhmj() {
        return fZgqkClwtFlhmj;
    }

    /**
     * Last of the transient accessors; like the other percentage fields, its value is text and
     * callers must parse it themselves.
     */
    public String getFZgqkClwtFlhyzgpercent() {
        return fZgqkClwtFlhyzgpercent;
    }
}
