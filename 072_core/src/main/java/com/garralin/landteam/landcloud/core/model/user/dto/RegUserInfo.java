/*
 * Serializable Lombok data bean with a user's Long id, name, rname and phone, field for field the
 * same as UserAddInfo.
 */
package com.garralin.landteam.landcloud.core.model.user.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 注册用户信息
 */
@Data
public class RegUserInfo implements Serializable {

    private Long userId;
    private String name;
    private String rname;
    private String phone;
}
