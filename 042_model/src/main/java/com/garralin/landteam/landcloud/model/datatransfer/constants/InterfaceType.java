/*
 * Names service interface types as strings equal to their field names; the fields are not final,
 * so they are read at run time and any assignment changes them for every user.
 */
package com.garralin.landteam.landcloud.model.datatransfer.constants;

/**
 * @description: 服务接口类别常量
 **/
public class InterfaceType {
    public static String submitProject= "submitProject";
    public static String backProject = "backProject";
    public static String backLan = "backLan";
    public static String sendUpdateJbnt = "sendUpdateJbnt";
    public static String sendUpdateSsnyd = "sendUpdateSsnyd";
    public static String sendSsnydResult = "sendSsnydResult";
    public static String deleteTask = "deleteTask";
    public static String deleteTaskData = "deleteTaskData";
    public static String backItem = "backItem";
    public static String updateTbData = "updateTbData";
    public static String submitTask = "submitTask";
}
