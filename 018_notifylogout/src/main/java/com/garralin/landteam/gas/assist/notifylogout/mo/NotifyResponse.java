/*
 * Holds the outcome of one notification, built by NotifyExecutor.send: the original request, a
 * success flag, and either the response body or the exception message.
 */
package com.garralin.landteam.gas.assist.notifylogout.mo;

import java.io.Serializable;

/**
 * 登出通知结果: whether the logout URI answered with success, and what it answered.
 */
public class NotifyResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private NotifyRequest request;
    /**
     * True only when a response arrived with a 2xx status; any other status or a thrown exception
     * leaves it false.
     */
    private boolean success;
    /**
     * Holds the body of the answer on a normal return, or the exception message when the send
     * threw.
     */
    private String response;

    public NotifyResponse() {
    }

    public NotifyResponse(NotifyRequest request, boolean success, String response) {
        this.request = request;
        this.success = success;
        this.response = response;
    }

    public NotifyRequest getRequest() {
        return request;
    }

    public void setRequest(NotifyRequest request) {
        this.request = request;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
