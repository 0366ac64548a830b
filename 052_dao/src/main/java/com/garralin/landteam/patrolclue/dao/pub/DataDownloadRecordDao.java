/*
 * Declares data access for download records keyed by a String id: lookups by state, by user, by
 * user and business id, and for packing records, plus a per-user count by state, a state lookup by
 * id, and deleting or cancelling one task.
 */
package com.garralin.landteam.patrolclue.dao.pub;

import com.garralin.landteam.patrolclue.model.pub.enm.DataDownloadStateEnum;
import com.garralin.landteam.patrolclue.model.pub.entity.DataDownloadRecordClue;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * Records are typed by a String id, so the single-task methods take a String, while user-scoped
 * queries take a long user id.
 */
public interface DataDownloadRecordDao extends GiEntityDao<DataDownloadRecordClue,String> {

    /**
     * 根据状态查询记录
     */
    DataDownloadRecordClue QueryByState(DataDownloadStateEnum state);

    /**
     * 删除单个任务
     */
    int deleteOne(String downloadId);

    /**
     * 取消下载任务
     */
    void cancelDownloadTask(String downloadId);

    /**
     * 查询用户指定状态的记录数
     */
    int queryCount(long userId,DataDownloadStateEnum state);

    /**
     * 查询用户当前所有下载记录
     */
    List<DataDownloadRecordClue> queryByUserId(long userId);

    /**
     * 按业务id查询用户的下载记录
     */
    List<DataDownloadRecordClue> queryByUserIdAndBizId(long userId, String recourseId);

    /**
     * 查询用户的打包记录
     */
    List<DataDownloadRecordClue> queryPackingRecord(long userId);

    /**
     * 查询记录状态
     */
    DataDownloadStateEnum queryRecordState(String id);
}
