/*
 * Search object for logout addresses, made of the inherited Oauth2WriteoffUriPo fields plus two
 * string arrays labelled for including or excluding several primary keys.
 */
package com.garralin.landteam.gas.model.oauth2.seo;

import com.garralin.landteam.gas.model.oauth2.entity.Oauth2WriteoffUriPo;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 注销地址
 */
@GaModel(text = "注销地址SearchDto")
@Setter
@Getter
public class Oauth2WriteoffUriSeo extends Oauth2WriteoffUriPo {
	/**
	 * Fixed serialization version; changing it breaks deserialization of earlier serialized
	 * instances.
	 */
	private static final long serialVersionUID = 1673507028244L;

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
