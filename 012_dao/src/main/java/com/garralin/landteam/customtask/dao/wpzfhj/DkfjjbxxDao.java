package com.garralin.landteam.customtask.dao.wpzfhj;

import com.garralin.landteam.customtask.entity.Dkfjjbxx;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * Adds nothing to GiEntityDao. Records are keyed by String id.
 */
public interface DkfjjbxxDao extends GiEntityDao<Dkfjjbxx, String> {

    /**
     * Deletes the rows of the given 地块标识码.
     */
    void deleteBytbIds(List<String> ids);
}
