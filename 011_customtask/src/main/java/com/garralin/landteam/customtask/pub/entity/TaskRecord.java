package com.garralin.landteam.customtask.pub.entity;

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
@Table(name = "task_record")
public class TaskRecord implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String id;

    private String bizId;

    private String data;

    private Date endtime;

    private String log;

    private String param;

    private Integer read;

    private String remark;

    private String result;

    private String serverId;

    private Date starttime;

    private Integer state;

    private String taskName;

    private Integer tasktype;

    private Date threadstarttime;

    private Long userid;

}
