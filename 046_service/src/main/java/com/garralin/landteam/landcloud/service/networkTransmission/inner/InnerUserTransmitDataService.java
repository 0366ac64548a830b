/*
 * Turns user change events into JSON payloads, zips them and posts them to the transmission tool.
 * The steps match the sibling data sender: a UUID temp folder, UTF-8 JSON, afterExport zipping,
 * then a post to "/monitor/trans/transData.action". syncUserInfo supports insert, update,
 * updatePassWord, delete and forbidden. For insert and update it embeds the organization fetched
 * through oauthUserService; it throws on an unknown type and always deletes the folder and zip.
 * syncUserBusInfo accepts a similar set plus updatePhoneNumber and only ever forwards the "user"
 * object. It also queues the zip path through publishTranMsg and logs failures instead of
 * throwing.
 */
package com.garralin.landteam.landcloud.service.networkTransmission.inner;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.garralin.landteam.customtask.service.util.UuidUtil;
import com.garralin.landteam.customtask.service.util.Zip4jUtils;
import com.garralin.landteam.landcloud.common.util.PropertyUtil;
import com.garralin.landteam.landcloud.common.util.base.FileUtil;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.servface.oauth.OauthUserService;
import com.garralin.landteam.landcloud.service.jms.send.ProducerService;
import com.garralin.landteam.landcloud.service.networkTransmission.utils.HttpUtil;
import com.garralin.landteam.landcloud.service.util.ExceptionUtil;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationReso;
import com.gw.base.data.GwValidateException;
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
 * @Describe 内网用户数据传输对内网端数据整理发送业务
 */
@Service
public class InnerUserTransmitDataService {

    /**
     * 日志记录
     */
    private GiLoger logger = GwLoger.getLoger(InnerUserTransmitDataService.class);

    @Resource
    ProducerService producerService;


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

    /**
     * Used only to look up the organization that insert and update payloads embed.
     */
    @Autowired
    OauthUserService oauthUserService;

