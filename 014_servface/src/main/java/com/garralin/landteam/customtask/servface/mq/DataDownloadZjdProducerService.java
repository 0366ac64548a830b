/*
 * Declares sending a zjd download message to a named queue, with the user id, message id and an
 * Integer type.
 */
package com.garralin.landteam.customtask.servface.mq;

/**
 * zjd消息服务
 */
public interface DataDownloadZjdProducerService {
    void sendDataDownloadMessageToMq(String sendContent, String queueName, Long userId,
                                     String msgId, Integer type);
}
