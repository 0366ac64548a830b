/*
 * Maps one row of epa_user_portrait, keyed by user_id, to a user's portrait string. id() returns
 * userId for the CRUD layer, and autoId() can fill it with a generated UUID.
 */
package com.garralin.landteam.gus.model.user.entity;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;
import com.gw.base.gpa.entity.GiEntityAutoIdable;
import com.gw.base.gpa.id.GwIdGenerator;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 用户头像(epa_user_portrait)实体类
 *
 */
@GaModel(text = "用户头像")
@Table(name = "epa_user_portrait")
public class EpaUserPortraitPo implements GiCrudEntity<String>, GiEntityAutoIdable<String> {

    private static final long serialVersionUID = 1L;

    /**
     * The primary key is the user's own id, so each user has at most one portrait row.
     */
    @Id
    @Column(name = "user_id")
    @GaModelField(text = "用户id", isID = true)
    private String userId;

    @Column(name = "portrait")
    @GaModelField(text = "头像")
    private String portrait;

    public EpaUserPortraitPo() {

    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getPortrait() {
        return this.portrait;
    }

    /**
     * Returns userId so the CRUD layer can find the row by its key.
     */
    @Override
    public String id() {
        return this.userId;
    }

    /**
     * Overwrites any userId already set with a fresh simpleUUID, so a row meant for an existing
     * user must get its userId set after this call or without it.
     */
    public void autoId() {
        this.userId = GwIdGenerator.simpleUUID();
    }

}
