/*
 * Search object for clients that adds key-list criteria and two date ranges to the inherited
 * Oauth2ClientPo fields. One range bounds when the client id was issued and the other bounds when
 * the client secret expires. Lombok accessors exist for all of these fields except andIdsNotIn.
 */
package com.garralin.landteam.gas.model.oauth2.seo;

import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientPo;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.util.Date;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 客户端
 */
@GaModel(text = "客户端SearchDto")
@Setter
@Getter
public class Oauth2ClientSeo extends Oauth2ClientPo {
	/**
	 * Fixed serialization version; changing it breaks deserialization of earlier serialized
	 * instances.
	 */
	private static final long serialVersionUID = 1673507027975L;

	@GaModelField(text = "查询多个主键数据")
	private String[] andIdsIn;

	/**
	 * Lombok generates no accessors for this field because of AccessLevel.NONE.
	 */
	@GaModelField(text = "查询排除多个主键数据")
	@Getter(AccessLevel.NONE)
	@Setter(AccessLevel.NONE)
	private String[] andIdsNotIn;

	/**
	 * Start and End are separate fields, so setting only one leaves the other null.
	 */
	@GaModelField(text = "创建时间始")
	private Date clientIdIssuedAtStart;

	@GaModelField(text = "创建时间止")
	private Date clientIdIssuedAtEnd;

	@GaModelField(text = "密码过期时间始")
	private Date clientSecretExpiresAtStart;

	@GaModelField(text = "密码过期时间止")
	private Date clientSecretExpiresAtEnd;
}
