/*
 * Holds one case investigation form as a mutable bean passed between caller and service, including
 * an untyped list of land-class entries. Every field has a matching getter and setter that only
 * assign and return the value, so nothing is validated, converted or computed here. Coded values
 * are boxed Shorts that may be null. The area figures arrive as Strings, so any parsing into
 * numbers happens outside this class.
 */
package com.garralin.landteam.patrolclue.model.caselibrary.dto;

import com.alibaba.fastjson.JSONArray;

import java.util.Date;

/**
 * 案件调查表数据
 */
public class JcCaseInvestigationDto {

	/**
	 * Typed as a String, so the save/submit check has to match the text value rather than a
	 * number.
	 */
	private String operate;//操作类型 0 保存，1提交

	//案件编号
	private String fCaseid;
	private Short fSdtzs;
	private Date fSdsj;
	//调查状态（1开展调查、0等待核实）
	private Short fDczt;
	private String fDcqx;
	private String fDlbm;
	//实际用途
	private String fSjyt;
	private Short fSfndxzjsydwfxm;
	private Short fSsny;
	private Short fSfmsgc;

	private Short fClwf;
	
	private String fMsgcmc;

	private Short fFhghqk;

	// 不符合规划面积：XX平方米
	private String fBfhghmj;

	// 不符合规划占用耕地面积：XX平方米
	private String fBfhghgdmj;

	// 用地项目名称
	private String fXmmc;

	//1工业项目用地，2农业项目用地，3生态项目用地               （项目类型）
	private Short fXmlx;

	//立项批准文号
	private String fLxpzwh;

	//立项批准机关
	private String fLxpzjg;

	//立项机关级别（1.省级；2地市级；3县级；）
	private Short fLxjgjb;
	private String fYgpzjg;
	/**
	 * 受理时间
	 */
	private Date fSlsj;
	
	/**
	 * 受理文号
	 */
	private String fSlwh;

	/**
	 * These Short flags carry no code description in this class, and their values pass through
	 * unchecked.
	 */
	private Short fLsgdzpph;
	private Short fZdbcdw;
	private Short fFhgjzc;
	private Short fCylxmc;
	private Short fFlgddjjyd;
	private String fJjqksm;
	private String fSjwfqk; 
	private String fLxpzdw;
	
	private String fJjydqk;
	
	/**
	 * These area fields are Strings like the ones above, so they hold the figures as text with no
	 * unit or numeric check.
	 */
	private String fWqdsxzmj;
	
	private String fWqdsxgdmj;
	
	private String fWqdsxjbntmj;
	
	private String fWqdsxsthxmj;
	
	private String fWqdsxzrbhqmj;
	
	/**
	 * 地类信息数据
	 */
	private JSONArray landinfo;
	
	public String getfSjwfqk() {
		return fSjwfqk;
	}
	
	
	public void setfSjwfqk(String fSjwfqk) {
		this.fSjwfqk = fSjwfqk;
	}
	
	
	public String getfLxpzdw() {
		return fLxpzdw;
	}


	public void setfLxpzdw(String fLxpzdw) {
		this.fLxpzdw = fLxpzdw;
	}


	public String getfJjydqk() {
		return fJjydqk;
	}
	public void setfJjydqk(String fJjydqk) {
		this.fJjydqk = fJjydqk;
	}


	public String getfWqdsxzmj() {
		return fWqdsxzmj;
	}


	public void setfWqdsxzmj(String fWqdsxzmj) {
		this.fWqdsxzmj = fWqdsxzmj;
	}


	public String getfWqdsxgdmj() {
		return fWqdsxgdmj;
	}


	public void setfWqdsxgdmj(String fWqdsxgdmj) {
		this.fWqdsxgdmj = fWqdsxgdmj;
	}


	public String getfWqdsxjbntmj() {
		return fWqdsxjbntmj;
	}


	public void setfWqdsxjbntmj(String fWqdsxjbntmj) {
		this.fWqdsxjbntmj = fWqdsxjbntmj;
	}


	public String getfWqdsxsthxmj() {
		return fWqdsxsthxmj;
	}


