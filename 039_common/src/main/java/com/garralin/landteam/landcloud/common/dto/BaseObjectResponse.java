/*
 * Adds one untyped data payload to the status and message response. It is set and read only
 * through its accessors.
 */
package com.garralin.landteam.landcloud.common.dto;

/**
 * 带数据对象的接口响应
 */
public class BaseObjectResponse extends BaseResponse {

    private Object data;

    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
}
