/*
 * Gathers the inputs of one analysis request: identifiers, input and output format names, the
 * block list, the list of analysis item ids, and drawing and buffer settings. Every field is a
 * plain value reached through its getter and setter, with no checks, so callers must validate what
 * they read.
 */
package com.garralin.landteam.landcloud.model.analysis.dto;

import java.util.List;

public class AnalysisParam {
	private String ApplicationGUID;
	private String AnalysisID;

	/**
	 * Both formats default to "WKT" until a setter replaces them, and the setters accept any
	 * string, null included.
	 */
	private String InCoorFormat = "WKT";
	private String OutCoorFormat = "WKT";

	/**
	 * The getter hands back the same list reference the setter stored, so a change made through
	 * either side is seen by both.
	 */
	private List<AnalysisBlock> Blocks;
	private List<AnalysisItemId> serviceList; // 分析项id

	// 扩展信息
	private Boolean shotByBlock = false;
	/**
	 * These boxed defaults last only until a setter runs; passing null stores null, and unboxing
	 * that value later throws NullPointerException.
	 */
	private Integer level = 15;
	private String color = "#ffffff";
	private Double drawWidth = 1.0;
	private Integer bufferDistance = 500;
	private Integer bufferPercent = 1;

	public String getApplicationGUID() {
		return ApplicationGUID;
	}

	public void setApplicationGUID(String applicationGUID) {
		ApplicationGUID = applicationGUID;
	}

	public String getAnalysisID() {
		return AnalysisID;
	}

	public void setAnalysisID(String analysisID) {
		AnalysisID = analysisID;
	}

	public String getInCoorFormat() {
		return InCoorFormat;
	}

	public void setInCoorFormat(String inCoorFormat) {
		InCoorFormat = inCoorFormat;
	}

	public String getOutCoorFormat() {
		return OutCoorFormat;
	}

	public void setOutCoorFormat(String outCoorFormat) {
		OutCoorFormat = outCoorFormat;
	}

	public List<AnalysisBlock> getBlocks() {
		return Blocks;
	}

	public void setBlocks(List<AnalysisBlock> blocks) {
		Blocks = blocks;
	}

	public List<AnalysisItemId> getServiceList() {
		return serviceList;
	}

	public void setServiceList(List<AnalysisItemId> serviceList) {
		this.serviceList = serviceList;
	}

	public Boolean getShotByBlock() {
		return shotByBlock;
	}

	public void setShotByBlock(Boolean shotByBlock) {
		this.shotByBlock = shotByBlock;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public Double getDrawWidth() {
		return drawWidth;
	}

	public void setDrawWidth(Double drawWidth) {
		this.drawWidth = drawWidth;
	}

	public Integer getBufferDistance() {
		return bufferDistance;
	}

	public void setBufferDistance(Integer bufferDistance) {
		this.bufferDistance = bufferDistance;
	}

	public Integer getBufferPercent() {
		return bufferPercent;
	}

	public void setBufferPercent(Integer bufferPercent) {
		this.bufferPercent = bufferPercent;
	}
}
