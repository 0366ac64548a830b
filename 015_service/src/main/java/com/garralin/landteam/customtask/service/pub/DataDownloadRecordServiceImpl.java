/*
 * Manages download-package records: plain create, read, update and delete calls go to
 * DataDownloadRecordRepository, while Redis holds a JSON copy of a record under its id that serves
 * as the cancellation flag during packing. cancelDownloadTask marks that Redis copy canceled and
 * failed and then cancels the stored record. checkIsUserCanceled, given the running record, reads
 * the Redis copy and, when it is marked canceled, marks and saves the running record the same way.
 * The build methods create unsaved PACKING records with zeroed counters, and getRecordSignedUrl
 * turns a record's stored url into a temporary signed link for its owner.
 */
package com.garralin.landteam.customtask.service.pub;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.enm.DownloadTypeEnum;
import com.garralin.landteam.customtask.pub.dto.DataDownloadRecord;
import com.garralin.landteam.customtask.pub.enm.DataDownloadStateEnum;
import com.garralin.landteam.customtask.repository.pub.DataDownloadRecordRepository;
import com.garralin.landteam.customtask.servface.pub.DataDownloadRecordService;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.core.service.base.TemporarySignedUrlService;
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

@Service
@Transactional(rollbackFor = Exception.class)
public class DataDownloadRecordServiceImpl  implements DataDownloadRecordService {

    private final GiLoger logger = GwLoger.getLoger(DataDownloadRecordService.class);

    @Autowired
    DataDownloadRecordRepository dataDownloadRecordDao;
    @Autowired
    DefaultOssOperatorService defaultOssOperatorService;
    @Autowired
    TemporarySignedUrlService temporarySignedUrlService;

    /**
     * Values are stored under the record id and are read back either as JSON text or as an object
     * that is serialized to JSON first.
     */
    @Autowired
    RedisTemplate redisTemplate;

    public DataDownloadRecord queryByState(DataDownloadStateEnum state) {
        return dataDownloadRecordDao.QueryByState(state);
    }

    public List<DataDownloadRecord> queryTopTop(int top) {
        return null;
    }

    public int delete(String id) {
        return dataDownloadRecordDao.deleteOne(id);
    }

    @Override
    public DataDownloadRecord update(DataDownloadRecord downloadRecord) {
        dataDownloadRecordDao.save(downloadRecord);
        return downloadRecord;
    }

    @Override
    public DataDownloadRecord save(DataDownloadRecord dataDownloadRecord) {
        // Returns the repository's saved instance, cast to DataDownloadRecord.
        return (DataDownloadRecord)dataDownloadRecordDao.save(dataDownloadRecord);
    }

    public void cancelDownloadTask(String id) {
        //redis设置取消标识
        if(redisTemplate.hasKey(id)){
            DataDownloadRecord record = null;
            Object value = redisTemplate.opsForValue().get(id);
            if(value != null){
                JSONObject jsonObject = JSONObject.parseObject(value.toString());
                record = JSONObject.toJavaObject(jsonObject,DataDownloadRecord.class);
                if(record != null){
                    record.setUserCanceled(1);
                    record.setState(DataDownloadStateEnum.FAILED);
                    record.setErrorMsg("用户取消了打包任务");
                    // Deleting and then setting replaces the value with the canceled record as
                    // JSON text and a new two-day expiry.
                    redisTemplate.delete(id);
                    redisTemplate.opsForValue().set(id, JSONObject.parseObject(JSONObject.toJSONString(record)).toString(),2, TimeUnit.DAYS);

                }
            }
        }
        dataDownloadRecordDao.cancelDownloadTask(id);
    }

    @Override
    public int queryCount(long userId, DataDownloadStateEnum packing) {
        return dataDownloadRecordDao.queryCount(userId, packing);
    }

