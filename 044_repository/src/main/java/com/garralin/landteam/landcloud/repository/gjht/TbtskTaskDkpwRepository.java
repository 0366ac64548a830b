/*
 * Repository for plot-position records of a task and tb id, returned in creation order with fSort
 * breaking ties.
 */
package com.garralin.landteam.landcloud.repository.gjht;

import com.garralin.landteam.landcloud.dao.gjht.TbtskTaskDkpwDao;
import com.garralin.landteam.landcloud.model.giht.entity.TbtskTaskDkpw;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * 归集地块判位接口
 *
 */
public interface TbtskTaskDkpwRepository extends EntityRepository<TbtskTaskDkpw, String>, TbtskTaskDkpwDao {

    /**
     * Sorting by fCreatetime and then fSort gives a stable order to records created at the same
     * instant.
     */
    @Query(value = "select u from TbtskTaskDkpw u where u.fTaskid = ?1 and u.fTbid = ?2 order by u.fCreatetime asc, u.fSort asc")
    public List<TbtskTaskDkpw> getPwListByTaskIdAndTbId(String taskId, String tbid);

    /**
     * Keeps the same ordering and also filters on fHfpwlx equal to pdlx.
     */
    @Query(value = "select u from TbtskTaskDkpw u where u.fTaskid = ?1 and u.fTbid = ?2  and u.fHfpwlx = ?3 order by u.fCreatetime asc, u.fSort asc")
    public List<TbtskTaskDkpw> getPwListByTaskIdAndTbIdAndPdLx(String taskId, String tbid, String pdlx);
}
