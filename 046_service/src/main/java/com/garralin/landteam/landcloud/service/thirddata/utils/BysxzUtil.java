/*
 * Copies one field of third-party JSON into a row map, converting the text according to the
 * column's database type.
 */
package com.garralin.landteam.landcloud.service.thirddata.utils;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 第三方数据字段取值
 */
public class BysxzUtil {

    /**
     * 取 data 中 key 的值，按字段的库类型（TskTaskBizDBUtil.getDBType）转换后放入 map 的 fieldName；
     * data 中无此值时 map 不变（保留已放入的默认值）。数值与时间（毫秒数或 yyyy-MM-dd[ HH:mm:ss]）按其类型转换，
     * geometry 为 WKT 文本
     */
    public static void addDatatoMap(Map<String, Object> map, String type, String key, String fieldName, Integer nullable,
                                    Integer order, JSONObject data) {
        String value = data.getString(key);
        // isBlank also skips whitespace-only values, so a value of spaces leaves any default
        // already in the map untouched.
        if (StringUtils.isBlank(value)) {
            return;
        }
        switch (type) {
            case "decimal":
                // A value that does not parse as a number throws NumberFormatException, which
                // propagates to the caller. The same holds for int4.
                map.put(fieldName, new BigDecimal(value.trim()));
                break;
            case "int4":
                map.put(fieldName, Integer.valueOf(value.trim()));
                break;
            case "timestamp":
                // isNumeric is checked on the untrimmed value, so digits padded with spaces fall
                // through to Timestamp.valueOf and throw IllegalArgumentException. A ten-character
                // yyyy-MM-dd value gets midnight appended before parsing.
                map.put(fieldName, StringUtils.isNumeric(value) ? new Timestamp(Long.parseLong(value))
                        : Timestamp.valueOf(value.trim().length() == 10 ? value.trim() + " 00:00:00" : value.trim()));
                break;
            default:
                // Other types, including geometry, store the raw string, untrimmed.
                map.put(fieldName, value);
        }
    }
}
