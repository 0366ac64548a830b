/*
 * Holds one row of the oauth2_authorization table as a plain mutable entity: each column maps to
 * one private field, and each accessor reads or writes that field with no checks or conversion.
 * Time columns are java.time.Instant values that JSON output writes with the pattern "yyyy-MM-dd
 * HH:mm:ss", and Jackson renders them in GMT+8. Token, metadata, scope, attribute and claims
 * columns are TEXT strings, so any structure inside them is built and parsed by callers. The
 * String primary key is either set by a caller through setId or filled by autoId from
 * GwIdGenerator.simpleUUID(), and id() and getId() both return that same field.
 */
package com.garralin.landteam.gas.model.oauth2.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.data.common.GemDatePattern;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;
import com.gw.base.gpa.entity.GiEntityAutoIdable;
import com.gw.base.gpa.id.GwIdGenerator;

import java.time.Instant;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 认证记录
 */
@GaModel(text = "认证记录")
@Table(name = "oauth2_authorization")
public class Oauth2AuthorizationPo implements GiCrudEntity<String>, GiEntityAutoIdable<String> {

  /**
   * SVUID
   */
  private static final long serialVersionUID = 1673507027727L;

  /**
   * ID
   */
  @Id
  @Column(name = "id")
  @GaModelField(text = "ID", isID = true)
  private String id;

  /**
   * 访问令牌过期时间
   */
  @Column(name = "access_token_expires_at")
  @GaModelField(text = "访问令牌过期时间", datePattern = GemDatePattern.ISO8601Long)
  @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
  @JSONField(format = "yyyy-MM-dd HH:mm:ss")
  private Instant accessTokenExpiresAt;

  /**
   * 访问令牌创建时间
   */
  @Column(name = "access_token_issued_at")
  @GaModelField(text = "访问令牌创建时间", datePattern = GemDatePattern.ISO8601Long)
  @JSONField(format = "yyyy-MM-dd HH:mm:ss")
  @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
  private Instant accessTokenIssuedAt;

  /**
   * 访问令牌METADATA
   *
   * <br>
   * DB : text
   */
  @Column(name = "access_token_metadata", columnDefinition = "TEXT")
  @GaModelField(text = "访问令牌METADATA")
  private String accessTokenMetadata;

  /**
   * 访问令牌授权范围
   *
   * <br>
   * DB : text
   */
  @Column(name = "access_token_scopes", columnDefinition = "TEXT")
  @GaModelField(text = "访问令牌授权范围")
  private String accessTokenScopes;

  /**
   * 访问令牌类型
   */
  @Column(name = "access_token_type")
  @GaModelField(text = "访问令牌类型")
  private String accessTokenType;

  /**
   * 访问令牌
   *
   * <br>
   * DB : text
   */
  @Column(name = "access_token_value", columnDefinition = "TEXT")
  @GaModelField(text = "访问令牌")
  private String accessTokenValue;

  /**
   * 参数
   *
   * <br>
   * DB : text
   */
  @Column(name = "attributes", columnDefinition = "TEXT")
  @GaModelField(text = "参数")
  private String attributes;

  /**
   * CODE过期时间
   */
  @Column(name = "authorization_code_expires_at")
  @GaModelField(text = "CODE过期时间", datePattern = GemDatePattern.ISO8601Long)
  @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
  @JSONField(format = "yyyy-MM-dd HH:mm:ss")
  private Instant authorizationCodeExpiresAt;

  /**
   * CODE创建时间
   */
  @Column(name = "authorization_code_issued_at")
  @GaModelField(text = "CODE创建时间", datePattern = GemDatePattern.ISO8601Long)
  @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
  @JSONField(format = "yyyy-MM-dd HH:mm:ss")
  private Instant authorizationCodeIssuedAt;

  /**
   * CODE_METADATA
   *
   * <br>
   * DB : text
   */
  @Column(name = "authorization_code_metadata", columnDefinition = "TEXT")
  @GaModelField(text = "CODE_METADATA")
  private String authorizationCodeMetadata;

