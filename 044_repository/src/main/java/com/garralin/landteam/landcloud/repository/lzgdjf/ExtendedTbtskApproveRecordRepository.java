/*
 * Repository for approval records of a tb id, optionally limited to one task. Records come back
 * newest approval first, or ordered by step index.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.ExtendedTbtskApproveRecordDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.ExtendedTbtskApproveRecord;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface ExtendedTbtskApproveRecordRepository extends EntityRepository<ExtendedTbtskApproveRecord, String>, ExtendedTbtskApproveRecordDao {

    /**
     * Covers one task and tb id, newest approveTime first.
     */
    @Query(value = "select t from ExtendedTbtskApproveRecord t where t.taskid=?1 and t.tbid=?2 order by  t.approveTime desc")
    List<ExtendedTbtskApproveRecord> findApproveRecord(String taskid, String tbid);

    /**
     * Uses the same ordering across every task that has records for the tb id.
     */
    @Query(value = "select t from ExtendedTbtskApproveRecord t where t.tbid=?1 order by  t.approveTime desc")
    List<ExtendedTbtskApproveRecord> findApproveRecordByTbid( String tbid);
    /**
     * 获取一个地块审批意见，步骤id排序,步骤相同按照审核时间倒叙
     */
    @Query(value = "select t from ExtendedTbtskApproveRecord t where t.taskid=?1 and t.tbid=?2 " +
        "order by t.stepindex, t.approveTime desc")
    List<ExtendedTbtskApproveRecord> findApproveRecordOrderByStepAndTime(String taskid, String tbid);

}
