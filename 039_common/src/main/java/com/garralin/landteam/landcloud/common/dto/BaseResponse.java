/*
 * Base for API replies, carrying a status and a message. Because status starts as "SUCCESS", a new
 * instance reports success unless a caller sets another status.
 */
package com.garralin.landteam.landcloud.common.dto;

/**
 * 接口响应基类：状态与消息
 */
public class BaseResponse {

    /**
     * Default status for every subclass as well; message stays null until set.
     */
    private String status = "SUCCESS";
    private String message;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
