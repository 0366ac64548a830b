/*
 * Wires a point-to-point queue, named by ActiveMQQueueConstant.QueueAssign, to a listener
 * container. The container uses the context's ConnectionFactory and hands each message to a
 * ConsumerMessageListener.
 */
package com.garralin.landteam.landcloud.service.jms.config;

import com.garralin.landteam.landcloud.service.jms.constant.ActiveMQQueueConstant;
import com.garralin.landteam.landcloud.service.jms.receive.ConsumerMessageListener;

import javax.jms.ConnectionFactory;
import javax.jms.Destination;

import org.apache.activemq.command.ActiveMQQueue;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jms.listener.DefaultMessageListenerContainer;

/**
 * JMS 配置：点对点队列目的地 queueDestination，及监听它的 ConsumerMessageListener
 */
@Configuration
public class JmsConfig {

    @Bean
    public Destination queueDestination() {
        return new ActiveMQQueue(ActiveMQQueueConstant.QueueAssign);
    }

    @Bean
    public DefaultMessageListenerContainer consumerMessageListenerContainer(ConnectionFactory connectionFactory) {
        DefaultMessageListenerContainer container = new DefaultMessageListenerContainer();
        container.setConnectionFactory(connectionFactory);
        // Inside a @Configuration class, this call returns the queueDestination bean rather than
        // building a second queue.
        container.setDestination(queueDestination());
        // The listener is created with new, so Spring injects nothing into it.
        container.setMessageListener(new ConsumerMessageListener());
        return container;
    }
}
