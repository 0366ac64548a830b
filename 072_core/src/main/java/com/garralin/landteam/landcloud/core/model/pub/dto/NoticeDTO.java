/*
 * Lombok data holder for a notice's id, title, content, creating user and time; userId is a Long
 * here, unlike the String user ids in the user records.
 */
package com.garralin.landteam.landcloud.core.model.pub.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 通知
 */
@Data
public class NoticeDTO implements Serializable {

    private String id;
    private String title;
    private String content;
    private Long userId;
    private Date createTime;
}
