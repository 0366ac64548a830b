/*
 * Uploads, copies, renames, deletes, downloads and sets access rights on objects in one OBS
 * bucket, and hands out credentials so that callers can write to that bucket directly. Each
 * storage method reads the endpoint, the key pair and the bucket from the OssConfig passed in,
 * opens its own client for that one call and closes it afterwards, so the instance keeps no
 * connection state; only runMode and the logger are shared. Data calls use the inner endpoint when
 * one is set, while the URLs returned are built by getDomain from the public endpoint. Credentials
 * come either straight from the configured key pair or, when a token config is present, from a
 * two-step IAM exchange: a password login yields a token, and that token is traded for temporary
 * keys. Most methods print failures and return an empty URL or a partly filled identity, while
 * copyObject, deleteObject and setObjectAcl let errors propagate.
 */
package com.garralin.landteam.landcloud.common.oss;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.oss.OSSClient;
import com.aliyun.oss.common.utils.BinaryUtil;
import com.aliyun.oss.event.ProgressEvent;
import com.aliyun.oss.event.ProgressEventType;
import com.aliyun.oss.event.ProgressListener;
import com.aliyun.oss.model.LifecycleRule;
import com.aliyun.oss.model.SetBucketLifecycleRequest;
import com.garralin.landteam.landcloud.common.util.base.FileUtil;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.google.gson.Gson;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.gw.base.util.GutilStr;
import com.obs.services.ObsClient;
import com.obs.services.ObsConfiguration;
import com.obs.services.exception.ObsException;
import com.obs.services.model.AccessControlList;
import com.obs.services.model.CompleteMultipartUploadRequest;
import com.obs.services.model.InitiateMultipartUploadRequest;
import com.obs.services.model.InitiateMultipartUploadResult;
import com.obs.services.model.ObjectMetadata;
import com.obs.services.model.ObsObject;
import com.obs.services.model.PartEtag;
import com.obs.services.model.UploadPartRequest;
import com.obs.services.model.UploadPartResult;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HwObsOperate implements OssOperator {

    /**
     * Used only by copyObject and deleteObject, which log a storage error here before rethrowing
     * it.
     */
    GiLoger log = GwLoger.getLoger(HwObsOperate.class);

    /**
     * Read only by sendObject2OssByExpires: the inner endpoint is allowed there only when this
     * equals "release", ignoring case. The no-argument constructor keeps "release".
     */
    private String runMode = "release";

    public HwObsOperate(String runMode){
        this.runMode = runMode;
    }
    public HwObsOperate(){
    }

    @Override
    public String getDomain(OssConfig config) {
        String myEndPoint = config.getEndPoint();
        String noHttpEndPoint = "";
        String httpProtocol = "http://";
        if(myEndPoint.startsWith("http://")){
            noHttpEndPoint = myEndPoint.substring(7);
        }else if(myEndPoint.startsWith("https://")){
            noHttpEndPoint = myEndPoint.substring(8);
            httpProtocol = "https://";
        } else {
            noHttpEndPoint = myEndPoint;
        }
        String domain = httpProtocol + config.getBucketName()+"."+noHttpEndPoint;

        return domain;
    }
    /**
     * Same construction as getDomain, but based on the inner endpoint when that is not blank, so
     * the address suits callers on the inner network. The object URLs returned by the other
     * methods of this class use getDomain instead.
     */
    @Override
    public String getFastDomain(OssConfig config) {
        String myEndPoint = config.getEndPoint();
        if(StringUtils.isNotBlank(config.getInnerEndPoint())){
            myEndPoint = config.getInnerEndPoint();
        }
        String noHttpEndPoint = "";
        String httpProtocol = "http://";
        if(myEndPoint.startsWith("http://")){
            noHttpEndPoint = myEndPoint.substring(7);
        }else if(myEndPoint.startsWith("https://")){
            noHttpEndPoint = myEndPoint.substring(8);
            httpProtocol = "https://";
        } else {
            noHttpEndPoint = myEndPoint;
        }
        String domain = httpProtocol + config.getBucketName()+"."+noHttpEndPoint;

        return domain;
    }

    /***
     * 角色授权
     * @param config oss配置信息
     * @param roleSessionName RamRoleArn角色session名称
     * @param durationSeconds 失效时间（秒）
     * @return
     */
    @Override
    public OSSIdentify assumeWriteRole(OssConfig config, String roleSessionName, int durationSeconds) {
        // With no token config, the configured key pair is returned as is. Otherwise a password
        // login is posted to the IAM token endpoint, and the token it returns is exchanged by
        // queryOSSIdentifyByToken for temporary keys valid for durationSeconds. On any other
        // status, or on an error after the assignment below, the caller gets the identity created
        // there, which is still empty, so callers must check its fields.
        OSSIdentify identify = null;
        try{
            if(StringUtils.isBlank(config.getTokenConfig())){//未配置token时使用ak/sk验证
                identify = assumeRAMWriteRole(config);
                return identify;
            }
            identify = new OSSIdentify();

            //认证地址
            String url = "https://iam.cn-north-1.myhuaweicloud.com/v3/auth/tokens";

            //用户名和密码从token配置中读取
            JSONObject jsonObject = JSON.parseObject(config.getTokenConfig());
            String username = jsonObject.getString("username");
            String password = jsonObject.getString("password");
            // The domain name sent in both the identity and the scope is the bucket URL that
            // getDomain returns.
            String domain = getDomain(config);
            // Each value goes through JSON.toJSONString, so it arrives as a quoted JSON string
            // with quotes and backslashes escaped.
            String param = "{\n" +
                    " \"auth\": {\n" +
                    "   \"identity\": {\n" +
                    "      \"methods\": [\n" +
                    "         \"password\"\n" +
                    "     ],\n" +
                    "    \"password\": {\n" +
                    "         \"user\": {\n" +
                    "             \"name\": "+JSON.toJSONString(username)+" ,\n" +
                    "             \"password\": "+JSON.toJSONString(password)+", \n" +
                    "             \"domain\": {\n" +
                    "                 \"name\": "+JSON.toJSONString(domain)+" \n" +
                    "               } \n" +
                    "          }\n" +
                    "       }\n" +
                    "   }, \n" +
                    "   \"scope\": {\n" +
                    "     \"domain\": {\n" +
                    "         \"name\": "+JSON.toJSONString(domain)+" \n" +
                    "       } \n" +
                    "    } \n" +
                    "  } \n" +
                    "}\n";

            OkHttpClient client = getOkHttpClient();
            MediaType mediaType    =    MediaType.parse("application/json");
            RequestBody requestBody    =    RequestBody.create(mediaType,param);
            Request    request    =    new    Request.Builder()
                    .url(url)
                    .addHeader("Content-Type", "application/json;charset=utf8")
                    .post(requestBody)
                    .build();
            Call call = client.newCall(request);
            String result = "";

            try (Response response    =    call.execute()) {
                // Only status 201 counts as success, and the token is taken from the
                // X-Subject-Token header, not from the body.
                if(response.code()==201){
                    result = response.body().string();
                    String token = response.header("X-Subject-Token");
                    identify = queryOSSIdentifyByToken(config,token,durationSeconds);
                }
            } catch (IOException e) {
                e.printStackTrace();

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return identify;
    }

    /***
     * 角色授权
     * @param config oss配置信息
     * @return
     */
    @Override
    public OSSIdentify assumeRAMWriteRole(OssConfig config) {
        // Returns the long-lived configured key pair itself, tagged with the HW type and the AK/SK
        // model, along with the bucket and the public endpoint; no remote call is made.
        OSSIdentify identify = new OSSIdentify();
        String ak = config.getKey();
        String sk = config.getKeySecret();
        identify.setOssType(OSSTypeConstants.HW);
        identify.setModel(OSSIdentifyModelConstants.AK_SK);
        identify.setAccessKeyId(ak);
        identify.setAccessKeySecret(sk);
        identify.setBucket(config.getBucketName());
        identify.setEndPoint(config.getEndPoint());

        return identify;
    }

    private String getEndPoint(OssConfig config){
        // 配置了内网Endpoint时优先使用
        String myEndPoint = config.getEndPoint();
        if(StringUtils.isNotBlank(config.getInnerEndPoint())){
            myEndPoint = config.getInnerEndPoint();
        }
        return myEndPoint;

    }
    /**
     * Client factory shared by copyObject, deleteObject and setObjectAcl; the upload, rename and
     * download methods build the same configuration inline. HTTPS-only is switched off so that
     * plain http endpoints are accepted. The caller owns the returned client and must close it.
     */
    private ObsClient getObsClient(OssConfig config){
        String entPoint = getEndPoint(config);
        String ak = config.getKey();
        String sk = config.getKeySecret();
        ObsConfiguration  obsConfig = new ObsConfiguration();
        // 设置socket超时，时间单位毫秒
        obsConfig.setSocketTimeout(30000);
        // 设置连接超时，时间单位毫秒
        obsConfig.setConnectionTimeout(10000);
        obsConfig.setEndPoint(entPoint);
        obsConfig.setHttpsOnly(false);
        return  new ObsClient(ak, sk, obsConfig);
    }

    @Override
    public String sendObject2Oss(OssConfig config, String sendObjectName, File localFile) {
        // Returns the public object URL, or "" if any step fails, including a missing or
        // unreadable file.
        String url = "";
        try{
            String myEndPoint = getEndPoint(config);
            String ak = config.getKey();
            String sk = config.getKeySecret();

            // 创建OBSClient实例
            ObsConfiguration obsConfig = new ObsConfiguration();
            // 设置socket超时，时间单位毫秒
            obsConfig.setSocketTimeout(30000);
            // 设置连接超时，时间单位毫秒
            obsConfig.setConnectionTimeout(10000);

            obsConfig.setEndPoint(myEndPoint);
            obsConfig.setHttpsOnly(false);
            try (ObsClient obsClient = new ObsClient(ak,sk,obsConfig)) {

            ObjectMetadata meta = new ObjectMetadata();
            meta.setContentLength(localFile.length());
            // The whole file is read into memory to compute its MD5, which is sent Base64-encoded
            // as Content-MD5 so the store can reject a body that arrived changed; the content
            // length comes from the file size.
            String md5 = BinaryUtil.toBase64String(BinaryUtil.calculateMd5(FileUtil.readBytes(localFile)));
            meta.setContentMd5(md5);

            obsClient.putObject(config.getBucketName(), sendObjectName, localFile, meta);

            }

            // The URL is built only after the client has closed without error, so a failed upload
            // returns "".
            url = getDomain(config)+"/"+sendObjectName;

        }catch (Exception e){
            e.printStackTrace();
        }

        return url;
    }

    @Override
    public String sendObject2Oss(OssConfig config, String sendObjectName, InputStream input) {
        String url = "";
        try{
            String myEndPoint = getEndPoint(config);
            String ak = config.getKey();
            String sk = config.getKeySecret();

            // 创建OBSClient实例
            ObsConfiguration obsConfig = new ObsConfiguration();
            // 设置socket超时，时间单位毫秒
            obsConfig.setSocketTimeout(30000);
            // 设置连接超时，时间单位毫秒
            obsConfig.setConnectionTimeout(10000);

            obsConfig.setEndPoint(myEndPoint);
            obsConfig.setHttpsOnly(false);
            try (ObsClient obsClient = new ObsClient(ak,sk,obsConfig)) {

            // No length or MD5 is set for a stream. This method never closes input, so the caller
            // keeps ownership of it.
            ObjectMetadata meta = new ObjectMetadata();

            obsClient.putObject(config.getBucketName(), sendObjectName, input,  meta);

            }

            url = getDomain(config)+"/"+sendObjectName;

        }catch (Exception e){
            e.printStackTrace();
        }

        return url;
    }

    @Override
    public String sendObject2Oss(OssConfig config, String sendObjectName, String localFilePath) {
        String url = "";
        try{
            File localFile = new File(localFilePath);

            // The File overload catches its own errors, so this catch only sees a failure in
            // building the File, such as a null path.
            url = sendObject2Oss(config,sendObjectName,localFile);

        }catch (Exception e){
            e.printStackTrace();
        }

        return url;
    }

    @Override
    public String sendObject2OssByMultiPart(OssConfig config, String sendObjectName, String localFile,final ProgressListener listener) {
        // Uploads the file in 50 MiB parts on up to 20 threads and then asks the store to join
        // them. The steps must run in this order: the initiate call returns the uploadId that
        // every part must carry, every part task must end before completion, and completion needs
        // one ETag per part. Returns the public URL, or "" on any failure.
        String url = "";
        try{
            String myEndPoint = getEndPoint(config);
            String ak = config.getKey();
            String sk = config.getKeySecret();

            // 创建OBSClient实例
            ObsConfiguration obsConfig = new ObsConfiguration();
            // 设置socket超时，时间单位毫秒
            obsConfig.setSocketTimeout(30000);
            // 设置连接超时，时间单位毫秒
            obsConfig.setConnectionTimeout(10000);

            obsConfig.setEndPoint(myEndPoint);
            obsConfig.setHttpsOnly(false);
            try (ObsClient obsClient = new ObsClient(ak,sk,obsConfig)) {

            // A new pool is made for each call and is shut down below, once every part has been
            // queued.
            final ExecutorService executorService = Executors.newFixedThreadPool(20);
            File largeFile = new File(localFile);
            final String bucketName = config.getBucketName();
            final String objectKey = sendObjectName;


            InitiateMultipartUploadRequest request = new InitiateMultipartUploadRequest(bucketName, objectKey);
            InitiateMultipartUploadResult result = obsClient.initiateMultipartUpload(request);

            final String uploadId = result.getUploadId();
            System.out.println("\t" + uploadId + "\n");

            // 分段大小。每段大小设定为50M
            final long partSize = 50 * 1024 * 1024L;
            final long fileSize = largeFile.length();
            // 进度通知
            if (listener != null) {
                listener.progressChanged(new ProgressEvent(ProgressEventType.TRANSFER_STARTED_EVENT));
            }
            if (listener != null) {
                // The listener first hears the total size and then gets one byte-transfer event
                // per finished part, carrying that part's size, so the reported bytes add up to
                // fileSize when all parts succeed.
                listener.progressChanged(new ProgressEvent(ProgressEventType.REQUEST_CONTENT_LENGTH_EVENT,fileSize));
            }
            //计算需要分段的段数
            long partCount = fileSize % partSize == 0 ? fileSize / partSize : fileSize / partSize + 1;

            // Synchronized because worker threads add to it concurrently. ETags arrive in
            // finishing order, not in part order, and each one carries its own part number.
            final List<PartEtag> partEtags = Collections.synchronizedList(new ArrayList<PartEtag>());

            for (int i = 0; i < partCount; i++) {
                // 分段位置
                final long offset = i * partSize;
                // 分段大小
                final long currPartSize = (i + 1 == partCount) ? (fileSize - offset) : partSize;
                // Part numbers here run from 1, so part i is numbered i + 1.
                final int partNumber = i + 1;

                executorService.execute(new Runnable() {
                    @Override
                    public void run(){
                        UploadPartRequest uploadPartRequest = new UploadPartRequest();
                        uploadPartRequest.setBucketName(bucketName);
                        uploadPartRequest.setObjectKey(objectKey);
                        uploadPartRequest.setUploadId(uploadId);
                        uploadPartRequest.setFile(largeFile);
                        uploadPartRequest.setPartSize(currPartSize);
                        uploadPartRequest.setOffset(offset);
                        uploadPartRequest.setPartNumber(partNumber);

                        try {
                            UploadPartResult uploadPartResult = obsClient.uploadPart(uploadPartRequest);
                            partEtags.add(new PartEtag( uploadPartResult.getEtag(),  uploadPartResult.getPartNumber()));

                            if (listener != null) {
                                listener.progressChanged(new ProgressEvent(ProgressEventType.REQUEST_BYTE_TRANSFER_EVENT,currPartSize));
                            }

                        } catch (ObsException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // shutdown stops new tasks but lets queued ones run; the loop then waits in 5-second
            // steps until every task has ended.
            executorService.shutdown();
            while (!executorService.isTerminated()) {
                try {
                    executorService.awaitTermination(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }


            // A missing part throws before completion, and the outer catch turns that into an
            // empty URL.
            if (partEtags.size() != partCount) {
                throw new IOException("Only " + partEtags.size() + " of " + partCount + " parts were uploaded");
            }
            CompleteMultipartUploadRequest completeMultipartUploadRequest = new CompleteMultipartUploadRequest(bucketName, objectKey, uploadId, partEtags);
            obsClient.completeMultipartUpload(completeMultipartUploadRequest);
            if (listener != null) {
                listener.progressChanged(new ProgressEvent(ProgressEventType.TRANSFER_COMPLETED_EVENT));
            }
            }

            url = getDomain(config)+"/"+sendObjectName;

        }catch (Exception e){
            e.printStackTrace();
        }

        return url;
    }

    @Override
    public String sendObject2OssByMultiPart(OssConfig config, String sendObjectName, String localFile) {
        return sendObject2OssByMultiPart(config, sendObjectName, localFile,null);
    }

    @Override
    public String renameObjectInOss(OssConfig config, String fromKey,String tokey) {
        // Rename within one bucket, done as a copy followed by a delete; it uses the inner
        // endpoint when that is set.
        String url = "";
        try{
            String myEndPoint = config.getEndPoint();
            if(StringUtils.isNotBlank(config.getInnerEndPoint())){
                myEndPoint = config.getInnerEndPoint();
            }
            String ak = config.getKey();
            String sk = config.getKeySecret();

            // 创建OBSClient实例
            ObsConfiguration obsConfig = new ObsConfiguration();
            // 设置socket超时，时间单位毫秒
            obsConfig.setSocketTimeout(30000);
            // 设置连接超时，时间单位毫秒
            obsConfig.setConnectionTimeout(10000);

            obsConfig.setEndPoint(myEndPoint);
            obsConfig.setHttpsOnly(false);
            try (ObsClient obsClient = new ObsClient(ak,sk,obsConfig)) {

            String bucketName = config.getBucketName();
                // The object is copied to tokey and fromKey is then deleted. The tokey URL is returned even when
                // fromKey did not exist and nothing was copied.
                if(isOssObjectExists(obsClient,bucketName,fromKey)){

                obsClient.copyObject(bucketName, fromKey, bucketName, tokey);
                // When both keys are equal the copy writes the object onto itself and the delete
                // is skipped, so the object is kept.
                if(!fromKey.equals(tokey)){ obsClient.deleteObject(bucketName, fromKey); }
            }
            }

            url = getDomain(config)+"/"+tokey;

        }catch (Exception e){
            e.printStackTrace();
        }

        return url;
    }
    /**
     * Probes with a metadata request. Any ObsException, not only one for a missing object, counts
     * as absent, while exceptions of other types reach the caller.
     */
    private boolean isOssObjectExists(ObsClient obsClient,String bucketName,String key){
        boolean flag = true;
        try{
            obsClient.getObjectMetadata(bucketName,key);
        }catch (ObsException ex){
            flag = false;
        }

        return flag;
    }

    /**
     * 创建用于调用认证接口的http客户端
     * @return
     */
    private OkHttpClient getOkHttpClient()
    {
        // A new client is made for each auth request, since each request calls this method.
        return new OkHttpClient();
    }

    /**
     * Second IAM step: trades the token from assumeWriteRole for a temporary key, secret and
     * security token lasting durationSeconds. The model is set to TOKEN up front, so after a
     * non-201 reply or any error the identity carries only that model. The token and the duration
     * are put into the JSON text directly, inside quotes, without escaping.
     */
    public OSSIdentify queryOSSIdentifyByToken(OssConfig config, String token, int durationSeconds) {

        OSSIdentify identify = new OSSIdentify();
        identify.setModel(OSSIdentifyModelConstants.TOKEN);
        try {
            String url = "https://iam.cn-north-1.myhuaweicloud.com/v3.0/OS-CREDENTIAL/securitytokens";
            String param = "{\n" +
                    " \"auth\": {\n" +
                    "   \"identity\": {\n" +
                    "      \"methods\": [\n" +
                    "         \"token\"\n" +
                    "       ],\n" +
                    "       \"token\": {\n" +
                    "             \"id\": \""+token+"\" ,\n" +
                    "             \"duration-seconds\": \""+durationSeconds+"\" \n" +
                    "        } \n" +
                    "      } \n" +
                    "   } \n" +
                    "}\n";

            OkHttpClient client = getOkHttpClient();
            MediaType mediaType    =    MediaType.parse("application/json");
            RequestBody requestBody    =    RequestBody.create(mediaType,param);
            Request    request    =    new    Request.Builder()
                    .url(url)
                    .addHeader("Content-Type", "application/json;charset=utf8")
                    .post(requestBody)
                    .build();
            Call call = client.newCall(request);
            String result = "";

            try (Response response    =    call.execute()) {
            if(response.code()==201){
                result = response.body().string();

                Gson gson = new Gson();
                // Gson parses into untyped maps. A reply with no "credential" object, or with any
                // of its three fields missing, throws a NullPointerException before any setter
                // runs; the catch below prints it, and the identity keeps only its model.
                HashMap<String,Object> mapResult = gson.fromJson(result, HashMap.class);
                Map<String,Object> mapParam = (Map)mapResult.get("credential");
                String ak = mapParam.get("access").toString();
                String sk = mapParam.get("secret").toString();
                String securitytoken = mapParam.get("securitytoken").toString();

                identify.setAccessKeyId(ak);
                identify.setAccessKeySecret(sk);
                identify.setToken(securitytoken);
                // Only the bucket comes from config here; neither the type nor the endpoint is set
                // on a token identity.
                identify.setBucket(config.getBucketName());
            }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return identify;

    }

    @Override
    public String downloadOssObjectInLocal(OssConfig config, String ossObjectName) {
        String tempDir = System.getProperty("java.io.tmpdir");
        // Each call downloads into a new random folder under the system temp dir, so equal object
        // names never clash, and Files.copy, which refuses a target that exists, always finds the
        // path free. mkdirs also creates folders for keys that contain slashes. The path is
        // returned even when the download failed, so the file may not be there.
        String filePath = tempDir + "/" + UUID.randomUUID().toString() + "/" + ossObjectName;
        String myEndPoint = config.getEndPoint();
        if(StringUtils.isNotBlank(config.getInnerEndPoint())) {
            myEndPoint = config.getInnerEndPoint();
        }
        String ak = config.getKey();
        String sk = config.getKeySecret();
        ObsConfiguration obsConfig = new ObsConfiguration();
        // 设置socket超时，时间单位毫秒
        obsConfig.setSocketTimeout(30000);
        // 设置连接超时，时间单位毫秒
        obsConfig.setConnectionTimeout(10000);
        obsConfig.setEndPoint(myEndPoint);
        obsConfig.setHttpsOnly(false);

        try (ObsClient obsClient = new ObsClient(ak, sk, obsConfig)) {
            ObsObject obsObject = obsClient.getObject(config.getBucketName(), ossObjectName);
            File localFile = new File(filePath);
            localFile.getParentFile().mkdirs();
            try (InputStream in = obsObject.getObjectContent()) {
                Files.copy(in, localFile.toPath());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return filePath;
    }

    @Override
    public String copyObject(OssConfig config, String sourceKey, String targetKey) throws Exception {
        // Unlike the upload methods, this one logs an OBS error and then lets it escape. The
        // finally block always closes the client and ignores failures in closing. Source and
        // target are in the same bucket, and the result is the public URL of targetKey.
        String url = "";
        ObsClient obsClient = null;
        try{
            obsClient = getObsClient(config);

            obsClient.copyObject(config.getBucketName(), sourceKey, config.getBucketName(), targetKey);
            url = getDomain(config)+"/"+targetKey;

        } catch(ObsException e){
            log.error(e.getMessage(),e);
            throw e;
        }finally {
            if(obsClient != null) {
                try {
                    obsClient.close();
                    obsClient = null;
                } catch (IOException e) {
                }
            }
        }

        return url;
    }

    @Override
    public Boolean deleteObject(OssConfig config, String objectKey) {
        String url = "";
        ObsClient obsClient = null;
        try{
            // Returns true once the delete call returns; an ObsException is logged and rethrown
            // rather than turned into false.
            obsClient = getObsClient(config);
            obsClient.deleteObject(config.getBucketName(), objectKey);
            return true;
        } catch(ObsException e){
            log.error(e.getMessage(),e);
            throw e;
        }finally {
            if(obsClient != null) {
                try {
                    obsClient.close();
                    obsClient = null;
                } catch (IOException e) {
                }
            }
        }

    }

    @Override
    public Boolean setObjectAcl(OssConfig config, String objectKey, PermissionEnum permissionEnum) {
        // The client is created outside the try, so if creating it fails there is nothing to
        // close.
        ObsClient obsClient = getObsClient(config);
        try {

        AccessControlList accessControlList = null;
        // Public_Read and Private map to the OBS canned ACLs. The method returns true whenever
        // setObjectAcl returns without throwing.
        if(permissionEnum == PermissionEnum.Public_Read){
            accessControlList = AccessControlList.REST_CANNED_PUBLIC_READ;
        } else if(permissionEnum == PermissionEnum.Private){
            accessControlList = AccessControlList.REST_CANNED_PRIVATE;
        }
        obsClient.setObjectAcl(config.getBucketName(),objectKey,accessControlList);
        return true;
        } finally {
            try {
                obsClient.close();
            } catch (IOException e) {
            }
        }

    }

    @Override
    public String sendObject2OssByExpires(OssConfig config, String sendObjectName, InputStream input,Integer expires) {
        // Works through the aliyun OSS SDK's OSSClient, not through ObsClient: it first puts a
        // lifecycle rule on the bucket and then uploads the stream with empty metadata. Returns
        // the public URL, or "" on failure.
        String url = "";
        try{
            String myEndPoint = config.getEndPoint();
            // Unlike the other methods, this one uses the inner endpoint only when runMode is
            // "release".
            if(GutilStr.isNotBlank( config.getInnerEndPoint()) && runMode.equalsIgnoreCase("release")){
                myEndPoint = config.getInnerEndPoint();
            }
            String ak = config.getKey();
            String sk = config.getKeySecret();

            OSSClient ossClient = new OSSClient(myEndPoint,ak, sk);
            try {
            SetBucketLifecycleRequest request = new SetBucketLifecycleRequest(config.getBucketName());
            // 创建第一条生命周期规则。
            // 指定规则的标识。
            String ruleId0 = "rule0";
            // 仅将生命周期规则应用到匹配指定的前缀（本例中为A0/）的对象。
            String matchPrefix0 = "A0/";
            // 标签（当前未设置到规则中）。
            Map<String, String> matchTags0= new HashMap<String, String>();
            matchTags0.put("key0", "value0");
            // 规则立即生效，对象在最后修改expires天后过期。
            LifecycleRule  rule = new LifecycleRule(ruleId0, matchPrefix0, LifecycleRule.RuleStatus.Enabled, expires);
            request.AddLifecycleRule(rule);
            ossClient.setBucketLifecycle(request);
            ossClient.putObject(config.getBucketName(), sendObjectName, input, new com.aliyun.oss.model.ObjectMetadata());

            } finally {
            // Called in finally, so the client is released even when the lifecycle or upload call
            // throws.
            ossClient.shutdown();
            }

            url = getDomain(config)+"/"+sendObjectName;

        }catch (Exception e){
            e.printStackTrace();
        }

        return url;
    }

}
