/*
 * Spring service that stores uploaded or local files in a named storage bucket through
 * FilestorageRes3Service and returns the stored file's URL. It can also turn an existing URL into
 * a presigned one.
 */
package com.garralin.landteam.gas.service.filestore;

import com.garralin.landteam.gas.servface.filestore.FileStorageBucketEnum;
import com.garralin.landteam.gas.servface.filestore.FileStorageService;
import com.garralin.landteam.platform.filestorage.res3.api.file.FilestorageRes3Service;
import com.garralin.landteam.platform.filestorage.res3.api.file.reso.FscFileUploadInfoReso;
import com.gw.base.Gw;

import java.io.File;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class FileStorageServiceImpl implements FileStorageService {

    @Resource
    private FilestorageRes3Service filestorageRes3Service;

    @Override
    public String saveFile(MultipartFile file, String path, FileStorageBucketEnum bucketNameEm) {
        // The bucket code is read here before the upload, so a null bucketNameEm fails at this log
        // line. The "1" and "2" labels tell the MultipartFile and File overloads apart in logs.
        Gw.log.info("上传文件1：bucketName:" + bucketNameEm.getCode() + ",path" + path);
        FscFileUploadInfoReso upload = filestorageRes3Service.upload(file, bucketNameEm.getCode(), path);
        return upload.getUrl();
    }

    @Override
    public String saveFile(File file, String path, FileStorageBucketEnum bucketNameEm) {
        Gw.log.info("上传文件2：bucketName:" + bucketNameEm.getCode() + ",path" + path);
        // Local java.io.File objects go through uploadFile rather than upload. The returned URL is
        // taken the same way as for multipart uploads.
        FscFileUploadInfoReso upload = filestorageRes3Service.uploadFile(file, bucketNameEm.getCode(), path);
        return upload.getUrl();
    }

    @Override
    public String generatePresignedUrlByUrl(String url, FileStorageBucketEnum bucketNameEm) {
        // Every call passes the same 3600L value and "GET" method, whatever URL is given.
        return filestorageRes3Service.generatePresignedUrlByUrl(url, 3600L, "GET");
    }
}
