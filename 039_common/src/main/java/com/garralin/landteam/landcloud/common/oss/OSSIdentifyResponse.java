/*
 * Response wrapper that carries an OSSIdentify credential set; addFailureMessage marks the status
 * as FAILURE and copies in the exception's message.
 */
package com.garralin.landteam.landcloud.common.oss;

import com.garralin.landteam.landcloud.common.dto.BaseResponse;

/**
 * 获取oss文件上传的临时授权响应信息
 */
public class OSSIdentifyResponse extends BaseResponse {

    private OSSIdentify identify;

    public OSSIdentify getIdentify() {
        return identify;
    }

    public void setIdentify(OSSIdentify identify) {
        this.identify = identify;
    }

    public void addFailureMessage(Exception e){
        setStatus("FAILURE");
        setMessage(e.getMessage());
    }

}
