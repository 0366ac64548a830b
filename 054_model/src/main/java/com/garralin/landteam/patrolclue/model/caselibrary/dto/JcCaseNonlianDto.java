package com.garralin.landteam.patrolclue.model.caselibrary.dto;

/**
 * Carries the not-filed (不予立案) form of a case.
 */
public class JcCaseNonlianDto {

	private String operate;//操作类型 0 保存，1提交

	//案件编号
	private String fCaseid;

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
}
