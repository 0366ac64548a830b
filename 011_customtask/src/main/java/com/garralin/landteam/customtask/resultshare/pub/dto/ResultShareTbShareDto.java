package com.garralin.landteam.customtask.resultshare.pub.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

// 地块共享Dto
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ResultShareTbShareDto {
    // 任务id(共享任务)
    private String taskId;

    // 地块id
    private String tbid;

    // 地块图斑的WKT面数据
    private String tbWkt;

    // 模板id
    private String templateId;

    // 缓冲距离
    private Double buffer;

    // 如果已存在地块，是否覆盖保存
    private Boolean overwrite;
}
