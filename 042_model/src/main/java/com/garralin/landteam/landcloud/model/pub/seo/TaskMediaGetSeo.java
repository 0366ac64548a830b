/*
 * Bundles a task id, a field name and a list of values into one request object, with getters and
 * setters and no logic.
 */
package com.garralin.landteam.landcloud.model.pub.seo;

import java.util.List;

public class TaskMediaGetSeo
{
    private String taskId;

    private String relField;

    private List<String> relValues;

    public String getTaskId()
    {
        return taskId;
    }

    public void setTaskId(String taskId)
    {
        this.taskId = taskId;
    }

    public String getRelField()
    {
        return relField;
    }

    public void setRelField(String relField)
    {
        this.relField = relField;
    }

    public List<String> getRelValues()
    {
        return relValues;
    }

    /**
     * The setter keeps the caller's list itself, not a copy, so later changes to that list show
     * through getRelValues.
     */
    public void setRelValues(List<String> relValues)
    {
        this.relValues = relValues;
    }
}
