/*
 * Declares the producer side of data downloads: checks per user for a running download and for
 * packing records, a concurrency check that takes no user, and sending a text payload to a named
 * queue.
 */
package com.garralin.landteam.customtask.servface.mq;

import com.garralin.landteam.customtask.pub.dto.DataDownloadRecord;

import java.util.List;

public interface DataDownloadProducerService {
    boolean checkDataDownloadIsRunning(long userId);

    List<DataDownloadRecord> queryPackingRecord(long userId);

    void sendDataDownloadMessageToMq(String sendContent,String queueName);

    boolean checkDataDownloadConcurrentNumber();
}