    /**
     * 同步用户基本信息
     * @param userInfo
     * @throws Exception
     */
    public void syncUserInfo(JSONObject userInfo) throws Exception {
        String type = userInfo.getString("type");
        // Read once here and forwarded only in the forbidden payload, as operUserId.
        Long userId = userInfo.getLongValue("operUserId");
        // A blank type does nothing: no folder, no file, no post.
        if (StringUtils.isNotBlank(type)) {
            // 开始创建临时目录
            String tempFolderPath = uploadDir + File.separator + UUID.randomUUID().toString();
            FileUtil.creatDirectoryIfNotExist(tempFolderPath);
            // The zip path is fixed before the try so the finally block can delete the zip on
            // every path.
            String safeFileName = UuidUtil.get16UUID()+"";
            String fileNameNoSuffix = uploadDir + File.separator + safeFileName;
            try {
            String jsonPath = tempFolderPath + File.separator + UUID.randomUUID().toString() + ".json";
            File file = new File(jsonPath);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            JSONObject jsonObject = new JSONObject();
            switch (type) {
                case "insert":
                    jsonObject.put("group", "user");
                    jsonObject.put("type", "insert");
                    // Insert and update build the same set of keys and differ only in their type
                    // value. The organization is looked up by the incoming organizationId.
                    OrganizationReso organization = oauthUserService.getOrg(userInfo.getString("organizationId"));
                    jsonObject.put("user",userInfo.getJSONObject("user"));
                    jsonObject.put("organization", organization);
                    // Raw get copies each value as it is, including null; WriteMapNullValue below
                    // then writes such keys as explicit nulls.
                    jsonObject.put("userRegionCode", userInfo.get("userRegionCode"));
                    jsonObject.put("userRoles", userInfo.get("userRoles"));
                    jsonObject.put("userCloudArea", userInfo.get("userCloudArea"));
                    jsonObject.put("userCloudQueryConfig", userInfo.get("userCloudQueryConfig"));
                    jsonObject.put("userBiz", userInfo.get("userBiz"));
                    jsonObject.put("userTaskClass", userInfo.get("userTaskClass"));
                    break;
                case "update":
                    jsonObject.put("group", "user");
                    jsonObject.put("type", "update");
                    organization = oauthUserService.getOrg(userInfo.getString("organizationId"));
                    jsonObject.put("organization", organization);
                    jsonObject.put("user",userInfo.getJSONObject("user"));
                    jsonObject.put("userRegionCode", userInfo.get("userRegionCode"));
                    jsonObject.put("userRoles", userInfo.get("userRoles"));
                    jsonObject.put("userCloudArea", userInfo.get("userCloudArea"));
                    jsonObject.put("userCloudQueryConfig", userInfo.get("userCloudQueryConfig"));
                    jsonObject.put("userBiz", userInfo.get("userBiz"));
                    jsonObject.put("userTaskClass", userInfo.get("userTaskClass"));
                    break;
                // A password change carries only the user object, with no organization or related
                // settings.
                case "updatePassWord":
                    jsonObject.put("group", "user");
                    jsonObject.put("type", "updatePassWord");
                    jsonObject.put("user",userInfo.getJSONObject("user"));
                    break;
                case "delete":
                    jsonObject.put("group", "user");
                    jsonObject.put("type", "delete");
                    // Delete and forbidden send a numeric userId instead of a user object;
                    // fastjson's getLongValue gives 0 when the key is absent.
                    jsonObject.put("userId", userInfo.getLongValue("userId"));
                    jsonObject.put("deleteReason", userInfo.getString("deleteReason"));
                    break;
                case "forbidden":
                    jsonObject.put("group", "user");
                    jsonObject.put("type", "forbidden");
                    jsonObject.put("userId", userInfo.getLongValue("userId"));
                    jsonObject.put("state", userInfo.getString("state"));
                    // The id of the user who made the change goes only into forbidden messages.
                    jsonObject.put("operUserId", userId);
                    break;
                default:
                    // An unknown type throws after the temp folder and an empty JSON file already
                    // exist. Both are removed in the finally block.
                    throw new GwValidateException("类型错误");
            }
            try (Writer write = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
                write.write(JSONObject.toJSONString(jsonObject, SerializerFeature.WriteMapNullValue));
                write.flush();
            }
            // The JSON file is closed by the try-with-resources above before the folder is zipped,
            // so the archive gets the finished content.
            afterExport(userId, tempFolderPath, safeFileName, fileNameNoSuffix);
            // The zip must exist before this post. Cleanup afterwards runs whether or not the
            // post throws.
            HttpUtil.sendRrquestByFile(transmitAppkey, transmitModule, new File(fileNameNoSuffix + ".zip"),transmitUrl + "/monitor/trans/transData.action");
            } finally {
            // deleteQuietly ignores paths that do not exist, so cleanup also works when the method
            // failed before the zip was created.
            FileUtils.deleteQuietly(new File(tempFolderPath));
            FileUtils.deleteQuietly(new File(fileNameNoSuffix + ".zip"));
            }
        }
    }


