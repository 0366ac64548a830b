/*
 * Reports a user's data download state from the stored download records. A user counts as busy
 * when any of their records is in the PACKING state, and those packing records can also be listed.
 */
package com.garralin.landteam.customtask.service.mq;

import com.garralin.landteam.customtask.pub.dto.DataDownloadRecord;
import com.garralin.landteam.customtask.pub.enm.DataDownloadStateEnum;
import com.garralin.landteam.customtask.servface.mq.DataDownloadProducerService;
import com.garralin.landteam.customtask.servface.pub.DataDownloadRecordService;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DataDownloadProducerServiceImpl implements DataDownloadProducerService {
    private final GiLoger logger = GwLoger.getLoger(DataDownloadProducerServiceImpl.class);
    @Autowired
    DataDownloadRecordService dataDownloadRecordService;

    @Override
    public void sendDataDownloadMessageToMq(String taskId, String parameter) {

    }

    /**
     * True when the count of this user's records in the PACKING state is above zero, so a single
     * packing record is enough.
     */
    @Override
    public boolean checkDataDownloadIsRunning(long userId) {
        return dataDownloadRecordService.queryCount(userId, DataDownloadStateEnum.PACKING) > 0;
    }

    @Override
    public boolean checkDataDownloadConcurrentNumber() {
        return false;
    }

    /**
     * Passes the user id straight to the record service, which returns that user's packing
     * records.
     */
    @Override
    public List<DataDownloadRecord> queryPackingRecord(long userId) {
        return dataDownloadRecordService.queryPackingRecord(userId);
    }
}
