package com.garralin.landteam.patrolclue.service.util;

import java.io.File;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.apache.commons.lang3.StringUtils;

/**
 * 压缩工具 (zip4j).
 */
public class Zip4jUtils {

    /**
     * Zips src (a file or a folder) into dest. A dest without a folder is placed beside src, so
     * zip("/up/abc", "abc.zip", false, "") writes /up/abc.zip. isCreateDir keeps the folder itself as
     * the top entry; otherwise its contents are the top entries. A non-empty passwd encrypts the
     * entries. Returns the path of the zip file.
     */
    public static String zip(String src, String dest, boolean isCreateDir, String passwd) {
        File srcFile = new File(src);
        File destFile = new File(dest);
        if (destFile.getParentFile() == null) {
            destFile = new File(srcFile.getAbsoluteFile().getParentFile(), dest);
        }
        ZipParameters parameters = new ZipParameters();
        ZipFile zipFile = new ZipFile(destFile);
        if (StringUtils.isNotEmpty(passwd)) {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
            zipFile.setPassword(passwd.toCharArray());
        }
        try {
            if (srcFile.isDirectory()) {
                if (isCreateDir) {
                    zipFile.addFolder(srcFile, parameters);
                } else {
                    File[] files = srcFile.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            if (file.isDirectory()) {
                                zipFile.addFolder(file, parameters);
                            } else {
                                zipFile.addFile(file, parameters);
                            }
                        }
                    }
                }
            } else {
                zipFile.addFile(srcFile, parameters);
            }
        } catch (ZipException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return destFile.getAbsolutePath();
    }
}
