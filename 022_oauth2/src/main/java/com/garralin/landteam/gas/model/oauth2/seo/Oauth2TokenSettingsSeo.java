/*
 * Search object for token settings, made of the inherited Oauth2TokenSettingsPo fields plus two
 * string arrays labelled for including or excluding several primary keys.
 */
package com.garralin.landteam.gas.model.oauth2.seo;

import com.garralin.landteam.gas.model.oauth2.entity.Oauth2TokenSettingsPo;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 令牌设置
 */
@GaModel(text = "令牌设置SearchDto")
@Setter
@Getter
public class Oauth2TokenSettingsSeo extends Oauth2TokenSettingsPo {
	/**
	 * Fixed serialization version; changing it breaks deserialization of earlier serialized
	 * instances.
	 */
	private static final long serialVersionUID = 1673507028382L;

	@GaModelField(text = "查询多个主键数据")
	private String[] andIdsIn;

	/**
	 * AccessLevel.NONE overrides the class-level annotations, so Lombok generates no getter or
	 * setter for this field.
	 */
	@GaModelField(text = "查询排除多个主键数据")
	@Getter(AccessLevel.NONE)
	@Setter(AccessLevel.NONE)
	private String[] andIdsNotIn;

}
