/*
 * Search object for consent records. It carries all the inherited Oauth2AuthorizationConsentPo
 * fields and adds two string arrays, labelled for including or excluding several primary keys.
 */
package com.garralin.landteam.gas.model.oauth2.seo;

import com.garralin.landteam.gas.model.oauth2.entity.Oauth2AuthorizationConsentPo;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 确认授权记录
 */
@GaModel(text = "确认授权记录SearchDto")
@Setter
@Getter
public class Oauth2AuthorizationConsentSeo extends Oauth2AuthorizationConsentPo {
	/**
	 * Fixed serialization version; changing it stops earlier serialized instances from
	 * deserializing.
	 */
	private static final long serialVersionUID = 1673507027912L;

	@GaModelField(text = "查询多个主键数据")
	private String[] andIdsIn;

	/**
	 * AccessLevel.NONE overrides the class-level Lombok annotations, so this field gets no getter
	 * or setter and can only be reached directly from inside the class.
	 */
	@GaModelField(text = "查询排除多个主键数据")
	@Getter(AccessLevel.NONE)
	@Setter(AccessLevel.NONE)
	private String[] andIdsNotIn;

}
