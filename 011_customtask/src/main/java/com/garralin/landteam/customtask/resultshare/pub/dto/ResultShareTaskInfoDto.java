package com.garralin.landteam.customtask.resultshare.pub.dto;

import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTask;
import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTaskDetail;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

// 通过流水号查询的任务信息结果
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ResultShareTaskInfoDto extends ResultShareTask {
    // 子任务信息
    public List<ResultShareTaskDetail> detailList;
}