    public void syncUserBusInfo(JSONObject userBusInfo){
        String type = userBusInfo.getString("type");
        Long userId = userBusInfo.getLongValue("operUserId");
        // Declared outside the try so the finally block can remove the folder; it stays null when
        // type is blank.
        String tempFolderPath = null;
        try {
            // A blank type skips everything silently; nothing is logged.
            if (StringUtils.isNotBlank(type)) {
                // 开始创建临时目录
                tempFolderPath = uploadDir + File.separator + UUID.randomUUID().toString();
                FileUtil.creatDirectoryIfNotExist(tempFolderPath);
                String jsonPath = tempFolderPath + File.separator + UUID.randomUUID().toString() + ".json";
                File file = new File(jsonPath);
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                JSONObject jsonObject = new JSONObject();
                // Each case sets group "user", repeats the incoming type, and forwards only the
                // user object, even for delete and forbidden.
                switch (type) {
                    case "insert":
                        jsonObject.put("type", "insert");
                        jsonObject.put("group", "user");
                        jsonObject.put("user",userBusInfo.getJSONObject("user"));
                        break;
                    case "update":
                        jsonObject.put("group", "user");
                        jsonObject.put("type", "update");
                        jsonObject.put("user",userBusInfo.getJSONObject("user"));
                        break;
                    case "updatePassWord":
                        jsonObject.put("group", "user");
                        jsonObject.put("type", "updatePassWord");
                        jsonObject.put("user",userBusInfo.getJSONObject("user"));
                        break;
                    case "updatePhoneNumber":
                        jsonObject.put("group", "user");
                        jsonObject.put("type", "updatePhoneNumber");
                        jsonObject.put("user",userBusInfo.getJSONObject("user"));
                        break;
                    case "delete":
                        jsonObject.put("group", "user");
                        jsonObject.put("type", "delete");
                        jsonObject.put("user",userBusInfo.getJSONObject("user"));
                        break;
                    case "forbidden":
                        jsonObject.put("group", "user");
                        jsonObject.put("type", "forbidden");
                        jsonObject.put("user",userBusInfo.getJSONObject("user"));
                        break;
                    default:
                        // This exception goes to the catch below and is logged, not passed to the
                        // caller.
                        throw new GwValidateException("类型错误");
                }
                try (Writer write = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
                    write.write(JSONObject.toJSONString(jsonObject, SerializerFeature.WriteMapNullValue));
                    write.flush();
                }
                // The zip name is chosen only after the JSON is written, so an earlier failure
                // never leaves a zip path to clean up.
                String safeFileName = UuidUtil.get16UUID()+"";
                String fileNameNoSuffix = uploadDir + File.separator + safeFileName;
                afterExport(userId, tempFolderPath, safeFileName, fileNameNoSuffix);
                HttpUtil.sendRrquestByFile(transmitAppkey, transmitModule, new File(fileNameNoSuffix + ".zip"), transmitUrl + "/monitor/trans/transData.action");
                // The recvpath in the queue message is the local zip path, and it is sent only
                // after the post returned.
                this.publishTranMsg(fileNameNoSuffix + ".zip");
                // The folder is deleted here and again in finally; deleteQuietly makes the second
                // call harmless.
                FileUtils.deleteQuietly(new File(tempFolderPath));
            }
        } catch (Exception e) {
            // Every failure, including an unknown type or a failed post, ends here, is logged with
            // its stack trace, and is swallowed.
            logger.error("外网用户同步异常:" + ExceptionUtil.getStackTrace(e),new Object[0]);
        } finally {
            if (tempFolderPath != null) {
                FileUtils.deleteQuietly(new File(tempFolderPath));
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
        // Always returns an empty string; the zip is written next to the temp folder under the
        // name fileNameNoSuffix + ".zip".
        String url = "";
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
        // The zip is expected at uploadDir/<safeFileName>.zip, where afterExport writes it when
        // given the same name.
        String sendObjName = "userTran/" + userId + "/" + safeFileName + ".zip";
        String zipFile = uploadDir + File.separator + safeFileName + ".zip";

        String resultUrl = defaultOssOperatorService.sendObject2Oss(sendObjName, zipFile);
        return resultUrl;
    }


    public void publishTranMsg(String url){
        try {
            // This queue name differs from the one the data sender uses, so user messages go to
            // their own queue.
            String queueName = "SC-out-patrolTran1";
            logger.info("发送同步消息队列名称：" + queueName + " 内容：" + url, new Object[0]);
            Map<String, Object> map = new HashMap<String, Object>();
            // These values come from transmit.appkey and transmit.module through PropertyUtil, not
            // from the transmit.task.* fields used for the HTTP post.
            map.put("appkey", PropertyUtil.getProperty("transmit.appkey"));
            map.put("module", PropertyUtil.getProperty("transmit.module"));
            map.put("name", "测试");
            map.put("recvpath",url);
            map.put("size", 1);
            map.put("serviceName","PATROLTRAN-RECEIVE-MESSAGE");
            producerService.sendMapMessage2Queue(map, queueName);
        } catch (Exception e) {
            // Send failures are logged and swallowed, so syncUserBusInfo continues to its cleanup
            // either way.
            logger.error("发送同步消息异常：", e);
        }
    }

}
