package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.gw.orm.springjpa.impls.EntityRepository;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface TskTaskBizRepository extends EntityRepository<TskTaskBiz, String> {

    @Modifying
    @Transactional
    @Query(value = "update tbtsk_task_biz set f_can_revoke = ?2 where f_id = ?1", nativeQuery = true)
    void updateCanRevoke(String bizId, Integer canRevoke);

    @Query(value = "select * from tbtsk_task_biz where f_tableid = ?1 limit 1", nativeQuery = true)
    TskTaskBiz findByTableId(String tableId);

    /** The season (f_desc) of the newest result-check task. */
    @Query(value = "select f_desc from tbtsk_task_biz where f_busicode = 'CGJC_JDJC' and f_isdel is null order by f_createtime desc nulls last limit 1", nativeQuery = true)
    String getLastSeasion();

    /** The tasks of one task class. */
    @Query(value = "select * from tbtsk_task_biz where f_classid = ?1 and f_isdel is null", nativeQuery = true)
    java.util.List<TskTaskBiz> findByClassId(Long classId);

    @Query(value = "select * from tbtsk_task_biz where f_name like ?1 and f_isdel is null", nativeQuery = true)
    java.util.List<TskTaskBiz> findLikeName(String name);

    @Query(value = "select * from tbtsk_task_biz where f_tableid = ?1 limit 1", nativeQuery = true)
    TskTaskBiz getByTableId(String tableId);

    /** The id of a task of the template, started in the year of date, whose area is the region xzqdm. */
    @Query(value = "select t.f_id from tbtsk_task_biz t join biz_area a on a.f_bizid = t.f_id where t.f_templateid = ?3 and a.f_area = ?2"
            + " and date_part('year', t.f_starttime) = date_part('year', cast(?1 as timestamp)) and t.f_isdel is null limit 1", nativeQuery = true)
    String findBizByYearXzqAndTemplate(java.util.Date date, String xzqdm, String templateId);

    /** How many tasks that are not deleted have the name, the task exceptId left out. */
    @Query(value = "select count(*) from tbtsk_task_biz where f_name = ?1 and f_id <> ?2 and (f_isdel is null or f_isdel <> 1)", nativeQuery = true)
    long countByNameExcept(String name, String exceptId);
}
