/*
 * Maps table tbtsk_sync_record: a status row for a task and a data id, with a Timestamp creation
 * time. Callers assign its text key, since no generator is declared.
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
@Table(name = "tbtsk_sync_record")
public class TbtskSyncRecord implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_createtime")
    private Timestamp createTime;

    @Column(name = "f_dataid")
    private String dataId;

    /**
     * An Integer code set by callers; it has no default and stays null until set.
     */
    @Column(name = "f_status")
    private Integer status;

    @Column(name = "f_taskid")
    private String taskId;

}
