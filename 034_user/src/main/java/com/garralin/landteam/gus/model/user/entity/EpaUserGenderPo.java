/*
 * Persistence entity for table epa_user_gender, holding one gender code per user id. The key is
 * user_id, the same value the gender mapper copies into the DTO's userId. The gender is kept as a
 * raw string code whose meaning comes from EpaUserGenderEnum, so any string can be stored here.
 * id() exposes the key to the CRUD framework, and autoId() can overwrite it with a generated UUID.
 */
package com.garralin.landteam.gus.model.user.entity;

import com.garralin.landteam.gus.model.user.enm.EpaUserGenderEnum;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;
import com.gw.base.gpa.entity.GiEntityAutoIdable;
import com.gw.base.gpa.id.GwIdGenerator;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 用户性别(epa_user_gender)实体类
 *
 */
@GaModel(text = "用户性别")
@Table(name = "epa_user_gender")
public class EpaUserGenderPo implements GiCrudEntity<String>, GiEntityAutoIdable<String> {

    private static final long serialVersionUID = 1701070341478L;

    @Id
    @Column(name = "user_id")
    @GaModelField(text = "用户id", isID = true)
    private String userId;

    /**
     * Stored as the enum's code ("0" or "1" for the shown constants), not as the enum name.
     */
    @Column(name = "gender")
    @GaModelField(text = "性别", em = EpaUserGenderEnum.class)
    private String gender;

    public EpaUserGenderPo() {

    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 用户id
     *
     */
    public String getUserId() {
        return this.userId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * 性别
     *
     */
    public String getGender() {
        return this.gender;
    }

    @Override
    public String id() {
        return this.userId;
    }

    /**
     * Replaces any existing userId with a fresh UUID, so calling it on a row keyed to an existing
     * user breaks that link.
     */
    public void autoId() {
        this.userId = GwIdGenerator.simpleUUID();
    }

}
