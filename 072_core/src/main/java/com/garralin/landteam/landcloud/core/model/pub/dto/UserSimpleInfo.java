/*
 * Serializable Lombok data bean that bundles a user's id, accid, profile text fields, image URL
 * and phone number into one object.
 */
package com.garralin.landteam.landcloud.core.model.pub.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 用户简要信息
 */
@Data
public class UserSimpleInfo implements Serializable {

    private Long userId;
    private String userRefName;
    private String accid;
    private String business;
    private String company;
    private String desc;
    private String gender;
    private String imgUrl;
    /**
     * Boxed Boolean, so the value can be null as well as true or false.
     */
    private Boolean myFriend;
    private String phoneNumber;
    private String post;
}
