/*
 * Starts an in-process S3 endpoint when the context comes up with s3proxy.enabled set to true, and
 * shuts it down with the context. start opens a filesystem blob store, makes sure the bucket
 * exists and serves it through S3Proxy. stop releases the proxy and then the store.
 */
package com.garralin.landteam.landcloud;

import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;

import java.io.File;
import java.net.ServerSocket;
import java.net.URI;
import java.util.Properties;

import org.gaul.s3proxy.AuthenticationType;
import org.gaul.s3proxy.S3Proxy;
import org.jclouds.ContextBuilder;
import org.jclouds.blobstore.BlobStoreContext;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.annotation.Resource;

/**
 * The object storage the program uses (OssConfig type "aws"): an S3-compatible server on loopback
 * (S3Proxy over a filesystem store under s3proxy.basedir), serving the bucket oss.bucket with the
 * credentials oss.key / oss.secret at s3proxy.port. Port 0 (tests) takes a free port, which then
 * becomes the default storage's endpoint.
 */
@Component
@ConditionalOnProperty(name = "s3proxy.enabled", havingValue = "true")
public class LocalObjectStorage {

    @Value("${s3proxy.port}")
    int port;
    @Value("${s3proxy.basedir}")
    String basedir;
    @Value("${oss.bucket}")
    String bucket;
    @Value("${oss.key}")
    String key;
    @Value("${oss.secret}")
    String secret;

    @Resource
    DefaultOssOperatorService defaultOssOperatorService;

    private S3Proxy s3Proxy;
    private BlobStoreContext context;

    @PostConstruct
    public void start() throws Exception {
        // S3Proxy needs a concrete port for its endpoint URI, so port 0 is resolved by binding a
        // throwaway socket and keeping the port it was given.
        if (port == 0) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            // The default OSS endpoint is rewritten only in this branch; with a fixed port the
            // configured endpoint is left untouched.
            defaultOssOperatorService.getDefaultOssConfig().setEndPoint("http://127.0.0.1:" + port);
        }
        // The base folder is made before the filesystem provider is built over it; mkdirs simply
        // returns false when the folder already exists.
        new File(basedir).mkdirs();
        Properties properties = new Properties();
        properties.setProperty("jclouds.filesystem.basedir", basedir);
        context = ContextBuilder.newBuilder("filesystem").credentials(key, secret).overrides(properties)
                .build(BlobStoreContext.class);
        // The bucket is created up front so that clients can use it at once; a null location means
        // the provider's default location.
        context.getBlobStore().createContainerInLocation(null, bucket);
        s3Proxy = S3Proxy.builder()
                .blobStore(context.getBlobStore())
                .endpoint(URI.create("http://127.0.0.1:" + port))
                .awsAuthentication(AuthenticationType.AWS_V2_OR_V4, key, secret)
                .build();
        s3Proxy.start();
        // This polls every 10 ms until S3Proxy reports STARTED, so the bean finishes starting only
        // once the endpoint is running; the wait has no time limit.
        while (!s3Proxy.getState().equals("STARTED")) {
            Thread.sleep(10);
        }
    }

    @PreDestroy
    public void stop() throws Exception {
        // The proxy is stopped before the blob store context closes, so no request is served over
        // a closed store.
        s3Proxy.stop();
        context.close();
    }
}
