/*
 * Contract for a handler that carries a code string and processes one received JMS MapMessage.
 */
package com.garralin.landteam.landcloud.service.jms.service;

import javax.jms.MapMessage;

public interface IConsumerStrategyService {
    /**
     * 返回当前服务的策略代码
     *
     * @return
     */
    String getCode();

    public void execute(MapMessage message);
}
