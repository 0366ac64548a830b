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
@Table(name = "tbtsk_judge_move_record")
public class TbtskJudgeMoveRecord implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String id;

    private String batchId;

    private Timestamp createTime;

    private String sourceTaskId;

    private String sourceTbId;

    private Integer state;

    private String targetTaskId;

    private String targetTbId;

    private Integer type;

    private Long userId;

}
