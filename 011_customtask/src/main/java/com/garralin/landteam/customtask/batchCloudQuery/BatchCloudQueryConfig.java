package com.garralin.landteam.customtask.batchCloudQuery;

import java.util.List;

import lombok.Data;

/**
 * The SysConfig TaskBatchCloudQuery, as JSON: whether batch cloud query is open and the nodes it uses.
 */
@Data
public class BatchCloudQueryConfig {

    private Boolean open;

    private List<String> nodeIds;
}
