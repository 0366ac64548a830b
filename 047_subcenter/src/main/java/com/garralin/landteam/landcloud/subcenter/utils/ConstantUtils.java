/*
 * Holds two parallel sets of fixed Integer codes: 4201 to 4204 for the task, clue, hand-in and
 * approval records, and 101 to 104 for the matching push actions.
 */
package com.garralin.landteam.landcloud.subcenter.utils;

public class ConstantUtils {
    public static final Integer TASK_RECORD_CODE=4201; //任务状态
    public static final Integer CLUE_RECORD_CODE=4202; //线索状态
    public static final Integer TASK_HAND_IN_RECORD_CODE=4203; //任务提交状态
    public static final Integer APPROVE_RECORD_CODE =4204; //概括审核
    public static final Integer TASK_PUSH_CODE=101; //生成任务
    public static final Integer CLUE_PUSH_CODE=102; //生成线索
    public static final Integer TASK_HAND_IN_CODE=103; //任务提交
    public static final Integer APPROVE_PUSH_CODE =104; //概括审核
}
