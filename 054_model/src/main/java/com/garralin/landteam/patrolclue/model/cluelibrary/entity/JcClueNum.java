/*
 * Maps each row of jc_clue_num to a bean of three Strings (the key, f_xzqdm and f_type) and has no
 * logic of its own.
 */
package com.garralin.landteam.patrolclue.model.cluelibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 线索编号计数.
 */
@Table(name = "jc_clue_num")
public class JcClueNum implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    /**
     * f_xzqdm is kept as a String, so leading zeros survive; "0101" stays four characters, where
     * an Integer would give 101.
     */
    @Column(name = "f_xzqdm")
    private String fXzqdm;

    @Column(name = "f_type")
    private String fType;

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfXzqdm() {
        return fXzqdm;
    }

    public void setfXzqdm(String fXzqdm) {
        this.fXzqdm = fXzqdm;
    }

    public String getfType() {
        return fType;
    }

    public void setfType(String fType) {
        this.fType = fType;
    }
}
