/*
 * Repository for calculation sub-task rows that share a task id and carry an integer status.
 * Several queries read that status as bit flags. Callers fetch batches by status, mark a row
 * started together with its item id, and find task ids whose rows have all finished.
 */
package com.garralin.landteam.landcloud.repository.atlas;

import com.garralin.landteam.landcloud.dao.atlas.CloudCalculationTaskDao;
import com.garralin.landteam.landcloud.model.atlas.entity.CloudCalculationTask;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

/**
 * 云计算子任务
 */
public interface CloudCalculationTaskRepository extends EntityRepository<CloudCalculationTask, String>, CloudCalculationTaskDao{

    /**
     * Rows come oldest f_create_time first, and limit caps the batch, so callers always get the
     * oldest rows of that status.
     */
    @Query(value = "select t.* from tb_cloud_calculation_task t where t.f_status=?1 order by  t.f_create_time asc limit ?2", nativeQuery = true)
    List<CloudCalculationTask> findByStatusOrderByStarttime(Integer status,Integer limit);

    @Query(value = "select t from CloudCalculationTask t where t.taskid = ?1")
    List<CloudCalculationTask> queryByTaskid(String taskid);

    /**
     * A row matches when OR-ing the mask into its status gives statusVal; for example, mask 2 with
     * statusVal 7 matches status 5 or 7.
     */
    @Query(value = "select t.* from tb_cloud_calculation_task t where (t.f_status | ?1) = ?2", nativeQuery = true)
    List<CloudCalculationTask> queryByStatusMaskOr(Integer maskVal, Integer statusVal);

    /**
     * A row matches when the status bits under the mask equal statusVal; for example, mask 12 with
     * statusVal 8 matches 8, 9 or 11 but not 12.
     */
    @Query(value = "select t.* from tb_cloud_calculation_task t where (t.f_status & ?1) =?2", nativeQuery = true)
    List<CloudCalculationTask> queryByStatusMaskAnd(Integer maskVal, Integer statusVal);

    @Query(value = "select t from CloudCalculationTask t where t.status = ?1")
    List<CloudCalculationTask> queryByStatus(Integer status);

    @Query("select t from CloudCalculationTask t where t.userid = ?1")
    List<CloudCalculationTask> queryByUserid(Long userid);

    @Query("select t from CloudCalculationTask t where t.id in ?1")
    List<CloudCalculationTask> queryByIds(List<String> ids);

    /**
     * 查询所有执行完成的任务,返回计算任务ID
     */
    @Query(nativeQuery = true, value = "select f_taskid from tb_cloud_calculation_task group by f_taskid having count(*) = sum(case when (f_status & 40) = 8 then 1 else 0 end )")
    List<String> queryFinished();

    /**
     * This is a bulk JPQL update of every sub-task row under one task id, so entities already
     * loaded in the persistence context keep their old status.
     */
    @Modifying
    @Transactional
    @Query(value = "update CloudCalculationTask t set t.status = ?2 where t.taskid = ?1")
    void updataStatusByTaskid(String taskid, int status);

    /**
     * Sets status 7 and the item id on a single row, matched by its id, in one statement.
     */
    @Modifying
    @Transactional
    @Query(value = "update CloudCalculationTask t set t.status = 7,t.itemid = ?2 where t.id = ?1")
    void setStarted(String id, String itemid);
}