  /**
   * CODE码
   *
   * <br>
   * DB : text
   */
  @Column(name = "authorization_code_value", columnDefinition = "TEXT")
  @GaModelField(text = "CODE码")
  private String authorizationCodeValue;

  /**
   * 授权方式
   */
  @Column(name = "authorization_grant_type")
  @GaModelField(text = "授权方式")
  private String authorizationGrantType;

  /**
   * OIDC_IDTOKEN_CLAIMS
   *
   * <br>
   * DB : text
   */
  @Column(name = "oidc_id_token_claims", columnDefinition = "TEXT")
  @GaModelField(text = "OIDC_IDTOKEN_CLAIMS")
  private String oidcIdTokenClaims;

  /**
   * OIDC_IDTOKEN过期时间
   */
  @Column(name = "oidc_id_token_expires_at")
  @GaModelField(text = "OIDC_IDTOKEN过期时间", datePattern = GemDatePattern.ISO8601Long)
  @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
  @JSONField(format = "yyyy-MM-dd HH:mm:ss")
  private Instant oidcIdTokenExpiresAt;

  /**
   * OIDC_IDTOKEN创建时间
   */
  @Column(name = "oidc_id_token_issued_at")
  @GaModelField(text = "OIDC_IDTOKEN创建时间", datePattern = GemDatePattern.ISO8601Long)
  @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
  @JSONField(format = "yyyy-MM-dd HH:mm:ss")
  private Instant oidcIdTokenIssuedAt;

  /**
   * OIDC_IDTOKEN_METADATA
   *
   * <br>
   * DB : text
   */
  @Column(name = "oidc_id_token_metadata", columnDefinition = "TEXT")
  @GaModelField(text = "OIDC_IDTOKEN_METADATA")
  private String oidcIdTokenMetadata;

  /**
   * OIDC_IDTOKEN_VALUE
   *
   * <br>
   * DB : text
   */
  @Column(name = "oidc_id_token_value", columnDefinition = "TEXT")
  @GaModelField(text = "OIDC_IDTOKEN_VALUE")
  private String oidcIdTokenValue;

  /**
   * 认证主体
   */
  @Column(name = "principal_name")
  @GaModelField(text = "认证主体")
  private String principalName;

  /**
   * 刷新令牌过期时间
   */
  @Column(name = "refresh_token_expires_at")
  @GaModelField(text = "刷新令牌过期时间", datePattern = GemDatePattern.ISO8601Long)
  @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
  @JSONField(format = "yyyy-MM-dd HH:mm:ss")
  private Instant refreshTokenExpiresAt;

  /**
   * 刷新令牌创建时间
   */
  @Column(name = "refresh_token_issued_at")
  @GaModelField(text = "刷新令牌创建时间", datePattern = GemDatePattern.ISO8601Long)
  @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
  @JSONField(format = "yyyy-MM-dd HH:mm:ss")
  private Instant refreshTokenIssuedAt;

  /**
   * 刷新令牌METADATA
   *
   * <br>
   * DB : text
   */
  @Column(name = "refresh_token_metadata", columnDefinition = "TEXT")
  @GaModelField(text = "刷新令牌METADATA")
  private String refreshTokenMetadata;

  /**
   * 刷新令牌
   *
   * <br>
   * DB : text
   */
  @Column(name = "refresh_token_value", columnDefinition = "TEXT")
  @GaModelField(text = "刷新令牌")
  private String refreshTokenValue;

  /**
   * 客户端ID
   */
  @Column(name = "registered_client_id")
  @GaModelField(text = "客户端ID")
  private String registeredClientId;

  /**
   * STATE
   */
  @Column(name = "state")
  @GaModelField(text = "STATE")
  private String state;
  /**
   * 单点登录ID
   */
  @Column(name = "sso_id")
  @GaModelField(text = "单点登录ID")
  private String ssoId;

  /**
   * Overwrites the primary key as given, null included; autoId writes the same field, so whichever
   * of the two runs last decides the key.
   */
  public void setId(String id) {
    this.id = id;
  }

  /**
   * Getter:ID
   */
  public String getId() {
    // Reads the same field that id() returns, so the two always agree.
    return id;
  }

