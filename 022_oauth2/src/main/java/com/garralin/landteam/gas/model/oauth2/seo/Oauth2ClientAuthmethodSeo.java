/*
 * Search object for client authentication methods, made of the inherited Oauth2ClientAuthmethodPo
 * fields plus two string arrays labelled for including or excluding several primary keys.
 */
package com.garralin.landteam.gas.model.oauth2.seo;

import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientAuthmethodPo;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 客户端认证方式
 */
@GaModel(text = "客户端认证方式SearchDto")
@Setter
@Getter
public class Oauth2ClientAuthmethodSeo extends Oauth2ClientAuthmethodPo {
	/**
	 * Fixed serialization version; changing it breaks deserialization of earlier serialized
	 * instances.
	 */
	private static final long serialVersionUID = 1673507028039L;

	@GaModelField(text = "查询多个主键数据")
	private String[] andIdsIn;

	/**
	 * AccessLevel.NONE stops Lombok from generating a getter or setter for this field, so outside
	 * code cannot read or write it through accessors.
	 */
	@GaModelField(text = "查询排除多个主键数据")
	@Getter(AccessLevel.NONE)
	@Setter(AccessLevel.NONE)
	private String[] andIdsNotIn;

}
