package com.garralin.landteam.customtask.task.entity;

import java.sql.Timestamp;
import com.gw.base.gpa.entity.GiCrudEntity;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Written from its callers: the fields they read and set.
 */
@Data
@NoArgsConstructor
@Entity
@Table(name = "tbtsk_transact_message_record")
public class TbtskTransactMessageRecord implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String id;

    private String context;

    private Timestamp createTime;

    private Long optUserId;

    private Long receiveUserId;

    private String remark;

    private Integer status;

    private String taskId;

    private String tbId;

    private Timestamp updateTime;

}
