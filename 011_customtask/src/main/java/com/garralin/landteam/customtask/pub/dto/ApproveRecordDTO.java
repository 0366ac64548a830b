/*
 * A mutable approval-record bean; Lombok generates accessors, equals, hashCode, toString and both
 * constructors, the all-args one taking all fifteen fields in declaration order.
 */
package com.garralin.landteam.customtask.pub.dto;

import java.util.Date;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Written from its callers: the fields they read and set.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ApproveRecordDTO {

    private Date approveTime;

    private String description;

    private String id;

    /**
     * Four adjacent Integers start here, so swapped arguments to the all-args constructor still
     * compile.
     */
    private Integer nextstep;

    private Integer option;

    private Integer status;

    private Integer stepindex;

    private String stepname;

    private String taskid;

    private Integer type;

    private String approveUser;

    private Long approveUserId;

    private String remark;

    private String tbid;

    private String wflx;

}
