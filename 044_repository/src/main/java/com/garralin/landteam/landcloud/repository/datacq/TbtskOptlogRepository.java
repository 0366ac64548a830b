/*
 * Repository for operation-log rows keyed by task id, tb id and user id. It offers filtered list
 * queries and a lookup of the id of the latest log entry.
 */
package com.garralin.landteam.landcloud.repository.datacq;

import com.garralin.landteam.landcloud.dao.datacq.TbtskOptlogDao;
import com.garralin.landteam.landcloud.model.datacq.entity.TbtskOptlog;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface TbtskOptlogRepository extends EntityRepository<TbtskOptlog, String>, TbtskOptlogDao {

    @Query(value="select t  from TbtskOptlog t where t.tbid = ?1")
    List<TbtskOptlog> queryByTbid(String tbid);

    @Query(value="select t  from TbtskOptlog t where t.taskid = ?1 and t.tbid=?2")
    List<TbtskOptlog> queryByTaskidAndTbid(String taskid,String tbid);

    /**
     * All three keys must match, which narrows queryByTaskidAndTbid to one user's entries.
     */
    @Query(value="select t  from TbtskOptlog t where t.taskid = ?1 and t.tbid=?2 and t.userid =?3")
    List<TbtskOptlog> queryByTaskidAndTbidAnduserId(String taskid,String tbid, Long userid);

    @Query(value="select t  from TbtskOptlog t where t.tbid = ?1 and t.userid =?2")
    List<TbtskOptlog> queryByTbidNAndUser(String tbid, Long userid);

    /**
     * Orders by f_opttime descending and keeps one row, which gives the id of the most recent log
     * for the task and tb id; when no log exists the result is null.
     */
    @Query(nativeQuery = true, value = "select t.f_id from tbtsk_optlog t where f_taskid =?1 and f_tbid =?2 ORDER BY  f_opttime DESC limit 1")
    String lastNodeId(String taskid,String tbid);

}
