/*
 * Lombok data holder with a name, a task name, a list of that task's names and a message.
 */
package com.garralin.landteam.landcloud.model.cffx.dto;

import lombok.Data;

import java.util.List;

@Data
public class CffxDetailInfo {
    private String tbName;
    private String cfTaskName;
    private List<String> cfTaskTbName;
    private String msg;

}
