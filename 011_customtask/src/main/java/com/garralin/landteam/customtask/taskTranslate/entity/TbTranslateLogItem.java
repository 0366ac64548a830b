/*
 * Lombok-generated data holder for one translation log record: source id, new id, unique value,
 * success flag and error text.
 */
package com.garralin.landteam.customtask.taskTranslate.entity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TbTranslateLogItem {

    private String tbId;
    private String newTbId;
    private String uniqueValue;
    private boolean isTransSuccess;
    private String errorInfo;

}
