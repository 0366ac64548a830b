/*
 * Maps the oauth2_client_authmethod table, where each row links one client id to one
 * authentication method and the two columns together form the composite primary key. The nested
 * key class carries the same two columns for @IdClass. The entity can be built from a key, and
 * id() builds a key back from the entity by turning the stored method string into an
 * Oauth2ClientAuthmethodEnum and storing its value().
 */
package com.garralin.landteam.gas.model.oauth2.entity;

import com.garralin.landteam.gas.model.oauth2.enm.Oauth2ClientAuthmethodEnum;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;
import com.gw.base.util.GutilAssert;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

/**
 * 客户端认证方式
 */
@GaModel(text = "客户端认证方式")
@Table(name = "oauth2_client_authmethod")
@IdClass(Oauth2ClientAuthmethodPo.Oauth2ClientAuthmethodPoId.class)
public class Oauth2ClientAuthmethodPo implements GiCrudEntity<Oauth2ClientAuthmethodPo.Oauth2ClientAuthmethodPoId> {

  /**
   * SVUID
   */
  private static final long serialVersionUID = 1673507028034L;

  /**
   * 客户端ID
   */
  @Id
  @Column(name = "client_id")
  @GaModelField(text = "客户端ID", isID = true)
  private String clientId;

  /**
   * 认证方式
   */
  @Id
  @Column(name = "client_authmethod")
  @GaModelField(text = "认证方式", isID = true, em = Oauth2ClientAuthmethodEnum.class)
  private String clientAuthmethod;

  /**
   * A no-argument constructor is needed for JPA-style mapping; both fields stay null until set.
   */
  public Oauth2ClientAuthmethodPo() {
  }

  /**
   * Copies both key parts from the given key; a null id throws NullPointerException, and null
   * parts are copied as null.
   */
  public Oauth2ClientAuthmethodPo(Oauth2ClientAuthmethodPoId id) {
    this.clientAuthmethod = id.getClientAuthmethod();
    this.clientId = id.getClientId();
  }

  /**
   * 联合主键
   */
  public static class Oauth2ClientAuthmethodPoId implements Serializable {

    /**
     * 认证方式
     */
    @Id
    @Column(name = "client_authmethod")
    @GaModelField(text = "认证方式", isID = true, em = Oauth2ClientAuthmethodEnum.class)
    private String clientAuthmethod;

    /**
     * 客户端ID
     */
    @Id
    @Column(name = "client_id")
    @GaModelField(text = "客户端ID", isID = true)
    private String clientId;

    /**
     * Static factory that delegates to the checked constructor, so it rejects the same null
     * inputs.
     */
    public static Oauth2ClientAuthmethodPoId of(Oauth2ClientAuthmethodEnum clientAuthmethod,
        String clientId) {
      return new Oauth2ClientAuthmethodPoId(clientAuthmethod, clientId);
    }

    /**
     * Leaves both parts null and skips the null checks of the other constructor.
     */
    public Oauth2ClientAuthmethodPoId() {

    }

    public Oauth2ClientAuthmethodPoId(Oauth2ClientAuthmethodEnum clientAuthmethod,
        String clientId) {
      // Both checks run before any field is written, so a failed check leaves no half-filled key;
      // the enum check must come first because value() is called on it below.
      GutilAssert.notNull(clientAuthmethod, "clientAuthmethod不能为空");
      GutilAssert.notNull(clientId, "clientId不能为空");
      // Stores the enum's value() string, since the column and the entity field are Strings.
      this.clientAuthmethod = clientAuthmethod.value();
      this.clientId = clientId;
    }

    /**
     * getter:认证方式
     */
    public String getClientAuthmethod() {
      return this.clientAuthmethod;
    }

    /**
     * setter:认证方式
     */
    public Oauth2ClientAuthmethodPoId setClientAuthmethod(String clientAuthmethod) {
      // Returns this so calls chain, as in new
      // Oauth2ClientAuthmethodPoId().setClientId(c).setClientAuthmethod(m); this path skips the
      // enum and null checks.
      this.clientAuthmethod = clientAuthmethod;
      return this;
    }

    /**
     * getter:客户端ID
     */
    public String getClientId() {
      return this.clientId;
    }

    /**
     * setter:客户端ID
     */
    public Oauth2ClientAuthmethodPoId setClientId(String clientId) {
      this.clientId = clientId;
      return this;
    }
  }

  /**
   * Setter:认证方式
   */
  public void setClientAuthmethod(String clientAuthmethod) {
    this.clientAuthmethod = clientAuthmethod;
  }

  /**
   * Getter:认证方式
   */
  public String getClientAuthmethod() {
    return this.clientAuthmethod;
  }

  /**
   * Setter:客户端ID
   */
  public void setClientId(String clientId) {
    this.clientId = clientId;
  }

  /**
   * Getter:客户端ID
   */
  public String getClientId() {
    return this.clientId;
  }

  @Override
  public Oauth2ClientAuthmethodPoId id() {
    // Builds a fresh key on each call from the current fields: the method string goes through
    // Oauth2ClientAuthmethodEnum.from with null as the second argument, then through the checked
    // constructor, so if from returns null, or clientId is null, notNull rejects it.
    return new Oauth2ClientAuthmethodPoId(
        Oauth2ClientAuthmethodEnum.from(this.clientAuthmethod, null), this.clientId
    );
  }
}
