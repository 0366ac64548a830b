/*
 * Spring Data JPA repository for TbtskPushHoneycombRecord entities with String ids. Both queries
 * filter on taskId. One returns whole records, and the other returns only tbId values.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.dao.pub.TbtskPushHoneycombRecordDao;
import com.garralin.landteam.landcloud.model.pub.entity.TbtskPushHoneycombRecord;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

/**
 * TbtskPushHoneycombRecord的数据仓库接口
 */
@Repository
public interface TbtskPushHoneycombRecordRepository extends EntityRepository<TbtskPushHoneycombRecord, String>,TbtskPushHoneycombRecordDao {

    /**
     * Both conditions must hold. A record with the same tbId under another task is excluded, and
     * no match gives an empty list.
     */
    @Query("select t from TbtskPushHoneycombRecord t where t.taskId=?1 and t.tbId=?2")
    public List<TbtskPushHoneycombRecord> findByTaskIdAndTbId(String taskId,String tbId);

    /**
     * Projects the tbId column rather than whole entities. It returns the tbId of every record in
     * that task and batch, and duplicates are kept because there is no DISTINCT.
     */
    @Query("select t.tbId from TbtskPushHoneycombRecord t where t.taskId=?1 and t.batchId=?2")
    public List<String> findByTaskIdAndBatchId(String taskId,String batchId);

}
