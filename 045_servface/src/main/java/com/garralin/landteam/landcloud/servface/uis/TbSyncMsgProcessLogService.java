/*
 * Reads, writes and deletes TbSyncMsgProcessLog records by a String primary key; inserts and
 * updates each come in a plain and a Selective form.
 */
package com.garralin.landteam.landcloud.servface.uis;

import com.garralin.landteam.landcloud.model.uis.entity.TbSyncMsgProcessLog;

public interface TbSyncMsgProcessLogService {
    void deleteByPrimaryKey(String id);

    void insert(TbSyncMsgProcessLog record);

    void insertSelective(TbSyncMsgProcessLog record);

    TbSyncMsgProcessLog selectByPrimaryKey(String id);

    void updateByPrimaryKeySelective(TbSyncMsgProcessLog record);

    void updateByPrimaryKey(TbSyncMsgProcessLog record);

}