    @Override
    public DataDownloadRecord buildDataDownloadRecordBaseInfo(String taskId, String tbIds, long userId) {
        DataDownloadRecord dataDownloadRecord = new DataDownloadRecord();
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
     * Same as buildDataDownloadRecordBaseInfo, but also sets the type code from downloadTypeEnum,
     * which must be non-null.
     */
    public DataDownloadRecord buildDataDownloadRecordBaseInfo2(String taskId, String tbIds, long userId, DownloadTypeEnum downloadTypeEnum) {
        DataDownloadRecord dataDownloadRecord = new DataDownloadRecord();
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
     * 从redis上获取标识判断用户是否取消任务
     */
    @Override
    public boolean checkIsUserCanceled(DataDownloadRecord downloadRecord) {
        // Returns false for a null record, a record that is not a batch operation, a blank id or a
        // missing Redis key; only a Redis copy whose userCanceled is 1 gives true.
        boolean retVal = false;
        if(downloadRecord != null && downloadRecord.isBatchOpr()
                && StringUtils.isNotBlank(downloadRecord.getId())){
            if(redisTemplate.hasKey(downloadRecord.getId())) {
                Object value = redisTemplate.opsForValue().get(downloadRecord.getId());
                DataDownloadRecord record = null;
                // A String value is parsed as JSON text; any other object is serialized to JSON
                // and then read back as a record.
                if(value instanceof String){
                    JSONObject jsonObject = JSONObject.parseObject(value.toString());
                    record = JSONObject.toJavaObject(jsonObject,DataDownloadRecord.class);
                }else {
                    JSONObject jsonObject = JSONObject.parseObject(JSONObject.toJSONString(value));
                    record = JSONObject.toJavaObject(jsonObject,DataDownloadRecord.class);
                }

                if (record != null && record.getUserCanceled() == 1) {
                    // Marks the caller's record, not the Redis copy, and saves it, since this
                    // branch is reached only for batch records.
                    updateRecordInfoWithCanceled(downloadRecord);
                    retVal = true;
                }
            }
        }
        return retVal;
    }

    public void updateRecordInfoWithCanceled(DataDownloadRecord downloadRecord) {
        // Always changes the record in memory, but writes it to the database only for batch
        // operations.
        downloadRecord.setUserCanceled(1);
        downloadRecord.setState(DataDownloadStateEnum.FAILED);
        downloadRecord.setErrorMsg("用户取消了任务");
        if(downloadRecord.isBatchOpr()) {
            update(downloadRecord);
        }
    }

    public List<DataDownloadRecord> queryByUserId(long userId) {
        return dataDownloadRecordDao.queryByUserId(userId);
    }

    public List<DataDownloadRecord> queryByUserIdAndBizId(long userId, String bizId) {
        return dataDownloadRecordDao.queryByUserIdAndBizId(userId, bizId);
    }

    @Override
    public List<DataDownloadRecord> queryPackingRecord(long userId ) {
        return dataDownloadRecordDao.queryPackingRecord(userId);
    }

    public DataDownloadStateEnum queryRecordState(String id) {
        return dataDownloadRecordDao.queryRecordState(id);
    }

    public String getRecordSignedUrl(String id, Long userId, String token) {
        String retVal = null;
        // Returns null unless id and token are not blank, userId is 0 or more, and the record
        // exists, belongs to userId and has a non-blank url.
        if(StringUtils.isNotBlank(id) && userId > -1 && StringUtils.isNotBlank(token)){
            DataDownloadRecord record = dataDownloadRecordDao.findById(id).orElse(null);
            if(record != null && userId.equals(record.getUserId()) && StringUtils.isNotBlank(record.getUrl())){
                // The link is signed with the caller's token against the default OSS server id for
                // the stored url.
                retVal = temporarySignedUrlService.getTemporarySignedUrl(token,
                        defaultOssOperatorService.getServerId().toString(),
                        record.getUrl(),
                        null);
            }
        }
        return retVal;
    }

    public DataDownloadRecord findeOne(String recordId) {
        // Optional.get throws NoSuchElementException when no record has this id, whereas
        // getRecordSignedUrl treats a missing record as null.
        return (DataDownloadRecord)dataDownloadRecordDao.findById(recordId).get();
    }
}
