/*
 * Collects the consumer strategy beans into static maps keyed by getCode. This lets the static
 * getters be called from objects Spring does not manage, such as a listener made with new, but
 * only after Spring has initialised this component.
 */
package com.garralin.landteam.landcloud.service.jms.service.factory;

import com.garralin.landteam.landcloud.service.jms.service.IConsumerStrategyJsonService;
import com.garralin.landteam.landcloud.service.jms.service.IConsumerStrategyService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jms.JMSException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 消费策略服务工厂：按 serviceName（策略的 getCode）找到程序中的消费服务
 */
@Component
public class StrategyServiceFactory {

    private static final Map<String, IConsumerStrategyJsonService> JSON_SERVICES = new ConcurrentHashMap<>();

    private static final Map<String, IConsumerStrategyService> SERVICES = new ConcurrentHashMap<>();

    /**
     * With required=false, Spring skips this setter when no such bean exists, leaving the map
     * empty. If two beans share a code, the later one in the list replaces the earlier.
     */
    @Autowired(required = false)
    public void setJsonServices(List<IConsumerStrategyJsonService> services) {
        services.forEach(service -> JSON_SERVICES.put(service.getCode(), service));
    }

    @Autowired(required = false)
    public void setServices(List<IConsumerStrategyService> services) {
        services.forEach(service -> SERVICES.put(service.getCode(), service));
    }

    /**
     * An unknown code, or a lookup made before injection, fails with a JMSException that names the
     * code.
     */
    public static IConsumerStrategyJsonService getJsonService(String code) throws JMSException {
        IConsumerStrategyJsonService service = JSON_SERVICES.get(code);
        if (service == null) {
            throw new JMSException(StrategyServiceFactory.class.getName() + ": 未找到服务" + code);
        }
        return service;
    }

    public static IConsumerStrategyService getService(String code) throws JMSException {
        IConsumerStrategyService service = SERVICES.get(code);
        if (service == null) {
            throw new JMSException(StrategyServiceFactory.class.getName() + ": 未找到服务" + code);
        }
        return service;
    }
}
