/*
 * Copies a local file to a path on a mounted share. A file: address is turned into a File first.
 * copyFile creates any missing parent directories and overwrites an existing target.
 */
package com.garralin.landteam.landcloud.service.thirddata.utils;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import org.apache.commons.io.FileUtils;

/**
 * 共享目录（FileTransfer.shareUrl）上传。共享以挂载目录的形式出现在本机：shareUrl 为目录路径或 file: 地址
 */
public class SmbUtil {

    /**
     * 把本地文件复制到共享路径，缺少的目录一并建立
     */
    public static void putFile(String localPath, String sharePath) throws IOException {
        File target = sharePath.startsWith("file:") ? new File(URI.create(sharePath)) : new File(sharePath);
        FileUtils.copyFile(new File(localPath), target);
    }
}
