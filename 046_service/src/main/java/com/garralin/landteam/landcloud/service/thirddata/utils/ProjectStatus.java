/*
 * Holds the string codes 1 to 5 for a monitoring project's stages, from drafting through county
 * archive feedback.
 */
package com.garralin.landteam.landcloud.service.thirddata.utils;

//数据分布监测项目状态
public class ProjectStatus {
    public static String status1 = "1";//制作起草
    public static String status2 = "2";//制作完成
    public static String status3 = "3";//质检完成
    public static String status4 = "4";//归档
    public static String status5 = "5";//区县归档反馈
}
