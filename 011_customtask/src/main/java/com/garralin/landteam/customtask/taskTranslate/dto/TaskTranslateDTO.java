/*
 * Describes one translate request from a source task into a target task, covering the ids in
 * tbIdList, with a template id and a translate type code.
 */
package com.garralin.landteam.customtask.taskTranslate.dto;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Constructor arguments follow field order and end with the boxed Short translateType, which may
 * be null.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class TaskTranslateDTO implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * 源任务id
	 */
	private String sourceTaskId;
	/**
	 * 源任务名字
	 */
	private String sourceTaskName;
	/**
	 * 源图斑id列表
	 */
	private List<String> tbIdList;
	/**
	 * 目标任务id
	 */
	private String targetTaskId;
	/**
	 * 目标任务名字
	 */
	private String targetTaskName;
	/**
	 * 模板id
	 */
	private String templateId;
	/**
	 * 转换类型
	 */
	private Short translateType;
}
