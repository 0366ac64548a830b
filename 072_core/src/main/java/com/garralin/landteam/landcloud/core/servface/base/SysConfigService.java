package com.garralin.landteam.landcloud.core.servface.base;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.core.model.pub.entity.SysConfig;

/**
 * 系统配置服务
 */
public interface SysConfigService {

    /**
     * 按键取配置项，不存在时返回 null
     */
    SysConfig findOne(String key);

    /**
     * 按键取配置项的值并解析为 JSON，不存在时返回 null
     */
    JSONObject findToJson(String key);
}
