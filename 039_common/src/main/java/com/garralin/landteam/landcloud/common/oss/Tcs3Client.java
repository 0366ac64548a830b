/*
 * Wraps one AWS SDK S3 client aimed at a custom endpoint with path-style addressing, and exposes
 * bucket, object, ACL, presigned-URL and multipart calls as thin pass-throughs. Settings are held
 * in fields and only take effect when build() turns them into a new AmazonS3. The three-argument
 * constructor does this at once. The no-argument one needs the setters and then build() before any
 * other call. Every operation goes through the shared s3client, and after shutdown() the object
 * needs another build() before it can be used again.
 */
package com.garralin.landteam.landcloud.common.oss;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.HttpMethod;
import com.amazonaws.Protocol;
import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.client.builder.AwsClientBuilder;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3ClientBuilder;
import com.amazonaws.services.s3.model.AccessControlList;
import com.amazonaws.services.s3.model.Bucket;
import com.amazonaws.services.s3.model.CompleteMultipartUploadRequest;
import com.amazonaws.services.s3.model.CompleteMultipartUploadResult;
import com.amazonaws.services.s3.model.CopyObjectRequest;
import com.amazonaws.services.s3.model.CopyObjectResult;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.amazonaws.services.s3.model.GroupGrantee;
import com.amazonaws.services.s3.model.InitiateMultipartUploadRequest;
import com.amazonaws.services.s3.model.InitiateMultipartUploadResult;
import com.amazonaws.services.s3.model.ListObjectsV2Result;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.Owner;
import com.amazonaws.services.s3.model.Permission;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.amazonaws.services.s3.model.UploadPartRequest;
import com.amazonaws.services.s3.model.UploadPartResult;
import com.amazonaws.services.s3.transfer.TransferManager;
import com.amazonaws.services.s3.transfer.TransferManagerBuilder;
import com.amazonaws.services.s3.transfer.Upload;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;
import java.util.List;

public class Tcs3Client {
    /**
     * Null until build() runs, so any operation called earlier throws NullPointerException; each
     * build() replaces it with a client made from the current fields.
     */
    public AmazonS3 s3client = null;

    private String server_url = "";
    private String access_key = "";
    private String secret_key = "";
    private String protocol="HTTP";
    /**
     * Connect timeout in milliseconds: 3*1000 gives 3000 ms, that is 3 seconds.
     */
    private int connectionTimeout=3*1000;

    public Tcs3Client(){

    }
    /**
     * Stores the endpoint and key pair and builds the client immediately, with the default HTTP
     * protocol and 3-second timeout, because no setter has run yet.
     */
    public Tcs3Client(String Tserver_url, String Taccess_key, String Tsecret_key){
        this.server_url=Tserver_url;
        this.access_key=Taccess_key;
        this.secret_key=Tsecret_key;
        build();
    }
    /**
     * This setter and the ones below only change fields; a client that is already built keeps the
     * old values until build() is called again.
     */
    public void setServer_url(String Tserver_url) {
        this.server_url = Tserver_url;
    }
    public void setAccess_key(String Taccess_key) {
        this.access_key = Taccess_key;
    }
    public void setSecret_key(String Tsecret_key) {
        this.secret_key = Tsecret_key;
    }
    public void setConnectionTimeOut(int TconnectionTimeout){this.connectionTimeout=TconnectionTimeout;}
    public AmazonS3 getAmazonS3(){
        return s3client;
    }
    /**
     * Accepts exactly HTTP, HTTPS, http or https. Any other spelling, for example Https, is
     * refused with a console message and the previous protocol stays.
     */
    public void setProtocol(String Tprotocol)
    {
        if (!(Tprotocol.equals("HTTPS")||Tprotocol.equals("HTTP")||Tprotocol.equals("http")||Tprotocol.equals("https"))){
            System.out.print("????:setProtocol????????HTTP??HTTPS");
        }
        else this.protocol=Tprotocol;
    }
    /**
     * Builds a fresh client from the current fields and returns this, so it can be chained after
     * the constructor.
     */
    public Tcs3Client build(){
        BasicAWSCredentials credentials=new BasicAWSCredentials(access_key, secret_key);
        ClientConfiguration config = new ClientConfiguration();
        // Only HTTPS or https select TLS; everything else, including the default, falls back to
        // plain HTTP.
        if (protocol.equals("HTTPS")||protocol.equals("https")){
            config.setProtocol(Protocol.HTTPS);
        }else{
            config.setProtocol(Protocol.HTTP);
        }
        config.setConnectionTimeout(connectionTimeout);
        // Makes uploads send Expect: 100-continue, so the server can refuse a request before the
        // body is streamed.
        config.setUseExpectContinue(true);
        AwsClientBuilder.EndpointConfiguration end_point = null;
        // The endpoint is server_url exactly as given, so it may carry its own scheme and port.
        end_point = new AwsClientBuilder.EndpointConfiguration(server_url, "");

        s3client= AmazonS3ClientBuilder.standard()
                .withCredentials(new AWSStaticCredentialsProvider(credentials))
                .withClientConfiguration(config)
                .withEndpointConfiguration(end_point)
                .withPathStyleAccessEnabled(true)
                .build();

        return this;
    }
    public  List<Bucket> listBuckets(){
        return s3client.listBuckets();
    }
    public void createBucket(String bucketName){
        s3client.createBucket(bucketName);
    }

