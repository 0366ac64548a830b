/*
 * Copies a user-log add request onto a persistence object: tracer id, user id and creation time.
 * Id and client id are not set here, so the caller fills them.
 */
package com.garralin.landteam.auditlog.res3.impl.user.bmp;

import com.garralin.landteam.auditlog.dao.user.UserLogPo;
import com.garralin.landteam.auditlog.res3.api.reso.user.UserLogAddReso;
import com.gw.base.convert.GiBeanMapper;

import java.util.Date;

import org.springframework.stereotype.Component;

@Component
public class UserLogAddReso2PoBmp  implements GiBeanMapper<UserLogAddReso, UserLogPo> {

    @Override
    public void mapping(UserLogAddReso lo, UserLogPo ro) {
        ro.setTracerId(lo.getTracerId());
        // The request's ctime is passed to the java.util.Date constructor, because the persistence
        // object stores a Date.
        ro.setCtime(new Date(lo.getCtime()));
        ro.setUserId(lo.getUserId());
    }
}
