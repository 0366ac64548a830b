/*
 * Declares data-access calls for download records on top of GiEntityDao, typed with
 * DataDownloadRecord and String. Records can be fetched by state, by user, by user plus an action
 * string, or by id for just the state. deleteOne reports an int, while cancelDownloadTask returns
 * nothing.
 */
package com.garralin.landteam.customtask.dao.pub;

import com.garralin.landteam.customtask.pub.dto.DataDownloadRecord;
import com.garralin.landteam.customtask.pub.enm.DataDownloadStateEnum;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * 导出数据记录
 */
public interface DataDownloadRecordDao extends GiEntityDao<DataDownloadRecord, String> {

    DataDownloadRecord QueryByState(DataDownloadStateEnum resultName);

    int deleteOne(String id);

    void cancelDownloadTask(String id);

    /**
     * userId is a primitive long, so a null Long passed in throws on unboxing before the call
     * runs.
     */
    int queryCount(final long userId,DataDownloadStateEnum state);
    /**
     * 查询自己的下载任务列表
     * @param userId
     * @return
     */
    List<DataDownloadRecord> queryByUserId(final long userId);

    /**
     * 按用户和业务查询下载记录
     * @param userId
     * @param action
     * @return
     */
    List<DataDownloadRecord> queryByUserIdAndBizId(final long userId,String action);

    /**
     * 查询某人打包中的记录
     * @param userId
     * @return
     */
    List<DataDownloadRecord> queryPackingRecord(final long userId);

    /**
     * 查询记录的导出状态
     * @param id
     */
    DataDownloadStateEnum queryRecordState(String id);
}
