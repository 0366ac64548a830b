/*
 * Copies a user into a new LandUser, so that display edits such as phone masking are made on the
 * copy and not on the source entity.
 */
package com.garralin.landteam.landcloud.core.service.util;

import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;

import org.springframework.beans.BeanUtils;

/**
 * 生成对外展示的用户副本（如隐藏手机号中间四位）
 */
public class LandUserBuilder {

    private final LandUser user;

    public LandUserBuilder(LandUser source) {
        this.user = new LandUser();
        BeanUtils.copyProperties(source, this.user);
    }

    public LandUserBuilder hidePhone() {
        String phone = user.getPhone();
        // Keeps the first three characters and everything from the eighth on: 12345678901 becomes
        // 123****8901. Values shorter than 7 characters stay unchanged.
        if (phone != null && phone.length() >= 7) {
            user.setPhone(phone.substring(0, 3) + "****" + phone.substring(7));
        }
        return this;
    }

    public LandUser build() {
        return user;
    }
}
