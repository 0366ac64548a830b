/*
 * Lets a caller push a task id and a tbid into an implementing object.
 */
package com.garralin.landteam.landcloud.servface.thirddata;

public interface TaskAndTbIdSetter {

    void setTaskId(String taskId);

    void setTbid(String tbid);
}
