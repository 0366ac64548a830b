package com.garralin.landteam.cloudquery.service.pub.scheduled;

import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryNode;
import com.garralin.landteam.cloudquery.repository.pub.CloudQueryNodeRepository;
import com.garralin.landteam.cloudquery.service.pub.impl.CloudQuerySyncRedisList;
import com.garralin.landteam.cloudquery.servface.pub.CloudQueryService;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * Takes the submitted cloud queries that CloudQuerySyncRedisList holds ("requestId|nodeId|time",
 * at most one batch of each list a run): their state is synced per node (unfinished ones go back
 * on their list for up to an hour) and the results of the finished ones are fetched from the node.
 * The queries sent straight to the 永久基本农田补划选址 host (cloudService.bhxzUrl), kept by request id
 * in the hash landwork-cloudquery-key_TEMP, get their state from that host (50 a call); the finished
 * ones leave the hash.
 */
@Configuration
@ConditionalOnProperty(prefix = "scheduleTask.ScheduledCloudQuerySync", name = { "enable" }, havingValue = "true")
public class CloudQuerySyncScheduled {

    private final GiLoger logger = GwLoger.getLoger(CloudQuerySyncScheduled.class);

    @Autowired
    CloudQuerySyncRedisList cloudQuerySyncRedisList;

    @Autowired
    CloudQueryService cloudQueryService;

    @Autowired
    CloudQueryNodeRepository cloudQueryNodeRepository;

    @Autowired
    RedisTemplate redisTemplate;

    @Value("${cloudService.bhxzUrl}")
    String bhxzCloudQueryUrl;

    @Scheduled(cron = "${scheduleTask.ScheduledCloudQuerySync.cron:0/30 * * * * ?}")
    public void configureTasks() {
        sync(cloudQuerySyncRedisList.popCloud(), false);
        sync(cloudQuerySyncRedisList.popBatchCloud(), true);
        List<String> requestIds = new ArrayList<>(redisTemplate.opsForHash().keys("landwork-cloudquery-key_TEMP"));
        for (int i = 0; i < requestIds.size(); i += 50) {
            try {
                cloudQueryService.syncCloudQueryResultTemp(requestIds.subList(i, Math.min(i + 50, requestIds.size())), bhxzCloudQueryUrl);
            } catch (Exception ex) {
                logger.error("云查询同步异常, 宿主:" + bhxzCloudQueryUrl, ex);
            }
        }
    }

    private void sync(List<String> messages, boolean batch) {
        Map<String, Map<String, Long>> requestsByNode = new HashMap<>();
        for (String message : messages) {
            String[] parts = message.split("\\|");
            requestsByNode.computeIfAbsent(parts[1], k -> new HashMap<>()).put(parts[0], Long.valueOf(parts[2]));
        }
        if (requestsByNode.isEmpty()) {
            return;
        }
        Map<String, CloudQueryNode> nodes = new HashMap<>();
        for (CloudQueryNode node : cloudQueryNodeRepository.findAll()) {
            nodes.put(node.getId(), node);
        }
        for (Map.Entry<String, Map<String, Long>> kv : requestsByNode.entrySet()) {
            try {
                cloudQueryService.syncCloudQueryResultNew(kv.getKey(), kv.getValue(), batch);
                for (String requestId : kv.getValue().keySet()) {
                    cloudQueryService.handResult(requestId, nodes);
                }
            } catch (Exception ex) {
                logger.error("云查询同步异常, 节点:" + kv.getKey(), ex);
            }
        }
    }
}
