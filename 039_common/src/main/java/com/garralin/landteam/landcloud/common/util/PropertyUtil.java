/*
 * Static shortcut that passes a key to Gw.property.getProperty and returns its result.
 */
package com.garralin.landteam.landcloud.common.util;

import com.gw.base.Gw;

/**
 * 读取应用配置项
 */
public class PropertyUtil {

    public static String getProperty(String key) {
        return Gw.property.getProperty(key);
    }
}
