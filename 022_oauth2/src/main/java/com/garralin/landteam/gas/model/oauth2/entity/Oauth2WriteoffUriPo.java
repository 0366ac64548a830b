/*
 * Maps oauth2_writeoff_uri, one row per client and write-off-URI pair, with both columns marked
 * @Id. A nested Oauth2WriteoffUriPoId serves as the entity's key type. id() builds that key from
 * the current fields through its checking constructor.
 */
package com.garralin.landteam.gas.model.oauth2.entity;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;
import com.gw.base.util.GutilAssert;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

@GaModel(text = "注销地址")
@Table(name = "oauth2_writeoff_uri")
public class Oauth2WriteoffUriPo implements GiCrudEntity<Oauth2WriteoffUriPo.Oauth2WriteoffUriPoId> {
    private static final long serialVersionUID = 1677548710215L;

    /**
     * Together with writeoffUri this forms the key, so a client can have several write-off URIs,
     * one row each.
     */
    @Id
@Column(name = "client_id")
    @GaModelField(text = "客户端ID",isID = true)
    private String clientId;


    @Id
    @Column(name = "writeoff_uri")
    @GaModelField(text = "注销地址",isID = true)
    private String writeoffUri;


    /**
     * Key object holding the same two parts. Its only constructor takes both values.
     */
    public static class Oauth2WriteoffUriPoId implements Serializable{
        @Id
        @Column(name = "client_id")
        @GaModelField(text = "客户端ID",isID = true)
        private String clientId;

        @Id
        @Column(name = "writeoff_uri")
        @GaModelField(text = "注销地址",isID = true)
        private String writeoffUri;

        /**
         * Static factory that delegates to the two-argument constructor.
         */
        public static Oauth2WriteoffUriPoId of(String clientId, String writeoffUri) {
            return new Oauth2WriteoffUriPoId(clientId, writeoffUri);
        }

        public String getClientId() {
            return clientId;
        }

        /**
         * Fluent setters return this and do not run the notNull checks.
         */
        public Oauth2WriteoffUriPoId setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public String getWriteoffUri() {
            return writeoffUri;
        }

        public Oauth2WriteoffUriPoId setWriteoffUri(String writeoffUri) {
            this.writeoffUri = writeoffUri;
            return this;
        }

        /**
         * Each argument passes through GutilAssert.notNull before being stored.
         */
        public Oauth2WriteoffUriPoId(String clientId, String writeoffUri) {
            GutilAssert.notNull(clientId, "clientId不能为空");
            GutilAssert.notNull(writeoffUri, "writeoffUri不能为空");
            this.clientId = clientId;
            this.writeoffUri = writeoffUri;
        }
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
    public String getClientId() {
        return this.clientId;
    }

    public void setWriteoffUri(String writeoffUri) {
        this.writeoffUri = writeoffUri;
    }
    public String getWriteoffUri() {
        return this.writeoffUri;
    }

    /**
     * A new key is created on every call. If either field is still null, the constructor's notNull
     * checks are reached.
     */
    @Override
    public Oauth2WriteoffUriPoId id() {
        return new Oauth2WriteoffUriPoId(this.clientId, this.writeoffUri);
    }
}
