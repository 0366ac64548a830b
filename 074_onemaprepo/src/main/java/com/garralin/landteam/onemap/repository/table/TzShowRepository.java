/*
 * Links Tz rows to show ids, with one TzShow for each pair of tzid and showid, and each link
 * carries a sort position and an isexport flag stored as a string. Lookups go from a tz to its
 * shows in sort order or, for export, to the flagged shows only. findTzidsOfShows goes the other
 * way and returns each tzid once. getTziddByShowid wraps that reverse query, so null or empty
 * input returns a new empty list without running a query.
 */
package com.garralin.landteam.onemap.repository.table;

import com.garralin.landteam.onemap.dao.table.TzShowDao;
import com.garralin.landteam.onemap.model.entity.table.TzShow;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface TzShowRepository extends EntityRepository<TzShow, String>, TzShowDao {

    @Query(value = "select count(t) from TzShow t where t.tzid = ?1")
    int getCountByTzid(String tzid);

    /**
     * Counts the links to the show across all tzids.
     */
    @Query(value = "select count(t) from TzShow t where t.showid = ?1")
    int getCountByShowid(String showid);

    @Transactional
    @Modifying
    @Query(value = "delete from TzShow t where t.tzid = ?1")
    void deleteByTzid(String tzid);

    /**
     * Returns a single result, which is null when the pair is not linked.
     */
    @Query(value = "select t from TzShow t where t.tzid = ?1 and t.showid = ?2")
    TzShow getTzShow(String tzid, String showid);

    @Query(value = "select t.showid from TzShow t where t.tzid = ?1 order by t.sort")
    List<String> getShowsidByTzid(String tzid);

    @Query(value = "select distinct t.tzid from TzShow t where t.showid in ?1")
    List<String> findTzidsOfShows(Collection<String> showids);

    @Override
    default List<String> getTziddByShowid(List<String> showids) {
        return showids == null || showids.isEmpty() ? new ArrayList<>() : findTzidsOfShows(showids);
    }

    /**
     * The arguments are tzid, then showid, then the new flag. The flag is written as given, and
     * the export queries pick up only the value "1".
     */
    @Transactional
    @Modifying
    @Query(value = "update TzShow t set t.isexport = ?3 where t.tzid = ?1 and t.showid = ?2")
    void updateExportState(String tzid, String showid, String exportstate);

    /**
     * isexport "1" marks a show for export.
     */
    @Query(value = "select t.showid from TzShow t where t.tzid = ?1 and t.isexport = '1' order by t.sort")
    List<String> getExportShowidsByTzid(String tzid);

    /**
     * Despite its name, it is keyed by the tzid and showid pair, not by an id, and it returns the
     * number of rows changed.
     */
    @Transactional
    @Modifying
    @Query(value = "update TzShow t set t.sort = ?1 where t.tzid = ?2 and t.showid = ?3")
    Integer updateSortById(int sort, String tzid, String showid);

    @Query(value = "select t from TzShow t where t.tzid = ?1 order by t.sort")
    List<TzShow> getShowsByTzid(String tzid);

    /**
     * Runs the same query as getExportShowidsByTzid and returns the same rows.
     */
    @Query(value = "select t.showid from TzShow t where t.tzid = ?1 and t.isexport = '1' order by t.sort")
    List<String> getExportShowsidByTzid(String tzid);
}
