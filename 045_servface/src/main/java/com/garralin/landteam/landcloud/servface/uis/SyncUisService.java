/*
 * Publishes and subscribes sync messages in two forms, a SyncUisData entity and a raw fastjson
 * object, with each publish naming its exchange, plus node registration and queue-name lookup.
 */
package com.garralin.landteam.landcloud.servface.uis;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.model.uis.dto.SyncUisNodeDTO;
import com.garralin.landteam.landcloud.model.uis.entity.SyncUisData;

import java.util.List;
import java.util.Map;

public interface SyncUisService {
    /**
     * The result is a raw Map, so key and value types go unchecked at the call site.
     */
    Map nodeRegister(SyncUisNodeDTO syncUisNodeDTO, long key);

    void publishSyncMsg(SyncUisData uisData, String exchange);

    void publishSyncMsgNew(JSONObject uisData, String exchange);

    void subscribeSyncMsgNew(JSONObject uisData) throws Exception;

    void subscribeSyncMsg(Object value) throws Exception;

    List<String> getSyncUisQueueName();
}
