/*
 * Registers a Spring service whose sendDataDownloadMessageToMq accepts a task id, data type and
 * parameter string and returns at once, since its body holds no statements.
 */
package com.garralin.landteam.customtask.service.pub;

import com.garralin.landteam.customtask.servface.mq.DownloadGeometryProducerService;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import org.springframework.stereotype.Service;

@Service
public class DownloadGeometryProducerServiceImpl implements DownloadGeometryProducerService {
	private final GiLoger logger = GwLoger.getLoger(DownloadGeometryProducerServiceImpl.class);


	public void sendDataDownloadMessageToMq(String taskId,String dataType,String parameter) {
	}

}
