package com.garralin.landteam.customtask.dao.wpzfhj;

import com.garralin.landteam.customtask.entity.Dkdchsxx;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * Declares no queries of its own. Every operation comes from GiEntityDao with String keys.
 */
public interface DkdchsxxDao extends GiEntityDao<Dkdchsxx, String> {

    /**
     * Deletes the rows of the given 地块标识码.
     */
    void deleteByIds(List<String> ids);
}
