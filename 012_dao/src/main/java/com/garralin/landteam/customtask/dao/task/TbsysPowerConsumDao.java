/*
 * Declares queries on TbsysPowerConsum entities with String keys, filtered by mine name, org name
 * and address.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbsysPowerConsum;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface TbsysPowerConsumDao extends GiEntityDao<TbsysPowerConsum, String> {
    /**
     * Returns the matches as one list; the paged method below adds a Pageable to the same three
     * filters.
     */
    List<TbsysPowerConsum> findByMineNameAndOrgNameAndAddress(String minename, String orgname, String address);
    //查询
    Page<TbsysPowerConsum> findListPage(String mineName , String orgName ,String address, Pageable pageable);
}
