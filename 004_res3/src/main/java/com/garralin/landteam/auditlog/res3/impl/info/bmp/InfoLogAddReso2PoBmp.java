/*
 * Copies tracer id, marks, details and creation time from an add request onto an info-log record;
 * addLog sets the client id and the record id afterward.
 */
package com.garralin.landteam.auditlog.res3.impl.info.bmp;

import com.garralin.landteam.auditlog.dao.info.InfoLogPo;
import com.garralin.landteam.auditlog.res3.api.reso.info.InfoLogAddReso;
import com.gw.base.convert.GiBeanMapper;

import java.util.Date;

import org.springframework.stereotype.Component;

@Component
public class InfoLogAddReso2PoBmp implements GiBeanMapper<InfoLogAddReso, InfoLogPo> {
    @Override
    public void mapping(InfoLogAddReso lo, InfoLogPo ro) {
        ro.setTracerId(lo.getTracerId());
        ro.setMarks(lo.getMarks());
        ro.setDetails(lo.getDetails());
        // ctime is read as epoch milliseconds by the Date constructor.
        ro.setCtime(new Date(lo.getCtime()));
    }
}
