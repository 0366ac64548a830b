/*
 * Declares saving a multipart upload or a local File under a given path, each returning a String,
 * and turning a URL into a presigned one.
 */
package com.garralin.landteam.landcloud.servface.filestorage;

import java.io.File;

import org.springframework.web.multipart.MultipartFile;

public interface FileStorageService {
    String saveFile(MultipartFile file, String filePath);

    String saveFile(File file,String path);

    String generatePresignedUrlByUrl(String url);
}
