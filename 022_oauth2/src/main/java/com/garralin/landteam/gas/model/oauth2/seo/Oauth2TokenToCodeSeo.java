/*
 * Search object for token-to-code records that adds key-list criteria and two date ranges to the
 * inherited Oauth2TokenToCodePo fields. One range bounds the authorization code's expiry and the
 * other bounds the creation time. Lombok accessors cover every field except andIdsNotIn.
 */
package com.garralin.landteam.gas.model.oauth2.seo;

import com.garralin.landteam.gas.model.oauth2.entity.Oauth2TokenToCodePo;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.util.Date;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

@GaModel(text = "SearchDto")
@Setter
@Getter
public class Oauth2TokenToCodeSeo extends Oauth2TokenToCodePo {
	/**
	 * Fixed serialization version; changing it breaks deserialization of earlier serialized
	 * instances.
	 */
	private static final long serialVersionUID = 1673507028448L;

	@GaModelField(text = "查询多个主键数据")
	private String[] andIdsIn;

	/**
	 * AccessLevel.NONE suppresses Lombok's getter and setter for this field.
	 */
	@GaModelField(text = "查询排除多个主键数据")
	@Getter(AccessLevel.NONE)
	@Setter(AccessLevel.NONE)
	private String[] andIdsNotIn;

	/**
	 * These labels give only start or end, so the field name is the only place that shows which
	 * column a bound applies to.
	 */
	@GaModelField(text = "始")
	private Date authorizationCodeExpiresAtStart;

	@GaModelField(text = "止")
	private Date authorizationCodeExpiresAtEnd;

	/**
	 * This pair is separate from the expiry pair, and filling one bound leaves the other null.
	 */
	@GaModelField(text = "始")
	private Date timeCreateStart;

	@GaModelField(text = "止")
	private Date timeCreateEnd;

}
