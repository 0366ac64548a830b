/*
 * Once at startup, loads each ProjectConfigEnum entry from the Spring Environment, converted to
 * the type the entry names. The values go into a static map that the static getConfig reads, so
 * callers need no injected bean.
 */
package com.garralin.landteam.landcloud.core.service.pub.impl;

import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * 项目配置：启动时按 ProjectConfigEnum 从配置文件读取各项（按其类型转换），供静态方法 getConfig 取用
 */
@Component
public class ProjectConfig {

    private static final Map<String, Object> CONFIGS = new ConcurrentHashMap<>();

    @Resource
    Environment environment;

    @PostConstruct
    public void init() {
        for (ProjectConfigEnum item : ProjectConfigEnum.values()) {
            Object value = environment.getProperty(item.getKey(), item.getType());
            // ConcurrentHashMap rejects null values, so unset keys are skipped, and getConfig then
            // reports them as null.
            if (value != null) {
                CONFIGS.put(item.getKey(), value);
            }
        }
    }

    /**
     * 配置值，未配置时返回 null
     */
    public static Object getConfig(String key) {
        // A call made before init has run sees an empty map and gets null.
        return CONFIGS.get(key);
    }
}
