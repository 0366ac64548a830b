/*
 * Carries the case-closing form between caller and service as a plain mutable bean: each private
 * field has one getter and one setter that only store and return it, with no checks, defaults or
 * conversions. Because every field is a boxed or reference type, any of them stays null when the
 * client leaves it out.
 */
package com.garralin.landteam.patrolclue.model.caselibrary.dto;

import java.util.Date;

public class JcCaseClosedDto {

	/**
	 * Held as a String, so callers must compare it with the text "0" or "1" rather than with a
	 * number.
	 */
	private String operate;//操作类型 0 保存，1提交

	//案件编号
	private String fCaseid;
	//结案状态（1是、0否）
	private Short fSfja;
	private Short fJatj;
	// 结案时间
	private Date fJasj;
	// 结案决定或结果
	private String fJajg;
	// 移送对象
	private String fYsdw;
	private Date fSssj;
	
	private Integer fUserid;
	private Date fCreatetime;
	private String fDesc;
	
	private String fCfdwqk;
	
	private String fZglsdwqk;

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
	public Short getfSfja() {
		return fSfja;
	}
	public void setfSfja(Short fSfja) {
		this.fSfja = fSfja;
	}
	public Short getfJatj() {
		return fJatj;
	}
	public void setfJatj(Short fJatj) {
		this.fJatj = fJatj;
	}
	/**
	 * Returns the stored Date object itself, not a copy, so mutating it changes this DTO too.
	 */
	public Date getfJasj() {
		return fJasj;
	}
	public void setfJasj(Date fJasj) {
		this.fJasj = fJasj;
	}
	public String getfJajg() {
		return fJajg;
	}
	public void setfJajg(String fJajg) {
		this.fJajg = fJajg;
	}
	public String getfYsdw() {
		return fYsdw;
	}
	public void setfYsdw(String fYsdw) {
		this.fYsdw = fYsdw;
	}
	public Date getfSssj() {
		return fSssj;
	}
	public void setfSssj(Date fSssj) {
		this.fSssj = fSssj;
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
	public String getfDesc() {
		return fDesc;
	}
	public void setfDesc(String fDesc) {
		this.fDesc = fDesc;
	}
	public String getfCfdwqk() {
		return fCfdwqk;
	}
	public void setfCfdwqk(String fCfdwqk) {
		this.fCfdwqk = fCfdwqk;
	}
	public String getfZglsdwqk() {
		return fZglsdwqk;
	}
	public void setfZglsdwqk(String fZglsdwqk) {
		this.fZglsdwqk = fZglsdwqk;
	}
	
	
}
