/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONPath;

/** A JSON value: made from an object or from JSON text, read back as text, bean or path. */
public class GwJSON {
    private final Object json;

    private GwJSON(Object json) {
        this.json = json;
    }

    public static GwJSON toJson(Object source) {
        return new GwJSON(source instanceof String ? JSON.parse((String) source) : JSON.toJSON(source));
    }

    public String toJSONString() {
        return JSON.toJSONString(json);
    }

    public <T> T toBean(Class<T> type) {
        return JSON.parseObject(toJSONString(), type);
    }

    public <T> T getByPath(String path, Class<T> type) {
        Object value = JSONPath.eval(json, path.startsWith("$") ? path : "$." + path);
        return value == null ? null : JSON.parseObject(JSON.toJSONString(value), type);
    }
}
