/*
 * Copies every field of a stored user log into its response object: id, client id, tracer id,
 * creation time and user id.
 */
package com.garralin.landteam.auditlog.res3.impl.user.bmp;

import com.garralin.landteam.auditlog.dao.user.UserLogPo;
import com.garralin.landteam.auditlog.res3.api.reso.user.UserLogReso;
import com.gw.base.convert.GiBeanMapper;

import org.springframework.stereotype.Component;

@Component
public class UserLogPo2ResoBmp  implements GiBeanMapper<UserLogPo, UserLogReso> {

    @Override
    public void mapping(UserLogPo lo, UserLogReso ro) {
        ro.setId(lo.getId());
        ro.setClientId(lo.getClientId());
        ro.setTracerId(lo.getTracerId());
        // The creation time is copied as it is, with no conversion in this direction.
        ro.setCtime(lo.getCtime());
        ro.setUserId(lo.getUserId());
    }
}
