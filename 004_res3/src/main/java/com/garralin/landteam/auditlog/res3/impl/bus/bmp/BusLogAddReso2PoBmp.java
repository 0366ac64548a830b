/*
 * Copies tracer id, business type, business id and creation time from an add request onto a
 * business-log record; addLog sets the client id and the record id afterward.
 */
package com.garralin.landteam.auditlog.res3.impl.bus.bmp;

import com.garralin.landteam.auditlog.dao.bus.BusLogPo;
import com.garralin.landteam.auditlog.res3.api.reso.bus.BusLogAddReso;
import com.gw.base.convert.GiBeanMapper;

import java.util.Date;

import org.springframework.stereotype.Component;

@Component
public class BusLogAddReso2PoBmp implements GiBeanMapper<BusLogAddReso, BusLogPo> {
    @Override
    public void mapping(BusLogAddReso lo, BusLogPo ro) {
        ro.setTracerId(lo.getTracerId());
        ro.setBusType(lo.getBusType());
        ro.setBusId(lo.getBusId());
        // ctime is read as epoch milliseconds by the Date constructor.
        ro.setCtime(new Date(lo.getCtime()));
    }
}
