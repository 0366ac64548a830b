/*
 * Implements the storage operations against an S3-compatible service through Tcs3Client. Each call
 * creates its own client and shuts it down before returning. Each operation reads the endpoint,
 * keys and bucket from the passed OssConfig, prefers the inner endpoint when one is set, and
 * builds result URLs with getDomain. Failures are caught and printed, so callers get an empty
 * string, null or false rather than an exception. Large files go through a multipart upload: a
 * thread pool sends the parts in parallel, and the upload is completed once every part has an
 * ETag, while the expiring upload uses an Aliyun OSS client and sets a bucket lifecycle rule
 * first.
 */
package com.garralin.landteam.landcloud.common.oss;

import com.aliyun.oss.OSSClient;
import com.aliyun.oss.event.ProgressEvent;
import com.aliyun.oss.event.ProgressEventType;
import com.aliyun.oss.event.ProgressListener;
import com.aliyun.oss.model.LifecycleRule;
import com.aliyun.oss.model.SetBucketLifecycleRequest;
import com.amazonaws.services.s3.model.CompleteMultipartUploadRequest;
import com.amazonaws.services.s3.model.InitiateMultipartUploadRequest;
import com.amazonaws.services.s3.model.InitiateMultipartUploadResult;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PartETag;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.services.s3.model.UploadPartRequest;
import com.amazonaws.services.s3.model.UploadPartResult;
import com.amazonaws.util.Md5Utils;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.gw.base.util.GutilStr;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class AwsObsOperate implements OssOperator{
    /**
     * Only sendObject2OssByExpires reads this. There the inner endpoint is used only when the mode
     * equals "release", ignoring case, and the no-argument constructor keeps "release".
     */
    private String runMode="release";

    public AwsObsOperate(String runMode) {
        this.runMode = runMode;
    }

    public AwsObsOperate() {
    }

    @Override
    public String getDomain(OssConfig config) {

        // Builds a path-style address: protocol, then host, then "/" and the bucket. The inner
        // endpoint replaces the public one only when the config source starts with "CONFIG_",
        // whereas the other methods switch to it whenever it is non-blank.
        String myEndPoint = config.getEndPoint();

        if (StringUtils.isNotBlank(config.getSource()) && config.getSource().startsWith("CONFIG_")) {
            myEndPoint = config.getInnerEndPoint();
        }

        String noHttpEndPoint = "";
        String httpProtocol = "http://";
        if(myEndPoint.startsWith("http://")){
            noHttpEndPoint = myEndPoint.substring(7);
        }else if(myEndPoint.startsWith("https")){
            noHttpEndPoint = myEndPoint.substring(8);
            httpProtocol = "https://";
        }

        else {
            noHttpEndPoint = myEndPoint;
        }

        String domain = httpProtocol + noHttpEndPoint + "/" + config.getBucketName();

        return domain;
    }

    @Override
    public String getFastDomain(OssConfig config) {
        // Unlike getDomain, this picks the inner endpoint whenever it is non-blank and puts the
        // bucket in front of the host as a subdomain. Host "h" and bucket "b" give "b.h" after the
        // protocol, where getDomain gives "h/b".
        String myEndPoint = config.getEndPoint();

        if (StringUtils.isNotBlank(config.getInnerEndPoint())) {
            myEndPoint = config.getInnerEndPoint();
        }

        String noHttpEndPoint = "";
        String httpProtocol = "http://";
        if(myEndPoint.startsWith("http://")){
            noHttpEndPoint = myEndPoint.substring(7);
        }else if(myEndPoint.startsWith("https")){
            noHttpEndPoint = myEndPoint.substring(8);
            httpProtocol = "https://";
        }

        else {
            noHttpEndPoint = myEndPoint;
        }
        String domain = httpProtocol + config.getBucketName() + "." + noHttpEndPoint;
        return domain;
    }

    @Override
    public OSSIdentify assumeWriteRole(OssConfig config, String roleSessionName, int durationSeconds) {
        // Hands out the configured long-lived key pair rather than temporary credentials.
        // roleSessionName and durationSeconds are not used.
        OSSIdentify identify = null;
        identify = new OSSIdentify();
        identify.setEndPoint(config.getEndPoint());
        identify.setBucket(config.getBucketName());
        identify.setModel("ak/sk");
        identify.setAccessKeyId(config.getKey());
        identify.setAccessKeySecret(config.getKeySecret());
        identify.setOssType(config.getType());
        return identify;
    }

    @Override
    public OSSIdentify assumeRAMWriteRole(OssConfig config) {
        // Builds the same key-pair identity as assumeWriteRole, except that the type is fixed to
        // "aws" instead of copied from the config.
        OSSIdentify identify = new OSSIdentify();

        String ak = config.getKey();
        String sk = config.getKeySecret();

        identify.setOssType("aws");
        identify.setModel("ak/sk");
        identify.setAccessKeyId(ak);
        identify.setAccessKeySecret(sk);
        identify.setBucket(config.getBucketName());
        identify.setEndPoint(config.getEndPoint());

        return identify;
    }

    @Override
    public String sendObject2Oss(OssConfig config, String sendObjectName, File localFile) {
        String url="";
        try{

            String myEndPoint = config.getEndPoint();

            // Prefers the inner endpoint whenever it is non-blank; the upload, rename, download,
            // copy and delete methods below repeat the same choice.
            if (StringUtils.isNotBlank(config.getInnerEndPoint())) {
                myEndPoint = config.getInnerEndPoint();
            }

            String ak = config.getKey();
            String sk = config.getKeySecret();
            String bucketName = config.getBucketName();

            // A fresh client is made per call, and the finally block shuts it down even when the
            // upload throws.
            Tcs3Client tcs3 = new Tcs3Client(myEndPoint,ak,sk);
            try {
            ObjectMetadata meta = new ObjectMetadata();
            meta.setContentLength(localFile.length());

            String md5 = Md5Utils.md5AsBase64(localFile);
            meta.setContentMD5(md5);

            tcs3.putObject(bucketName,sendObjectName,localFile);
            String publicUrl = tcs3.getPublicUrl(bucketName,sendObjectName);
            // On success the URL is the client's public URL for the bucket and key. If anything
            // throws, the catch leaves it as the empty string.
            url = publicUrl;
            } finally {
                tcs3.shutdown();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return url;
    }

    @Override
    public String sendObject2Oss(OssConfig config, String sendObjectName, InputStream input) {
        String url="";
        try{
            String myEndPoint = config.getEndPoint();

            if (StringUtils.isNotBlank(config.getInnerEndPoint())) {
                myEndPoint = config.getInnerEndPoint();
            }

            String ak = config.getKey();
            String sk = config.getKeySecret();
            String bucketName = config.getBucketName();

            Tcs3Client tcs3 = new Tcs3Client(myEndPoint,ak,sk);
            try {

            ObjectMetadata meta = new ObjectMetadata();

            // The metadata is empty, so no content length or MD5 goes with the stream. The stream
            // is not closed here, so the caller still owns it.
            tcs3.putObjectByIn(bucketName,sendObjectName,input,meta);
            String publicUrl = tcs3.getPublicUrl(bucketName,sendObjectName);
            url = publicUrl;
            } finally {
                tcs3.shutdown();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return url;
    }




    @Override
    public String sendObject2Oss(OssConfig config, String sendObjectName, String localFilePath) {
        String url="";
        try{
            File localFile = new File(localFilePath);
            // Only wraps the path in a File. A missing file surfaces as an exception inside the
            // File overload, which already returns "".
            url = this.sendObject2Oss(config,sendObjectName,localFile);
        }catch (Exception e){
            e.printStackTrace();
        }
        return url;
    }

    @Override
    public String sendObject2OssByMultiPart(OssConfig config, String sendObjectName, String localFile,
                                            ProgressListener listener) {
        String url="";
        try{
            String myEndPoint = config.getEndPoint();

            if (StringUtils.isNotBlank(config.getInnerEndPoint())) {
                myEndPoint = config.getInnerEndPoint();
            }

            String ak = config.getKey();
            String sk = config.getKeySecret();
            String bucketName = config.getBucketName();

            Tcs3Client tcs3 = new Tcs3Client(myEndPoint,ak,sk);
            // Up to 20 parts upload at once. All tasks share the one tcs3 client, which is shut
            // down only after the pool has finished.
            ExecutorService executorService = Executors.newFixedThreadPool(20);
            try {

            final File largeFile = new File(localFile);
            final String objectKey = sendObjectName;
            InitiateMultipartUploadRequest request = new InitiateMultipartUploadRequest(bucketName,objectKey);
            InitiateMultipartUploadResult result = tcs3.initiateMultipartUpload(request);
            // Every part request and the completing request must carry this upload id.
            final String uploadId = result.getUploadId();
            System.out.println("\t" + uploadId + "\n");

            // Parts are 50 MiB, so partCount rounds up. A 120 MiB file gives 2 with a remainder,
            // hence 3 parts of 50, 50 and 20 MiB, while a 100 MiB file gives exactly 2. An empty
            // file gives 0 parts, and the count check then passes with an empty ETag list.
            long partSize = ( 50 * 1024 * 1024);
            long fileSize = largeFile.length();

            if(listener != null) {
                listener.progressChanged(new ProgressEvent(ProgressEventType.TRANSFER_STARTED_EVENT));
            }

            if(listener != null) {
                listener.progressChanged(new ProgressEvent(ProgressEventType.REQUEST_CONTENT_LENGTH_EVENT,fileSize));
            }

            long partCount = fileSize %  partSize == 0 ? fileSize / partSize : (fileSize / partSize) + 1;
            // Synchronized because pool threads add to it concurrently. ETags arrive in completion
            // order, not part order.
            final List<PartETag> partEtags = Collections.synchronizedList(new ArrayList<PartETag>());

            for(int i = 0; i < partCount; i++) {
                // i is an int but partSize is a long, so the multiplication is done in long and
                // offsets beyond 2 GiB do not overflow.
                final long offset = i * partSize;
                // Only the last part takes the remainder (fileSize minus its offset); every
                // earlier part is exactly partSize.
                final long currPartSize = (i + 1 == partCount) ? (fileSize - offset) : partSize;
                final int partNumber = i + 1;

                executorService.execute(new Runnable() {

                    @Override
                    public void run() {
                        UploadPartRequest uploadPartRequest = new UploadPartRequest();
                        uploadPartRequest.setBucketName(bucketName);
                        uploadPartRequest.setKey(objectKey);
                        uploadPartRequest.setUploadId(uploadId);
                        uploadPartRequest.setFile(largeFile);
                        uploadPartRequest.setPartSize(currPartSize);
                        uploadPartRequest.setFileOffset(offset);
                        uploadPartRequest.setPartNumber(partNumber);
                        try {
                            // A failed part is only printed and its ETag is never added, which the
                            // count check after the pool drains turns into an exception.
                            UploadPartResult uploadPartResult = tcs3.uploadPart(uploadPartRequest);
                            PartETag partETag = new PartETag(uploadPartResult.getPartNumber(), uploadPartResult.getETag());
                            partEtags.add(partETag);
                            if(listener != null) {
                                // Progress is reported per whole part, in bytes, once the part is
                                // stored. The listener's running total therefore reaches fileSize
                                // only when all parts succeed.
                                listener.progressChanged(new ProgressEvent(ProgressEventType.REQUEST_BYTE_TRANSFER_EVENT,currPartSize));
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // shutdown stops new tasks but lets queued ones run. The loop waits in 5-second slices
            // until every part task has ended; an interrupt is printed and the wait continues.
            executorService.shutdown();
            while (!executorService.isTerminated()) {
                try {
                    executorService.awaitTermination(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Completion is requested only when every part produced an ETag. Otherwise this
            // throws, the outer catch prints it and the method returns "".
            if (partEtags.size() != partCount) {
                throw new Exception("Multipart upload incomplete: " + partEtags.size() + " of " + partCount + " parts uploaded");
            }
            CompleteMultipartUploadRequest completeMultipartUploadRequest = new CompleteMultipartUploadRequest(bucketName, objectKey, uploadId, partEtags);
            tcs3.completeMultipartUpload(completeMultipartUploadRequest);
            if(listener != null) {
                listener.progressChanged(new ProgressEvent(ProgressEventType.TRANSFER_COMPLETED_EVENT));
            }
            // The URL is built path-style with getDomain, not from the client's public URL as the
            // single-part uploads do.
            url = this.getDomain(config) +"/"+sendObjectName;
            } finally {
                // The pool is stopped here as well, so it also ends when initiation or completion
                // throws before the earlier shutdown is reached.
                executorService.shutdown();
                tcs3.shutdown();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return url;
    }

    @Override
    public String sendObject2OssByMultiPart(OssConfig config, String sendObjectName, String localFile) {
        // Runs the same upload with no progress events.
        return this.sendObject2OssByMultiPart(config,sendObjectName,localFile,null);
    }

    @Override
    public String renameObjectInOss(OssConfig config, String fromKey, String tokey) {
        String url="";
        try{
            String myEndPoint = config.getEndPoint();

            if (StringUtils.isNotBlank(config.getInnerEndPoint())) {
                myEndPoint = config.getInnerEndPoint();
            }

            String ak = config.getKey();
            String sk = config.getKeySecret();
            String bucketName = config.getBucketName();

            Tcs3Client tcs3 = new Tcs3Client(myEndPoint,ak,sk);

            // Copies to tokey, then deletes fromKey. When the source is missing, nothing is
            // copied and the empty string is returned.
            if(this.isOssObjectExists(tcs3,bucketName,fromKey)){
                // When fromKey equals tokey the copy still runs but the delete is skipped, so the
                // object is kept.
                tcs3.copyObject(bucketName,fromKey,bucketName,tokey);
                if(!fromKey.equals(tokey)){ tcs3.s3client.deleteObject(bucketName,fromKey); }
                url = this.getDomain(config) +"/"+tokey;
            }
            tcs3.shutdown();
        }catch (Exception e){
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Any exception from the metadata lookup counts as absence, not just a missing key. A network
     * or permission error therefore also makes renameObjectInOss copy nothing.
     */
    private boolean isOssObjectExists(Tcs3Client tcs3Client, String bucketName, String key) {
        boolean flag = true;
        try {
            tcs3Client.getObjectMetadata(bucketName, key);
        } catch (Exception ex) {
            flag = false;
        }
        return flag;
    }

    @Override
    public String downloadOssObjectInLocal(OssConfig config, String ossObjectName) {
        String tempDir = System.getProperty("java.io.tmpdir");
        // The random UUID directory keeps two downloads of the same key from overwriting each
        // other. A key containing "/" becomes nested folders, which mkdirs creates. The path is
        // returned even if the download failed, so the file may not exist.
        String filePath = tempDir+"/"+ UUID.randomUUID().toString() + "/" + ossObjectName;

        String myEndPoint = config.getEndPoint();

        if (StringUtils.isNotBlank(config.getInnerEndPoint())) {
            myEndPoint = config.getInnerEndPoint();
        }

        String ak = config.getKey();
        String sk = config.getKeySecret();

        try {
            Tcs3Client tcs3 = new Tcs3Client(myEndPoint,ak,sk);
            S3Object s3Object = tcs3.getObject(config.getBucketName(),ossObjectName);
            File localFile = new File(filePath);
            localFile.getParentFile().mkdirs();
            InputStream in = s3Object.getObjectContent();
            try {
                // REPLACE_EXISTING overwrites any file already at that path. In the finally block
                // the stream is closed before the client is shut down.
                Files.copy(in, localFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } finally {
                in.close();
                tcs3.shutdown();
            }
         }catch (Exception ex){
            ex.printStackTrace();
        }
        return filePath;
    }

    @Override
    public String copyObject(OssConfig config, String sourceKey, String targetKey) throws Exception {
        String myEndPoint = config.getEndPoint();

        if (StringUtils.isNotBlank(config.getInnerEndPoint())) {
            myEndPoint = config.getInnerEndPoint();
        }

        String ak = config.getKey();
        String sk = config.getKeySecret();

        try{
            // The copy stays within the configured bucket. Exceptions from the copy are caught
            // here, so the caller gets null rather than an exception.
            Tcs3Client tcs3 = new Tcs3Client(myEndPoint,ak,sk);
            tcs3.copyObject(config.getBucketName(),sourceKey,config.getBucketName(),targetKey);
            tcs3.shutdown();
            return getDomain(config)+"/"+targetKey;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public Boolean deleteObject(OssConfig config, String objectKey) {
        String myEndPoint = config.getEndPoint();

        if (StringUtils.isNotBlank(config.getInnerEndPoint())) {
            myEndPoint = config.getInnerEndPoint();
        }

        String ak = config.getKey();
        String sk = config.getKeySecret();

        try{
            Tcs3Client tcs3 = new Tcs3Client(myEndPoint,ak,sk);
            try {
                tcs3.s3client.deleteObject(config.getBucketName(),objectKey);
            } finally {
                tcs3.shutdown();
            }
            // true means the delete call returned without an exception; false means it threw.
            return true;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public Boolean setObjectAcl(OssConfig config, String objectKey, PermissionEnum permissionEnum) {
        // Always reports success without contacting storage; object permissions are not changed
        // here.
        return true;
    }

    @Override
    public String sendObject2OssByExpires(OssConfig config, String sendObjectName, InputStream input, Integer expires){
        String url="";
        try{
            String myEndPoint = config.getEndPoint();

            // Unlike the other methods, switching to the inner endpoint also requires run mode
            // "release". An AwsObsOperate built with another mode always uses the public endpoint.
            if (GutilStr.isNotBlank(config.getInnerEndPoint()) && runMode.equalsIgnoreCase("release")) {
                myEndPoint = config.getInnerEndPoint();
            }

            String ak = config.getKey();
            String sk = config.getKeySecret();
            // This method talks through the Aliyun OSS SDK client, not Tcs3Client.
            OSSClient ossClient = new OSSClient(myEndPoint,ak,sk);
            try {

            // 创建SetBucketLifecycleRequest对象
            SetBucketLifecycleRequest request = new SetBucketLifecycleRequest(
                    config.getBucketName());

            // 创建一个规则
            String ruleId0 = "rule0";
            // The rule covers only keys under the "A0/" prefix and expires them after expires
            // days. An object uploaded under a key without that prefix is not covered by it.
            String matchPrefix0 = "A0/";
            Map<String, String> matchTags0 = new HashMap<String, String>();
            matchTags0.put("key0", "value0");
            // 创建规则
            LifecycleRule rule = new LifecycleRule(ruleId0, matchPrefix0,
                    LifecycleRule.RuleStatus.Enabled, expires);
            // 添加到SetBucketLifecycleRequest对象
            request.AddLifecycleRule(rule);

            // 设置生命周期规则
            ossClient.setBucketLifecycle(request);

            // 上传一个对象
            ossClient.putObject(config.getBucketName(),
                    sendObjectName,
                    input, new com.aliyun.oss.model.ObjectMetadata());


            } finally {
                ossClient.shutdown();
            }

            // Built only after the client is shut down; any earlier failure leaves url as "".
            url = getDomain(config) + "/" + sendObjectName;
        }catch (Exception e){
            e.printStackTrace();
        }
        return url;
    }


}
