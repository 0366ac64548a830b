/*
 * Reads a whole file into memory. A missing or unreadable path throws IOException instead of
 * returning null.
 */
package com.garralin.landteam.landcloud.service.thirddata.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileUtil {

    /**
     * 读取文件的全部字节
     */
    public static byte[] readFileByte(String filePath) throws IOException {
        return Files.readAllBytes(Paths.get(filePath));
    }
}
