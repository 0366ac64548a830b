/*
 * Serializable Lombok data bean for a notice tied to a task by taskId, with title, content, user
 * id and creation time.
 */
package com.garralin.landteam.landcloud.core.model.pub.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 任务通知
 */
@Data
public class TaskNoticeDTO implements Serializable {

    private String id;
    private String taskId;
    private String title;
    private String content;
    private Long userId;
    private Date createTime;
}
