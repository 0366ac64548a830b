/*
 * Looks up configuration rows by key through SysConfigRepository, and can return a row's value
 * text parsed as a fastjson JSONObject.
 */
package com.garralin.landteam.landcloud.core.service.base;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.core.model.pub.entity.SysConfig;
import com.garralin.landteam.landcloud.core.repository.pub.SysConfigRepository;
import com.garralin.landteam.landcloud.core.servface.base.SysConfigService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 系统配置服务（tb_sys_config）
 */
@Service
public class SysConfigServiceImpl implements SysConfigService {

    @Resource
    SysConfigRepository sysConfigRepository;

    @Override
    public SysConfig findOne(String key) {
        return sysConfigRepository.queryByKey(key);
    }

    @Override
    public JSONObject findToJson(String key) {
        SysConfig config = findOne(key);
        // A missing row yields null rather than an exception. The stored value text goes straight
        // to parseObject, so it has to be JSON object text.
        return config == null ? null : JSONObject.parseObject(config.getValue());
    }
}
