/*
 * Maps oauth2_redirect_uri, one row per client and redirect-URI pair, so each client can register
 * any number of redirect addresses. The composite key is declared by the two @Id fields and
 * repeated in the nested Oauth2RedirectUriPoId, which @IdClass links to the entity and whose
 * equals and hashCode use both parts. id() builds that key from the entity's current fields.
 */
package com.garralin.landteam.gas.model.oauth2.entity;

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

@GaModel(text = "重定向地址")
@Table(name = "oauth2_redirect_uri")
@IdClass(Oauth2RedirectUriPo.Oauth2RedirectUriPoId.class)
public class Oauth2RedirectUriPo implements GiCrudEntity<Oauth2RedirectUriPo.Oauth2RedirectUriPoId> {
    private static final long serialVersionUID = 1673507028240L;

    @Id
@Column(name = "client_id")
    @GaModelField(text = "客户端ID",isID = true)
    private String clientId;

    /**
     * Part of the key, so two rows for the same client differ only here. The URI is compared as an
     * exact string, so "a/" and "a" are distinct keys.
     */
    @Id
    @Column(name = "redirect_uri")
    @GaModelField(text = "重定向地址",isID = true)
    private String redirectUri;

    public static class Oauth2RedirectUriPoId implements Serializable{
        @Id
        @Column(name = "client_id")
        @GaModelField(text = "客户端ID",isID = true)
        private String clientId;

        @Id
        @Column(name = "redirect_uri")
        @GaModelField(text = "重定向地址",isID = true)
        private String redirectUri;


        /**
         * Static factory with the same checks as the two-argument constructor.
         */
        public static Oauth2RedirectUriPoId of(String clientId, String redirectUri) {
            return new Oauth2RedirectUriPoId(clientId, redirectUri);
        }

        /**
         * Public no-arg constructor, as required of JPA id classes. It leaves both parts null.
         */
        public Oauth2RedirectUriPoId() {
        }

        /**
         * Both arguments go through GutilAssert.notNull before being stored unchanged.
         */
        public Oauth2RedirectUriPoId(String clientId, String redirectUri) {
            GutilAssert.notNull(clientId, "clientId不能为空");
            GutilAssert.notNull(redirectUri, "redirectUri不能为空");
            this.clientId = clientId;
            this.redirectUri = redirectUri;
        }

        public String getClientId() {
            return clientId;
        }

        public Oauth2RedirectUriPoId setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public String getRedirectUri() {
            return redirectUri;
        }

        /**
         * Fluent setters return this and do not run the constructor's notNull checks.
         */
        public Oauth2RedirectUriPoId setRedirectUri(String redirectUri) {
            this.redirectUri = redirectUri;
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
            Oauth2RedirectUriPoId that = (Oauth2RedirectUriPoId) o;
            // Both parts must match for equality, and a null part compares equal to another null.
            return Objects.equals(clientId, that.clientId) && Objects.equals(redirectUri, that.redirectUri);
        }

        @Override
        public int hashCode() {
            return Objects.hash(clientId, redirectUri);
        }
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
    public String getClientId() {
        return this.clientId;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }
    public String getRedirectUri() {
        return this.redirectUri;
    }

    /**
     * Returns a new key on each call. Because it goes through the checking constructor, calling it
     * before both fields are set reaches the notNull checks.
     */
    @Override
    public Oauth2RedirectUriPoId id() {
        return new Oauth2RedirectUriPoId(this.clientId,this.redirectUri);
    }
}
