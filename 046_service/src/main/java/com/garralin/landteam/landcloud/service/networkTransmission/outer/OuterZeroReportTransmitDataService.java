/*
 * Sends a zero-report request object across, unchanged, as a zipped JSON file posted over HTTP to
 * the configured transmit endpoint. The whole input is written into a fresh random folder under
 * uploadDir, zipped to uploadDir/<16-char id>.zip, and sent. Both the folder and the zip are then
 * deleted. Unlike the user sync, this flow does not upload to object storage or publish a message,
 * and exceptions reach the caller. The storage and queue helpers reuse the user service's key
 * layout but use a different queue name and read the appkey and module from properties at call
 * time.
 */
package com.garralin.landteam.landcloud.service.networkTransmission.outer;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.garralin.landteam.customtask.service.util.UuidUtil;
import com.garralin.landteam.customtask.service.util.Zip4jUtils;
import com.garralin.landteam.landcloud.common.util.PropertyUtil;
import com.garralin.landteam.landcloud.common.util.base.FileUtil;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.service.jms.constant.ActiveMQConstant;
import com.garralin.landteam.landcloud.service.jms.send.ProducerService;
import com.garralin.landteam.landcloud.service.networkTransmission.utils.HttpUtil;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 一键零报告数据 同步到外网
 */
@Service
public class OuterZeroReportTransmitDataService {

    private GiLoger logger = GwLoger.getLoger(OuterZeroReportTransmitDataService.class);

    @Resource
    ProducerService producerService;

    @Value("${project.uploadDir}")
    String uploadDir;

    @Value("${transmit.url:}")
    String transmitUrl;

    @Value("${transmit.task.appkey:}")
    String transmitAppkey;

    @Value("${transmit.task.module:}")
    String transmitModule;

    @Resource
    DefaultOssOperatorService defaultOssOperatorService;

    /**
     * 零报告数据推送
     * @param jsonObject
     * @throws Exception
     */
    public void zeroReportData(JSONObject jsonObject)throws Exception{
        String type = jsonObject.getString("type");
        // Becomes 0 when operUserId is missing.
        Long userId= jsonObject.getLongValue("operUserId");
        // A blank or missing type does nothing and returns normally.
        if(StringUtils.isNotBlank(type)){
                //文件保存外层文件夹
                String tempFolderPath =uploadDir+File.separator+ UUID.randomUUID().toString();
                FileUtil.creatDirectoryIfNotExist(tempFolderPath);
                //json文件key操作
                String jsonPath= tempFolderPath+File.separator+UUID.randomUUID().toString()+".json";
                File file=new File(jsonPath);
                if(file.exists()){
                    //防止重复有同名文件
                    file.delete();
                }
                file.createNewFile();
                //写入数据
                Writer write = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
                try {
                // Writes the incoming object as is, including type and operUserId; null values are
                // kept as explicit nulls.
                write.write(JSONObject.toJSONString(jsonObject, SerializerFeature.WriteMapNullValue));
                write.flush();
                } finally {
                write.close();
                }
                String safeFileName = new StringBuilder().append(UuidUtil.get16UUID()).toString();
                String fileNameNoSuffix = uploadDir + File.separator + safeFileName;
                // Only zips here; nothing is uploaded to object storage in this flow.
                afterExport(userId,tempFolderPath, safeFileName, fileNameNoSuffix);
                //直接发送文件
                try {
                // Whether the send succeeds or throws, the finally block deletes the temp folder
                // and the zip; an exception from the send still reaches the caller.
                HttpUtil.sendRrquestByFile(transmitAppkey, transmitModule, new File(fileNameNoSuffix + ".zip"), transmitUrl+"/monitor/trans/transData.action");
                } finally {
                FileUtils.deleteQuietly(new File(tempFolderPath));
                FileUtils.deleteQuietly(new File(fileNameNoSuffix+".zip"));
                }
        }
    };
    /**
     * Zips tempFolderPath into fileNameNoSuffix.zip, the file zeroReportData then sends and
     * deletes.
     */
    public String afterExport(Long userId,String tempFolderPath,String safeFileName , String fileNameNoSuffix){
        String url = "";
        logger.info(" 开始压缩成zip文件 ");
        Zip4jUtils.zip(tempFolderPath, fileNameNoSuffix + ".zip", false, "");
        return url;
    }
    /**
     * 上传文件至云盘
     * @param userId
     * @param safeFileName
     * @return
     */
    public String uploadFileToCloudDisk(Long userId, String safeFileName) {
        // Uses the same userTran/<userId>/<id>.zip key layout as the user service, so objects from
        // both services share that prefix.
        String sendObjName="userTran/"+userId+"/"+safeFileName+".zip";
        String zipFile = uploadDir + File.separator + safeFileName+".zip";
        String resultUrl= defaultOssOperatorService.sendObject2Oss(sendObjName,zipFile);

        return resultUrl;
    }
    /**
     * 发布消息队列
     * @param url
     */
    public void publishTranMsg(String  url) {

        try {
            // Queue and service name differ from the user service's Base-Inner-Tran-new /
            // INNER-RECEIVE-MESSAGE.
            String queueName = "SC-Inner-UserTran";
            logger.info("发送同步消息队列名称："+queueName+" 内容："+url);
            Map<String, Object> map = new HashMap<>();
            map.put(ActiveMQConstant.SERVICE_NAME, "USERTRAN-RECEIVE-MESSAGE");
            // Read through PropertyUtil on each call, from transmit.appkey and transmit.module,
            // which are not the transmit.task.* keys injected above for the HTTP send.
            map.put("appkey", PropertyUtil.getProperty("transmit.appkey"));
            map.put("module", PropertyUtil.getProperty("transmit.module"));
            map.put("name", "测试");
            map.put("recvpath", url);
            //目前就一个文件，文件数是1
            map.put("size", 1);
            map.put("serviceName", "USERTRAN-RECEIVE-MESSAGE");
            producerService.sendMapMessage2Queue(map, queueName);
        } catch (Exception e) {
            // Failures are logged only, and the method returns normally.
            logger.error("发送同步消息异常：",e);
        }
    }
}
