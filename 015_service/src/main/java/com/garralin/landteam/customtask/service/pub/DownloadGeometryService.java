/*
 * Packages the output of an export job, uploads it to object storage and records the outcome in
 * the database and in Redis. A caller first calls init, which loads the job's progress record from
 * Redis and resets errorInfo; doDownload, which subclasses override, does the export; afterExport
 * then writes a log, zips the folder, uploads it and saves the finished record unless the user
 * cancelled. On an exception, handleException marks the record FAILED, saves it and rethrows. The
 * record, errorInfo, resultUrl and uploadDir are instance fields shared by these calls, so calls
 * for different jobs must not interleave on one instance. Subclasses supply the storage folder
 * through getObsFolderPath and the type, extension and description through the other abstract
 * getters.
 */
package com.garralin.landteam.customtask.service.pub;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.dto.DataDownloadRecord;
import com.garralin.landteam.customtask.pub.dto.DownloadParameter;
import com.garralin.landteam.customtask.pub.enm.DataDownloadStateEnum;
import com.garralin.landteam.customtask.servface.pub.DataDownloadRecordService;
import com.garralin.landteam.customtask.service.util.Zip4jUtils;
import com.garralin.landteam.landcloud.common.util.base.FileUtil;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.core.service.pub.impl.ProjectConfig;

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

public abstract class DownloadGeometryService {

    /**
     * Stays empty when the upload is skipped on cancel; a cancelled record is then not saved.
     */
    protected String resultUrl = "";

    /**
     * Read again from ProjectConfig each time a zip path is built.
     */
    protected String uploadDir;

    //前台传入的参数
    protected DownloadParameter downloadParameter;

    //整个导出过程中状态统计的对象--redis
    protected DataDownloadRecord downloadRecord;

    //上一级所记录的错误信息
    public List<String> errorInfo;

    /**
     * Holds each progress record under its record id.
     */
    @Autowired
    RedisTemplate redisTemplate;

    @Autowired
    DataDownloadRecordService  dataDownloadRecordService;

    @Autowired
    DefaultOssOperatorService defaultOssOperatorService;

    protected abstract String getDataType();

    protected abstract String getFileExtension();

    protected abstract String getDescription();

