/*
 * Copies a web-log add request onto a persistence object: tracer id, creation time, client IP and
 * URI. Id and client id are set later by the service.
 */
package com.garralin.landteam.auditlog.res3.impl.web.bmp;

import com.garralin.landteam.auditlog.dao.web.WebLogPo;
import com.garralin.landteam.auditlog.res3.api.reso.web.WebLogAddReso;
import com.gw.base.convert.GiBeanMapper;

import java.util.Date;

import org.springframework.stereotype.Component;

@Component
public class WebLogAddReso2PoBmp  implements GiBeanMapper<WebLogAddReso, WebLogPo> {

    @Override
    public void mapping(WebLogAddReso lo, WebLogPo ro) {
        ro.setTracerId(lo.getTracerId());
        // ctime is turned into a java.util.Date for storage, as in the user-log mapper.
        ro.setCtime(new Date(lo.getCtime()));
        ro.setClientIp(lo.getClientIp());
        ro.setUri(lo.getUri());
    }
}
