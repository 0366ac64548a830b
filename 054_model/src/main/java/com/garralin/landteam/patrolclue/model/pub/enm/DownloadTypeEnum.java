/*
 * Names the two download kinds, task and clue, each tied to an integer code that both value() and
 * getCode() return, while display() returns the constant name.
 */
package com.garralin.landteam.patrolclue.model.pub.enm;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.common.GemUtil;
import com.gw.base.data.model.annotation.GaModelField;

public enum  DownloadTypeEnum implements GiVisualValuable<Integer> {
	task(1),//任务下载
	clue(2);//线索下载
	@GaModelField(isID = true)
	private Integer code;

	private DownloadTypeEnum(Integer code) {
		this.code = code;
	}

	public Integer getCode() {
		return this.code;
	}

	public String display() {
		return this.name();
	}

	@Override
	public Integer value() {
		return code;
	}

	/**
	 * Passes ifNull through to GemUtil along with the code and casts the result back to this enum.
	 */
	public static DownloadTypeEnum valueOf(Integer code, DownloadTypeEnum ifNull) {
		return (DownloadTypeEnum) GemUtil.valueOf(DownloadTypeEnum.class, code, ifNull);
	}
}
