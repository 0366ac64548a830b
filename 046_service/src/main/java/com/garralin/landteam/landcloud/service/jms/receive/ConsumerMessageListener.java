/*
 * Receives JMS messages and dispatches each one to a strategy service chosen by the serviceName
 * value it carries. Text messages are parsed as JSON and handed to a JSON service from
 * StrategyServiceFactory. Map messages go to a map service from the same factory. Only
 * JMSException is caught and logged, so other runtime failures, such as a cast or JSON parse
 * error, propagate out of onMessage.
 */
package com.garralin.landteam.landcloud.service.jms.receive;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.service.jms.constant.ActiveMQConstant;
import com.garralin.landteam.landcloud.service.jms.constant.ActiveMQQueueConstant;
import com.garralin.landteam.landcloud.service.jms.service.IConsumerStrategyJsonService;
import com.garralin.landteam.landcloud.service.jms.service.IConsumerStrategyService;
import com.garralin.landteam.landcloud.service.jms.service.factory.StrategyServiceFactory;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TextMessage;

import org.apache.activemq.command.ActiveMQDestination;

/**
 * JMS 共有的消息接收监听
 */
public class ConsumerMessageListener implements MessageListener {
    private static final GiLoger logger = GwLoger.getLoger(ConsumerMessageListener.class);
    public void onMessage(Message message) {
        try {
            // 判断消息中的内容，决定对应执行 Service 服务执行（消费实体类等）
            ActiveMQDestination queues = (ActiveMQDestination) message.getJMSDestination();
            // Matching on the physical queue name only prints a note for the assign queue; the
            // dispatch below depends on message type and serviceName alone.
            switch (queues.getPhysicalName()) {

                // 数据下发
                case ActiveMQQueueConstant.QueueAssign:
                    System.out.println("数据下发");
                    break;
            }
            logger.info("-----消费者接受到消息了-----");
            if (message instanceof TextMessage) {
                TextMessage tmessage = (TextMessage) message;
                String msg = tmessage.getText();
                JSONObject obj = JSONObject.parseObject(msg);

                // 校验是否存在 serviceName 属性，若存在则继续，否则抛出异常
                if (!obj.containsKey(ActiveMQConstant.SERVICE_NAME)) {
                    // Raised as JMSException so that it lands in the catch below and is logged
                    // rather than propagated out of onMessage.
                    throw new JMSException(this.getClass().getName() + ": json参数中缺少serviceName属性");
                }

                // 获取服务名称
                String id = obj.getString(ActiveMQConstant.SERVICE_NAME);

                // 获取对应的服务
                IConsumerStrategyJsonService service = StrategyServiceFactory.getJsonService(id);

                // 执行请求服务
                service.execute(obj);

            } else if (message instanceof MapMessage) {
                MapMessage messageMap = (MapMessage) message;
                // MapMessage.getString returns null for an absent key, which is what the check
                // below relies on.
                String id = messageMap.getString(ActiveMQConstant.SERVICE_NAME);

                if (id == null) {
                    throw new JMSException(this.getClass().getName() + ": map参数中缺少serviceName键值对");
                }

                // The map lookup returns a service that takes the MapMessage itself, unlike the
                // JSON path, which passes the parsed object.
                IConsumerStrategyService service = StrategyServiceFactory.getService(id);
                // 执行请求服务
                service.execute(messageMap);

            } else if (message instanceof BytesMessage) {
                BytesMessage bytesMessage = (BytesMessage) message;
            }

        } catch (JMSException e) {
            // The failure is logged and printed, and onMessage returns normally.
            logger.error("-----消费者处理消息失败-----", e);
            e.printStackTrace();
        }
    }
}
