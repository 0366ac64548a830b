/*
 * Stores uploads in a bucket chosen by FileStorageEnum and hands out URLs for reading them back.
 * The file key an upload yields is what the URL methods take, and the batch methods return maps
 * keyed by those same keys.
 */
package com.garralin.landteam.platform.business.servface.FileStorage;

import com.garralin.landteam.platform.business.model.filestorage.dto.BatchTempRequestDto;
import com.garralin.landteam.platform.business.model.filestorage.dto.BatchTempUrlDto;
import com.garralin.landteam.platform.business.model.filestorage.dto.FileStorageDto;
import com.garralin.landteam.platform.business.servface.FileStorage.enm.FileStorageEnum;

import java.io.File;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

/**
 * 文件存储服务
 */
public interface FileStorageService {

    String saveFile(MultipartFile file, String path, FileStorageEnum bucketName);

    String saveFile(File file, String path, FileStorageEnum bucketName);

    FileStorageDto saveFileInfo(MultipartFile file, String path, FileStorageEnum bucketName);

    /**
     * In the tests an https URL given as the key comes back unchanged, and a key stored only in
     * another bucket fails with a 404 HttpClientErrorException.
     */
    String generatePresignedUrl(String fileKey, FileStorageEnum bucketName);

    Map<String, BatchTempUrlDto> generatePresignedUrlWithBatch(BatchTempRequestDto requestDto);

    String getDownloadUrl(String fileKey);

    Map<String, String> getDownloadUrlWithBatch(BatchTempRequestDto dto);
}
