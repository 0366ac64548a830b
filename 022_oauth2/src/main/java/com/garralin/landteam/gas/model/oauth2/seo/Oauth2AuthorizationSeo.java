/*
 * Search object for authorization records that adds key-list criteria and date ranges to the
 * inherited Oauth2AuthorizationPo fields. Each of four token kinds (access token, authorization
 * code, OIDC ID token and refresh token) gets one start/end pair on its expiry time and another on
 * its issue time, which makes sixteen Date fields. Lombok generates accessors for every field
 * except andIdsNotIn.
 */
package com.garralin.landteam.gas.model.oauth2.seo;

import com.garralin.landteam.gas.model.oauth2.entity.Oauth2AuthorizationPo;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

import java.util.Date;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 认证记录
 */
@GaModel(text = "认证记录SearchDto")
@Setter
@Getter
public class Oauth2AuthorizationSeo extends Oauth2AuthorizationPo {
	/**
	 * Fixed serialization version; changing it breaks deserialization of earlier serialized
	 * instances.
	 */
	private static final long serialVersionUID = 1673507027817L;

	@GaModelField(text = "查询多个主键数据")
	private String[] andIdsIn;

	/**
	 * AccessLevel.NONE suppresses Lombok's getter and setter here, unlike every other field in the
	 * class.
	 */
	@GaModelField(text = "查询排除多个主键数据")
	@Getter(AccessLevel.NONE)
	@Setter(AccessLevel.NONE)
	private String[] andIdsNotIn;

	/**
	 * Each Start field pairs with the End field that has the same prefix, and the two are set
	 * separately, so filling only one leaves its partner null.
	 */
	@GaModelField(text = "访问令牌过期时间始")
	private Date accessTokenExpiresAtStart;

	@GaModelField(text = "访问令牌过期时间止")
	private Date accessTokenExpiresAtEnd;

	@GaModelField(text = "访问令牌创建时间始")
	private Date accessTokenIssuedAtStart;

	@GaModelField(text = "访问令牌创建时间止")
	private Date accessTokenIssuedAtEnd;

	@GaModelField(text = "CODE过期时间始")
	private Date authorizationCodeExpiresAtStart;

	@GaModelField(text = "CODE过期时间止")
	private Date authorizationCodeExpiresAtEnd;

	@GaModelField(text = "CODE创建时间始")
	private Date authorizationCodeIssuedAtStart;

	@GaModelField(text = "CODE创建时间止")
	private Date authorizationCodeIssuedAtEnd;

	@GaModelField(text = "OIDC_IDTOKEN过期时间始")
	private Date oidcIdTokenExpiresAtStart;

	@GaModelField(text = "OIDC_IDTOKEN过期时间止")
	private Date oidcIdTokenExpiresAtEnd;

	@GaModelField(text = "OIDC_IDTOKEN创建时间始")
	private Date oidcIdTokenIssuedAtStart;

	@GaModelField(text = "OIDC_IDTOKEN创建时间止")
	private Date oidcIdTokenIssuedAtEnd;

	@GaModelField(text = "刷新令牌过期时间始")
	private Date refreshTokenExpiresAtStart;

	@GaModelField(text = "刷新令牌过期时间止")
	private Date refreshTokenExpiresAtEnd;

	@GaModelField(text = "刷新令牌创建时间始")
	private Date refreshTokenIssuedAtStart;

	@GaModelField(text = "刷新令牌创建时间止")
	private Date refreshTokenIssuedAtEnd;

}
