/*
 * Keeps download records of clue data and answers JPQL queries on their id, state, user and
 * taskId, overriding DataDownloadRecordDao methods. QueryByState is a default method over
 * queryAllByState, which sorts by startTime ascending, so it picks the earliest-started record in
 * a state. Cancelling keeps the row, setting userCanceled to 1 and state to FAILED, while
 * deleteOne removes it.
 */
package com.garralin.landteam.patrolcule.repository.pub;

import com.garralin.landteam.patrolclue.dao.pub.DataDownloadRecordDao;
import com.garralin.landteam.patrolclue.model.pub.enm.DataDownloadStateEnum;
import com.garralin.landteam.patrolclue.model.pub.entity.DataDownloadRecordClue;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface DataDownloadClueRecordRepository extends EntityRepository<DataDownloadRecordClue, String>, DataDownloadRecordDao {

    /**
     * The oldest record in the state, or null when none is.
     */
    @Override
    default DataDownloadRecordClue QueryByState(DataDownloadStateEnum state) {
        // Loads all records in the state and keeps only the first. For records started at 9:00,
        // 9:05 and 9:10, the 9:00 record is returned.
        List<DataDownloadRecordClue> list = queryAllByState(state);
        return list.isEmpty() ? null : list.get(0);
    }

    @Query(value = "select t from DataDownloadRecordClue t where t.state = ?1 order by t.startTime")
    List<DataDownloadRecordClue> queryAllByState(DataDownloadStateEnum state);

    /**
     * Returns the count of deleted rows, which is 0 when no record has the id.
     */
    @Override
    @Modifying
    @Query(value = "delete from DataDownloadRecordClue t where t.id = ?1")
    int deleteOne(String downloadId);

    /**
     * The canceled record keeps its row, so queryByUserId still lists it, now in state FAILED.
     */
    @Override
    @Modifying
    @Query(value = "update DataDownloadRecordClue t set t.userCanceled = 1, t.state = com.garralin.landteam.patrolclue.model.pub.enm.DataDownloadStateEnum.FAILED where t.id = ?1")
    void cancelDownloadTask(String downloadId);

    @Override
    @Query(value = "select count(t) from DataDownloadRecordClue t where t.userId = ?1 and t.state = ?2")
    int queryCount(long userId, DataDownloadStateEnum state);

    @Override
    @Query(value = "select t from DataDownloadRecordClue t where t.userId = ?1 order by t.startTime desc")
    List<DataDownloadRecordClue> queryByUserId(long userId);

    @Override
    @Query(value = "select t from DataDownloadRecordClue t where t.userId = ?1 and t.taskId = ?2 order by t.startTime desc")
    List<DataDownloadRecordClue> queryByUserIdAndBizId(long userId, String recourseId);

    @Override
    @Query(value = "select t from DataDownloadRecordClue t where t.userId = ?1 and t.state = com.garralin.landteam.patrolclue.model.pub.enm.DataDownloadStateEnum.PACKING order by t.startTime desc")
    List<DataDownloadRecordClue> queryPackingRecord(long userId);

    /**
     * Returns only the state column of one record, not the whole entity.
     */
    @Override
    @Query(value = "select t.state from DataDownloadRecordClue t where t.id = ?1")
    DataDownloadStateEnum queryRecordState(String id);
}
