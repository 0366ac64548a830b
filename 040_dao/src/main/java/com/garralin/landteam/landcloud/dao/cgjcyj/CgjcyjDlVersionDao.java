/*
 * Data-access contract for CgjcyjDlVersion entities keyed by String, adding a single list lookup
 * by tbid.
 */
package com.garralin.landteam.landcloud.dao.cgjcyj;

import com.garralin.landteam.landcloud.model.cgjcyj.entity.CgjcyjDlVersion;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface CgjcyjDlVersionDao extends GiEntityDao<CgjcyjDlVersion, String> {
    List<CgjcyjDlVersion> ListByTbid(String tbid);
}
