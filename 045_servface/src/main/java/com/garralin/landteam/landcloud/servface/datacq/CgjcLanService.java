package com.garralin.landteam.landcloud.servface.datacq;

/**
 * 城管局落区占比
 */
public interface CgjcLanService {

    /**
     *提交成果
     * */
    public void sendData(String taskId) throws Exception;

}