  /**
   * Setter:访问令牌过期时间
   */
  public void setAccessTokenExpiresAt(Instant accessTokenExpiresAt) {
    // Stored as given; nothing here compares it with accessTokenIssuedAt, so keeping expiry after
    // issue time is up to the caller.
    this.accessTokenExpiresAt = accessTokenExpiresAt;
  }

  /**
   * Getter:访问令牌过期时间
   */
  public Instant getAccessTokenExpiresAt() {
    // Returns null until set, since the field has no default.
    return accessTokenExpiresAt;
  }

  /**
   * Setter:访问令牌创建时间
   */
  public void setAccessTokenIssuedAt(Instant accessTokenIssuedAt) {
    // An Instant carries sub-second precision, but both JSON patterns stop at seconds, so an
    // instant at 02:15:30.750 UTC is written by Jackson as time 10:15:30 in GMT+8, with the
    // fraction dropped.
    this.accessTokenIssuedAt = accessTokenIssuedAt;
  }

  /**
   * Getter:访问令牌创建时间
   */
  public Instant getAccessTokenIssuedAt() {
    // Returns the full-precision Instant held in memory; the cut to whole seconds applies only to
    // the JSON text, not to this getter.
    return accessTokenIssuedAt;
  }

  /**
   * Setter:访问令牌METADATA
   *
   * <br>
   * DB : text
   */
  public void setAccessTokenMetadata(String accessTokenMetadata) {
    // Metadata is kept as one TEXT string that this class neither parses nor validates, so its
    // format is fixed only by the code that writes and reads it.
    this.accessTokenMetadata = accessTokenMetadata;
  }

  /**
   * Getter:访问令牌METADATA
   *
   * <br>
   * DB : text
   */
  public String getAccessTokenMetadata() {
    // Returns the stored text unchanged, or null if never set.
    return accessTokenMetadata;
  }

  /**
   * Setter:访问令牌授权范围
   *
   * <br>
   * DB : text
   */
  public void setAccessTokenScopes(String accessTokenScopes) {
    // All scopes share this single string; nothing here splits or joins them, so how several
    // scopes are separated is decided by the caller.
    this.accessTokenScopes = accessTokenScopes;
  }

  /**
   * Getter:访问令牌授权范围
   *
   * <br>
   * DB : text
   */
  public String getAccessTokenScopes() {
    return accessTokenScopes;
  }

  /**
   * Setter:访问令牌类型
   */
  public void setAccessTokenType(String accessTokenType) {
    // Plain String with no check against a list of types, so any text, null included, is accepted.
    this.accessTokenType = accessTokenType;
  }

  /**
   * Getter:访问令牌类型
   */
  public String getAccessTokenType() {
    return accessTokenType;
  }

  /**
   * Setter:访问令牌
   *
   * <br>
   * DB : text
   */
  public void setAccessTokenValue(String accessTokenValue) {
    // Mapped to a TEXT column rather than a default-length one; the reference is stored as given.
    this.accessTokenValue = accessTokenValue;
  }

  /**
   * Getter:访问令牌
   *
   * <br>
   * DB : text
   */
  public String getAccessTokenValue() {
    return accessTokenValue;
  }

  /**
   * Setter:参数
   *
   * <br>
   * DB : text
   */
  public void setAttributes(String attributes) {
    // Free-form attributes in a TEXT column; any serialization inside the string is chosen by
    // callers.
    this.attributes = attributes;
  }

  /**
   * Getter:参数
   *
   * <br>
   * DB : text
   */
  public String getAttributes() {
    return attributes;
  }

  /**
   * Setter:CODE过期时间
   */
  public void setAuthorizationCodeExpiresAt(Instant authorizationCodeExpiresAt) {
    // Authorization code expiry; like the other Instant fields, Jackson writes it in GMT+8 to the
    // whole second.
    this.authorizationCodeExpiresAt = authorizationCodeExpiresAt;
  }

  /**
   * Getter:CODE过期时间
   */
  public Instant getAuthorizationCodeExpiresAt() {
    return authorizationCodeExpiresAt;
  }

