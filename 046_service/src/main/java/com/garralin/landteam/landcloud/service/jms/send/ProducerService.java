/*
 * Publishes JMS messages through Spring's JmsTemplate as text, map or serializable-object
 * payloads. Each send method hands the template an anonymous MessageCreator that captures the
 * argument. The template opens a session, calls createMessage to build the message from that
 * argument, and then sends the result. Three senders target the injected queueDestination bean,
 * while one overload sends by queue name instead. Map payloads are copied entry by entry through
 * transformMapMessage, which picks the typed setter that matches each value's runtime class.
 */
package com.garralin.landteam.landcloud.service.jms.send;

import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.io.Serializable;
import java.util.Map;

import javax.annotation.Resource;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.jms.core.MessageCreator;
import org.springframework.stereotype.Component;

@Component
public class ProducerService  {
    private static final GiLoger logger = GwLoger.getLoger(ProducerService.class);

    /**
     * Every send call runs through this template, which creates the Session passed to each
     * createMessage callback.
     */
    @Autowired
    private JmsTemplate jmsTemplate;

    //这个是队列目的地，点对点的
    @Resource(name = "queueDestination")
    private Destination queueDestination;


    /**
     * 发送一条消息到指定的队列（目的地）
     * 发送一个TEXT消息对象至消息队列
     *
     */
    public void sendTextMessage2Queue(final String json) {
        logger.info("------生产者发送的消息[消息类型Text]-----");
        // Logs only the literal word text, never the JSON payload itself.
        logger.info("生产者发送的一条消息：" + "text");
        // json is captured by the anonymous creator, which is why the parameter is final; the
        // template invokes createMessage inside its own session and then sends the returned
        // message.
        jmsTemplate.send(queueDestination, new MessageCreator() {
            public Message createMessage(Session session) throws JMSException {
                TextMessage message = session.createTextMessage();
                // 发送一个消息
                message.setText(json);
                // Runs while the message is being built, before the template performs the actual
                // send.
                logger.info("------生产者发送的消息SUCCESS[消息类型Text]-----");
                return message;
            }
        });
    }

    /**
     * 发送一条消息到指定的队列（目的地）
     * 发送一个Map消息对象至消息队列
     *
     */
    public void sendMapMessage2Queue(final Map<String, Object> map) {
        logger.info("------生产者发送的消息[消息类型Map]-----");
        logger.info("生产者发送的一条消息：" + "Map");
        jmsTemplate.send(queueDestination, new MessageCreator() {
            public Message createMessage(Session session) throws JMSException {
                // A JMSException thrown while copying entries leaves createMessage, so no message
                // is sent; JmsTemplate rethrows it as Spring's unchecked JmsException.
                MapMessage message = session.createMapMessage();
                // 发送一个消息
                transformMapMessage(message, map);
                logger.info("------生产者发送的消息SUCCESS[消息类型Map]-----");
                return message;
            }
        });
    }

    /**
     * 发送一个Map消息对象至指定名称的消息队列
     */
    public void sendMapMessage2Queue(final Map<String, Object> map, String queueName) {
        // Uses the String overload, so the template resolves queueName through its destination
        // resolver instead of using queueDestination; unlike the other senders, it logs nothing
        // before sending.
        jmsTemplate.send(queueName, new MessageCreator() {
            public Message createMessage(Session session) throws JMSException {
                MapMessage message = session.createMapMessage();
                // 发送一个消息
                transformMapMessage(message, map);
                logger.info("------生产者发送的消息SUCCESS[消息类型Map]-----");
                return message;
            }
        });
    }

    /**
     * 发送一个Object消息对象至消息队列
     *
     */
    public void sendObjectMessage2Queue(final Serializable obj) {
        logger.info("------生产者发送的消息[消息类型Object]-----");
        logger.info("生产者发送的一条消息：" + "Object");
        jmsTemplate.send(queueDestination, new MessageCreator() {
            public Message createMessage(Session session) throws JMSException {
                ObjectMessage message = session.createObjectMessage();
                // 发送一个消息
                message.setObject(obj);
                logger.info("------生产者发送的消息SUCCESS[消息类型Object]-----");
                return message;
            }
        });
    }

    /**
     * Copies each map entry into the MapMessage under the same key, so the receiver can read it
     * back with the matching typed getter; for example, an Integer 5 goes through setInt and a
     * String through setString. Values of any other type, and null values, reach setObject. Per
     * JMS, setObject accepts only wrapped primitives, String and byte[] and throws
     * MessageFormatException for other classes.
     */
    private void transformMapMessage(MapMessage message, Map<String, Object> map) throws JMSException {
        for (String key : map.keySet()) {
            // set*()后面的是代表key所对应的value的具体数据类型,自行分辨
            Object value = map.get(key);
            if (value instanceof Boolean) {
                message.setBoolean(key, (Boolean) value);
            } else if (value instanceof Byte) {
                message.setByte(key, (Byte) value);
            } else if (value instanceof Short) {
                message.setShort(key, (Short) value);
            } else if (value instanceof Character) {
                message.setChar(key, (Character) value);
            } else if (value instanceof Integer) {
                message.setInt(key, (Integer) value);
            } else if (value instanceof Long) {
                message.setLong(key, (Long) value);
            } else if (value instanceof Float) {
                message.setFloat(key, (Float) value);
            } else if (value instanceof Double) {
                message.setDouble(key, (Double) value);
            } else if (value instanceof String) {
                message.setString(key, (String) value);
            } else {
                message.setObject(key, value);
            }
        }
    }
}
