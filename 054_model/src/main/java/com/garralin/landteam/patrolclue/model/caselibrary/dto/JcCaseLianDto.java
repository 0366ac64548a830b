/*
 * Holds the case filing form as a mutable bean, and each field is set and read only through its
 * own getter and setter, with no validation or conversion. Caller code fills it and reads it back.
 * No field depends on another, so setters can be called in any order.
 */
package com.garralin.landteam.patrolclue.model.caselibrary.dto;

import java.util.Date;

public class JcCaseLianDto {

	private String operate;//操作类型 0 保存，1提交

	//案件编号
	private String fCaseid;
	private Integer fUserid;
	private Date fCreatetime;
	// 立案时间
	private Date fLiantime;
	//立案结果（1同意立案、0不同意立案）
	private String fLajg;
	private String fDflrlawh;
	//省厅系统立案号
	private String fSyslawh;
	//立案案件类型（1立案侦查、2行政立案）
	private String fLaajlx;
	// 案件名称
	private String fAjmc;
	// 调查结论
	private String fDcjg;
	// 办案人员 
	private String fBary;
	// 调查时间
	private String fDcsj;
	// 涉及违法当事人
	private String fSjwfdsr;
	// 当事人情况
	private String fDsrqk;
	// 基本事实
	private String fJbss;
	// 案件定性
	private String fAjdx;
	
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
	public Integer getfUserid() {
		return fUserid;
	}
	public void setfUserid(Integer fUserid) {
		this.fUserid = fUserid;
	}
	public Date getfCreatetime() {
		return fCreatetime;
	}
	public void setfCreatetime(Date fCreatetime) {
		this.fCreatetime = fCreatetime;
	}
	/**
	 * Returns the stored Date object itself; mutating it changes this DTO.
	 */
	public Date getfLiantime() {
		return fLiantime;
	}
	public void setfLiantime(Date fLiantime) {
		this.fLiantime = fLiantime;
	}
	public String getfLajg() {
		return fLajg;
	}
	public void setfLajg(String fLajg) {
		this.fLajg = fLajg;
	}
	public String getfDflrlawh() {
		return fDflrlawh;
	}
	public void setfDflrlawh(String fDflrlawh) {
		this.fDflrlawh = fDflrlawh;
	}
	public String getfSyslawh() {
		return fSyslawh;
	}
	public void setfSyslawh(String fSyslawh) {
		this.fSyslawh = fSyslawh;
	}
	public String getfLaajlx() {
		return fLaajlx;
	}
	public void setfLaajlx(String fLaajlx) {
		this.fLaajlx = fLaajlx;
	}
	public String getfAjmc() {
		return fAjmc;
	}
	public void setfAjmc(String fAjmc) {
		this.fAjmc = fAjmc;
	}
	public String getfDcjg() {
		return fDcjg;
	}
	public void setfDcjg(String fDcjg) {
		this.fDcjg = fDcjg;
	}
	public String getfBary() {
		return fBary;
	}
	public void setfBary(String fBary) {
		this.fBary = fBary;
	}
	public String getfDcsj() {
		return fDcsj;
	}
	public void setfDcsj(String fDcsj) {
		this.fDcsj = fDcsj;
	}
	public String getfSjwfdsr() {
		return fSjwfdsr;
	}
	public void setfSjwfdsr(String fSjwfdsr) {
		this.fSjwfdsr = fSjwfdsr;
	}
	public String getfDsrqk() {
		return fDsrqk;
	}
	public void setfDsrqk(String fDsrqk) {
		this.fDsrqk = fDsrqk;
	}
	public String getfJbss() {
		return fJbss;
	}
	public void setfJbss(String fJbss) {
		this.fJbss = fJbss;
	}
	public String getfAjdx() {
		return fAjdx;
	}
	public void setfAjdx(String fAjdx) {
		this.fAjdx = fAjdx;
	}
	
	
}
