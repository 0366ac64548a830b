/*
 * Declares persistence and queries for data download records: saving, updating and deleting
 * records, finding them by state, user, business id or file id, building a new record's base
 * information, handling user cancellation, and producing a signed URL for a record's stored path.
 * Records are tracked by a DataDownloadStateEnum state, which several methods take as a filter or
 * return.
 */
package com.garralin.landteam.patrolclue.servface.pub;

import com.garralin.landteam.patrolclue.model.pub.enm.DataDownloadStateEnum;
import com.garralin.landteam.patrolclue.model.pub.enm.DownloadTypeEnum;
import com.garralin.landteam.patrolclue.model.pub.entity.DataDownloadRecordClue;

import java.util.List;

public interface DataDownloadRecordService {

   DataDownloadRecordClue queryByState(DataDownloadStateEnum state);

   List<DataDownloadRecordClue> queryTopTop(int count);

   int delete(String id);

   DataDownloadRecordClue update(DataDownloadRecordClue dataDownloadRecord);

   DataDownloadRecordClue save(DataDownloadRecordClue dataDownloadRecord);

   void cancelDownloadTask(String recordId);

   int queryCount(long userId, DataDownloadStateEnum state);

   /**
    * Builds from a task id and a tbIds string, while the second builder uses a file name, a data
    * code and a DownloadTypeEnum; both take the user id as a primitive long.
    */
   DataDownloadRecordClue buildDataDownloadRecordBaseInfo(String taskId, String tbIds, long userId);

   DataDownloadRecordClue buildDataDownloadRecordBaseInfo2(String fileName ,String dataCode, long userId, DownloadTypeEnum downloadType);

   /**
    * Reports cancellation only as a boolean; updateRecordInfoWithCanceled is the companion call
    * that takes the same record.
    */
   boolean checkIsUserCanceled(DataDownloadRecordClue taskRecord);

   void updateRecordInfoWithCanceled(DataDownloadRecordClue taskRecord);

   List<DataDownloadRecordClue> queryByUserId(long userId);

   List<DataDownloadRecordClue> queryByUserIdAndBizId(long userId, String bizId);

   List<DataDownloadRecordClue> queryPackingRecord(long current);

   /**
    * Looks up a record's state by its id alone, without loading the record through findeOne.
    */
   DataDownloadStateEnum queryRecordState(String recordId);

   /**
    * Takes userId as a boxed Long, unlike the primitive long used elsewhere, so callers may pass
    * null here.
    */
   String getRecordSignedUrl( String recordPath, Long userId, String userName);

   DataDownloadRecordClue findeOne(String fileId);
}
