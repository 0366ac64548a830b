/*
 * Keeps download-record rows for clue exports in the repository and passes cancellation through
 * Redis, where each record is cached as JSON under its id. cancelDownloadTask marks the cached
 * copy as user-canceled and failed, then updates the database row. A running export later calls
 * checkIsUserCanceled, which reads that cached flag and, when it is set, writes the cancellation
 * onto the exporter's own record. The two build methods create unsaved PACKING records with zeroed
 * counters, and getRecordSignedUrl turns a record's stored object path into a temporary signed
 * link for its owner. Most other methods pass straight through to the repository.
 */
package com.garralin.landteam.patrolclue.service.pub.impl;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.core.service.base.TemporarySignedUrlService;
import com.garralin.landteam.patrolclue.model.pub.enm.DataDownloadStateEnum;
import com.garralin.landteam.patrolclue.model.pub.enm.DownloadTypeEnum;
import com.garralin.landteam.patrolclue.model.pub.entity.DataDownloadRecordClue;
import com.garralin.landteam.patrolclue.servface.pub.DataDownloadRecordService;
import com.garralin.landteam.patrolcule.repository.pub.DataDownloadClueRecordRepository;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 批量导出记录
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class DataDownloadRecordClueServiceImpl implements DataDownloadRecordService {
    private final GiLoger logger = GwLoger.getLoger(DataDownloadRecordService.class);
	@Autowired
	DataDownloadClueRecordRepository dataDownloadRecordDao;
	@Autowired
	DefaultOssOperatorService defaultOssOperatorService;
	@Autowired
	TemporarySignedUrlService temporarySignedUrlService;

	/**
	 * Raw template shared with the export classes. Record ids are the keys, and this class reads
	 * each value back by calling toString and parsing the result as JSON.
	 */
	@Autowired
	RedisTemplate redisTemplate;
    @Override
    public DataDownloadRecordClue queryByState(DataDownloadStateEnum state) {
        return dataDownloadRecordDao.QueryByState(state);
    }

    @Override
    public List<DataDownloadRecordClue> queryTopTop(int top) {
        return null;
    }

    @Override
    public int delete(String id) {
        return dataDownloadRecordDao.deleteOne(id);
    }

    /**
     * Writes through the repository's save and returns the same instance it received, not the
     * object that save returns. The save method below returns the repository's result instead.
     */
    @Override
    public DataDownloadRecordClue update(DataDownloadRecordClue downloadRecord) {
        dataDownloadRecordDao.save(downloadRecord);
        return downloadRecord;
    }

    @Override
    public DataDownloadRecordClue save(DataDownloadRecordClue dataDownloadRecord) {
       return (DataDownloadRecordClue) dataDownloadRecordDao.save(dataDownloadRecord);
    }

    /**
     * Cancellation has two parts: the Redis copy, which running exports poll through
     * checkIsUserCanceled, and the database row, which is updated even when no cached copy exists.
     */
    @Override
    public void cancelDownloadTask(String id) {
        // 如果redis中存在，更新redis数据
        if(redisTemplate.hasKey(id)){
            DataDownloadRecordClue record = null;
            Object value = redisTemplate.opsForValue().get(id);
            // 如果redis缓存中有数据，就将数据对象转换成映射对象
            if(value!=null){
                JSONObject jSONObject=JSONObject.parseObject(value.toString());
                record =JSONObject.toJavaObject(jSONObject, DataDownloadRecordClue.class);

                if(record!=null){
                    // These three values match what updateRecordInfoWithCanceled sets, except for
                    // the message text.
                    record.setUserCanceled(1);
                    record.setState(DataDownloadStateEnum.FAILED);
                    record.setErrorMsg("用户取消了打包任务");
                    // 将数据重新保存到redis中
                    redisTemplate.delete(id);

                    // The key is removed and then written again as a JSON string with a fresh
                    // two-day expiry, so the cached record lasts two days from the cancellation.
                    JSONObject jSONObject2 = JSONObject.parseObject(JSONObject.toJSONString(record));
                    redisTemplate.opsForValue().set(id, jSONObject2.toString(), 2, TimeUnit.DAYS);
                }
            }
        }

        // 更新数据库中的数据
		dataDownloadRecordDao.cancelDownloadTask(id);
    }

    @Override
    public int queryCount(long userId, DataDownloadStateEnum packing) {
        return dataDownloadRecordDao.queryCount(userId,packing);
    }

    /**
     * Only fills a new record in memory, and nothing is stored until the caller passes it to save.
     * Each call gets a random UUID id, PACKING state, the current time as start, zero counts and
     * size, and an empty name, message and URL.
     */
    @Override
    public DataDownloadRecordClue buildDataDownloadRecordBaseInfo(String taskId, String tbIds, long userId) {
        DataDownloadRecordClue dataDownloadRecord = new DataDownloadRecordClue();
        dataDownloadRecord.setId(UUID.randomUUID().toString());
        dataDownloadRecord.setName("");
        dataDownloadRecord.setTaskId(taskId);
        dataDownloadRecord.setTbIds(tbIds);
        dataDownloadRecord.setUserId(userId);
        dataDownloadRecord.setState(DataDownloadStateEnum.PACKING);
        dataDownloadRecord.setStartTime(new Date());
        dataDownloadRecord.setUserCanceled(0);
        dataDownloadRecord.setTbCount(0);
        dataDownloadRecord.setPictureCount(0);
        dataDownloadRecord.setVideoCount(0);
        dataDownloadRecord.setVoiceCount(0);
        dataDownloadRecord.set_3dModelCount(0);
        dataDownloadRecord.setAttachSize(0.0);
        dataDownloadRecord.setErrorMsg("");
        dataDownloadRecord.setUrl("");
        return dataDownloadRecord;
    }

    /**
     * Same as buildDataDownloadRecordBaseInfo plus the type code; downloadTypeEnum must not be
     * null because its code is read.
     */
    @Override
    public DataDownloadRecordClue buildDataDownloadRecordBaseInfo2(String taskId, String tbIds, long userId,DownloadTypeEnum downloadTypeEnum) {
        DataDownloadRecordClue dataDownloadRecord = new DataDownloadRecordClue();
        dataDownloadRecord.setId(UUID.randomUUID().toString());
        dataDownloadRecord.setName("");
        dataDownloadRecord.setTaskId(taskId);
        dataDownloadRecord.setTbIds(tbIds);
        dataDownloadRecord.setUserId(userId);
        dataDownloadRecord.setState(DataDownloadStateEnum.PACKING);
        dataDownloadRecord.setStartTime(new Date());
        dataDownloadRecord.setUserCanceled(0);
        dataDownloadRecord.setTbCount(0);
        dataDownloadRecord.setPictureCount(0);
        dataDownloadRecord.setVideoCount(0);
        dataDownloadRecord.setVoiceCount(0);
        dataDownloadRecord.set_3dModelCount(0);
        dataDownloadRecord.setAttachSize(0.0);
        dataDownloadRecord.setErrorMsg("");
        dataDownloadRecord.setUrl("");
        dataDownloadRecord.setType(downloadTypeEnum.getCode());
        return dataDownloadRecord;
    }

    /**
     * Returns true only for a batch record with a non-blank id whose Redis copy has userCanceled
     * equal to 1. In that case the passed record is also marked canceled and persisted before
     * returning. A missing cached copy, a non-batch record or a null argument all give false.
     */
    @Override
    public boolean checkIsUserCanceled(DataDownloadRecordClue downloadRecord) {
        if (downloadRecord != null && downloadRecord.isBatchOpr() && StringUtils.isNotBlank(downloadRecord.getId())) {
            if(redisTemplate.hasKey(downloadRecord.getId())) {
                Object value = redisTemplate.opsForValue().get(downloadRecord.getId());
                DataDownloadRecordClue record = JSONObject.toJavaObject(JSONObject.parseObject(value.toString()), DataDownloadRecordClue.class);
                if (record != null && record.getUserCanceled() == 1) {
                    updateRecordInfoWithCanceled(downloadRecord);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Changes the given instance in place. Only batch records are written back through update;
     * other records keep the cancellation only in memory.
     */
    public void updateRecordInfoWithCanceled(DataDownloadRecordClue downloadRecord) {
        downloadRecord.setUserCanceled(1);
        downloadRecord.setState(DataDownloadStateEnum.FAILED);
        downloadRecord.setErrorMsg("用户取消了任务");
        if (downloadRecord.isBatchOpr()) {
            update(downloadRecord);
        }
    }

    @Override
    public List<DataDownloadRecordClue> queryByUserId(long userId) {
        return dataDownloadRecordDao.queryByUserId(userId);
    }

    @Override
    public List<DataDownloadRecordClue> queryByUserIdAndBizId(long userId, String bizId) {
        return dataDownloadRecordDao.queryByUserIdAndBizId(userId,bizId);
    }

    @Override
    public List<DataDownloadRecordClue> queryPackingRecord(long userId) {
        return dataDownloadRecordDao.queryPackingRecord(userId);
    }

    @Override
    public DataDownloadStateEnum queryRecordState(String id) {
        return dataDownloadRecordDao.queryRecordState(id);
    }

    /**
     * Returns a temporary signed link only when id and token are non-blank, userId is zero or
     * more, and the record exists, belongs to that user and has a stored URL; every other case
     * gives null. The stored URL is passed as the object path, together with the default storage
     * server's id.
     */
    @Override
    public String getRecordSignedUrl(String id, Long userId, String token) {
        if (StringUtils.isNotBlank(id) && userId > -1 && StringUtils.isNotBlank(token)) {
            // An unknown id yields null here, which the check below handles.
            DataDownloadRecordClue record = dataDownloadRecordDao.findById(id).orElse(null);
            if (record != null && userId.equals(record.getUserId()) && StringUtils.isNotBlank(record.getUrl())) {
                return temporarySignedUrlService.getTemporarySignedUrl(token, defaultOssOperatorService.getServerId().toString(), record.getUrl(), null);
            }
        }
        return null;
    }

	/**
	 * Unlike getRecordSignedUrl, a missing id is not turned into null here: Optional.get throws
	 * NoSuchElementException.
	 */
	@Override
	public DataDownloadRecordClue findeOne(String recordId) {
		return (DataDownloadRecordClue) this.dataDownloadRecordDao.findById(recordId).get();
	}




}