	public void setfWqdsxsthxmj(String fWqdsxsthxmj) {
		this.fWqdsxsthxmj = fWqdsxsthxmj;
	}


	public String getfWqdsxzrbhqmj() {
		return fWqdsxzrbhqmj;
	}


	public void setfWqdsxzrbhqmj(String fWqdsxzrbhqmj) {
		this.fWqdsxzrbhqmj = fWqdsxzrbhqmj;
	}


	public String getOperate() {
		return operate;
	}
	public void setOperate(String operate) {
		this.operate = operate;
	}

	
	public String getfCaseid() {
		return fCaseid;
	}
	public void setfCaseid(String fCaseid) {
		this.fCaseid = fCaseid;
	}
	public Short getfSdtzs() {
		return fSdtzs;
	}
	public void setfSdtzs(Short fSdtzs) {
		this.fSdtzs = fSdtzs;
	}
	/**
	 * Returns the stored Date object itself, not a copy.
	 */
	public Date getfSdsj() {
		return fSdsj;
	}
	public void setfSdsj(Date fSdsj) {
		this.fSdsj = fSdsj;
	}
	public Short getfDczt() {
		return fDczt;
	}
	public void setfDczt(Short fDczt) {
		this.fDczt = fDczt;
	}
	public String getfDcqx() {
		return fDcqx;
	}
	public void setfDcqx(String fDcqx) {
		this.fDcqx = fDcqx;
	}

	
	
	public Date getfDczzsj() {
		return fDczzsj;
	}
	public void setfDczzsj(Date fDczzsj) {
		this.fDczzsj = fDczzsj;
	}

	/**
	 * Declared below its accessors; Java resolves fields regardless of where they are declared, so
	 * this placement has no effect.
	 */
	private Date fDczzsj;//调查截止时间
	
	public String getfDlbm() {
		return fDlbm;
	}
	public void setfDlbm(String fDlbm) {
		this.fDlbm = fDlbm;
	}

	
	public String getfSjyt() {
		return fSjyt;
	}
	public void setfSjyt(String fSjyt) {
		this.fSjyt = fSjyt;
	}
	public Short getfSfndxzjsydwfxm() {
		return fSfndxzjsydwfxm;
	}
	public void setfSfndxzjsydwfxm(Short fSfndxzjsydwfxm) {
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
		this.fMsgcmc = fMsgcmc;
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
		this.fBfhghmj = fBfhghmj;
	}
	public String getfBfhghgdmj() {
		return fBfhghgdmj;
	}
	public void setfBfhghgdmj(String fBfhghgdmj) {
		this.fBfhghgdmj = fBfhghgdmj;
	}
	public String getfXmmc() {
		return fXmmc;
	}
	public void setfXmmc(String fXmmc) {
		this.fXmmc = fXmmc;
	}
	public Short getfXmlx() {
		return fXmlx;
	}
	public void setfXmlx(Short fXmlx) {
		this.fXmlx = fXmlx;
	}
	public String getfLxpzwh() {
		return fLxpzwh;
	}
	public void setfLxpzwh(String fLxpzwh) {
		this.fLxpzwh = fLxpzwh;
	}
	public String getfLxpzjg() {
		return fLxpzjg;
	}
	public void setfLxpzjg(String fLxpzjg) {
		this.fLxpzjg = fLxpzjg;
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
		this.fYgpzjg = fYgpzjg;
	}
	public Date getfSlsj() {
		return fSlsj;
	}
	public void setfSlsj(Date fSlsj) {
		this.fSlsj = fSlsj;
	}
	public String getfSlwh() {
		return fSlwh;
	}
	public void setfSlwh(String fSlwh) {
		this.fSlwh = fSlwh;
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
		this.fJjqksm = fJjqksm;
	}

	
	/**
	 * Returns the same JSONArray instance that was set, so edits by the caller also change this
	 * DTO's land data.
	 */
	public JSONArray getLandinfo() {
		return landinfo;
	}
	public void setLandinfo(JSONArray landinfo) {
		this.landinfo = landinfo;
	}
	
}
