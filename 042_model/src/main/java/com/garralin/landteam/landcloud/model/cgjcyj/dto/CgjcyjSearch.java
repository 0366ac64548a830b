/*
 * Search criteria for a warning query; bean validation rejects requests missing warnType, page,
 * rows or batchId, while the district, task, land-class and spot-number filters may stay null.
 */
package com.garralin.landteam.landcloud.model.cgjcyj.dto;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class CgjcyjSearch {
	
	/**
	 * 行政区代码
	 */
	private String xzqdm;
	
	/**
	 * 检测任务
	 */
	private String jcrw;
	
	/**
	 * 一级地类
	 */
	private String yjdl;
	
	/**
	 * 二级地类
	 */
	private String ejdl;
	
	/**
	 * 图斑编号
	 */
	private String tbbh;
	
	/**
	 * 预警类型
	 */
	@NotNull
	private Integer warnType;
	
	/**
	 * 页码
	 */
	@NotNull
	private Integer page;
	
	/**
	 * 每页行数
	 */
	@NotNull
	private Integer rows;
	
	/**
	 * 检测任务批次
	 */
	@NotNull
	private String batchId;
}
