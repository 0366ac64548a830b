package com.garralin.landteam.landcloud.service.job;

import com.garralin.landteam.landcloud.core.model.pub.constants.JobConstants;

/**
 * 定制任务状态等信息
 */
public class JobConstantsConstom extends JobConstants {
    //地类图斑差异分析提取
    public static final Integer JOB_TYPE_CGJCYJ = 3200;
    //地类图斑差异分析提取开始
    public static final Integer JOB_STATE_CFFX_START = 98;

    //地类图斑差异分析提取执行中
    public static final Integer JOB_STATE_CFFX_RUN = 99;

    //地类图斑差异分析提取完成
    public static final Integer JOB_STATE_CFFX_FINISHED = 100;
}
