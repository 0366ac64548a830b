/*
 * Base for clue export jobs that zip a working folder, upload the archive to object storage, and
 * keep the matching download record current in both the database and Redis. A job first calls
 * init, which loads the record from Redis and creates errorInfo. It then runs its export in
 * doDownloadClue and finishes with afterExport, or with handleException on failure. The instance
 * fields carry state between these steps: uploadFileToCloudDisk sets resultUrl,
 * updateRecordToDataBase copies it onto the record, and generateLog reads errorInfo and the
 * record's count. Subclasses supply the description, data type, file extension and storage folder.
 */
package com.garralin.landteam.patrolclue.service.pub.impl;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.common.util.base.FileUtil;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.core.service.pub.impl.ProjectConfig;
import com.garralin.landteam.patrolclue.model.pub.DownloadParameter;
import com.garralin.landteam.patrolclue.model.pub.enm.DataDownloadStateEnum;
import com.garralin.landteam.patrolclue.model.pub.entity.DataDownloadRecordClue;
import com.garralin.landteam.patrolclue.servface.pub.DataDownloadRecordService;
import com.garralin.landteam.patrolclue.service.util.Zip4jUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * 批量文件导出抽象类
 */
public abstract class JcClueDownloadService {
    //记录导出的结果文件路径
    protected String resultUrl ="";
    //记录导出过程中出现的错误信息
    public List<String> errorInfo;
    // 下载记录
    protected DataDownloadRecordClue downloadRecord;
    //下载参数
    protected DownloadParameter downloadParameter;
    //文件路径
    protected String uploadDir;
    @Autowired
    DataDownloadRecordService dataDownloadRecordService;
    @Autowired
    DefaultOssOperatorService defaultOssOperatorService;
    @Autowired
    RedisTemplate redisTemplate;