    public void putObject(String bucketName, String objectName,String file_path){
        s3client.putObject(bucketName, objectName,new File(file_path));
    }
    public void putObject(String bucketName, String objectName,File file){
        s3client.putObject(bucketName, objectName,file);
    }
    public void putObjectByIn(String bucketName, String objectName, InputStream inputStream, ObjectMetadata metadata){
        s3client.putObject(bucketName, objectName,inputStream,metadata);
    }
    public  List<S3ObjectSummary> getOjects(String bucket_name){
        // Returns a single page: S3 caps a ListObjectsV2 response at 1000 keys, and continuation
        // tokens are not followed here.
        ListObjectsV2Result result = s3client.listObjectsV2(bucket_name);
        return result.getObjectSummaries();
    }

    /**
     * Blocks until the whole file is stored; TransferManager may split a large file into parallel
     * multipart parts on its own threads.
     */
    public void uploadAppenderFile(String bucketName, String keyName,String filePath) throws Exception {
        TransferManager tm = TransferManagerBuilder.standard()
                .withS3Client(s3client)
                .build();
        try {
            Upload upload = tm.upload(bucketName, keyName, new File(filePath));
            // Rethrows any upload failure, and throws InterruptedException if the waiting thread
            // is interrupted.
            upload.waitForCompletion();
        } finally {
            // Passing false stops the manager's threads without shutting down s3client, which the
            // rest of the class keeps using; being in finally, this also runs when the upload
            // fails.
            tm.shutdownNow(false);
        }
    }

    public String getPublicUrl(String bucketName, String objectName) {
        return server_url+"/"+bucketName+"/"+objectName;
    }
    /**
     * The URL is signed locally with the stored keys and allows a GET until expiration; no request
     * reaches the server here.
     */
    public  URL generatePresignedUrl(String bucketName, String objectName, Date expiration) throws Exception {
            GeneratePresignedUrlRequest  generatePresignedUrlRequest =
                    new GeneratePresignedUrlRequest(bucketName, objectName)
                            .withMethod(HttpMethod.GET)
                            .withExpiration(expiration);
            URL url = s3client.generatePresignedUrl(generatePresignedUrlRequest);
            return (url);
    }

    public void setObjectAcl(String bucketName, String objectName, AccessControlList acl){
        s3client.setObjectAcl(bucketName,objectName,acl);
    }
    /**
     * Multipart pass-throughs: initiateMultipartUpload yields the upload id that each uploadPart
     * request and the final completeMultipartUpload request must carry, so they run in that order.
     */
    public  UploadPartResult uploadPart(UploadPartRequest request) {
        return s3client.uploadPart(request);

    }
    public  CompleteMultipartUploadResult completeMultipartUpload(CompleteMultipartUploadRequest request) {
        return s3client.completeMultipartUpload(request);
    }

    public InitiateMultipartUploadResult initiateMultipartUpload(InitiateMultipartUploadRequest request) {
        return s3client.initiateMultipartUpload(request);

    }


    public ObjectMetadata getObjectMetadata(String bucketName, String objectKey) throws Exception {
        return s3client.getObjectMetadata(bucketName, objectKey);
    }

    public CopyObjectResult copyObject(String sourceBucketName, String sourceObjectKey,
                                       String destBucketName, String destObjectKey) throws Exception {
        // Sends a single copy request; by default S3 carries the source object's metadata over to
        // the copy.
        return s3client.copyObject(new CopyObjectRequest(sourceBucketName, sourceObjectKey,
                destBucketName, destObjectKey));
    }

    /**
     * The returned S3Object holds an open content stream that the caller must close to free the
     * connection.
     */
    public S3Object getObject(String bucketName, String objectKey){
        return s3client.getObject(bucketName,objectKey);
    }


    /**
     * Replaces the object's whole ACL with one granting Read to the AllUsers group, so the plain
     * URL from getPublicUrl can fetch it; any earlier grants on the object are not kept.
     */
    public  void setObjectPublicRead(String bucketName, String objectName) {
        AccessControlList acl = new AccessControlList();
        Owner owner = new Owner();
        String id="";
        owner.setId(id);
        acl.setOwner(owner);
        acl.grantPermission(GroupGrantee.AllUsers, Permission.Read);
        s3client.setObjectAcl(bucketName, objectName, acl);
    }
    /**
     * Releases the client's connection pool; later calls need build() first.
     */
    public void shutdown(){
        s3client.shutdown();
    }

}
