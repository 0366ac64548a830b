/*
 * Records a sync status per object in table tb_sync_status and mirrors it in the Redis hash
 * "sync.status", keyed by object type, task id and tbid joined with dots (type 1, task "T" and
 * tbid "X" give "1.T.X"). Writes are upserts whose update clause comes from a ByteOperator. A
 * cached value is combined with the new status in Java and written as a literal; an uncached one
 * becomes an SQL expression built by the operator. Single-status reads go to the cache first and
 * fill it from the repository on a miss, while list reads go straight to the repository.
 */
package com.garralin.landteam.landcloud.service.customtask.task;

import com.garralin.landteam.customtask.pub.enm.ByteOperator;
import com.garralin.landteam.customtask.pub.entity.TbSyncStatus;
import com.garralin.landteam.customtask.repository.pub.TbSyncStatusRepository;
import com.garralin.landteam.landcloud.servface.customtask.task.MTbSyncStatusService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionTemplate;

@Service
public class MTbSyncStatusServiceImpl implements MTbSyncStatusService {

    private static final String SYNC_STATUS="sync.status";

    @Autowired
    RedisTemplate redisTemplate;
    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    TbSyncStatusRepository tbSyncStatusRepository;
    @Autowired
    PlatformTransactionManager transactionManager;

    @Override
    public void changeStatus(@NotNull Integer objectType, @NotNull String taskId, @NotNull String tbid, @NotNull Integer status, @NotNull ByteOperator operator){
        String key = String.format("%s.%s.%s", objectType, taskId, tbid);
        String optString="f_status";
        Integer cachedStatus = status;
        Integer i = (Integer)redisTemplate.opsForHash().get(SYNC_STATUS, key);
        if(i != null){
            // With a cached value, the combined status is computed here and becomes both the
            // update literal and the new cache value.
            cachedStatus = operator.applyAsInt(i,status);
            optString=String.valueOf(cachedStatus);
        } else {
            // With no cached value, the database does the combining: the operator builds the
            // update expression from EXCLUDED.f_status and the status text. cachedStatus stays
            // equal to status, and that is the value put in the cache below.
            optString = operator.getOptString("EXCLUDED.f_status", status.toString());
        }

        // ON CONFLICT needs a unique constraint on (f_object_type,f_objectid,f_tbid). A new row takes
        // status; optString is concatenated into the update, so it must be a numeric literal or expression.
        String sql = "INSERT INTO  tb_sync_status (f_id,f_object_type,f_objectid,f_tbid,f_status) VALUES (?,?,?,?,?)" +
                " ON CONFLICT (f_object_type,f_objectid,f_tbid) DO UPDATE SET f_status = "+optString+";";

        // A new row takes the random id and status as given; on a conflict the existing row keeps
        // its id and only f_status changes.
        jdbcTemplate.update(sql, UUID.randomUUID().toString(), objectType, taskId, tbid, status);
        redisTemplate.opsForHash().put(SYNC_STATUS,key,cachedStatus);
        // expire applies to the whole hash, so each write here resets the expiry of every key to
        // ten minutes, while the batch path sets twelve hours.
        redisTemplate.expire(SYNC_STATUS, 10, TimeUnit.MINUTES);

    }

    @Override
    public void changeStatus(@NotNull Integer objectType, @NotNull String taskId, @NotNull List<String> tbids, @NotNull Integer status, @NotNull ByteOperator operator) {
        // tbids are split into chunks of 5000, each passed to batchChangeStatus in its own
        // TransactionTemplate transaction. For 12000 tbids the chunks are 5000, 5000 and 2000, and
        // a failure in a later chunk leaves the earlier ones committed.
        List<String> batchList = new ArrayList<>();
        int batchNum=0;
        for (int i = 0; i < tbids.size(); i++) {
            batchList.add(tbids.get(i));
            batchNum++;

            if (batchNum >= 5000) {
                new TransactionTemplate(transactionManager).execute(s -> {
                    batchChangeStatus(objectType, taskId, batchList, status, operator);
                    return null;
                });
                // execute returns only after the chunk is written, so the list can be cleared and
                // refilled for the next chunk.
                batchList.clear();
                batchNum = 0;
            }
        }
        // Flushes the remainder; an empty tbids list runs no transaction at all.
        if (!batchList.isEmpty()) {
            new TransactionTemplate(transactionManager).execute(s -> {
                batchChangeStatus(objectType, taskId, batchList, status, operator);
                return null;
            });
        }
    }