  /**
   * Setter:CODE创建时间
   */
  public void setAuthorizationCodeIssuedAt(Instant authorizationCodeIssuedAt) {
    // Code issue time is independent of the access token times; setting one leaves the others
    // untouched.
    this.authorizationCodeIssuedAt = authorizationCodeIssuedAt;
  }

  /**
   * Getter:CODE创建时间
   */
  public Instant getAuthorizationCodeIssuedAt() {
    return authorizationCodeIssuedAt;
  }

  /**
   * Setter:CODE_METADATA
   *
   * <br>
   * DB : text
   */
  public void setAuthorizationCodeMetadata(String authorizationCodeMetadata) {
    // Code metadata, like the other metadata columns, is opaque text to this class.
    this.authorizationCodeMetadata = authorizationCodeMetadata;
  }

  /**
   * Getter:CODE_METADATA
   *
   * <br>
   * DB : text
   */
  public String getAuthorizationCodeMetadata() {
    return authorizationCodeMetadata;
  }

  /**
   * Setter:CODE码
   *
   * <br>
   * DB : text
   */
  public void setAuthorizationCodeValue(String authorizationCodeValue) {
    // Setting the code value does not clear or change any access or refresh token field, so the
    // row can hold a code and tokens at the same time.
    this.authorizationCodeValue = authorizationCodeValue;
  }

  /**
   * Getter:CODE码
   *
   * <br>
   * DB : text
   */
  public String getAuthorizationCodeValue() {
    return authorizationCodeValue;
  }

  /**
   * Setter:授权方式
   */
  public void setAuthorizationGrantType(String authorizationGrantType) {
    // Grant type is free text here; unlike the method column in Oauth2ClientAuthmethodPo, its
    // model annotation names no enum.
    this.authorizationGrantType = authorizationGrantType;
  }

  /**
   * Getter:授权方式
   */
  public String getAuthorizationGrantType() {
    return authorizationGrantType;
  }

  /**
   * Setter:OIDC_IDTOKEN_CLAIMS
   *
   * <br>
   * DB : text
   */
  public void setOidcIdTokenClaims(String oidcIdTokenClaims) {
    // Claims are stored as one TEXT string; the class does not turn them into a map.
    this.oidcIdTokenClaims = oidcIdTokenClaims;
  }

  /**
   * Getter:OIDC_IDTOKEN_CLAIMS
   *
   * <br>
   * DB : text
   */
  public String getOidcIdTokenClaims() {
    return oidcIdTokenClaims;
  }

  /**
   * Setter:OIDC_IDTOKEN过期时间
   */
  public void setOidcIdTokenExpiresAt(Instant oidcIdTokenExpiresAt) {
    // ID token expiry, formatted for JSON the same way as the other Instant fields.
    this.oidcIdTokenExpiresAt = oidcIdTokenExpiresAt;
  }

  /**
   * Getter:OIDC_IDTOKEN过期时间
   */
  public Instant getOidcIdTokenExpiresAt() {
    return oidcIdTokenExpiresAt;
  }

  /**
   * Setter:OIDC_IDTOKEN创建时间
   */
  public void setOidcIdTokenIssuedAt(Instant oidcIdTokenIssuedAt) {
    // Stored as given; ordering against oidcIdTokenExpiresAt is not checked.
    this.oidcIdTokenIssuedAt = oidcIdTokenIssuedAt;
  }

  /**
   * Getter:OIDC_IDTOKEN创建时间
   */
  public Instant getOidcIdTokenIssuedAt() {
    return oidcIdTokenIssuedAt;
  }

  /**
   * Setter:OIDC_IDTOKEN_METADATA
   *
   * <br>
   * DB : text
   */
  public void setOidcIdTokenMetadata(String oidcIdTokenMetadata) {
    this.oidcIdTokenMetadata = oidcIdTokenMetadata;
  }

  /**
   * Getter:OIDC_IDTOKEN_METADATA
   *
   * <br>
   * DB : text
   */
  public String getOidcIdTokenMetadata() {
    return oidcIdTokenMetadata;
  }

