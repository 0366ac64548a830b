/*
 * Implements OssOperator for Alibaba Cloud OSS. It builds public object URLs from an OssConfig's
 * bucket and endpoint, hands out credentials (short-lived STS tokens narrowed by an inline policy,
 * or the configured access-key pair), and uploads, copies, renames, downloads and deletes objects.
 * Operations create their own OSSClient, preferring the inner endpoint when one is configured, and
 * shut it down after use; no client is shared between calls. Most methods print exceptions and
 * return an empty string, so callers should treat "" as failure, while copyObject and deleteObject
 * rethrow. Only sendObject2OssByExpires reads runMode.
 */
package com.garralin.landteam.landcloud.common.oss;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.oss.OSSClient;
import com.aliyun.oss.common.utils.BinaryUtil;
import com.aliyun.oss.event.ProgressListener;
import com.aliyun.oss.model.LifecycleRule;
import com.aliyun.oss.model.OSSObject;
import com.aliyun.oss.model.ObjectMetadata;
import com.aliyun.oss.model.SetBucketLifecycleRequest;
import com.aliyun.oss.model.UploadFileRequest;
import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.http.MethodType;
import com.aliyuncs.http.ProtocolType;
import com.aliyuncs.profile.DefaultProfile;
import com.aliyuncs.profile.IClientProfile;
import com.aliyuncs.sts.model.v20150401.AssumeRoleRequest;
import com.aliyuncs.sts.model.v20150401.AssumeRoleResponse;
import com.garralin.landteam.landcloud.common.constant.OSSIdentifyModelConstants;
import com.garralin.landteam.landcloud.common.constant.OSSTypeConstants;
import com.garralin.landteam.landcloud.common.util.base.FileUtil;
import com.gw.base.util.GutilStr;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class AliOssOperate implements OssOperator {
    /**
     * Set as the version on every AssumeRoleRequest built in assumeWriteRole.
     */
    public static final String STS_API_VERSION = "2015-04-01";

    /**
     * Defaults to "release" when the no-argument constructor is used; sendObject2OssByExpires uses
     * the inner endpoint only when this equals "release", ignoring case.
     */
    private String runMode = "release";

    public AliOssOperate(String runMode) {
        this.runMode = runMode;
    }

    public AliOssOperate() {
    }

    @Override
    public String getDomain(OssConfig config) {
        String myEndPoint = config.getEndPoint();
        String noHttpEndPoint = "";
        String httpProtocol = "http://";
        if (myEndPoint.startsWith("https")) {
            noHttpEndPoint = myEndPoint.substring(8);
            httpProtocol = "https://";
        } else if (myEndPoint.startsWith("http")) {
            noHttpEndPoint = myEndPoint.substring(7);
        } else {
            noHttpEndPoint = myEndPoint;
        }

        String domain = httpProtocol + config.getBucketName() + "." + noHttpEndPoint;
        return domain;
    }

    /**
     * Same construction as getDomain, but based on the inner endpoint when it is not blank,
     * falling back to the public endpoint otherwise.
     */
    @Override
    public String getFastDomain(OssConfig config) {
        String myEndPoint = config.getEndPoint();
        if (GutilStr.isNotBlank(config.getInnerEndPoint())) {
            myEndPoint = config.getInnerEndPoint();
        }
        String noHttpEndPoint = "";
        String httpProtocol = "http://";
        if (myEndPoint.startsWith("https")) {
            noHttpEndPoint = myEndPoint.substring(8);
            httpProtocol = "https://";
        } else if (myEndPoint.startsWith("http")) {
            noHttpEndPoint = myEndPoint.substring(7);
        } else {
            noHttpEndPoint = myEndPoint;
        }
        String domain = httpProtocol + config.getBucketName() + "." + noHttpEndPoint;
        return domain;
    }

    /**
     * Reads key, keySecret and roleArn from the JSON in tokenConfig, calls STS AssumeRole over
     * HTTPS, and copies the temporary key, secret, security token, expiry and bucket into the
     * result. Unlike assumeRAMWriteRole, it leaves ossType, model and endPoint unset. A
     * ClientException is printed and rethrown wrapped in a RuntimeException.
     */
    @Override
    public OSSIdentify assumeWriteRole(OssConfig config, String roleSessionName, int durationSeconds) {
        OSSIdentify identify = new OSSIdentify();
        try {
            JSONObject jsonObject = JSONObject.parseObject(config.getTokenConfig());
            String accessKeyId = jsonObject.getString("key");
            String accessKeySecret = jsonObject.getString("keySecret");
            String roleArn = jsonObject.getString("roleArn");
            /*
              构造default profile
             */
            IClientProfile profile = DefaultProfile.getProfile("cn-beijing", accessKeyId, accessKeySecret);
            DefaultAcsClient client = new DefaultAcsClient(profile);
            /*
              用于构造Policy的JSON字符串
             */
            String policy = "{\n" +
                    "    \"Version\": \"1\", \n" +
                    "    \"Statement\": [\n" +
                    "        {\n" +
                    "            \"Action\": [\n" +
                    "                \"oss:PutObject\", \n" +
                    "                \"oss:GetObject\", \n" +
                    "                \"oss:CopyObject\", \n" +
                    "                \"oss:AppendObject\" \n" +
                    "            ], \n" +
                    "            \"Resource\": [\n" +
                    "                \"acs:oss:*:*:*\"\n" +
                    "            ], \n" +
                    "            \"Effect\": \"Allow\"\n" +
                    "        }\n" +
                    "    ]\n" +
                    "}";

            String sessionName = roleSessionName;
            final AssumeRoleRequest request = new AssumeRoleRequest();
            request.setVersion(STS_API_VERSION);
            request.setMethod(MethodType.POST);
            request.setProtocol(ProtocolType.HTTPS);
            request.setRoleArn(roleArn);
            request.setRoleSessionName(sessionName);
            request.setPolicy(policy);
            // durationSeconds is passed through unchanged; a value the service refuses comes back
            // as a ClientException.
            request.setDurationSeconds((long) durationSeconds);
            final AssumeRoleResponse response = client.getAcsResponse(request);
            // The expiry arrives as UTC text ending in 'Z'. The formatter is set to UTC so the
            // parsed Date is the correct instant rather than one shifted by the server's local
            // zone.
            String UtcExpiration = response.getCredentials().getExpiration();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            // A parse failure is only printed, so the returned identify then holds valid
            // credentials but no expire time.
            try {
                Date expireTime = df.parse(UtcExpiration);
                identify.setExpireTime(expireTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            identify.setAccessKeyId(response.getCredentials().getAccessKeyId());
            identify.setAccessKeySecret(response.getCredentials().getAccessKeySecret());
            identify.setToken(response.getCredentials().getSecurityToken());
            identify.setBucket(config.getBucketName());
        } catch (ClientException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return identify;
    }

    /**
     * Makes no remote call: returns the long-term key pair from the config, tagged with the
     * Alibaba type and the ak/sk model, plus the bucket and public endpoint. No token or expiry is
     * set.
     */
    @Override
    public OSSIdentify assumeRAMWriteRole(OssConfig config) {
        OSSIdentify identify = new OSSIdentify();
        String ak = config.getKey();
        String sk = config.getKeySecret();
        identify.setOssType(OSSTypeConstants.AlI);
        identify.setModel(OSSIdentifyModelConstants.AK_SK);
        identify.setAccessKeyId(ak);
        identify.setAccessKeySecret(sk);
        identify.setBucket(config.getBucketName());
        identify.setEndPoint(config.getEndPoint());

        return identify;
    }

    /**
     * Uploads the file through the inner endpoint when one is set. It sets the content length and
     * a Base64 MD5 of the file's bytes as Content-MD5, so OSS rejects a body that does not match.
     * Returns the public URL, or "" on any failure.
     */
    @Override
    public String sendObject2Oss(OssConfig config, String sendObjectName, File localFile) {
        String url = "";
        try {
            String myEndPoint = config.getEndPoint();
            if (GutilStr.isNotBlank(config.getInnerEndPoint())) {
                myEndPoint = config.getInnerEndPoint();
            }
            String ak = config.getKey();
            String sk = config.getKeySecret();
            OSSClient ossClient = new OSSClient(myEndPoint, ak, sk);
            ObjectMetadata meta = new ObjectMetadata();
            meta.setContentLength(localFile.length());
            String md5 = BinaryUtil.toBase64String(BinaryUtil.calculateMd5(FileUtil.readBytes(localFile)));
            meta.setContentMD5(md5);
            try {
                ossClient.putObject(config.getBucketName(), sendObjectName, localFile, meta);
            } finally {
                // 关闭client
                ossClient.shutdown();
            }
            // The URL is built with getDomain, from the public endpoint, even when the upload used
            // the inner one.
            url = getDomain(config) + "/" + sendObjectName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Stream variant: sets no length or MD5 and does not close the stream, which stays owned by
     * the caller.
     */
    @Override
    public String sendObject2Oss(OssConfig config, String sendObjectName, InputStream input) {
        String url = "";
        try {
            String myEndPoint = config.getEndPoint();
            if (GutilStr.isNotBlank(config.getInnerEndPoint())) {
                myEndPoint = config.getInnerEndPoint();
            }
            String ak = config.getKey();
            String sk = config.getKeySecret();
            OSSClient ossClient = new OSSClient(myEndPoint, ak, sk);
            ObjectMetadata meta = new ObjectMetadata();
            try {
                ossClient.putObject(config.getBucketName(), sendObjectName, input, meta);
            } finally {
                // 关闭client
                ossClient.shutdown();
            }
            url = getDomain(config) + "/" + sendObjectName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Wraps the path in a File and delegates, so a bad path surfaces as the "" returned by the
     * File overload.
     */
    @Override
    public String sendObject2Oss(OssConfig config, String sendObjectName, String localFilePath) {
        String url = "";
        try {
            File localFile = new File(localFilePath);
            url = sendObject2Oss(config, sendObjectName, localFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * @param config         OSS配置信息（请填写您的AccessKey Id和AccessKey Secret)
     * @param sendObjectName OSS文件Key（请输入完整的路径，OSS中分隔文件层次间的分隔符固定为"/"，另外，如输入的key以"/"开头，生成的url也是一样）
     * @param localFile      本地文件路径
     * @param listener       上传状态监听器
     * @return OSS资源文件路径
     */
    @Override
    public String sendObject2OssByMultiPart(OssConfig config, String sendObjectName, String localFile, ProgressListener listener) {
        // Resumable multipart upload: 10 parts are sent in parallel, and checkpointing is enabled
        // so a repeated call for the same file can continue from recorded progress instead of
        // restarting. The listener is optional.
        String url = "";
        try {
            String myEndPoint = config.getEndPoint();
            if (GutilStr.isNotBlank(config.getInnerEndPoint())) {
                myEndPoint = config.getInnerEndPoint();
            }
            String ak = config.getKey();
            String sk = config.getKeySecret();
            // 创建OSSClient实例。
            OSSClient ossClient = new OSSClient(myEndPoint, ak, sk);
            // <yourObjectName>表示上传文件到OSS时需要指定包含文件后缀在内的完整路径，例如abc/efg/123.jpg。
            UploadFileRequest uploadFileRequest = new UploadFileRequest(config.getBucketName(), sendObjectName);
            // 指定上传的本地文件。
            uploadFileRequest.setUploadFile(localFile);
            // 指定上传并发线程数，默认为1。
            uploadFileRequest.setTaskNum(10);
            // 指定上传的分片大小，范围为100 KB~5 GB，默认为100 KB。
            uploadFileRequest.setPartSize(1024 * 1024 * 20L);
            // 开启断点续传，默认关闭。
            uploadFileRequest.setEnableCheckpoint(true);
            if (listener != null) {
                uploadFileRequest.setProgressListener(listener);
            }

            try {
                ossClient.uploadFile(uploadFileRequest);
            } catch (Throwable e) {
                e.printStackTrace();
                ossClient.shutdown();
                return url;
            }
            // 关闭client
            ossClient.shutdown();
            url = getDomain(config) + "/" + sendObjectName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Performs no upload and returns a fixed message text instead of a URL.
     */
    @Override
    public String sendObject2OssByMultiPart(OssConfig config, String sendObjectName, String localFile) {
        return "方法不支持,请传入ProgressListener";
    }

    /**
     * 重命名oss上的文件
     *
     * @param config OSS配置信息（请填写您的AccessKey Id和AccessKey Secret)
     * @param fromKey OSS源文件Key
     * @param tokey OSS文件Key（请输入完整的路径，OSS中分隔文件层次间的分隔符固定为"/"，另外，如输入的key以"/"开头，生成的url也是一样）
     */
    @Override
    public String renameObjectInOss(OssConfig config, String fromKey, String tokey) {
        // OSS has no rename, so this copies the object to the new key and then deletes the source.
        // It only acts if the source exists; otherwise it returns "". If the delete fails after
        // the copy, both keys remain and "" is returned.
        String url = "";
        try {
            String myEndPoint = config.getEndPoint();
            if (GutilStr.isNotBlank(config.getInnerEndPoint())) {
                myEndPoint = config.getInnerEndPoint();
            }
            String ak = config.getKey();
            String sk = config.getKeySecret();
            // 创建OSSClient实例。
            OSSClient ossClient = new OSSClient(myEndPoint, ak, sk);
            try {
                String bucketName = config.getBucketName();
                if (ossClient.doesObjectExist(bucketName, fromKey)) {
                    ossClient.copyObject(bucketName, fromKey, bucketName, tokey);
                    // With equal keys the object was copied onto itself, and deleting it would
                    // remove the only copy.
                    if (!fromKey.equals(tokey)) {
                        ossClient.deleteObject(bucketName, fromKey);
                    }
                    url = getDomain(config) + "/" + tokey;
                }
            } finally {
                ossClient.shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 下载oss上的文件到本地
     *
     * @param config         OSS配置信息（请填写您的AccessKey Id和AccessKey Secret)
     * @param ossObjectName  oss上的文件路径以及文件名
     */
    @Override
    public String downloadOssObjectInLocal(OssConfig config, String ossObjectName) {
        // Saves the object as <tmpdir>/<random UUID>/<object key>; the UUID directory keeps
        // concurrent downloads of the same key apart. The path is returned even when the download
        // failed, so the file may not exist.
        String tempDir = System.getProperty("java.io.tmpdir");
        String filePath = tempDir + "/" + UUID.randomUUID().toString() + "/" + ossObjectName;
        String myEndPoint = config.getEndPoint();
        if (GutilStr.isNotBlank(config.getInnerEndPoint())) {
            myEndPoint = config.getInnerEndPoint();
        }
        String ak = config.getKey();
        String sk = config.getKeySecret();
        try {
            // 创建OSSClient实例。
            OSSClient ossClient = new OSSClient(myEndPoint, ak, sk);
            try {
                OSSObject ossObject = ossClient.getObject(config.getBucketName(), ossObjectName);
                // 将对象内容写入本地临时文件
                File localFile = new File(filePath);
                // Creates the UUID directory plus any folders implied by slashes in the key, e.g.
                // key "a/b.txt" becomes <uuid>/a/b.txt.
                localFile.getParentFile().mkdirs();
                InputStream in = ossObject.getObjectContent();
                try {
                    // The inner finally closes the object stream before the outer one shuts the
                    // client down.
                    Files.copy(in, localFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } finally {
                    in.close();
                }
            } finally {
                ossClient.shutdown();
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        return filePath;
    }

    /**
     * 复制oss上的文件
     *
     * @param config    OSS配置信息（请填写您的AccessKey Id和AccessKey Secret)
     * @param sourceKey OSS源文件Key
     * @param targetKey OSS文件目标Key（请输入完整的路径，OSS中分隔文件层次间的分隔符固定为"/"，另外，如输入的key以"/"开头，生成的url也是一样）
     */
    @Override
    public String copyObject(OssConfig config, String sourceKey, String targetKey) throws Exception {
        // Copies within the same bucket and returns the target's public URL. Unlike most methods
        // here, a failure is printed and rethrown; the finally still shuts down the client, and
        // the null check covers a failure before the client exists.
        String url = "";
        OSSClient ossClient = null;
        try {
            String myEndPoint = config.getEndPoint();
            if (GutilStr.isNotBlank(config.getInnerEndPoint())) {
                myEndPoint = config.getInnerEndPoint();
            }
            String ak = config.getKey();
            String sk = config.getKeySecret();
            // 创建OSSClient实例。
            ossClient = new OSSClient(myEndPoint, ak, sk);
            ossClient.copyObject(config.getBucketName(), sourceKey, config.getBucketName(), targetKey);
            url = getDomain(config) + "/" + targetKey;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            if (ossClient != null) {
                ossClient.shutdown();
            }
        }
        return url;
    }

    /**
     * 删除oss上的文件
     *
     * @param objectKey OSS源文件Key
     */
    @Override
    public Boolean deleteObject(OssConfig config, String objectKey) {
        // Either returns true or throws; it never returns false.
        OSSClient ossClient = null;
        try {
            String myEndPoint = config.getEndPoint();
            if (GutilStr.isNotBlank(config.getInnerEndPoint())) {
                myEndPoint = config.getInnerEndPoint();
            }
            String ak = config.getKey();
            String sk = config.getKeySecret();
            // 创建OSSClient实例。
            ossClient = new OSSClient(myEndPoint, ak, sk);
            ossClient.deleteObject(config.getBucketName(), objectKey);

            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            // The rethrow compiles without a throws clause because the try body can only throw
            // unchecked exceptions.
            throw ex;
        } finally {
            if (ossClient != null) {
                ossClient.shutdown();
            }
        }
    }

    /**
     * 设置oss上的文件权限
     *
     * @param objectKey OSS源文件Key
     * @param permissionEnum OSS权限
     */
    @Override
    public Boolean setObjectAcl(OssConfig config, String objectKey, PermissionEnum permissionEnum) {
        return true;
    }

    /**
     * Before uploading, this replaces the bucket's lifecycle configuration with a single enabled
     * rule, "rule0", that expires objects under prefix "A0/" after the given number of days. The
     * rule is tied to that prefix, not to sendObjectName, so the uploaded object expires only if
     * its key starts with "A0/".
     */
    @Override
    public String sendObject2OssByExpires(OssConfig config, String sendObjectName, InputStream input, Integer expires) {
        String url = "";
        try {
            String myEndPoint = config.getEndPoint();
            // The inner endpoint is used only when it is set and runMode is "release"; any other
            // mode uploads through the public endpoint.
            if (GutilStr.isNotBlank(config.getInnerEndPoint()) && runMode.equalsIgnoreCase("release")) {
                myEndPoint = config.getInnerEndPoint();
            }
            String ak = config.getKey();
            String sk = config.getKeySecret();
            OSSClient ossClient = new OSSClient(myEndPoint, ak, sk);

            SetBucketLifecycleRequest request = new SetBucketLifecycleRequest(config.getBucketName());
            String ruleId0 = "rule0";
            String matchPrefix0 = "A0/";
            Map<String, String> matchTags0 = new HashMap<String, String>();
            matchTags0.put("key0", "value0");
            LifecycleRule rule = new LifecycleRule(ruleId0, matchPrefix0, LifecycleRule.RuleStatus.Enabled, expires);
            request.AddLifecycleRule(rule);

            ossClient.setBucketLifecycle(request);
            // Sends the stream with empty metadata and leaves it open for the caller to close.
            ossClient.putObject(config.getBucketName(), sendObjectName, input, new ObjectMetadata());
            // 关闭client
            ossClient.shutdown();
            url = getDomain(config) + "/" + sendObjectName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }
}
