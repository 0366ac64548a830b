/*
 * Null-safe emptiness checks, in which a null map counts as empty.
 */
package com.garralin.landteam.landcloud.common.util.bean;

import java.util.Map;

/**
 * Map工具类
 */
public class MapUtil {

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }
}
