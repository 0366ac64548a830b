/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.data.result;

/** A result for a page: success flag, value, message and how to show it. */
public class GiResult<T> {
    private boolean success = true;
    private T value;
    private String alertMsg;
    private Integer alertType;

    public static <T> GiResult<T> getResult(T value) {
        GiResult<T> result = new GiResult<>();
        result.value = value;
        return result;
    }

    public static <T> GiResult<T> successValue(T value) {
        return getResult(value);
    }

    public static <T> GiResult<T> failureMsg(String msg) {
        GiResult<T> result = new GiResult<>();
        result.success = false;
        result.alertMsg = msg;
        return result;
    }

    public GiResult<T> andAlertMsg(String msg) {
        this.alertMsg = msg;
        return this;
    }

    public GiResult<T> andAlertTypeEnum(GwEmAlertType type) {
        this.alertType = type == null ? null : type.value();
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getAlertMsg() {
        return alertMsg;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }

    public Integer getAlertType() {
        return alertType;
    }

    public void setAlertType(Integer alertType) {
        this.alertType = alertType;
    }
}
