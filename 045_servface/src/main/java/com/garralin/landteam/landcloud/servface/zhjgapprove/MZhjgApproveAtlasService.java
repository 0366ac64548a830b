/*
 * Starts atlas runs and the approval of one ZhjgApproveAtlasTask, lists tasks by a Short type,
 * queries progress, and returns task details.
 */
package com.garralin.landteam.landcloud.servface.zhjgapprove;

import com.garralin.landteam.landcloud.model.zhjgapprove.dto.ZhjgApproveShowFieldValue;
import com.garralin.landteam.landcloud.model.zhjgapprove.entity.ZhjgApproveAtlasTask;

import java.util.List;

/**
 * 综合监管报批组卷服务
 *
 */
public interface MZhjgApproveAtlasService {
    void startAtlas() throws Exception;

    void startApprove(ZhjgApproveAtlasTask record) throws Exception;

    List<ZhjgApproveAtlasTask> list(Short type);

    void progressQuery(ZhjgApproveAtlasTask record);

    /**
     * Details come back as a list of lists, each inner list holding one group of show-field
     * values.
     */
    List<List<ZhjgApproveShowFieldValue>> getDetial(String tasId, String bizType);
}
