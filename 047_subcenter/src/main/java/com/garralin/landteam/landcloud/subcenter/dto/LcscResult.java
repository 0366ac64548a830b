package com.garralin.landteam.landcloud.subcenter.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * Answer of every sub-centre route: code 200 on success (the pushers read it), 500 on failure,
 * with a message and the data.
 */
@Data
public class LcscResult implements Serializable {

    public static final int SUCCESS_CODE = 200;
    public static final int FAILURE_CODE = 500;

    private Integer code;
    private String message;
    private Object data;

    public static LcscResult success() {
        return success(null);
    }

    public static LcscResult success(Object data) {
        LcscResult result = new LcscResult();
        result.setCode(SUCCESS_CODE);
        result.setMessage("success");
        result.setData(data);
        return result;
    }

    public static LcscResult failure(String message) {
        LcscResult result = new LcscResult();
        result.setCode(FAILURE_CODE);
        result.setMessage(message);
        return result;
    }
}
