package com.garralin.landteam.gas.servface.filestore;

import java.io.File;

import org.springframework.web.multipart.MultipartFile;

/**
 * 文件存储服务
 *
 */
public interface FileStorageService {

    /**
     * 保存文件
     * @param file
     * @return
     */
    String saveFile(MultipartFile file, String itemId, FileStorageBucketEnum bucket);
    /**
     * 从本地文件保存
     * @param file
     * @return
     */
    String saveFile(File file, String itemId, FileStorageBucketEnum bucket);
    /**
     * 获得下载地址,返回文件路径
     * @param url
     * @return
     */
    String generatePresignedUrlByUrl(String url, FileStorageBucketEnum bucket);
}
