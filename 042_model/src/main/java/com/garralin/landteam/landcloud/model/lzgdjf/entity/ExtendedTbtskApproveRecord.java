/*
 * Maps one approval step of tbtsk_approve_record, tying a task and tb id to a step index,
 * approver, outcome and revocation link. Hibernate assigns a uuid2 id on persist. The last four
 * fields are @Transient: they are never stored, but Lombok still includes them in equals,
 * hashCode, toString and the 23-parameter all-arguments constructor, whose order follows field
 * declaration.
 */
package com.garralin.landteam.landcloud.model.lzgdjf.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.GenericGenerator;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Entity
@Table(name = "tbtsk_approve_record")
public class ExtendedTbtskApproveRecord implements Serializable, GiCrudEntity<String> {
    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1935941148119427831L;

    /**
     * The uuid2 strategy fills this String with a random UUID when the entity is persisted, so new
     * records leave it null.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_taskid")
    private String taskid;

    @Column(name = "f_tbid")
    private String tbid;

    @Column(name = "f_stepindex")
    private Integer stepindex;

    @Column(name = "f_stepname")
    private String stepname;

    @Column(name = "f_option")
    private Integer option;

    @Column(name = "f_approve_userid")
    private Long approveUserId;

    @Column(name = "f_approve_user")
    private String approveUser;

    @Column(name = "f_approve_time")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date approveTime;

    @Column(name = "f_nextstep")
    private Integer nextstep;

    @Column(name = "f_status")
    private Integer status;

    @Column(name = "f_description")
    private String description;

    @Column(name = "f_remark")
    private String remark;

    /**
     * rejectCount is an Integer, so it can be null for rows that never set it, and callers must
     * check before unboxing.
     */
    @Column(name = "f_reject_count")
    private Integer rejectCount;

    @Column(name = "f_xzqdm")
    private String xzqdm;

    @Column(name = "f_is_revoked")
    private Integer isRevoked;

    /**
     * A String id, matching the type of this entity's own id column.
     */
    @Column(name = "f_revoke_record_id")
    private String revokeRecordId;

    @Column(name = "f_wflx")
    private String wflx;

    @Column(name = "f_extendinfo")
    private String extendInfo;

    /**
     * Transient fields are never read from or written to the table, so after loading they are null
     * until the caller sets them.
     */
    @Transient
    private String childTbId;

    @Transient
    private String signUrl;

    @Transient
    private String rname;

    @Transient
    private String operName;
}
