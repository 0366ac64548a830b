/*
 * One page of query results: display fields, result rows as raw maps and string-keyed dense-point
 * row groups, with paging from PageInfo.
 */
package com.garralin.landteam.landcloud.model.cgjcyj.dto;

import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper = false keeps the inherited PageInfo fields out of equals and hashCode.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class CgjcyjResutList extends PageInfo {

	/**
	 * 字段 
	 */
	private List<CgjcyjShowField> fields;
	
	/**
	 * 结果
	 */
	private List<Map> results;  
	
	/**
	 * 同行政区同地类是否存在密点情况
	 */
	private Map<String,List<Map>> samepres;
}
