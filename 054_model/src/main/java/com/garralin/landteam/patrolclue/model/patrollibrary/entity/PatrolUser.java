/*
 * Maps one row of tb_patrol_user to a bean whose mapped columns tie a patrol id and a user id to a
 * role and a frequency string. It also carries @Transient fields for looked-up display data that
 * are never written to the table. Every setter here stores its argument exactly as given, with no
 * trimming, unlike the setters of PatrolProgram and PatrolProgramReview.
 */
package com.garralin.landteam.patrolclue.model.patrollibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Table(name = "tb_patrol_user")
public class PatrolUser implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String fId;

    /**
     * A String like PatrolProgram's key, but stored untrimmed here. An id with stray spaces
     * therefore stays unequal to the trimmed form that PatrolProgram keeps.
     */
    @Column(name = "f_patrol_id")
    private String fPatrolId;

    /**
     * Long, the same type PatrolProgram and PatrolUserTask use for user ids.
     */
    @Column(name = "f_user_id")
    private Long fUserId;

    /**
     * Integer, so it is null when unset, and unboxing it into an int throws NullPointerException.
     */
    @Column(name = "f_role")
    private Integer fRole;

    /**
     * Kept as plain text. The class does no parsing, so any format is accepted.
     */
    @Column(name = "f_patrol_freq")
    private String fPatrolFreq;

    @Transient
    private String phone;

    @Transient
    private String userName;

    @Transient
    private String rName;

    @Transient
    private String regionCode;

    @Transient
    private String regionName;

    @Transient
    private String patrolArea;

    /**
     * Typed as Object, so it accepts any value, and readers must cast or inspect it. A wrong cast
     * fails with ClassCastException in the reader, not in this class.
     */
    @Transient
    private Object userRoleAreas;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getrName() {
        return rName;
    }

    public void setrName(String rName) {
        this.rName = rName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getPatrolArea() {
        return patrolArea;
    }

    public void setPatrolArea(String patrolArea) {
        this.patrolArea = patrolArea;
    }

    public Object getUserRoleAreas() {
        return userRoleAreas;
    }

    public void setUserRoleAreas(Object userRoleAreas) {
        this.userRoleAreas = userRoleAreas;
    }

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfPatrolId() {
        return fPatrolId;
    }

    public void setfPatrolId(String fPatrolId) {
        this.fPatrolId = fPatrolId;
    }

    public Long getfUserId() {
        return fUserId;
    }

    public void setfUserId(Long fUserId) {
        this.fUserId = fUserId;
    }

    public Integer getfRole() {
        return fRole;
    }

    public void setfRole(Integer fRole) {
        this.fRole = fRole;
    }

    public String getfPatrolFreq() {
        return fPatrolFreq;
    }

    public void setfPatrolFreq(String fPatrolFreq) {
        this.fPatrolFreq = fPatrolFreq;
    }
}
