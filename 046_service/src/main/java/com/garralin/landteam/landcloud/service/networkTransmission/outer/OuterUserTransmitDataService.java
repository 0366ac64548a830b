/*
 * Packages a user change as a JSON file, zips it, uploads the zip to object storage, posts it over
 * HTTP to the configured transmit endpoint, and announces the zip path on a message queue. Each
 * sync method follows the same steps. It makes a fresh random folder under uploadDir and writes
 * one JSON file there, shaped by the request's type. It then calls afterExport to zip and upload,
 * sends the zip, and publishes it. Its finally block removes the temp folder whatever the outcome.
 * afterExport and uploadFileToCloudDisk rely on the same naming rule,
 * uploadDir/<safeFileName>.zip, so the zip must exist at that path before the upload runs. Inside
 * both sync methods, exceptions are printed or logged and not passed to the caller.
 */
package com.garralin.landteam.landcloud.service.networkTransmission.outer;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.garralin.landteam.customtask.service.util.UuidUtil;
import com.garralin.landteam.customtask.service.util.Zip4jUtils;
import com.garralin.landteam.landcloud.common.util.base.FileUtil;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.servface.oauth.OauthUserService;
import com.garralin.landteam.landcloud.service.jms.constant.ActiveMQConstant;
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
 * 内网账号数据同步到外网
 */
@Service
public class OuterUserTransmitDataService {

    private GiLoger logger = GwLoger.getLoger(OuterUserTransmitDataService.class);

    @Resource
    ProducerService producerService;

    /**
     * Root for both the per-call temp folders and the zip files; unlike the transmit settings
     * below, it has no default value.
     */
    @Value("${project.uploadDir}")
    String uploadDir;

    /**
     * Defaults to empty; the send step appends /monitor/trans/transData.action, so with no setting
     * only that path is used.
     */
    @Value("${transmit.url:}")
    String transmitUrl;

    @Value("${transmit.task.appkey:}")
    String transmitAppkey;

    @Value("${transmit.task.module:}")
    String transmitModule;

    /**
     * Defaults to false and is only exposed through isTransmitEnable; nothing in this class checks
     * it, so the caller decides whether a sync runs.
     */
    @Value("${transmit.url.enable:false}")
    boolean transmitEnable;

    public boolean isTransmitEnable(){
        return transmitEnable;
    }
    @Resource
    DefaultOssOperatorService defaultOssOperatorService;

    @Autowired
    OauthUserService oauthUserService;


