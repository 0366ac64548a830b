/*
 * Carries one analysis block as three strings, DK_ID, WKT and WKID, through paired getters and
 * setters that store each value unchecked, nulls included.
 */
package com.garralin.landteam.landcloud.model.analysis.dto;

public class AnalysisBlock  {
	private String DK_ID;
	private String WKT;
	private String WKID;

	public String getDK_ID() {
		return DK_ID;
	}

	public void setDK_ID(String dKID) {
		DK_ID = dKID;
	}

	public String getWKT() {
		return WKT;
	}

	public void setWKT(String wKT) {
		WKT = wKT;
	}

	public String getWKID() {
		return WKID;
	}

	public void setWKID(String wKID) {
		WKID = wKID;
	}
}
