/*
 * Data access for TzShow records keyed by String ids, each tied to a tzid and a showid; methods
 * count, list, delete and update these pairs by either id, including an export state and a sort
 * value per pair.
 */
package com.garralin.landteam.onemap.dao.table;

import com.garralin.landteam.onemap.model.entity.table.TzShow;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TzShowDao extends GiEntityDao<TzShow, String> {
    public int getCountByTzid(String tzid);

    public int getCountByShowid(String showid);

    public void deleteByTzid(String tzid);

    /**
     * 获取两个id的，显示数据对象
     * @param tzid
     * @param showid
     * @return
     */
    public TzShow getTzShow(String tzid,String showid);

   /**
    * Returns showids for one tzid, while the next method maps a list of showids back to tzids.
    */
   public List<String> getShowsidByTzid(String tzid);
   public List<String> getTziddByShowid(List<String> showids);

    /**
     * Takes the tzid and showid pair plus the export state value as a String.
     */
    public void updateExportState(String tzid,String showid,String exportstate);

    public List<String> getExportShowidsByTzid(String tzid);

    /**
     * Takes the sort first, then the tzid and showid pair, unlike TableFieldsDao which takes a
     * single id.
     */
    public Integer updateSortById(int sort  ,String tzid,String showid);

    public List<TzShow> getShowsByTzid(String tzid);

    public List<String> getExportShowsidByTzid(String tzid);
}
