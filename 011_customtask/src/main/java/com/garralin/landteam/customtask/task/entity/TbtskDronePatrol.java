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
@Table(name = "tbtsk_drone_patrol")
public class TbtskDronePatrol implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String id;

    private Date createTime;

    private String extra;

    private String name;

    private Integer state;

    private String taskId;

    private Integer taskType;

    private String tbId;

    private Double tbmj;

    private Integer type;

    private String userId;

    private String wkt;

    private String xzqdm;

    private String xzqmc;

}
