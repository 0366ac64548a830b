/*
 * Sends a JSON object through the transmission tool as a zip file. syncData writes the whole input
 * object, null-valued keys included, as UTF-8 JSON into a new UUID-named folder under uploadDir.
 * It then calls afterExport to zip that folder into uploadDir/<name>.zip, posts the zip to
 * transmitUrl + "/monitor/trans/transData.action" with the configured appkey and module, and
 * deletes the folder and the zip. Input without a "group" value does nothing.
 * uploadFileToCloudDisk and publishTranMsg are separate entry points (object storage upload and
 * queue message), and syncData calls neither.
 */
package com.garralin.landteam.landcloud.service.networkTransmission.inner;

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
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * @Describe 内网数据传输对内网端数据整理发送业务
 */
@Service
public class InnerDataTransmitSendService {

    /**
     * 日志记录
     */
    private GiLoger logger = GwLoger.getLoger(InnerDataTransmitSendService.class);

    @Resource
    ProducerService producerService;


    /**
     * This property has no default, so it must be configured; the transmit.* values below fall
     * back to empty strings.
     */
    @Value("${project.uploadDir}")
    String uploadDir;

    /**
     * 传输工具地址
     */
    @Value("${transmit.url:}")
    String transmitUrl;

    /**
     * appkey
     */
    @Value("${transmit.task.appkey:}")
    String transmitAppkey;


    /**
     * 模块名
     */
    @Value("${transmit.task.module:}")
    String transmitModule;


    @Autowired
    DefaultOssOperatorService defaultOssOperatorService;

    public void syncData(JSONObject object) throws Exception {
        String group = object.getString("group");
        Long userId = object.getLongValue("operUserId");
        if (StringUtils.isNotBlank(group)) {
            // 开始创建临时目录
            String tempFolderPath = uploadDir + File.separator + UUID.randomUUID().toString();
            FileUtil.creatDirectoryIfNotExist(tempFolderPath);
            String jsonPath = tempFolderPath + File.separator + UUID.randomUUID().toString() + ".json";
            File file = new File(jsonPath);
            // Deleting and then recreating leaves an empty file for the writer below.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            try (Writer write = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
                // WriteMapNullValue keeps keys whose value is null, so the receiver sees them as
                // explicit nulls instead of losing them.
                write.write(JSONObject.toJSONString(object, SerializerFeature.WriteMapNullValue));
                write.flush();
            }

            // The zip gets its own name directly under uploadDir, outside the folder being zipped,
            // so the archive does not contain itself.
            String safeFileName = UuidUtil.get16UUID()+"";
            String fileNameNoSuffix = uploadDir + File.separator + safeFileName;

            // 导出之后的动作
            afterExport(userId, tempFolderPath, safeFileName, fileNameNoSuffix);

            // This local variable hides the field of the same name and adds the endpoint path to
            // the configured base address.
            String transmitUrl = this.transmitUrl + "/monitor/trans/transData.action";
            String appkey = transmitAppkey;
            String module = transmitModule;
            // The finally block removes the folder and the zip even if the post fails; the
            // exception still reaches the caller.
            try {
                HttpUtil.sendRrquestByFile(appkey, module, new File(fileNameNoSuffix + ".zip"), transmitUrl);
            } finally {
//            清除文件
                FileUtils.deleteQuietly(new File(tempFolderPath));
                FileUtils.deleteQuietly(new File(fileNameNoSuffix + ".zip"));
            }
        }
    }


    /**
     * 导出后的处理动作
     *
     * @param userId          发起生成操作的用户ID
     * @param tempFolderPath  生成临时目录
     * @param safeFileName    安全文件
     * @param fileNameNoSuffix 文件无后缀名
     * @return String 文件信息链接
     */
    public String afterExport(Long userId, String tempFolderPath, String safeFileName, String fileNameNoSuffix){
        String url = "";
        // Zips the contents of tempFolderPath into fileNameNoSuffix + ".zip", and always returns
        // an empty string.
        logger.info(" 开始压缩成zip文件 ", new Object[0]);
        // 压缩文件
        Zip4jUtils.zip(tempFolderPath, fileNameNoSuffix + ".zip", false, "");
        return url;
    }


    /**
     * 上传格式化文件 至云盘
     *
     * @param userId
     * @param safeFileName
     * @return
     */
    public String uploadFileToCloudDisk(Long userId, String safeFileName) {
        // The object key groups uploads by user, for example userTran/42/<name>.zip for user 42.
        String sendObjName = "userTran/" + userId + "/" + safeFileName + ".zip";
        String zipFile = uploadDir + File.separator + safeFileName + ".zip";

        // The zip must already exist at uploadDir/<safeFileName>.zip. The URL returned is whatever
        // the storage service reports.
        String resultUrl = defaultOssOperatorService.sendObject2Oss(sendObjName, zipFile);
        return resultUrl;
    }

    public void publishTranMsg(String url){
        try {
            String queueName = "SC-out-patrolTran";
            logger.info("发送同步消息队列名称：" + queueName + " 内容：" + url, new Object[0]);
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(ActiveMQConstant.SERVICE_NAME,"PATROLTRAN-RECEIVE-MESSAGE");
            // appkey and module come from the transmit.appkey and transmit.module properties, not
            // from the transmit.task.* fields injected above.
            map.put("appkey", PropertyUtil.getProperty("transmit.appkey"));
            map.put("module", PropertyUtil.getProperty("transmit.module"));
            map.put("name", "测试");
            map.put("recvpath",url);
            map.put("size", 1);
            map.put("serviceName","PATROLTRAN-RECEIVE-MESSAGE");
            producerService.sendMapMessage2Queue(map, queueName);
        } catch (Exception e) {
            logger.error("发送同步消息异常：", e);
        }
    }
}