    //初始化导出记录
    public boolean init(DownloadParameter parameter)
    {
        if(parameter != null)
        {
            this.downloadParameter = parameter;
            // Record id, task id and a non-negative user id are all required. downloadParameter is
            // kept even when this check or the Redis lookup fails, but downloadRecord and
            // errorInfo are set only on success.
            if (StringUtils.isNotBlank(parameter.getRecordId()) && StringUtils.isNotBlank(parameter.getTaskId()) && parameter.getUserId() != null && parameter.getUserId() > -1 ) {
                DataDownloadRecordClue record = null;
                //从redis中获取下载记录
                Object value = redisTemplate.opsForValue().get(parameter.getRecordId());
                // A missing or expired Redis entry makes init return false, so the record must be
                // cached before the job starts.
                if(value!=null){
                    JSONObject jSONObject = JSONObject.parseObject(value.toString());
                    record = JSONObject.toJavaObject(jSONObject, DataDownloadRecordClue.class);
                    if (record!=null)
                    {
                        this.downloadRecord = record;
                        // A fresh list on each successful init, so errors from an earlier run are
                        // not counted again.
                        errorInfo = new LinkedList<>();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //开始导出线索
    public void doDownloadClue() throws Exception {

    }

    //获取线索无附件信息
    protected abstract String getDescription();
    //获取线索数据名称
    protected abstract String getDataType();
    //获取文件后缀
    protected abstract String getFileExtension();


    /**
     * 生成导出日志
     *
     * @param folderPath
     */
    protected void generateLog(String folderPath) {
        // A blank folder path writes nothing.
        if (StringUtils.isNotBlank(folderPath)) {
            FileUtil.creatDirectoryIfNotExist(folderPath);
            String fileName = folderPath + File.separator + "导出日志.txt";
            try {
                File file = new File(fileName);
                if (!file.exists()) {
                    file.createNewFile();
                }
                Writer writer = null;
                StringBuilder sb = new StringBuilder();
                try {
                    // Failures are the errorInfo entries, and successes are the record's tbCount
                    // minus them: tbCount 10 with 3 errors writes 10, 7 and 3. Without errorInfo,
                    // every item counts as a success.
                    int successCount = downloadRecord.getTbCount();
                    int failedCount = 0;
                    if (errorInfo != null) {
                        successCount = downloadRecord.getTbCount() - errorInfo.size();
                        failedCount = errorInfo.size();
                    }
                    sb.append("共");
                    sb.append(downloadRecord.getTbCount());
                    sb.append("个图斑,成功导出");
                    sb.append(successCount);
                    sb.append("个图斑,失败");
                    sb.append(failedCount);
                    sb.append("个图斑。\r\n");
                    if (errorInfo != null) {
                        for (String error : errorInfo) {
                            // Entries are appended with no separator, so any line breaks must be
                            // inside the strings themselves.
                            sb.append(error);
                        }
                    }
                    // Opened in append mode, so a second call adds another summary after the first
                    // instead of replacing it. Write failures are printed and otherwise ignored.
                    writer = new FileWriter(file, true);
                    writer.write(sb.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (writer != null) {
                            writer.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 导出之后
     * @param tempFolderPath
     * @param safeFileName
     * @param fileNameNoSuffix
     */
    public void afterExport(String tempFolderPath,String safeFileName,String fileNameNoSuffix) {
        // The log is written before zipping so that it ends up inside the archive.
        generateLog(tempFolderPath);
        // 压缩文件夹
        Zip4jUtils.zip(tempFolderPath, fileNameNoSuffix + ".zip", false,"");
        // 上传文件到OSS
        uploadFileToCloudDisk(downloadParameter.getUserId(), safeFileName);
        // 计算压缩文件大小
        uploadDir = (String) ProjectConfig.getConfig(ProjectConfigEnum.UPLOAD_DIR.getKey());
        String zipFile = uploadDir + File.separator + safeFileName +".zip";
        // Size is in kilobytes, so a 2048-byte archive gives 2.0. File.length returns 0 when the
        // file is not there.
        Double zipFileSize = new File(zipFile).length() / 1024.0;
        downloadRecord.setAttachSize(zipFileSize);
        // 保存下载记录
        if (!dataDownloadRecordService.checkIsUserCanceled(downloadRecord)) {
            updateRecordToDataBase(downloadRecord);
            refreshRedisRecord();
        }
        // 删除源文件夹
        org.apache.commons.io.FileUtils.deleteQuietly(new File(tempFolderPath));
        // 删除压缩文件
        org.apache.commons.io.FileUtils.deleteQuietly(new File(fileNameNoSuffix + ".zip"));
    }

    //刷新redis信息
    public void refreshRedisRecord(){
        // Stores the record object itself under its id with a two-day expiry, after removing any
        // existing key.
        if (downloadRecord != null && StringUtils.isNotBlank(downloadRecord.getId())) {
            if(redisTemplate.hasKey(downloadRecord.getId())){
                redisTemplate.delete(downloadRecord.getId());
            }
            redisTemplate.opsForValue().set( downloadRecord.getId(), downloadRecord, 2, TimeUnit.DAYS);
        }
    }

    //将打包记录完成的状态更新到数据库
    public void updateRecordToDataBase(DataDownloadRecordClue downloadRecord)
    {
        if(downloadRecord!=null){
            // When the upload was skipped, resultUrl keeps its previous value, which is empty for
            // a fresh instance. Only batch records reach the database; other records change only
            // in memory.
            downloadRecord.setUrl(resultUrl);
            downloadRecord.setState(DataDownloadStateEnum.FINISTHE);
            downloadRecord.setEndTime(new Date());
            if(downloadRecord.isBatchOpr()){
                dataDownloadRecordService.update(downloadRecord);
            }
        }
    }

    //获取oss桶的目录名称
    protected abstract String getObsFolderPath();

    //将导出文件上传到网盘
    public void uploadFileToCloudDisk(Long userId,String safeFileName) {
        // A canceled job uploads nothing and leaves resultUrl unchanged.
        if(dataDownloadRecordService.checkIsUserCanceled(downloadRecord)){
            return;
        }
        //总共的层级为  3 层
        String sendObjName = getObsFolderPath() +"/" + userId + "/" + safeFileName + ".zip";
        uploadDir = (String) ProjectConfig.getConfig(ProjectConfigEnum.UPLOAD_DIR.getKey());
        String zipFile = uploadDir + File.separator + safeFileName + ".zip";
        // The local archive is read from the configured upload directory, and whatever
        // sendObject2Oss returns later becomes the record's URL.
        resultUrl = defaultOssOperatorService.sendObject2Oss(sendObjName, zipFile);
    }

    //处理异常
    public void handleException(Exception e) throws Exception
    {
        // Marks the record failed with the exception's message, which is null if the exception has
        // none. It then persists batch records, refreshes Redis and rethrows the same exception,
        // so the caller still sees the failure.
        downloadRecord.setState(DataDownloadStateEnum.FAILED);
        downloadRecord.setErrorMsg(e.getMessage());
        if (downloadRecord.isBatchOpr()) {
            dataDownloadRecordService.update(this.downloadRecord);
        }
        refreshRedisRecord();
        throw e;
    }
}