    /**
     * 同步账号数据
     * @param userInfo jsonObject格式
     * @throws Exception
     */
    @Deprecated
    public void syncUserInfo(JSONObject userInfo)throws Exception{
        String type = userInfo.getString("type");
        // getLongValue yields 0 when operUserId is missing, so the storage key becomes
        // userTran/0/... and the forbidden payload carries 0.
        Long userId= userInfo.getLongValue("operUserId");
        String tempFolderPath = null;
        try{
            // A blank or missing type skips everything: no folder, no file, no send, and
            // tempFolderPath stays null.
            if(StringUtils.isNotBlank(type)){
                //文件保存外层文件夹
                tempFolderPath =uploadDir+File.separator+ UUID.randomUUID().toString();
                FileUtil.creatDirectoryIfNotExist(tempFolderPath);
                //json文件key操作
                String jsonPath= tempFolderPath+File.separator+UUID.randomUUID().toString()+".json";
                File file=new File(jsonPath);
                if(file.exists()){
                    //防止重复有同名文件
                    file.delete();
                }
                // The JSON file exists, empty, before the type is checked, so an unknown type
                // leaves it in the temp folder until the folder is removed.
                file.createNewFile();
                //构造json数据
                JSONObject jsonObject=new JSONObject();
                //业务逻辑分发
                switch (type){
                    case "insert":
                        //新增用户
                    {
                        jsonObject.put("type","insert");
                        jsonObject.put("group","user");
                        // Only insert and update look up the organization, by the request's
                        // organizationId, and embed it next to the user object.
                        OrganizationReso organization= oauthUserService.getOrg(userInfo.getString("organizationId"));

                        jsonObject.put("user",userInfo.getJSONObject("user"));
                        jsonObject.put("organization",organization);
                        jsonObject.put("userRegionCode",userInfo.get("userRegionCode"));
                        jsonObject.put("userRoles",userInfo.get("userRoles"));
                        jsonObject.put("userCloudArea",userInfo.get("userCloudArea"));
                        jsonObject.put("userCloudQueryConfig",userInfo.get("userCloudQueryConfig"));
                    }
                    break;
                    case "update":
                        //修改用户
                    {
                        jsonObject.put("group","user");
                        jsonObject.put("type","update");
                        OrganizationReso organization= oauthUserService.getOrg(userInfo.getString("organizationId"));
                        jsonObject.put("organization",organization);
                        jsonObject.put("user",userInfo.getJSONObject("user"));
                        jsonObject.put("userRegionCode",userInfo.get("userRegionCode"));
                        jsonObject.put("userRoles",userInfo.get("userRoles"));
                        jsonObject.put("userCloudArea",userInfo.get("userCloudArea"));
                        jsonObject.put("userCloudQueryConfig",userInfo.get("userCloudQueryConfig"));
                    }
                    break;
                    case "updatePassWord":
                       //修改用户密码
                    {
                        jsonObject.put("group","user");
                        jsonObject.put("type","updatePassWord");
                        jsonObject.put("user",userInfo.getJSONObject("user"));
                    }
                    break;
                    case "delete":
                       //删除用户
                    {
                        jsonObject.put("group","user");
                        jsonObject.put("type","delete");
                        // A missing userId is sent as 0, because getLongValue returns a primitive.
                        jsonObject.put("userId",userInfo.getLongValue("userId"));
                        jsonObject.put("deleteReason",userInfo.getString("deleteReason"));
                    }
                    break;
                    case "forbidden":
                        // 禁用或重新启用用户
                    {
                        jsonObject.put("group","user");
                        jsonObject.put("type","forbidden");
                        jsonObject.put("userId",userInfo.getLongValue("userId"));
                        jsonObject.put("state",userInfo.getString("state"));
                        // Takes the top-level operUserId read at the start, not a field of a
                        // nested object.
                        jsonObject.put("operUserId",userId);
                    }
                    break;
                    // An unknown type ends here; the catch below swallows it and the finally block
                    // deletes the folder, so nothing is zipped or sent.
                    default: throw new GwValidateException("类型错误");
                }
                //写入数据
                Writer write = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
                try {
                    // WriteMapNullValue keeps keys whose value is null; for example, a missing
                    // userRoles is written as "userRoles":null instead of being dropped.
                    write.write(JSONObject.toJSONString(jsonObject, SerializerFeature.WriteMapNullValue));
                    write.flush();
                } finally {
                    write.close();
                }
                // The 16-character id names the zip both on disk (uploadDir/<id>.zip) and in
                // storage (userTran/<userId>/<id>.zip).
                String safeFileName = new StringBuilder().append(UuidUtil.get16UUID()).toString();
                String fileNameNoSuffix = uploadDir + File.separator + safeFileName;
                // Zips the temp folder and uploads the result; the storage URL it returns is
                // discarded. The HTTP send and queue message that follow both use the local zip
                // path, so they depend on this step having created the zip.
                afterExport(userId,tempFolderPath, safeFileName, fileNameNoSuffix);
                //直接发送文件
                HttpUtil.sendRrquestByFile(transmitAppkey, transmitModule, new File(fileNameNoSuffix + ".zip"), transmitUrl+"/monitor/trans/transData.action");
                //发布消息
                publishTranMsg(fileNameNoSuffix + ".zip");
                // Removes the folder on the success path; the finally block repeats this for
                // failures, and deleteQuietly ignores a folder that is already gone.
                FileUtils.deleteQuietly(new File(tempFolderPath));
            }
        }catch (Exception e){
            // The error is printed and swallowed, so callers see a normal return despite the
            // throws clause.
            e.printStackTrace();
       }finally {
            // tempFolderPath is null only when type was blank, in which case nothing was created.
            if(tempFolderPath!=null){
                FileUtils.deleteQuietly(new File(tempFolderPath));
            }
       }
    };

