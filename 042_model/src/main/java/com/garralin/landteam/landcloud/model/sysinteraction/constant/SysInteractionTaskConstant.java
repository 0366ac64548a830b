package com.garralin.landteam.landcloud.model.sysinteraction.constant;

/**
 * 系统交互常量信息
 * @Title SysInteractionTaskConstant.java
 */
public class SysInteractionTaskConstant {
    //任务信息提交接口
    public static final String taskInfoCommit="taskInfoCommit";
    //外业接收影像列表接口
    public static final String ygImageListReceive="ygImageListReceive";
    //外业返回流程更新接口
    public static final String ygFlowStateReceive="ygFlowStateReceive";
    //外业接收流程列表接口
    public static final String ygFlowListReceive="ygFlowListReceive";
    //接收地勤任务处理结果接口
    public static final String wwTaskHandleDataReceive="wwTaskHandleDataReceive";
}
