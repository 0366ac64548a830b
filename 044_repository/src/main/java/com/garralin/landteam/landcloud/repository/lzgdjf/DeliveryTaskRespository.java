/*
 * Repository for delivery tasks. It updates state and progress, lists tasks by state, and pages
 * tasks by a region-code like pattern with a matching count.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.DeliveryTaskDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.DeliveryTask;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface DeliveryTaskRespository extends EntityRepository<DeliveryTask, String>, DeliveryTaskDao {
    /**
     * Parameters bind by position and out of order: id is ?3, filepath ?4 and the end time ?5, so
     * arguments must follow the method signature, not the set clause.
     */
    @Transactional
    @Modifying
    @Query("update DeliveryTask d set d.state=?1,d.describe=?2,d.filepath=?4,d.endtime =?5 where d.id=?3 ")
    public void updateState(String result, String describe, String id, String filepath, Date date);

    @Transactional
    @Modifying
    @Query("update DeliveryTask d set d.progress=?1 where d.id=?2 ")
    public void updateProgress(int i, String id);

    @Query("select d from DeliveryTask d where d.state=?1")
    List<DeliveryTask> getDeliveryState(String s);

    /**
     * pageSize feeds limit and index feeds offset as a row count; for example, pageSize 10 with
     * index 20 returns rows 21 to 30, newest f_starttime first.
     */
    @Query(value = "select u.* from tb_delivery_task u where u.f_xzqhbm like ?1 order by u.f_starttime desc limit ?2 offset ?3",nativeQuery = true)
    List<DeliveryTask> getTaskList(String dm, int pageSize, int index);

    /**
     * Pass the same like pattern used for getTaskList to get the total behind its pages.
     */
    @Query("select count(1) from DeliveryTask d where d.xzqhbm like ?1")
    Long getCountByDm(String xzqhbm);
}
