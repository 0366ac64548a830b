/*
 * Data access for Tz records keyed by String ids, with lookup by title and an update that takes no
 * image argument.
 */
package com.garralin.landteam.onemap.dao.table;

import com.garralin.landteam.onemap.model.entity.table.Tz;
import com.gw.base.gpa.dao.GiEntityDao;

public interface TzDao extends GiEntityDao<Tz, String> {

    Tz getByTitle(String title);

    /**
     * The id of the record comes last, after the five field values.
     */
    void updateWithoutImg(String title,String serviceid,Integer type,String fileurl,String ext,String id);
}
