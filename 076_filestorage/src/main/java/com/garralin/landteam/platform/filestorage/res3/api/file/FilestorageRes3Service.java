/*
 * Declares the remote file-storage operations, each a POST under /res3/filestorage, served here
 * through the proxy from FilestorageRes3Sdk. The two uploads return a FscFileUploadInfoReso. Its
 * fileKey and bucketName are what generatePresignedUrl takes back. The batch methods take one
 * BatchTempRequestReso, which holds a single bucket and expiry for many keys, and answer with
 * maps.
 */
package com.garralin.landteam.platform.filestorage.res3.api.file;

import com.garralin.landteam.platform.filestorage.res3.api.file.reso.BatchTempRequestReso;
import com.garralin.landteam.platform.filestorage.res3.api.file.reso.BatchTempUrlReso;
import com.garralin.landteam.platform.filestorage.res3.api.file.reso.FscFileUploadInfoReso;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;

import java.io.File;
import java.util.Map;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.multipart.MultipartFile;

/**
 * 文件存储中心接口：上传文件，签发临时访问地址和下载地址
 */
@GaApi(tags = "文件存储")
@RequestMapping("/res3/filestorage")
public interface FilestorageRes3Service {

    @GaApiAction(text = "上传文件")
    @RequestMapping(value = "/upload", method = RequestMethod.POST)
    FscFileUploadInfoReso upload(MultipartFile file, String bucketName, String path);

    /**
     * Takes a java.io.File rather than a MultipartFile, so the file is named by a pathname instead
     * of uploaded form content.
     */
    @GaApiAction(text = "上传本地文件")
    @RequestMapping(value = "/uploadFile", method = RequestMethod.POST)
    FscFileUploadInfoReso uploadFile(File file, String bucketName, String path);

    /**
     * expire is a boxed Long and may be null. The interface fixes no unit for it and no allowed
     * values for method. The batch request labels its own expiry in seconds.
     */
    @GaApiAction(text = "获取临时访问地址")
    @RequestMapping(value = "/generatePresignedUrl", method = RequestMethod.POST)
    String generatePresignedUrl(String fileKey, String bucketName, Long expire, String method);

    /**
     * Works from a file address instead of a key and bucket pair.
     */
    @GaApiAction(text = "按文件地址获取临时访问地址")
    @RequestMapping(value = "/generatePresignedUrlByUrl", method = RequestMethod.POST)
    String generatePresignedUrlByUrl(String url, Long expire, String method);

    @GaApiAction(text = "批量获取临时访问地址")
    @RequestMapping(value = "/generatePresignedUrlWithBatch", method = RequestMethod.POST)
    Map<String, BatchTempUrlReso> generatePresignedUrlWithBatch(BatchTempRequestReso requestReso);

    /**
     * Takes only the key: there is no bucket and no expiry, unlike generatePresignedUrl.
     */
    @GaApiAction(text = "获取下载地址")
    @RequestMapping(value = "/getDownloadUrl", method = RequestMethod.POST)
    String getDownloadUrl(String fileKey);

    /**
     * Shares the request type of the presigned batch, so bucketName and expire are present here
     * even though the single-key download form takes neither.
     */
    @GaApiAction(text = "批量获取下载地址")
    @RequestMapping(value = "/getDownloadUrlWithBatch", method = RequestMethod.POST)
    Map<String, String> getDownloadUrlWithBatch(BatchTempRequestReso requestReso);
}