  /**
   * Setter:OIDC_IDTOKEN_VALUE
   *
   * <br>
   * DB : text
   */
  public void setOidcIdTokenValue(String oidcIdTokenValue) {
    // ID token value in a TEXT column, stored and returned without change.
    this.oidcIdTokenValue = oidcIdTokenValue;
  }

  /**
   * Getter:OIDC_IDTOKEN_VALUE
   *
   * <br>
   * DB : text
   */
  public String getOidcIdTokenValue() {
    return oidcIdTokenValue;
  }

  /**
   * Setter:认证主体
   */
  public void setPrincipalName(String principalName) {
    // Principal name is a plain String with no link to any user entity in this class; any lookup
    // by it is done by callers.
    this.principalName = principalName;
  }

  /**
   * Getter:认证主体
   */
  public String getPrincipalName() {
    return principalName;
  }

  /**
   * Setter:刷新令牌过期时间
   */
  public void setRefreshTokenExpiresAt(Instant refreshTokenExpiresAt) {
    // Refresh token expiry; null until set, and no check ties it to the access token expiry.
    this.refreshTokenExpiresAt = refreshTokenExpiresAt;
  }

  /**
   * Getter:刷新令牌过期时间
   */
  public Instant getRefreshTokenExpiresAt() {
    return refreshTokenExpiresAt;
  }

  /**
   * Setter:刷新令牌创建时间
   */
  public void setRefreshTokenIssuedAt(Instant refreshTokenIssuedAt) {
    // Refresh token issue time, written to JSON as seconds in GMT+8 by Jackson.
    this.refreshTokenIssuedAt = refreshTokenIssuedAt;
  }

  /**
   * Getter:刷新令牌创建时间
   */
  public Instant getRefreshTokenIssuedAt() {
    return refreshTokenIssuedAt;
  }

  /**
   * Setter:刷新令牌METADATA
   *
   * <br>
   * DB : text
   */
  public void setRefreshTokenMetadata(String refreshTokenMetadata) {
    this.refreshTokenMetadata = refreshTokenMetadata;
  }

  /**
   * Getter:刷新令牌METADATA
   *
   * <br>
   * DB : text
   */
  public String getRefreshTokenMetadata() {
    return refreshTokenMetadata;
  }

  /**
   * Setter:刷新令牌
   *
   * <br>
   * DB : text
   */
  public void setRefreshTokenValue(String refreshTokenValue) {
    // Refresh token value in a TEXT column; setting it leaves the access token fields as they are.
    this.refreshTokenValue = refreshTokenValue;
  }

  /**
   * Getter:刷新令牌
   *
   * <br>
   * DB : text
   */
  public String getRefreshTokenValue() {
    return refreshTokenValue;
  }

  /**
   * Setter:客户端ID
   */
  public void setRegisteredClientId(String registeredClientId) {
    // Holds the client id as a plain String; no client object is loaded here, so callers fetch the
    // client themselves.
    this.registeredClientId = registeredClientId;
  }

  /**
   * Getter:客户端ID
   */
  public String getRegisteredClientId() {
    return registeredClientId;
  }

  /**
   * Setter:STATE
   */
  public void setState(String state) {
    // State maps to a default-length column, unlike the TEXT token columns, and is stored as
    // given.
    this.state = state;
  }

  /**
   * Getter:STATE
   */
  public String getState() {
    return state;
  }

  /**
   * Getter:单点登录ID
   */
  public String getSsoId() {
    return ssoId;
  }

  /**
   * Setter:单点登录ID
   */
  public void setSsoId(String ssoId) {
    // Maps sso_id; stored as given, with no check or default.
    this.ssoId = ssoId;
  }

  /**
   * Entity PK Getter
   *
   * @return 返回主键值
   */
  @Override
  public String id() {
    // The key accessor required by GiCrudEntity<String>; it returns the same field as getId, so a
    // key set through setId or autoId is what this returns.
    return this.id;
  }

  /**
   * Sets this id to a new simple UUID.
   */
  public void autoId() {
    // Replaces any existing id, so calling this on a row that already has a key gives it a new
    // one.
    id = GwIdGenerator.simpleUUID();
  }
}