    /**
     * 初始化导出参数，导出任务的id等等，并初始化errorinfo list
     */
    public boolean init(DownloadParameter parameter){
        // A null parameter fails without changing any field.
        if(parameter == null){
            return false;
        }else{
            // Stored before validation, so it stays set even when init then returns false.
            downloadParameter = parameter;
            // The user id must be 0 or more, so -1 is rejected.
            if(StringUtils.isBlank(parameter.getRecordId())
                    || StringUtils.isBlank(parameter.getTaskId())
                    || parameter.getUserId() == null
                    || parameter.getUserId() <= -1){
                return false;
            }else{
                DataDownloadRecord record = null;
                // The Redis value may come back as JSON text or as an already deserialized object,
                // depending on the serializer; both forms are converted to a DataDownloadRecord.
                Object value = redisTemplate.opsForValue().get(parameter.getRecordId());
                if(value != null){
                    if(value instanceof String){
                        record = JSONObject.toJavaObject(JSONObject.parseObject(value.toString()), DataDownloadRecord.class);
                    }else{
                        // Non-string values are turned into JSON text and parsed back to get the
                        // record type.
                        record = JSONObject.toJavaObject(JSONObject.parseObject(JSONObject.toJSONString(value)), DataDownloadRecord.class);
                    }
                    if(record != null){
                        downloadRecord = record;
                        // errorInfo is replaced only on success, so a failed init keeps the
                        // previous list.
                        errorInfo = new LinkedList<>();
                        return true;
                    }
                }
                // A missing key or an unparsable value gives false.
                return false;
            }
        }
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void doDownload()throws Exception{
        return;
    }

    /**
     * 导出之后的文件压缩以及上传服务器
     * @param tempFolderPath
     * @param safeFileName
     * @param fileNameNoSuffix
     */
    public void afterExport(String tempFolderPath, String safeFileName, String fileNameNoSuffix){
        //生成日志文件
        generateLog(tempFolderPath);
        //压缩导出的文件
        Zip4jUtils.zip(tempFolderPath, fileNameNoSuffix + ".zip", false, "");
        //上传到云盘
        uploadFileToCloudDisk(downloadParameter.getUserId(), safeFileName);
        //更新数据库
        uploadDir = (String) ProjectConfig.getConfig(ProjectConfigEnum.UPLOAD_DIR.getKey());
        // Same path that uploadFileToCloudDisk uploads from.
        String zipFile = uploadDir + File.separator + safeFileName + ".zip";
        // Size in KB: 2048 bytes gives 2.0, and a missing file gives 0.0.
        Double zipFileSize = new File(zipFile).length() / 1024.0;
        downloadRecord.setAttachSize(zipFileSize);
        // Checked again because the user may cancel during zipping or upload; a cancelled job
        // leaves the database and Redis untouched.
        if (!dataDownloadRecordService.checkIsUserCanceled(downloadRecord)) {
            updateRecordToDataBase(downloadRecord);
            //更新redis中的任务
            refreshRedisRecord();
        }
        //删除本地导出文件夹及压缩文件
        FileUtils.deleteQuietly(new File(tempFolderPath));
        FileUtils.deleteQuietly(new File(fileNameNoSuffix + ".zip"));
    }


    /**
     * 增量更新导出日志文件
     * @param folderPath
     */
    protected void generateLog(String folderPath){
        // A blank path writes no log.
        if(!StringUtils.isBlank(folderPath)){

            //创建目录
            FileUtil.creatDirectoryIfNotExist(folderPath);

            //创建文件
            String fileName = folderPath + File.separator + "导出日志.txt";
            try {
                File file = new File(fileName);
                // The log is appended to, so calling this again adds another summary.
                if(!file.exists()){
                    file.createNewFile();
                }
                Writer writer = null;
                StringBuilder sb = new StringBuilder();
                try {
                    // Success count is total minus errors: 10 parcels with 3 errors gives 7
                    // succeeded and 3 failed. With a null errorInfo, all are counted as succeeded.
                    int successCount = downloadRecord.getTbCount();
                    int failedCount = 0;
                    if(errorInfo != null){
                        successCount = downloadRecord.getTbCount()-errorInfo.size();
                        failedCount = errorInfo.size();
                    }
                    sb.append("共");
                    sb.append(downloadRecord.getTbCount());sb.append("个图斑");
                    sb.append(",");
                    sb.append("成功导出");sb.append(successCount);sb.append("个图斑");
                    sb.append(",");
                    sb.append("失败");sb.append(failedCount);sb.append("个图斑");
                    sb.append("。\r\n");
                    if(errorInfo != null){
                        // Each error is appended as is, with no separator added.
                        for(String error : errorInfo){
                            sb.append(error);
                        }
                    }
                    // Append mode keeps earlier log content.
                    writer = new FileWriter(file, true);
                    writer.write(sb.toString());
                } catch (IOException e) {
                    // Write errors are only printed, so the export goes on without a complete log.
                    e.printStackTrace();
                }finally {
                    try {
                        if(writer != null){
                            writer.close();
                        }
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 上传云盘
     * @param userId
     * @param safeFileName
     */
    public void uploadFileToCloudDisk(Long userId, String safeFileName){
        //判断是否被停止
        if(dataDownloadRecordService.checkIsUserCanceled(downloadRecord)){
            // Returns before uploading, so resultUrl keeps its earlier value.
            return;
        }

        //根据不同的业务拼接对象存储的路径空间
        String sendObjName = getObsFolderPath() + "/" + userId + "/" + safeFileName + ".zip";
        // The object key has the form folder/userId/name.zip, for example folder/42/report.zip,
        // while the local zip sits in the configured upload directory.
        uploadDir = (String) ProjectConfig.getConfig(ProjectConfigEnum.UPLOAD_DIR.getKey());
        String zipFile = uploadDir + File.separator + safeFileName + ".zip";
        // The URL returned by storage is kept for updateRecordToDataBase.
        resultUrl = defaultOssOperatorService.sendObject2Oss(sendObjName, zipFile);
    }

    /**
     * Subclasses give the storage prefix for their kind of export.
     */
    protected abstract String getObsFolderPath();

    /**
     * 更新数据库:多图斑导出
     */
    public void updateRecordToDataBase(DataDownloadRecord downloadRecord){
        // A null record is ignored.
        if(downloadRecord != null){
            downloadRecord.setUrl(resultUrl);
            downloadRecord.setState(DataDownloadStateEnum.FINISTHE);
            downloadRecord.setEndTime(new Date());
            // Only batch records are written to the database, but every record gets its URL, state
            // and end time set in memory, and refreshRedisRecord stores them.
            if(downloadRecord.isBatchOpr()){
                dataDownloadRecordService.update(downloadRecord);
            }
        }
    }

    /**
     * 更新redis
     */
    public void refreshRedisRecord(){
        if(downloadRecord != null && StringUtils.isNotBlank(downloadRecord.getId())){
            String recordId = downloadRecord.getId();
            // The old key is deleted first, and set then rewrites it with a fresh two-day expiry.
            if(redisTemplate.hasKey(recordId)){
                redisTemplate.delete(recordId);
            }
            redisTemplate.opsForValue().set(recordId, downloadRecord, 2, TimeUnit.DAYS);
        }
    }

    /**
     * Needs a successful init, because downloadRecord is used without a null check.
     */
    public void handleException(Exception e)throws Exception{
        downloadRecord.setState(DataDownloadStateEnum.FAILED);
        downloadRecord.setErrorMsg(e.getMessage());
        if(downloadRecord.isBatchOpr()){
            dataDownloadRecordService.update(downloadRecord);
        }
        refreshRedisRecord();
        // Rethrown so the caller still sees the original failure.
        throw e;
    }
}
