/*
 * Plain data holder; Lombok @Data generates its getters, setters, equals, hashCode and toString,
 * and it holds no logic.
 */
package com.garralin.landteam.landcloud.model.cgjcyj.dto;

import lombok.Data;

@Data
public class CgjcyjTbidbh {

	private String tbbh;

	private String tbid;

	private String sourceId;

	private String wkt;

	private Boolean outer;

	private String yjdl;

	private String ejdl;

	//一级地类
	private String yjdlAlias;

	//二级地类
	private String ejdlAlias;
}