    @Transactional
    public void batchChangeStatus(@NotNull Integer objectType, @NotNull String taskId, @NotNull List<String> tbids, @NotNull Integer status, @NotNull ByteOperator operator){
        // batchArgs groups rows by the text of their update clause, because that text is part of
        // the SQL and one batch statement can carry only one; LinkedHashMap keeps the groups in
        // first-seen order.
        Map<String, List<Object[]>> batchArgs = new LinkedHashMap<>();
        Map<String, Integer> chche = new HashMap<>();
        for(String tbid : tbids){
            // 由对象类型、任务id和地块id组成缓存key
            String key = String.format("%s.%s.%s", objectType, taskId, tbid);
            String valueString="";
            Integer i =(Integer) redisTemplate.opsForHash().get(SYNC_STATUS, key);
            if (i != null) {
                int newStatus = operator.applyAsInt(i,status);
                valueString=String.valueOf(newStatus);
                // Only keys already in the cache get their new value written back; uncached tbids
                // stay out of Redis.
                chche.put(key,newStatus);
            }else {
                valueString=operator.getOptString("EXCLUDED.f_status",status.toString());
            }
            // 通过更新插入初始化表记录
            batchArgs.computeIfAbsent(valueString, k -> new ArrayList<>())
                    .add(new Object[]{UUID.randomUUID().toString(), objectType, taskId, tbid, status});
        }
        for (Map.Entry<String, List<Object[]>> entry : batchArgs.entrySet()) {
            String sql = "INSERT INTO  tb_sync_status (f_id,f_object_type,f_objectid,f_tbid,f_status) VALUES (?,?,?,?,?)" +
                    " ON CONFLICT (f_object_type,f_objectid,f_tbid) DO UPDATE SET f_status = " + entry.getKey();
            jdbcTemplate.batchUpdate(sql, entry.getValue());
        }
        redisTemplate.opsForHash().putAll(SYNC_STATUS, chche);
        redisTemplate.expire(SYNC_STATUS, 12, TimeUnit.HOURS);
    }

    @Override
    public List<TbSyncStatus> getStatusByObjectIdAndTbids(Integer objectType, String objectId, List<String> tbids) {
        return tbSyncStatusRepository.findByObjectIdAndTbids(objectType,objectId,tbids);
    }

    @Override
    public Integer getStatusByTbid(@NotNull Integer objectType, @NotNull String objectId, @NotNull String tbid) {
        String key=String.format("%s.%s.%s", objectType, objectId, tbid);
        // A present key is served from the cache with its expiry refreshed; on a miss, the
        // repository value is cached for ten minutes and then returned.
        if(redisTemplate.opsForHash().hasKey(SYNC_STATUS,key)){
            Integer i = (Integer) redisTemplate.opsForHash().get(SYNC_STATUS, key);
            redisTemplate.expire(SYNC_STATUS, 10, TimeUnit.MINUTES);
            return i;
        }
        Integer i = tbSyncStatusRepository.findByTbid(objectType,objectId,tbid);
        redisTemplate.opsForHash().put(SYNC_STATUS,key,i);
        redisTemplate.expire(SYNC_STATUS, 10, TimeUnit.MINUTES);
        return i;
    }

    @Override
    public List<TbSyncStatus> getStatusByTaskAndMask(@NotNull Integer objectType, @NotNull String objectid, @NotNull Integer status, @NotNull ByteOperator operator){
        // The repository query is chosen by operator: ADD and ERASE use the include-mask and
        // exclude-mask lookups with status as the mask, and any other operator looks for an exact
        // status match.
        if (operator.equals(ByteOperator.ADD)) {
            return tbSyncStatusRepository.findByObjectidAndIncludeMask(objectType,objectid,status);
        } else if (operator.equals(ByteOperator.ERASE)) {
            return tbSyncStatusRepository.findByObjectidAndExcludeMask(objectType,objectid,status);
        } else {
            return tbSyncStatusRepository.findByObjectidAndStatus(objectType,objectid,status);
        }
    }
}
