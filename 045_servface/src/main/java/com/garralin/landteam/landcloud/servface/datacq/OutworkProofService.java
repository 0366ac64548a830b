package com.garralin.landteam.landcloud.servface.datacq;

import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;

import java.util.List;

/**
 * 外业证明
 */
public interface OutworkProofService {
    /**
     * 获取外业任务下发的录音、影像资料
     * @param userId 用户id
     */
    public List<AppMedia> getMediaList(String userId);

    /**
     * 获取某任务的录音、影像资料
     * @param taskId 任务id
     * @param userId 用户id
     */
    public List<AppMedia> getMediaList(String userId, String taskId);

    /**
     * 获取某些任务的录音、影像资料
     * @param taskIdList
     * @return
     */
    public List<AppMedia> getMediaList(List<String> taskIdList);

    /**
     * 获取某勘测点的录音、影像信息
     */
    List<AppMedia> getMediaByBound(String taskId, Integer type) throws Exception;
}
