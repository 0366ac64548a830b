package com.garralin.landteam.customtask.task.constants;

/**
 * These are the possible outcomes for one uploaded record: skipped, added, updated or failed.
 */
public enum UpResultEnum {
    SKIP,//跳过
    ADD,//新增
    UPDATE,//更新
    ERROR//错误
}
