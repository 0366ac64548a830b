/*
 * Records one attachment's translation result, linking old and new ids with a success flag and
 * error text.
 */
package com.garralin.landteam.customtask.taskTranslate.entity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class AttachTranslateLogItem {
    private String tbId;
    private String newTbId;
    private String attachId;
    private String newAttachId;
    private String attachName;
    /**
     * Lombok names the accessors isTransSuccess and setTransSuccess.
     */
    private boolean isTransSuccess;
    private String errorInfo;
}
