/*
 * Contract for a handler that carries a code string and processes one already-parsed fastjson
 * JSONObject.
 */
package com.garralin.landteam.landcloud.service.jms.service;

import com.alibaba.fastjson.JSONObject;

public interface IConsumerStrategyJsonService {
    /**
     * 返回当前服务的策略代码
     *
     * @return
     */
    String getCode();

    public void execute(JSONObject jsonObject);
}
