/*
 * Maps one row of the oauth2_authorization_consent table, which records a principal's consent for
 * one registered client. The row is keyed by the pair of principal name and client ID. The nested
 * key class is declared through @IdClass, so its two fields must match the entity's two @Id fields
 * in name and type. id() builds that key from the entity's current fields, and the constructor
 * that takes a key copies the two parts back into the entity.
 */
package com.garralin.landteam.gas.model.oauth2.entity;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;
import com.gw.base.util.GutilAssert;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

@GaModel(text = "确认授权记录")
@Table(name = "oauth2_authorization_consent")
@IdClass(Oauth2AuthorizationConsentPo.Oauth2AuthorizationConsentId.class)
public class Oauth2AuthorizationConsentPo implements GiCrudEntity<Oauth2AuthorizationConsentPo.Oauth2AuthorizationConsentId> {
	private static final long serialVersionUID = 1673507027907L;
	
    /**
     * 认证主体
     */
	@Id
	@Column(name = "principal_name")
	@GaModelField(text = "认证主体",isID = true)
	private String principalName;

    /**
     * 客户端ID
     */
	@Id
	@Column(name = "registered_client_id")
	@GaModelField(text = "客户端ID",isID = true)
	private String registeredClientId;

    /**
     * 授权范围
     */
	@Column(name = "authorities")
	@GaModelField(text = "授权范围")
	private String authorities;

	/**
	 * The persistence layer needs a no-argument constructor to create rows. It leaves all three
	 * fields null.
	 */
	public Oauth2AuthorizationConsentPo() {}

	/**
	 * Copies only the two key parts, so authorities stays null until it is set. A null id throws
	 * NullPointerException at the first getter call.
	 */
	public Oauth2AuthorizationConsentPo(Oauth2AuthorizationConsentId id){
		this.principalName = id.getPrincipalName();this.registeredClientId = id.getRegisteredClientId();
	}
	
	public void setPrincipalName(String principalName){
				this.principalName = principalName;
	}
	public String getPrincipalName(){
				return principalName;
	}
	public void setRegisteredClientId(String registeredClientId){
				this.registeredClientId = registeredClientId;
	}
	public String getRegisteredClientId(){
				return registeredClientId;
	}
	public void setAuthorities(String authorities){
				this.authorities = authorities;
	}
	public String getAuthorities(){
				return authorities;
	}

	/**
	 * Returns a new key object on every call, so changing the returned key through its setters
	 * does not change this entity. The key's constructor also runs its not-null checks here.
	 */
	@Override
	public Oauth2AuthorizationConsentId id() {
		return new Oauth2AuthorizationConsentId(principalName, registeredClientId);
	}

    public static class Oauth2AuthorizationConsentId implements Serializable {
        private static final long serialVersionUID = 3067041571667648158L;

        /**
         * Static shortcut for the two-argument constructor, including its not-null checks.
         */
        public static Oauth2AuthorizationConsentId of(String principalName, String registeredClientId) {
            return new Oauth2AuthorizationConsentId(principalName, registeredClientId);
        }

        /**
         * 认证主体
         */
        @Id
        @Column(name = "principal_name")
        @GaModelField(text = "认证主体",isID = true)
        private String principalName;

        /**
         * 客户端ID
         */
        @Id
        @Column(name = "registered_client_id")
        @GaModelField(text = "客户端ID",isID = true)
        private String registeredClientId;

        /**
         * Creates an empty key without any checks, to be filled later through the setters.
         */
        public Oauth2AuthorizationConsentId() {
        }

        /**
         * Both parts are checked with GutilAssert.notNull before either field is assigned.
         */
        public Oauth2AuthorizationConsentId(String principalName, String registeredClientId) {
            GutilAssert.notNull(principalName,"principalName不能为空");
            GutilAssert.notNull(registeredClientId,"registeredClientId不能为空");
            this.principalName = principalName;
            this.registeredClientId = registeredClientId;
        }

        public String getPrincipalName() {
            return principalName;
        }

        /**
         * Returns this so setters can be chained, for example new
         * Oauth2AuthorizationConsentId().setPrincipalName(p).setRegisteredClientId(c). Unlike the
         * constructor, the setters skip the not-null checks.
         */
        public Oauth2AuthorizationConsentId setPrincipalName(String principalName) {
            this.principalName = principalName;
            return this;
        }

        public String getRegisteredClientId() {
            return registeredClientId;
        }

        public Oauth2AuthorizationConsentId setRegisteredClientId(String registeredClientId) {
            this.registeredClientId = registeredClientId;
            return this;
        }
    }


}
