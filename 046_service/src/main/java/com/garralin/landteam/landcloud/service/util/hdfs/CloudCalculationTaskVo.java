package com.garralin.landteam.landcloud.service.util.hdfs;

import com.alibaba.fastjson.JSONObject;

import lombok.Data;

/**
 * One cloud calculation as the user sees it: its sub-tasks grouped by taskid, with state
 * 0 running, 1 calculated, 2 returned, and once returned the result statistics and the signed
 * URLs of the shape zip and the Excel sheet.
 */
@Data
public class CloudCalculationTaskVo {
    private String taskid;
    private String name;
    private String username;
    private String createtime;
    private int state;
    private String url;
    private String excelUrl;
    private JSONObject statistics;
}
