/*
 * Registers the DataDownloadZjdProducerService implementation as a Spring bean; its send method
 * takes the task id, tbIds, user id, record id and download type.
 */
package com.garralin.landteam.customtask.service.mq;

import com.garralin.landteam.customtask.servface.mq.DataDownloadZjdProducerService;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import org.springframework.stereotype.Service;

@Service
public class DataDownloadZjdProducerServiceImpl implements DataDownloadZjdProducerService {
    private final GiLoger logger = GwLoger.getLoger(DataDownloadZjdProducerServiceImpl.class);
    @Override
    public void sendDataDownloadMessageToMq(String taskId, String tbIds, Long userId, String recordId, Integer downloadType) {

    }
}
