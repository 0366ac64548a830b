/*
 * Mapper for CgjcyjDlVersion rows keyed by String, adding one lookup that returns a list of
 * version rows for a given tbid.
 */
package com.garralin.landteam.landcloud.mapper.cgjcyj;

import com.garralin.landteam.landcloud.dao.cgjcyj.CgjcyjDlVersionDao;
import com.garralin.landteam.landcloud.model.cgjcyj.entity.CgjcyjDlVersion;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

public interface CgjcyjDlVersionMapper extends CgjcyjDlVersionDao, TkEntityMapper<CgjcyjDlVersion, String> {
    List<CgjcyjDlVersion> ListByTbid(String tbid);
}
