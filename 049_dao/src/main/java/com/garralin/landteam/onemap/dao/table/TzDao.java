package com.garralin.landteam.onemap.dao.table;

import com.garralin.landteam.onemap.model.entity.table.Tz;
import com.gw.base.gpa.dao.GiEntityDao;

public interface TzDao extends GiEntityDao<Tz, String> {

    Tz getByTitle(String title);

    /**
     * Updates the listed fields by id; no image field is passed.
     */
    void updateWithoutImg(String id,String title,Integer sort,String content,String remark,String editid);
}
