/*
 * Reads one config value by key straight from the repository on every call, falling back to a
 * default the caller supplies.
 */
package com.garralin.landteam.landcloud.core.service.pub.impl;

import com.garralin.landteam.landcloud.core.model.pub.entity.SysConfig;
import com.garralin.landteam.landcloud.core.repository.pub.SysConfigRepository;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 系统配置取值：读 tb_sys_config，项不存在或值为空时返回默认值
 */
@Service
public class SystemConfigCacheService {

    @Resource
    SysConfigRepository sysConfigRepository;

    public String querySysConfig(String key, String defaultValue) {
        SysConfig config = sysConfigRepository.queryByKey(key);
        // Only a missing row or a null value gives the default; an empty string is returned as
        // stored.
        return config == null || config.getValue() == null ? defaultValue : config.getValue();
    }
}
