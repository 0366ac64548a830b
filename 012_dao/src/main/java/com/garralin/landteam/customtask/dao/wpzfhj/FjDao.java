package com.garralin.landteam.customtask.dao.wpzfhj;

import com.garralin.landteam.customtask.entity.Fj;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * @description: 附件信息表DAO接口类
 **/
public interface FjDao extends GiEntityDao<Fj, String> {

    /**
     * Deletes the rows of the given 地块标识码.
     */
    void deleteByGalleryIds(List<String> ids);
}
