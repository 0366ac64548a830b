/*
 * Plain mutable bean pairing a user id with an integer grant value; both fields are null until
 * set.
 */
package com.garralin.landteam.landcloud.model.lzgdjf.dto;

public class XfjbUserBizDTO {
    protected Long userid;
    protected Integer grant;

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public Integer getGrant() {
        return grant;
    }

    public void setGrant(Integer grant) {
        this.grant = grant;
    }
}
