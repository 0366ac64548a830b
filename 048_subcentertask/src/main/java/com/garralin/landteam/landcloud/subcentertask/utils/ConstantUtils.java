/*
 * Integer type codes in two groups of four: 4201–4204 tag record-table entries, 101–104 tag
 * push-message types. ReceiveTaskScheduled selects unprocessed records with TASK_PUSH_CODE.
 */
package com.garralin.landteam.landcloud.subcentertask.utils;

public class ConstantUtils {
    // 记录表中类型为，接收任务
    public final static Integer TASK_RECORD_CODE = 4201;
    // 记录表中类型为，上报图斑
    public final static Integer CLUE_RECORD_CODE = 4202;
    // 记录表中类型为，提交任务
    public final static Integer TASK_HAND_IN_RECORD_CODE = 4203;
    // 记录表中类型为，审核结果
    public final static Integer APPROVE_RECORD_CODE = 4204;

    // 推送消息类型，任务推送
    public final static Integer TASK_PUSH_CODE = 101;
    // 推送消息类型，疑似图斑
    public final static Integer CLUE_PUSH_CODE = 102;

    // 推送消息类型，提交任务
    public final static Integer TASK_HAND_IN_CODE = 103;
    // 推送消息类型，审核结果
    public final static Integer APPROVE_PUSH_CODE = 104;

}
