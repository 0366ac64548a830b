/*
 * DAO for real-name entities that adds one lookup by display name.
 */
package com.garralin.landteam.gus.dao.user;

import com.garralin.landteam.gus.model.user.entity.EpaUserRealNamePo;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface EpaUserRealNameDao extends GiEntityDao<EpaUserRealNamePo, String> {

    /**
     * Returns a list, so one display name may match several records or none.
     */
    List<EpaUserRealNamePo> searchRealNameByName(String displayName);
}
