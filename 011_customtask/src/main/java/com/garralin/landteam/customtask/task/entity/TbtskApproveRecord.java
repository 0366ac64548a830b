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
@Table(name = "tbtsk_approve_record")
public class TbtskApproveRecord implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String id;

    private Date approveTime;

    private String approveUser;

    private Long approveUserId;

    private String childTbId;

    private String description;

    private Integer isRevoked;

    private String kjjr;

    private Integer nextstep;

    private Integer option;

    private Integer rejectCount;

    private String remark;

    private String revokeRecordId;

    private Integer status;

    private Integer stepindex;

    private String stepname;

    private String taskid;

    private String tbid;

    private String wflx;

    private String xzqdm;

}
