/*
 * Pairs one group code with a list of JcClueGroup rows. The list is stored and returned as given,
 * so a caller that changes it changes this object, and both fields stay null until they are set.
 */
package com.garralin.landteam.patrolclue.model.cluelibrary.dto;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueGroup;

import java.util.List;

/**
 * 线索字段分组: one group code of a source with its group rows.
 */
public class CuleGroupDto {

    private String groupCode;

    private List<JcClueGroup> groups;

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public List<JcClueGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<JcClueGroup> groups) {
        this.groups = groups;
    }
}