    /**
     * 同步用户业务数据
     * @param userBusInfo
     */
    public void syncUserBusInfo(JSONObject userBusInfo){
        // Same flow as syncUserInfo, but every type forwards only the nested user object, with no
        // organization lookup or extra fields.
        String type = userBusInfo.getString("type");
        Long userId= userBusInfo.getLongValue("operUserId");
        String tempFolderPath = null;
        try{
            if(StringUtils.isNotBlank(type)){
                //文件保存外层文件夹
                tempFolderPath =uploadDir+File.separator+ UUID.randomUUID().toString();
                FileUtil.creatDirectoryIfNotExist(tempFolderPath);
                //json文件key操作
                String jsonPath= tempFolderPath+File.separator+UUID.randomUUID().toString()+".json";
                File file=new File(jsonPath);
                if(file.exists()){
                    //防止重复有同名文件
                    file.delete();
                }
                file.createNewFile();
                //构造json数据
                JSONObject jsonObject=new JSONObject();
                //业务逻辑分发
                switch (type){
                    case "insert":
                        //新增用户
                    {
                        jsonObject.put("type","insert");
                        jsonObject.put("group","user");
                        jsonObject.put("user",userBusInfo.getJSONObject("user"));
                    }
                    break;
                    case "update":
                        //修改用户
                    {
                        jsonObject.put("group","user");
                        jsonObject.put("type","update");
                        jsonObject.put("user",userBusInfo.getJSONObject("user"));
                    }
                    break;
                    case "updatePassWord":
                        //修改用户密码
                    {
                        jsonObject.put("group","user");
                        jsonObject.put("type","updatePassWord");
                        jsonObject.put("user",userBusInfo.getJSONObject("user"));
                    }
                        break;
                    // This type is accepted here but not by syncUserInfo.
                    case "updatePhoneNumber":
                        //修改用户手机号
                    {
                        jsonObject.put("group","user");
                        jsonObject.put("type","updatePhoneNumber");
                        jsonObject.put("user",userBusInfo.getJSONObject("user"));
                    }
                        break;
                    case "delete":
                        //删除用户
                    {
                        jsonObject.put("group","user");
                        jsonObject.put("type","delete");
                        jsonObject.put("user",userBusInfo.getJSONObject("user"));
                    }
                    break;
                    case "forbidden":
                        // 禁用或重新启用用户
                    {
                        jsonObject.put("group","user");
                        jsonObject.put("type","forbidden");
                        jsonObject.put("user",userBusInfo.getJSONObject("user"));
                    }
                        break;
                    // Unknown types are rejected; the exception is logged below, and the finally
                    // block removes the folder.
                    default: throw new GwValidateException("类型错误");
                }
                //写入数据
                Writer write = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
                try {
                    write.write(JSONObject.toJSONString(jsonObject, SerializerFeature.WriteMapNullValue));
                    write.flush();
                } finally {
                    write.close();
                }
                String safeFileName = new StringBuilder().append(UuidUtil.get16UUID()).toString();
                String fileNameNoSuffix = uploadDir + File.separator + safeFileName;
                afterExport(userId,tempFolderPath, safeFileName, fileNameNoSuffix);
                //直接发送文件
                HttpUtil.sendRrquestByFile(transmitAppkey, transmitModule, new File(fileNameNoSuffix + ".zip"), transmitUrl+"/monitor/trans/transData.action");
                //发布消息
                publishTranMsg(fileNameNoSuffix + ".zip");
                FileUtils.deleteQuietly(new File(tempFolderPath));
            }
        }catch (Exception e){
            // Logs the full stack trace and returns normally, so a failed sync is visible only in
            // the log.
            logger.error("外网用户同步异常:"+ ExceptionUtil.getStackTrace(e));
        }finally {
            if(tempFolderPath!=null){
                FileUtils.deleteQuietly(new File(tempFolderPath));
            }
        }
    };

    /**
     * Zips everything in tempFolderPath (the single JSON file) into fileNameNoSuffix.zip, then
     * uploads it. The upload rebuilds the zip path from safeFileName, so fileNameNoSuffix must
     * equal uploadDir/safeFileName, as both sync methods build it; otherwise the upload reads a
     * different file.
     */
    public String afterExport(Long userId,String tempFolderPath,String safeFileName , String fileNameNoSuffix){
        String url = "";
        logger.info(" 开始压缩成zip文件 ");
        Zip4jUtils.zip(tempFolderPath, fileNameNoSuffix + ".zip", false, "");
        //上传文件至云盘
        url=uploadFileToCloudDisk(userId,safeFileName);
        return url;
    }
    /**
     * 上传文件至云盘
     * @param userId
     * @param safeFileName
     * @return
     */
    public String uploadFileToCloudDisk(Long userId, String safeFileName) {
        // For example, userId 12 and safeFileName "abc" give the key userTran/12/abc.zip, with the
        // local file at uploadDir/abc.zip.
        String sendObjName="userTran/"+userId+"/"+safeFileName+".zip";
        String zipFile = uploadDir + File.separator + safeFileName+".zip";
        // Returns whatever sendObject2Oss reports for that key.
        String resultUrl= defaultOssOperatorService.sendObject2Oss(sendObjName,zipFile);
        return resultUrl;
    }
    /**
     * 发布消息队列
     * @param url
     */
    public void publishTranMsg(String  url) {
        try {
            // Fixed queue name, not taken from configuration.
            String queueName = "Base-Inner-Tran-new";
            logger.info("发送同步消息队列名称："+queueName+" 内容："+url);
            Map<String, Object> map = new HashMap<>();
            map.put(ActiveMQConstant.SERVICE_NAME, "INNER-RECEIVE-MESSAGE");
            map.put("appkey","YOUR_APPKEY");
            map.put("module", "YOUR_MODULE_ID");
            map.put("name", "测试");
            // Both sync methods pass the local zip path here, not the storage URL.
            map.put("recvpath", url);
            //目前就一个文件，文件数是1
            map.put("size", 1);
            map.put("serviceName", "INNER-RECEIVE-MESSAGE");
            producerService.sendMapMessage2Queue(map, queueName);
        } catch (Exception e) {
            // Publishing failures are logged and not rethrown, so the caller still reaches its
            // cleanup.
            logger.error("发送同步消息异常：",e);
        }
    }
}
