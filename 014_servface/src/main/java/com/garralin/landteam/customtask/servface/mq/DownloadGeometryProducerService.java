/*
 * Declares sending a geometry download message to a named queue under a message id.
 */
package com.garralin.landteam.customtask.servface.mq;

public interface DownloadGeometryProducerService {
    void sendDataDownloadMessageToMq(String sendContent, String queueName, String msgId);

}
