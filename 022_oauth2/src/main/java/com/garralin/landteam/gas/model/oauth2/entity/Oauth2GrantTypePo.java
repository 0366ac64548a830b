/*
 * Maps the oauth2_grant_type table, where each row pairs a client with one grant type, so a client
 * with several grant types has several rows. The two-column key is modelled twice: as the @Id
 * fields on the entity and as the nested Oauth2GrantTypePoId named by @IdClass, whose equals and
 * hashCode compare both parts. The key class can be built from an Oauth2GrantTypeEnum, storing its
 * value() string, and the entity can be built from such a key. id() goes the other way, turning
 * the stored string back through the enum.
 */
package com.garralin.landteam.gas.model.oauth2.entity;

import com.garralin.landteam.gas.model.oauth2.enm.Oauth2GrantTypeEnum;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;
import com.gw.base.util.GutilAssert;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

@GaModel(text = "授权方式")
@Table(name = "oauth2_grant_type")
@IdClass(Oauth2GrantTypePo.Oauth2GrantTypePoId.class)
public class Oauth2GrantTypePo implements GiCrudEntity<Oauth2GrantTypePo.Oauth2GrantTypePoId> {
    private static final long serialVersionUID = 1673507028172L;

    @Id
@Column(name = "client_id")
    @GaModelField(text = "客户端ID",isID = true)
    private String clientId;

    @Id
    @Column(name = "grant_type")
    @GaModelField(text = "授权方式",isID = true, em = Oauth2GrantTypeEnum.class)
    private String grantType;

    /**
     * Key value object. It keeps grantType as a String even though the typed constructor takes the
     * enum.
     */
    public static class Oauth2GrantTypePoId implements Serializable{
        @Id
        @Column(name = "client_id")
        @GaModelField(text = "客户端ID",isID = true)
        private String clientId;

        @Id
        @Column(name = "grant_type")
        @GaModelField(text = "授权方式",isID = true, em = Oauth2GrantTypeEnum.class)
        private String grantType;

        public static Oauth2GrantTypePoId of(String clientId, Oauth2GrantTypeEnum grantType) {
            return new Oauth2GrantTypePoId(clientId, grantType);
        }

        /**
         * JPA id classes need a public no-arg constructor. This one leaves both parts null.
         */
        public Oauth2GrantTypePoId() {
        }

        /**
         * Passes each argument to GutilAssert.notNull before assigning. It then stores the enum's
         * value() string rather than the enum itself.
         */
        public Oauth2GrantTypePoId(String clientId, Oauth2GrantTypeEnum grantType) {
            GutilAssert.notNull(clientId, "clientId不能为空");
            GutilAssert.notNull(grantType, "grantType不能为空");
            this.clientId = clientId;
            this.grantType = grantType.value();
        }

        public String getClientId() {
            return clientId;
        }

        public Oauth2GrantTypePoId setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public String getGrantType() {
            return grantType;
        }

        /**
         * Fluent setters return this so calls can be chained. They skip the notNull checks, so a
         * key built this way may hold nulls.
         */
        public Oauth2GrantTypePoId setGrantType(String grantType) {
            this.grantType = grantType;
            return this;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Oauth2GrantTypePoId that = (Oauth2GrantTypePoId) o;
            // Objects.equals treats two null parts as equal, so keys built with the no-arg
            // constructor compare equal to each other.
            return Objects.equals(clientId, that.clientId) && Objects.equals(grantType, that.grantType);
        }

        @Override
        public int hashCode() {
            return Objects.hash(clientId, grantType);
        }
    }

    public Oauth2GrantTypePo() {
    }

    /**
     * Copies both parts from the given key. A null key makes the first getter call throw
     * NullPointerException.
     */
    public Oauth2GrantTypePo(Oauth2GrantTypePoId id) {
        this.clientId = id.getClientId();
        this.grantType = id.getGrantType();
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
    public String getClientId() {
        return this.clientId;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }
    public String getGrantType() {
        return this.grantType;
    }

    /**
     * The stored string is mapped with Oauth2GrantTypeEnum.from(grantType, null) and back with
     * value() in the key constructor. The returned key therefore holds the enum's value rather
     * than the raw field, and the constructor's notNull check runs on whatever from returns. A new
     * key object is built on each call.
     */
    @Override
    public Oauth2GrantTypePoId id() {
        return new Oauth2GrantTypePoId(this.clientId, Oauth2GrantTypeEnum.from(this.grantType,null));
    }
}
