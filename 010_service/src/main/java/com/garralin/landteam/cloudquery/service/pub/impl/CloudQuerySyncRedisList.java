/*
 * Queues cloud-query messages in two Redis lists, a single list and a batch list. Pushes go to the
 * left and pops come from the right, so each list is consumed first in, first out. Each pop call
 * drains at most batchCount entries and stops early once a pop yields a blank value.
 */
package com.garralin.landteam.cloudquery.service.pub.impl;

import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

/**
 * 基于 Redis 列表的云查询消息队列
 */
@Service
public class CloudQuerySyncRedisList {

    private GiLoger logger = GwLoger.getLoger(CloudQuerySyncRedisList.class);

    private Integer maxCount = 1;
    private Integer maxSize = 1000000000;

    @Autowired
    private RedisTemplate redisTemplate;

    /**
     * Upper bound on how many entries one pop call returns.
     */
    private Integer batchCount=50;

    /**
     * Pushes to the head of the list; popCloud takes from the tail, so arrival order is kept.
     */
    public void pushCloud(String msg, Boolean last) {
        redisTemplate.opsForList().leftPush("landwork-cloudquery-key-list", msg);
    }

    //每次最多取出 batchCount 条
    public List<String> popCloud() {
        List<String> results = new ArrayList<>();
        int count = 0;
        do {
            String value = (String) redisTemplate.opsForList().rightPop("landwork-cloudquery-key-list");
            //没有取到值
            if (StringUtils.isBlank(value)) {
                // A blank entry has already been removed by rightPop, so it is dropped and ends
                // this round even if more entries remain.
                break;
            }
            count++;
            results.add(value);
        } while (count != batchCount);
        return results;
    }

    /**
     * Same as pushCloud, but on the batch list.
     */
    public void pushBatchCloud(String msg, Boolean last) {
        redisTemplate.opsForList().leftPush("landwork-cloudquery-key-list-batch", msg);
    }

    //每次最多取出 batchCount 条
    public List<String> popBatchCloud() {
        List<String> results = new ArrayList<>();
        int count = 0;
        do {
            String value = (String) redisTemplate.opsForList().rightPop("landwork-cloudquery-key-list-batch");
            //没有取到值
            if (StringUtils.isBlank(value)) {
                break;
            }
            count++;
            results.add(value);
        } while (count != batchCount);
        return results;
    }

}
