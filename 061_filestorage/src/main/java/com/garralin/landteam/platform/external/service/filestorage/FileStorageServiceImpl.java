/*
 * Delegates file uploads, presigned URL creation and download URL lookups to the injected
 * FilestorageRes3Service. Requests and results are converted between the business DTO types and
 * the remote Reso types with Spring BeanUtils, which copies properties that share a name and a
 * compatible type. Upload methods pass the enum's code as the bucket name and return either the
 * stored URL or the full upload info.
 */
package com.garralin.landteam.platform.external.service.filestorage;

import com.garralin.landteam.platform.business.model.filestorage.dto.BatchTempRequestDto;
import com.garralin.landteam.platform.business.model.filestorage.dto.BatchTempUrlDto;
import com.garralin.landteam.platform.business.model.filestorage.dto.FileStorageDto;
import com.garralin.landteam.platform.business.servface.FileStorage.FileStorageService;
import com.garralin.landteam.platform.business.servface.FileStorage.enm.FileStorageEnum;
import com.garralin.landteam.platform.filestorage.res3.api.file.FilestorageRes3Service;
import com.garralin.landteam.platform.filestorage.res3.api.file.reso.BatchTempRequestReso;
import com.garralin.landteam.platform.filestorage.res3.api.file.reso.BatchTempUrlReso;
import com.garralin.landteam.platform.filestorage.res3.api.file.reso.FscFileUploadInfoReso;
import com.gw.base.Gw;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class FileStorageServiceImpl implements FileStorageService {

    /**
     * This is the only remote client; every method delegates to it, and the class keeps no other
     * state.
     */
    @Autowired
    private FilestorageRes3Service fsService;

    @Override
    public String saveFile(MultipartFile file, String path,FileStorageEnum bucketName) {
        // bucketName must be non-null, since getCode is called on it before the upload; the same
        // holds for the other two upload methods.
        Gw.log.info("上传文件1：bucketName:"+bucketName.getCode()+",path"+path);
        FscFileUploadInfoReso upload = fsService.upload(file, bucketName.getCode(), path);
        return upload.getUrl();
    }

    @Override
    public String saveFile(File file, String path, FileStorageEnum bucketName) {
        Gw.log.info("上传文件2：bucketName:"+bucketName.getCode()+",path"+path);
        // A java.io.File goes through uploadFile, whereas MultipartFile uploads use upload.
        FscFileUploadInfoReso upload = fsService.uploadFile(file, bucketName.getCode(), path);
        return upload.getUrl();
    }

    @Override
    public FileStorageDto saveFileInfo(MultipartFile file, String path, FileStorageEnum bucketName) {
        Gw.log.info("上传文件3：bucketName:"+bucketName.getCode()+",path"+path);
        FscFileUploadInfoReso reso = fsService.upload(file, bucketName.getCode(), path);
        FileStorageDto dto = new FileStorageDto();
        // Fields in the DTO with no matching property in the upload result keep their default
        // values.
        BeanUtils.copyProperties(reso,dto);
        return dto;
    }

    @Override
    public String generatePresignedUrl(String fileKey, FileStorageEnum bucketName) {
        // Only for the 应用图标 bucket, a key that already begins with http: or https: is returned
        // unchanged, with no remote call. fileKey must be non-null in this branch.
        if(bucketName!=null && bucketName== FileStorageEnum.应用图标){
          if(fileKey.startsWith("http:")||fileKey.startsWith("https:")){
            return fileKey;
          }
        }
        // Every key gets the same expiry of 3600 and the GET method.
        return  fsService.generatePresignedUrl(fileKey, bucketName == null ? null : bucketName.getCode(), 3600L, "GET");
    }

    @Override
    public Map<String, BatchTempUrlDto> generatePresignedUrlWithBatch(BatchTempRequestDto requestDto) {
        Map<String, BatchTempUrlDto> ret = new HashMap<>();
        BatchTempRequestReso requestReso = new BatchTempRequestReso();
        BeanUtils.copyProperties(requestDto,requestReso);
        Map<String, BatchTempUrlReso> urlMap = fsService.generatePresignedUrlWithBatch(requestReso);
        // A null result from the service yields an empty map. Otherwise each entry keeps its key
        // and gets a freshly copied DTO.
        if(urlMap!=null){
            for(String key : urlMap.keySet()){
                BatchTempUrlDto dto = new BatchTempUrlDto();
                BeanUtils.copyProperties(urlMap.get(key),dto);
                ret.put(key,dto);
            }
        }
        return ret;
    }

    @Override
    public String getDownloadUrl(String fileKey) {
        return fsService.getDownloadUrl(fileKey);
    }

    @Override
    public Map<String, String> getDownloadUrlWithBatch(BatchTempRequestDto dto) {
        BatchTempRequestReso reso = new BatchTempRequestReso();
        BeanUtils.copyProperties(dto,reso);
        // The remote map is returned as it stands, so a null from the service reaches the caller
        // as null, unlike in the presigned batch method.
        return fsService.getDownloadUrlWithBatch(reso);
    }
}
