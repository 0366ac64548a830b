/*
 * Data access for TbTskTaskWpzfWftb rows, listed within one task by either a wfxw id or a tb id.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.pub.entity.TbTskTaskWpzfWftb;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbTskTaskWpzfWftbDao extends GiEntityDao<TbTskTaskWpzfWftb, String> {
    List<TbTskTaskWpzfWftb> findByWfxwIdAndTaskId(String wfxwId, String taskId);

    /**
     * The task id arrives as the second argument, named id.
     */
    List<TbTskTaskWpzfWftb> findByTbIdAndTaskId(String tbId, String id);
}
