/*
 * Tracks download records per user, each with a state enum, a start time and a userCanceled flag,
 * and finds, counts, cancels and deletes them. QueryByState takes its row from a query derived
 * from a method name, while the other methods run JPQL written inline.
 */
package com.garralin.landteam.customtask.repository.pub;

import com.garralin.landteam.customtask.dao.pub.DataDownloadRecordDao;
import com.garralin.landteam.customtask.pub.dto.DataDownloadRecord;
import com.garralin.landteam.customtask.pub.enm.DataDownloadStateEnum;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface DataDownloadRecordRepository extends EntityRepository<DataDownloadRecord, String>, DataDownloadRecordDao {

    /**
     * The earliest record in the state.
     */
    @Override
    default DataDownloadRecord QueryByState(DataDownloadStateEnum resultName) {
        // Fetches the whole matching list in order to keep a single row, and returns null rather
        // than throwing when no record is in the state.
        List<DataDownloadRecord> records = findByStateOrderByStartTime(resultName);
        return records.isEmpty() ? null : records.get(0);
    }

    List<DataDownloadRecord> findByStateOrderByStartTime(DataDownloadStateEnum state);

    @Override
    @Modifying
    @Transactional
    @Query("delete from DataDownloadRecord r where r.id = ?1")
    int deleteOne(String id);

    /**
     * Only raises the flag; the state column is left as it was.
     */
    @Override
    @Modifying
    @Transactional
    @Query("update DataDownloadRecord r set r.userCanceled = 1 where r.id = ?1")
    void cancelDownloadTask(String id);

    @Override
    @Query("select count(r) from DataDownloadRecord r where r.userId = ?1 and r.state = ?2")
    int queryCount(long userId, DataDownloadStateEnum state);

    @Override
    @Query("select r from DataDownloadRecord r where r.userId = ?1 order by r.startTime desc")
    List<DataDownloadRecord> queryByUserId(long userId);

    /**
     * The second argument is compared against taskId.
     */
    @Override
    @Query("select r from DataDownloadRecord r where r.userId = ?1 and r.taskId = ?2 order by r.startTime desc")
    List<DataDownloadRecord> queryByUserIdAndBizId(long userId, String action);

    /**
     * Names the PACKING constant by its full class path inside the query text, so renaming or
     * moving the enum means this string must change too.
     */
    @Override
    @Query("select r from DataDownloadRecord r where r.userId = ?1 and r.state = com.garralin.landteam.customtask.pub.enm.DataDownloadStateEnum.PACKING order by r.startTime desc")
    List<DataDownloadRecord> queryPackingRecord(long userId);

    /**
     * Returns null when no record has the id.
     */
    @Override
    @Query("select r.state from DataDownloadRecord r where r.id = ?1")
    DataDownloadStateEnum queryRecordState(String id);
}
