/*
 * Serializable Lombok data bean holding a task business record's id, name, table name and integer
 * type.
 */
package com.garralin.landteam.landcloud.core.model.pub.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 任务业务
 */
@Data
public class TaskBizDTO implements Serializable {

    private String id;
    private String name;
    private String tableName;
    private Integer type;
}
