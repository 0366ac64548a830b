/*
 * Reads raw track records for users, filtering by user, by batch or by a createTime window. The
 * window queries use JPQL between, so both ends are included.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.customtask.task.entity.TbsysUserTrackRecord;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

public interface TbsysUserTrackRecordRepository2 extends CrudRepository<TbsysUserTrackRecord, String>,
        JpaSpecificationExecutor<TbsysUserTrackRecord> {
    /**
     * Has no filter and loads every track record.
     */
    @Query("select t from TbsysUserTrackRecord t")
    List<TbsysUserTrackRecord> findByUserList();

    @Query("select t from TbsysUserTrackRecord t where t.userId=?1")
    List<TbsysUserTrackRecord> findByUserId(Long userId);

    /**
     * Results are sorted by createTime ascending, so they can be read as a path in time order.
     */
    @Query("select t from TbsysUserTrackRecord t where t.userId=?1 and t.createTime between ?2 and ?3 order by t.createTime")
    List<TbsysUserTrackRecord> findAllByUserIdAndCreateTime(Long userId, Timestamp startTime, Timestamp endTime);

    /**
     * Covers all users and has no ordering.
     */
    @Query("select t from TbsysUserTrackRecord t where  t.createTime between ?1 and ?2")
    List<TbsysUserTrackRecord> findAllTrackBatchBetweenTime(Timestamp startTime, Timestamp endTime);

    /**
     * Returns the points of one batch in ascending createTime order.
     */
    @Query("select t from TbsysUserTrackRecord t where t.userId =?1 and t.batch=?2 order by t.createTime asc")
    List<TbsysUserTrackRecord> findByBatch(Long userId, String batch);

    /**
     * Multi-user version of findAllByUserIdAndCreateTime, with results sorted by createTime across
     * all listed users.
     */
    @Query("select t from TbsysUserTrackRecord t where t.userId in ?1 and t.createTime between ?2 and ?3 order by t.createTime")
    List<TbsysUserTrackRecord> findAllByUserIdsAndCreateTime(List<Long> userIds, Timestamp startTime, Timestamp endTime);
}
