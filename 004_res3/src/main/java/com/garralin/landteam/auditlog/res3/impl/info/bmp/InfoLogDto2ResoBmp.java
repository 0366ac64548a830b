/*
 * Copies all nine fields of an info-log search row onto its response object one to one. ctime is
 * passed straight through, unlike in the add mapper; searchPager calls this once per row.
 */
package com.garralin.landteam.auditlog.res3.impl.info.bmp;

import com.garralin.landteam.auditlog.dao.info.InfoLogDto;
import com.garralin.landteam.auditlog.res3.api.reso.info.InfoLogReso;
import com.gw.base.convert.GiBeanMapper;

import org.springframework.stereotype.Component;

@Component
public class InfoLogDto2ResoBmp implements GiBeanMapper<InfoLogDto, InfoLogReso> {
    @Override
    public void mapping(InfoLogDto lo, InfoLogReso ro) {
        ro.setId(lo.getId());
        ro.setClientId(lo.getClientId());
        ro.setTracerId(lo.getTracerId());
        ro.setMarks(lo.getMarks());
        ro.setDetails(lo.getDetails());
        ro.setClientIp(lo.getClientIp());
        ro.setUserId(lo.getUserId());
        ro.setUri(lo.getUri());
        ro.setCtime(lo.getCtime());
    }
}
