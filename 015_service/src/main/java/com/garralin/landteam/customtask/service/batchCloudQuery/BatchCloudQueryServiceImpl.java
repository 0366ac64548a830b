/*
 * Runs a batch cloud query job one table row per call. createBatchTask stores a TaskRecord in the
 * create state, linked to the task through bizId. startJob is gated by the "cloudQueryEnable"
 * setting and by the open flag in the JSON setting "TaskBatchCloudQuery". It then picks one row of
 * the task's table that has no request id, sends that row's geometry as WKT to the cloud query
 * service for the chosen nodes, and writes the returned request id back onto the row. A table with
 * no rows left marks the record successful, and a thrown error marks it failed.
 */
package com.garralin.landteam.customtask.service.batchCloudQuery;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryNode;
import com.garralin.landteam.cloudquery.repository.pub.CloudQueryNodeRepository;
import com.garralin.landteam.cloudquery.servface.pub.CloudQueryService;
import com.garralin.landteam.customtask.batchCloudQuery.BatchCloudQueryConfig;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.servface.batchCloudQuery.BatchCloudQueryService;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.landcloud.core.model.pub.constants.JobConstants;
import com.garralin.landteam.landcloud.core.model.pub.entity.SysConfig;
import com.garralin.landteam.landcloud.core.servface.base.SysConfigService;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class BatchCloudQueryServiceImpl implements BatchCloudQueryService {
    private final GiLoger logger = GwLoger.getLoger(BatchCloudQueryServiceImpl.class);
    @Autowired
    SysConfigService sysConfigService;
    @Autowired
    TaskRecordService taskRecordService;
    @Autowired
    TskTaskBizService tskTaskBizService;
    @Autowired
    private CloudQueryNodeRepository cloudQueryNodeRepository;
    @Autowired
    private CloudQueryService cloudQueryService;
    @Autowired
    RedisTemplate redisTemplate;
    @Autowired
    JdbcTemplate jdbcTemplate;
    /**
     * Key of the system setting whose value is JSON parsed into BatchCloudQueryConfig by
     * getConfig.
     */
    final String sysConfigKey = "TaskBatchCloudQuery";

    /**
     * Reads the setting afresh on every call and parses its JSON value, so a changed setting takes
     * effect on the next startJob without any cache to clear.
     */
    @Override
    public BatchCloudQueryConfig getConfig() {
        SysConfig config = sysConfigService.findOne(sysConfigKey);
        BatchCloudQueryConfig batchCloudQueryConfig = null;
        if (batchCloudQueryConfig == null) {
            batchCloudQueryConfig = JSONObject.parseObject(config.getValue(), BatchCloudQueryConfig.class);
        }
        return batchCloudQueryConfig;
    }

    /**
     * Gives the record a random UUID id, the batch cloud query job type, the current start time
     * and the create state, and returns the instance that save hands back rather than the one
     * built here.
     */
    @Override
    public TaskRecord createBatchTask(String taskId, Long userId) {
        TaskRecord record = new TaskRecord();
        record.setId(UUID.randomUUID().toString());
        record.setTasktype(JobConstants.JOB_TYPE_TASK_BATCH_CLOUD_QUERY);
        record.setStarttime(new Date());
        record.setState(JobConstants.JOB_STATE_CREATE);
        record.setUserid(userId);
        record.setBizId(taskId);
        record = taskRecordService.save(record);
        return record;
    }

    /**
     * Handles at most one row per call, so the caller must call again until the record turns
     * successful or failed. The early returns (feature disabled, config closed, no nodes) leave
     * the record's state unchanged.
     */
    public void startJob(TaskRecord taskRecord) {
        if (!isCloudQueryOpen()) {
            return;
        }
        BatchCloudQueryConfig config = getConfig();
        if (!config.getOpen()) {
            return;
        }
        TbtskObjectinfo objectinfo = tskTaskBizService.findTableByTaskId(taskRecord.getBizId());
        Map<String, Object> map = getIdAndWkt(objectinfo.getfTablename());
        // A null result means no row is left without a request id, apart from rows excluded
        // through Redis, so the whole job counts as done.
        if (map == null) {
            taskRecord.setState(JobConstants.JOB_STATE_SUCCESS);
            taskRecordService.save(taskRecord);
            return;
        }
        String id = map.get("f_id").toString();
        String wkt = map.get("f_wkt").toString();
        try {
            List<CloudQueryNode> cloudQueryNodes = cloudQueryNodeRepository.findAll();
            // With no nodes at all, it returns without marking the record, unlike the failure path
            // below.
            if (cloudQueryNodes == null || cloudQueryNodes.isEmpty()) {
                return;
            }
            List<CloudQueryNode> nodes = new ArrayList<>();
            // Configured node ids pick nodes in config order, and ids that match no node are
            // skipped silently; for example, config [b, x, a] with stored nodes a and b sends to
            // [b, a].
            if (config.getNodeIds() != null && !config.getNodeIds().isEmpty()) {
                for (String node : config.getNodeIds()) {
                    Optional<CloudQueryNode> opNode = cloudQueryNodes.stream().filter(t -> t.getId().equals(node)).findFirst();
                    if (opNode.isPresent()) {
                        nodes.add(opNode.get());
                    }
                }
            } else {
                // A missing or empty id list means every stored node is used.
                nodes = cloudQueryNodes;
            }
            String requestId = cloudQueryService.addCloudQueryBatch(taskRecord.getUserid(), wkt, nodes);
            // Setting the request id takes the row out of the f_requestid is null filter, so the
            // next call moves on to another row.
            saveRequestId(objectinfo.getfTablename(), id, requestId);
        } catch (Exception ex) {
            logger.error("", ex);
            // A refused or failed send ends the job, so the row is not sent (and counted) again.
            taskRecordService.state2FailAndRemarkError(taskRecord.getId(), ex.getMessage());
        }
    }

    /**
     * Excludes the ids kept as keys of the Redis hash named "<job type>_<table name>". Three keys
     * give "and f_id not in (?,?,?)", with the keys bound in the same order. limit 1 returns one
     * row as a map of f_id and f_wkt (the shape converted by st_astext), or null when nothing
     * matches.
     */
    private Map<String, Object> getIdAndWkt(String tablename) {
        List<String> ids = Arrays.stream(redisTemplate.opsForHash().entries(JobConstants.JOB_TYPE_TASK_BATCH_CLOUD_QUERY + "_" + tablename)
                .keySet().toArray()).map(Object::toString).collect(Collectors.toList());
        // ids already held in redis are excluded via bound parameters
        String condition = ids == null || ids.isEmpty() ? "" : "and f_id not in (" + String.join(",", Collections.nCopies(ids.size(), "?")) + ")";
        String sql = "select f_id,st_astext(f_shape) as f_wkt from " + tablename + " where f_requestid is null " + condition + " limit 1";
        // With no Redis keys, the condition is empty and no parameters are bound.
        List<Map<String, Object>> result = jdbcTemplate.queryForList(sql, ids == null ? new Object[0] : ids.toArray());
        if (result.isEmpty()) {
            return null;
        }
        return result.get(0);
    }

    /**
     * A missing setting counts as enabled. A present value enables only when it equals "true"
     * ignoring case, so "yes" or a null value disables.
     */
    private boolean isCloudQueryOpen() {
        SysConfig config = sysConfigService.findOne("cloudQueryEnable");
        if (config != null) {
            return Boolean.parseBoolean(config.getValue());
        }
        return true;
    }

    /**
     * The table name is joined into the SQL text because JDBC placeholders only bind values, while
     * the request id and row id are bound.
     */
    private void saveRequestId(String tablename, String id, String requestId) {
        String sql = "update " + tablename + " set f_requestId = ? where f_id = ?";
        jdbcTemplate.update(sql, requestId, id);
    }
}
