/*
 * Integer codes separating cloud-platform jobs (1) from reused algorithm-service jobs (2).
 */
package com.garralin.landteam.landcloud.model.pub.constants;

/**
 * 1.云平台发起的任务结果类型
 * 2.复用AI算法服务发起的任务
 */
public class JobType {
    public static Integer cloud = 1;
    public static Integer reuse = 2;
}
