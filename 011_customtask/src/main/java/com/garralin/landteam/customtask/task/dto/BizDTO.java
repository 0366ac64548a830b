/*
 * Holds two public strings, zngl and zxjg, with Lombok generating their getters and setters.
 */
package com.garralin.landteam.customtask.task.dto;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BizDTO {
    public String zngl;
    /**
     * 执行监管
     */
    public String zxjg;

}
