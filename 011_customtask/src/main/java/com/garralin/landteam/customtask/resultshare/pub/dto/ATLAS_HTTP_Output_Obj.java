/*
 * Holds an HTTP analysis response: success flag, message, task id, count and output feature set.
 */
package com.garralin.landteam.customtask.resultshare.pub.dto;

import lombok.Data;

@Data
public class ATLAS_HTTP_Output_Obj {
    private boolean flag;
    private String msg;
    private String taskid;
    private int count;
    private String outputFeatureSet;
}
