/*
 * Holds one permission entry as plain strings: a role, a type, an operation, a resource id, and
 * task and class id strings. Its type, resourceId, taskIds and classIds match the fields of
 * BusPlantformResource. Role and opt have no counterpart there, and this class has no name field.
 */
package com.garralin.landteam.customtask.task.dto;

public class PermissionDTO {
    /**
     * The fields are package-private, so classes in the same package can read and write them
     * without the accessors.
     */
    String role;
    String type;
    String opt;
    String resourceId;
    String taskIds;
    String classIds;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOpt() {
        return opt;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public String getTaskIds() {
        return taskIds;
    }

    public void setTaskIds(String taskIds) {
        this.taskIds = taskIds;
    }

    public String getClassIds() {
        return classIds;
    }

    public void setClassIds(String classIds) {
        this.classIds = classIds;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public PermissionDTO() {
    }

    /**
     * The arguments follow the field order, and all six are strings, so swapping two of them still
     * compiles.
     */
    public PermissionDTO(String role, String type, String opt, String resourceId, String taskIds, String classIds) {
        this.role = role;
        this.type = type;
        this.opt = opt;
        this.resourceId = resourceId;
        this.taskIds = taskIds;
        this.classIds = classIds;
    }
}
