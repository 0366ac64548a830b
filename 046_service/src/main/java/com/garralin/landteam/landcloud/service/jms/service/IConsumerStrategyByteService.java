/*
 * Contract for a handler that carries a code string and processes one received BytesMessage.
 */
package com.garralin.landteam.landcloud.service.jms.service;

import javax.jms.BytesMessage;

public interface IConsumerStrategyByteService {
    /**
     * 返回当前服务的策略代码
     *
     * @return
     */
    String getCode();

    public void execute(BytesMessage Message);
}
