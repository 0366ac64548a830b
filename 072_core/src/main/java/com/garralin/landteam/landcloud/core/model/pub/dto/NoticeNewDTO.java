/*
 * Serializable Lombok data bean carrying a notice's id, title, content, integer type, owning user
 * id and creation time.
 */
package com.garralin.landteam.landcloud.core.model.pub.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 新通知
 */
@Data
public class NoticeNewDTO implements Serializable {

    private String id;
    private String title;
    private String content;
    private Integer type;
    private Long userId;
    private Date createTime;
}
