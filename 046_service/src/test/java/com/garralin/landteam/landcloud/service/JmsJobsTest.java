/*
 * Checks that messages sent by ProducerService reach the consumer bean whose getCode matches the
 * message's serviceName, and that map messages can go to any named queue. The imported
 * configuration adds two consumers just for the test. Both push what they receive into the static
 * RECEIVED queue. The test polls that queue with a timeout, because delivery happens on the
 * listener's thread.
 */
package com.garralin.landteam.landcloud.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.service.jms.send.ProducerService;
import com.garralin.landteam.landcloud.service.jms.service.IConsumerStrategyJsonService;
import com.garralin.landteam.landcloud.service.jms.service.IConsumerStrategyService;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.JMSException;
import javax.jms.MapMessage;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;
import org.springframework.jms.core.JmsTemplate;

/**
 * ProducerService sends to the embedded broker, ConsumerMessageListener receives
 * from queueDestination and hands the message to the consumer service named by serviceName.
 */
@SpringBootTest(classes = LandcloudApplication.class)
@Import(JmsJobsTest.Consumers.class)
class JmsJobsTest {

    /**
     * It is static because Spring builds the consumer beans, which have no reference to the test
     * instance. It is shared by every test in the class, so a test clears it before sending.
     */
    static final BlockingQueue<Object> RECEIVED = new LinkedBlockingQueue<>();

    @TestConfiguration
    static class Consumers {
        @Bean
        IConsumerStrategyJsonService jsonConsumer() {
            return new IConsumerStrategyJsonService() {
                public String getCode() {
                    // Must equal the serviceName of the messages meant for this bean.
                    return "jmsJobsJson";
                }

                public void execute(JSONObject jsonObject) {
                    RECEIVED.add(jsonObject.getString("value"));
                }
            };
        }

        @Bean
        IConsumerStrategyService mapConsumer() {
            return new IConsumerStrategyService() {
                public String getCode() {
                    return "jmsJobsMap";
                }

                public void execute(MapMessage message) {
                    try {
                        // Value and count are joined so one poll checks both map entries: value
                        // "v" with count 3 becomes "v:3".
                        RECEIVED.add(message.getString("value") + ":" + message.getInt("count"));
                    } catch (JMSException e) {
                        // This execute declares no checked exception, so a failed read is rethrown
                        // unchecked.
                        throw new IllegalStateException(e);
                    }
                }
            };
        }
    }

    @Autowired
    ProducerService producerService;
    @Autowired
    JmsTemplate jmsTemplate;

    @Test
    void sentMessagesReachTheServiceNamedInThem() throws Exception {
        // Without this, leftovers from an earlier test in this context would be polled first.
        RECEIVED.clear();
        String value = UUID.randomUUID().toString();
        // no serviceName, then an unknown one: the listener drops both and keeps listening
        producerService.sendTextMessage2Queue("{\"value\":\"lost\"}");
        producerService.sendTextMessage2Queue("{\"serviceName\":\"nobody\",\"value\":\"lost\"}");
        producerService.sendTextMessage2Queue("{\"serviceName\":\"jmsJobsJson\",\"value\":\"" + value + "\"}");
        assertEquals(value, RECEIVED.poll(20, TimeUnit.SECONDS));

        Map<String, Object> map = new HashMap<>();
        map.put("serviceName", "jmsJobsMap");
        map.put("value", value);
        map.put("count", 3);
        producerService.sendMapMessage2Queue(map);
        assertEquals(value + ":3", RECEIVED.poll(20, TimeUnit.SECONDS));
        // An empty queue after one more second shows that these consumers received nothing else,
        // including the two messages with no matching service.
        assertNull(RECEIVED.poll(1, TimeUnit.SECONDS));
    }

    @Test
    void mapMessageToANamedQueue() throws Exception {
        // A fresh queue name on each run means nothing sent to this queue earlier can be received
        // here.
        String queue = "jms-jobs-" + UUID.randomUUID();
        Map<String, Object> map = new HashMap<>();
        map.put("content", "update t set a = 1");
        map.put("flag", true);
        producerService.sendMapMessage2Queue(map, queue);
        // The timeout is set on the shared JmsTemplate bean, so it stays in effect for anything
        // else that uses it in this context. After 10 s receive returns null instead of a message.
        jmsTemplate.setReceiveTimeout(10000);
        MapMessage message = (MapMessage) jmsTemplate.receive(queue);
        assertEquals("update t set a = 1", message.getString("content"));
        assertEquals(true, message.getBoolean("flag"));
    }
}
