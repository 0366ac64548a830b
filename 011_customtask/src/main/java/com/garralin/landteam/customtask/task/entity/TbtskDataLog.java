package com.garralin.landteam.customtask.task.entity;

import java.util.Date;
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
@Table(name = "tbtsk_data_log")
public class TbtskDataLog implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String id;

    private Date createTime;

    private String logUrl;

    private String name;

    private String taskId;

    private String userId;

}
