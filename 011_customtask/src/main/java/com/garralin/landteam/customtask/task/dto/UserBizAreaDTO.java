/*
 * Carries one task's area assignments per role: a task id plus a separate list of area entities
 * for managing, auditing, super auditing, review and upload, and one loosely typed slot for
 * operator areas. It holds no logic; callers fill it through setters and read it back through
 * getters.
 */
package com.garralin.landteam.customtask.task.dto;

import com.garralin.landteam.customtask.task.entity.TbtskSuperUserAuditArea;
import com.garralin.landteam.customtask.task.entity.TbtskUserAuditArea;
import com.garralin.landteam.customtask.task.entity.TbtskUserManageArea;
import com.garralin.landteam.customtask.task.entity.TbtskUserReviewArea;
import com.garralin.landteam.customtask.task.entity.TbtskUserUploadArea;

import java.util.List;

public class UserBizAreaDTO {
    /**
     * Fields have package access, so other code in this package can read or write them directly
     * without going through the accessors.
     */
    String taskId;
    List<TbtskUserManageArea> userManageAreas;
    List<TbtskUserAuditArea> userAuditAreas;
    List<TbtskSuperUserAuditArea> superUserAuditAreas;
    List<TbtskUserReviewArea> userReviewAreas;
    List<TbtskUserUploadArea> userUploadAreas;
    /**
     * Declared as Object, so any shape fits and a reader must check the runtime type before
     * casting.
     */
    Object userOperAreas;

    /**
     * Getters and setters pass the list reference through as is, so changes a caller makes to a
     * returned list show up in this object.
     */
    public List<TbtskUserUploadArea> getUserUploadAreas() {
        return userUploadAreas;
    }

    public void setUserUploadAreas(List<TbtskUserUploadArea> userUploadAreas) {
        this.userUploadAreas = userUploadAreas;
    }

    public List<TbtskSuperUserAuditArea> getSuperUserAuditAreas() {
        return superUserAuditAreas;
    }

    public void setSuperUserAuditAreas(List<TbtskSuperUserAuditArea> superUserAuditAreas) {
        this.superUserAuditAreas = superUserAuditAreas;
    }

    public Object getUserOperAreas() {
        return userOperAreas;
    }

    public void setUserOperAreas(Object userOperAreas) {
        this.userOperAreas = userOperAreas;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public List<TbtskUserManageArea> getUserManageAreas() {
        return userManageAreas;
    }

    public void setUserManageAreas(List<TbtskUserManageArea> userManageAreas) {
        this.userManageAreas = userManageAreas;
    }

    public List<TbtskUserAuditArea> getUserAuditAreas() {
        return userAuditAreas;
    }

    public void setUserAuditAreas(List<TbtskUserAuditArea> userAuditAreas) {
        this.userAuditAreas = userAuditAreas;
    }

    public List<TbtskUserReviewArea> getUserReviewAreas() {
        return userReviewAreas;
    }

    public void setUserReviewAreas(List<TbtskUserReviewArea> userReviewAreas) {
        this.userReviewAreas = userReviewAreas;
    }
}
