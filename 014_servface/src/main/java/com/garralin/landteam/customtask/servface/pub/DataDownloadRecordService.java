/*
 * Declares persistence and queries for DataDownloadRecord. It covers lookups by state, user, biz
 * id or id, a top-N listing, save, update, delete and cancel, building base records for a region
 * and task, checking and recording user cancels, and signing a download URL for a file path.
 */
package com.garralin.landteam.customtask.servface.pub;

import com.garralin.landteam.customtask.enm.DownloadTypeEnum;
import com.garralin.landteam.customtask.pub.dto.DataDownloadRecord;
import com.garralin.landteam.customtask.pub.enm.DataDownloadStateEnum;

import java.util.List;

public interface DataDownloadRecordService {

    /**
     * 根据状态查询DataDownloadRecord
     * @param dataDownloadStateEnum
     * @return
     */

    DataDownloadRecord queryByState(DataDownloadStateEnum dataDownloadStateEnum);

    /**
     * 查询前若干条DataDownloadRecord
     *
     * @return
     */
    List<DataDownloadRecord> queryTopTop(int top);

    /**
     * Deletes by String id and returns an int rather than the record.
     */
    int delete(String id);

    /**
     * 修改数据下载记录
     * @return
     */
    DataDownloadRecord update(DataDownloadRecord datadownloadRecord);

    DataDownloadRecord save(DataDownloadRecord datadownloadRecord);
    void cancelDownloadTask(String id);

    int queryCount(long userId,DataDownloadStateEnum state);

    /**
     * The second builder below also takes a DownloadTypeEnum, and this one takes none.
     */
    DataDownloadRecord buildDataDownloadRecordBaseInfo(String regionCode, String taskId,long userId);

    DataDownloadRecord buildDataDownloadRecordBaseInfo2(String regionCode, String taskId,long userId, DownloadTypeEnum type);


    /**
     * checkIsUserCanceled answers for one record, and updateRecordInfoWithCanceled receives the
     * record whose info it updates.
     */
    boolean checkIsUserCanceled(DataDownloadRecord record);

    void updateRecordInfoWithCanceled(DataDownloadRecord dataDownloadRecord);

    List<DataDownloadRecord> queryByUserId(long userId);

    List<DataDownloadRecord> queryByUserIdAndBizId(long userId, String taskid);

    List<DataDownloadRecord> queryPackingRecord(long userId);
    DataDownloadStateEnum queryRecordState(String downloadRecordId);

    /**
     * The URL prefix comes from the caller, together with the file path and user id.
     */
    String getRecordSignedUrl(String filePath, Long userId, String downloadUrlPrefix);

    DataDownloadRecord findeOne(String downloadRecordId);
}
