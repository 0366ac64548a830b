/*
 * A notice as a Lombok bean; its all-args constructor takes eleven values in field order.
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
public class TaskNoticeNewDTO {

    private Integer action;

    /**
     * This field is bizId here but bizid in the notice entities, so the accessor names differ and
     * copying between them must pair the two explicitly.
     */
    private String bizId;

    private String content;

    private Integer count;

    private String data;

    private String id;

    private Date senddate;

    private Long sendtime;

    private Integer taskmode;

    private String title;

    private String xzqdmsys;

}
