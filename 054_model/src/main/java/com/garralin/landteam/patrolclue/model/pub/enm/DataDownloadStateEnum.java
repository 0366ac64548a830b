/*
 * Lists the three packing states of a download, each with a description.
 */
package com.garralin.landteam.patrolclue.model.pub.enm;

public enum DataDownloadStateEnum {
	PACKING("打包中"),
	FINISTHE("打包完成"),
	FAILED("打包失败");

	private final String desc;

	DataDownloadStateEnum(String desc){
		this.desc = desc;
	}
}
