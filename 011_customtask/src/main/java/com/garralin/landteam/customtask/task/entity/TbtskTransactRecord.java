/*
 * JPA entity over tbtsk_transact_record that stores an approval opinion and an Integer status for
 * a task id and a tbId. It also records the organisation and operator that acted.
 */
package com.garralin.landteam.customtask.task.entity;

import java.sql.Timestamp;
import com.gw.base.gpa.entity.GiCrudEntity;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Written from its callers: the fields they read and set.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "tbtsk_transact_record")
public class TbtskTransactRecord implements GiCrudEntity<String> {

    /**
     * Hibernate's uuid2 strategy generates this as a random UUID string when a new record is
     * persisted.
     */
    @Id
    @org.hibernate.annotations.GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @javax.persistence.GeneratedValue(generator = "idGenerator")
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_approveopinion")
    private String approveOpinion;

    @Column(name = "f_createtime")
    private Timestamp createTime;

    @Column(name = "f_status")
    private Integer status;

    @Column(name = "f_taskid")
    private String taskId;

    @Column(name = "f_tbid")
    private String tbId;

    /**
     * The organisation and operator names are separate columns beside their ids. Nothing in this
     * mapping keeps them in step with the records those ids point to.
     */
    @Column(name = "f_orgid")
    private String orgId;
    @Column(name = "f_orgname")
    private String orgName;
    /**
     * The operator id is a Long, unlike the String orgId above.
     */
    @Column(name = "f_operuserid")
    private Long operUserId;
    @Column(name = "f_opername")
    private String operName;
}
