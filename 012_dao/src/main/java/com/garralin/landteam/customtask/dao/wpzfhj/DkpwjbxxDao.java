package com.garralin.landteam.customtask.dao.wpzfhj;

import com.garralin.landteam.customtask.entity.Dkpwjbxx;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * Adds nothing to GiEntityDao. Records are keyed by String id.
 */
public interface DkpwjbxxDao extends GiEntityDao<Dkpwjbxx, String> {

    /**
     * Deletes the rows of the given 地块标识码.
     */
    void deleteByIds(List<String> ids);
}
