/*
 * Holds the link between an access token value and an authorization code, with the grant type,
 * principal, source client, code expiry and creation time. Setters return the instance so calls
 * chain. equals and hashCode cover all eight fields and handle nulls, and isExpired compares the
 * code expiry with the current clock. It is Serializable, so the fields and the fixed
 * serialVersionUID decide which stored instances can be read back.
 */
package com.garralin.landteam.gas.oauth2.server.tokentocode;

import java.io.Serializable;
import java.time.Instant;
import java.util.Date;

public class TokenToCode implements Serializable {
    /**
     *  主键ID
     */
    private String id;

    /**
     * 用户访问token值
     */
    private String accessTokenValue;

    /**
     * 授权码值
     */
    private String authorizationCodeValue;

    /**
     * 授权类型
     */
    private String grantType;

    /**
     * 用户主体名称
     */
    private String principalName;

    /**
     * 来源客户端ID
     */
    private String sourceClientId;

    /**
     * 授权编码过期时间
     */
    private Instant authorizationCodeExpiresAt;

    /**
     * 创建时间
     */
    private Date timeCreate;

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    public String getId() {
        return id;
    }

    /**
     * Each setter returns this, so values can be set in one chain, for example new
     * TokenToCode().setId(id).setPrincipalName(name).
     */
    public TokenToCode setId(String id) {
        this.id = id;
        return this;
    }

    public String getAccessTokenValue() {
        return accessTokenValue;
    }

    public TokenToCode setAccessTokenValue(String accessTokenValue) {
        this.accessTokenValue = accessTokenValue;
        return this;
    }

    public String getAuthorizationCodeValue() {
        return authorizationCodeValue;
    }

    public TokenToCode setAuthorizationCodeValue(String authorizationCodeValue) {
        this.authorizationCodeValue = authorizationCodeValue;
        return this;
    }

    public String getGrantType() {
        return grantType;
    }

    public TokenToCode setGrantType(String grantType) {
        this.grantType = grantType;
        return this;
    }

    public String getPrincipalName() {
        return principalName;
    }

    public TokenToCode setPrincipalName(String principalName) {
        this.principalName = principalName;
        return this;
    }

    public String getSourceClientId() {
        return sourceClientId;
    }

    public TokenToCode setSourceClientId(String sourceClientId) {
        this.sourceClientId = sourceClientId;
        return this;
    }

    public Instant getAuthorizationCodeExpiresAt() {
        return authorizationCodeExpiresAt;
    }

    public TokenToCode setAuthorizationCodeExpiresAt(Instant authorizationCodeExpiresAt) {
        this.authorizationCodeExpiresAt = authorizationCodeExpiresAt;
        return this;
    }

    public Date getTimeCreate() {
        return timeCreate;
    }

    public TokenToCode setTimeCreate(Date timeCreate) {
        this.timeCreate = timeCreate;
        return this;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that == null) {
            return false;
        }
        // Exact class comparison rather than instanceof keeps equals symmetric: a subclass
        // instance is never equal to a base instance.
        if(!(getClass() == that.getClass())){
            return false;
        }
        TokenToCode other = (TokenToCode) that;
        // Each field is compared with nulls allowed: two nulls are equal, and null against a value
        // is not. Instant compares seconds and nanoseconds, and Date compares milliseconds.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
            && (this.getAccessTokenValue() == null ? other.getAccessTokenValue() == null : this.getAccessTokenValue().equals(other.getAccessTokenValue()))
            && (this.getAuthorizationCodeValue() == null ? other.getAuthorizationCodeValue() == null : this.getAuthorizationCodeValue().equals(other.getAuthorizationCodeValue()))
            && (this.getGrantType() == null ? other.getGrantType() == null : this.getGrantType().equals(other.getGrantType()))
            && (this.getPrincipalName() == null ? other.getPrincipalName() == null : this.getPrincipalName().equals(other.getPrincipalName()))
            && (this.getSourceClientId() == null ? other.getSourceClientId() == null : this.getSourceClientId().equals(other.getSourceClientId()))
            && (this.getAuthorizationCodeExpiresAt() == null ? other.getAuthorizationCodeExpiresAt() == null : this.getAuthorizationCodeExpiresAt().equals(other.getAuthorizationCodeExpiresAt()))
            && (this.getTimeCreate() == null ? other.getTimeCreate() == null : this.getTimeCreate().equals(other.getTimeCreate()));
    }

    @Override
    public int hashCode() {
        // Uses the same eight fields as equals, so equal objects hash alike, and a null field adds
        // 0. With every field null the result is 31 to the power 8, which wraps in int arithmetic
        // to -1807454463.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getAccessTokenValue() == null) ? 0 : getAccessTokenValue().hashCode());
        result = prime * result + ((getAuthorizationCodeValue() == null) ? 0 : getAuthorizationCodeValue().hashCode());
        result = prime * result + ((getGrantType() == null) ? 0 : getGrantType().hashCode());
        result = prime * result + ((getPrincipalName() == null) ? 0 : getPrincipalName().hashCode());
        result = prime * result + ((getSourceClientId() == null) ? 0 : getSourceClientId().hashCode());
        result = prime * result + ((getAuthorizationCodeExpiresAt() == null) ? 0 : getAuthorizationCodeExpiresAt().hashCode());
        result = prime * result + ((getTimeCreate() == null) ? 0 : getTimeCreate().hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // The hash is computed from the current field values, so the printed hash changes whenever
        // a setter changes a field.
        sb.append("Hash = ").append(hashCode());
        sb.append(", id=").append(id);
        sb.append(", accessTokenValue=").append(accessTokenValue);
        sb.append(", authorizationCodeValue=").append(authorizationCodeValue);
        sb.append(", grantType=").append(grantType);
        sb.append(", principalName=").append(principalName);
        sb.append(", sourceClientId=").append(sourceClientId);
        sb.append(", authorizationCodeExpiresAt=").append(authorizationCodeExpiresAt);
        sb.append(", timeCreate=").append(timeCreate);
        // serialVersionUID is static and always prints 1.
        sb.append(", serialVersionUID=").append(serialVersionUID);
        sb.append("]");
        return sb.toString();
    }

    /**
     * Returns a new instance with every field null; isExpired is false for it because the expiry
     * is null.
     */
    public static TokenToCode emptyObj() {
        return new TokenToCode();
    }

    /**
     * A null expiry counts as never expiring, and isAfter is strict, so a code is still valid at
     * its exact expiry instant. With expiry at 10:00:00, a check at 10:00:00 gives false and one
     * at 10:00:01 gives true.
     */
    public boolean isExpired(){
        return authorizationCodeExpiresAt != null && Instant.now().isAfter(authorizationCodeExpiresAt);
    }
}
