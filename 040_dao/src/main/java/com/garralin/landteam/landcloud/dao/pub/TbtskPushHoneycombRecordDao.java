/*
 * Declares String-keyed data access for TbtskPushHoneycombRecord, adding two queries that each
 * filter by task id plus a second id.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.pub.entity.TbtskPushHoneycombRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbtskPushHoneycombRecordDao extends GiEntityDao<TbtskPushHoneycombRecord,String> {

    List<TbtskPushHoneycombRecord> findByTaskIdAndTbId(String taskId, String tbId);

    /**
     * Returns plain strings rather than entities, unlike the other finder.
     */
    List<String> findByTaskIdAndBatchId(String taskId, String batchId);
}
