/*
 * Serializable Lombok data bean with a user's Long id, name, rname and phone, field for field the
 * same as RegUserInfo.
 */
package com.garralin.landteam.landcloud.core.model.pub.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 添加用户信息
 */
@Data
public class UserAddInfo implements Serializable {

    private Long userId;
    private String name;
    private String rname;
    private String phone;
}
