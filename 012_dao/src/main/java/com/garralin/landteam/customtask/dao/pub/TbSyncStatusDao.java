/*
 * Filters TbSyncStatus rows by an Integer id and a tbid, combined with a list of type strings, an
 * include mask, an exclude mask or a status. findByTbid returns one Integer rather than rows and
 * takes its types as a single String.
 */
package com.garralin.landteam.customtask.dao.pub;

import com.garralin.landteam.customtask.pub.entity.TbSyncStatus;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbSyncStatusDao extends GiEntityDao<TbSyncStatus,String> {

    List<TbSyncStatus> findByObjectIdAndTbids(Integer syncid, String tbid,List<String> typeSplit);

    List<TbSyncStatus> findByObjectidAndIncludeMask(Integer objectid, String tbid, Integer includeMask);

    List<TbSyncStatus> findByObjectidAndExcludeMask(Integer objectid, String tbid, Integer excludeMask);

    List<TbSyncStatus> findByObjectidAndStatus(Integer objectid, String tbid, Integer status);

    Integer findByTbid(Integer objectid, String tbid, String typeSplit);
}
