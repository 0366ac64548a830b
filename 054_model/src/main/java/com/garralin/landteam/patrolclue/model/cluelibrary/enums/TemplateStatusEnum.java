/*
 * Lists the four template states, each pairing an integer code from 0 to 3 with a Chinese
 * description, and checks incoming status codes against those codes.
 */
package com.garralin.landteam.patrolclue.model.cluelibrary.enums;

import com.gw.base.data.GwValidateException;

public enum TemplateStatusEnum {

    INIT(0, "模板初始状态"),
    READY(1, "模板创建完成状态"),
    RUNNING(2, "模板启动状态"),
    BLOCKED(3, "模板禁用状态");

    private Integer status;
    private String description;

    TemplateStatusEnum(Integer status, String description) {
        this.status = status;
        this.description = description;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * The setters change the shared enum constant itself, so isEnumRange and every other caller
     * see the new value from then on.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns true for null. Otherwise it scans every constant and returns true on the first code
     * equal to the argument, so 2 matches RUNNING. Any other value, such as 4, throws
     * GwValidateException, so the method never returns false.
     */
    public static boolean isEnumRange(Integer period) throws Exception {
        if(period == null){
            return true;
        }
        for (TemplateStatusEnum str : TemplateStatusEnum.values()) {
            if (str.getStatus().equals(period)) {
                return true;
            }
        }
        throw new GwValidateException("status参数有误");
    }

}
