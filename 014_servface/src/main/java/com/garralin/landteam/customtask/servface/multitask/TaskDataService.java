/*
 * Declares creating a task database, which returns a String, and importing into a task from a path
 * value.
 */
package com.garralin.landteam.customtask.servface.multitask;

public interface TaskDataService {

    String createDB(String objId, String taskId, String name);

    void importDB(String taskId, String pathValue);


}
