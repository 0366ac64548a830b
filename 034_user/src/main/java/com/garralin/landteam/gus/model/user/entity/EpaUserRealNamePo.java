/*
 * Maps one row of epa_user_real_name, keyed by user_id, to a user's real name. id() returns userId
 * for the CRUD layer, and autoId() can fill it with a generated UUID.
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
 * 用户真实姓名(epa_user_real_name)实体类
 *
 */
@GaModel(text = "用户真实姓名")
@Table(name = "epa_user_real_name")
public class EpaUserRealNamePo implements GiCrudEntity<String>, GiEntityAutoIdable<String> {

    private static final long serialVersionUID = 1L;

    /**
     * Keyed by the user's id, so each user holds a single real-name row.
     */
    @Id
    @Column(name = "user_id")
    @GaModelField(text = "用户id", isID = true)
    private String userId;

    @Column(name = "real_name")
    @GaModelField(text = "真实姓名")
    private String realName;

    public EpaUserRealNamePo() {

    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRealName() {
        return this.realName;
    }

    /**
     * Returns userId, the table key, for the CRUD layer.
     */
    @Override
    public String id() {
        return this.userId;
    }

    /**
     * Replaces any existing userId with a new simpleUUID, so a row tied to an existing user must
     * not rely on it.
     */
    public void autoId() {
        this.userId = GwIdGenerator.simpleUUID();
    }

}
