/*
 * Holds one mapping from a source category and type to a target category and type, each given as
 * an id plus a name.
 */
package com.garralin.landteam.customtask.taskTranslate.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The generated all-args constructor takes nine strings in field order, so reordering fields
 * silently swaps arguments at call sites.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class TaskTranslateAttachMappingDTO implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * uuid
	 */
	private String id;
	/**
	 * 源大类id
	 */
	private String sourceCategoryId;
	/**
	 * 源大类名字
	 */
	private String sourceCategoryName;
	/**
	 * 源小类id
	 */
	private String sourceTypeId;
	/**
	 * 源小类名字
	 */
	private String sourceTypeName;
	/**
	 * 目标大类id
	 */
	private String targetCategoryId;
	/**
	 * 目标大类名
	 */
	private String targetCategoryName;
	/**
	 * 目标小类id
	 */
	private String targetTypeId;
	/**
	 * 目标小类名
	 */
	private String targetTypeName;
}
