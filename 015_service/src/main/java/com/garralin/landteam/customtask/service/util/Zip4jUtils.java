package com.garralin.landteam.customtask.service.util;

import java.io.File;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.apache.commons.lang3.StringUtils;

/**
 * Zips and unzips files and folders with zip4j, with an optional password.
 */
public class Zip4jUtils {

    /**
     * Zips src (a file or a folder) to src + ".zip".
     */
    public static String zip(String src) {
        return zip(src, null, false, null);
    }

    /**
     * Zips src (a file or a folder) to dest, or to src + ".zip" when dest is blank. With
     * isCreateDir the folder itself is the root of the archive, else its content is. A blank
     * password writes no encryption. Returns the path of the zip.
     */
    public static String zip(String src, String dest, boolean isCreateDir, String passwd) {
        File srcFile = new File(src);
        String destPath = StringUtils.isBlank(dest) ? srcFile.getPath() + ".zip" : dest;
        ZipParameters parameters = new ZipParameters();
        char[] password = null;
        if (StringUtils.isNotBlank(passwd)) {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
            password = passwd.toCharArray();
        }
        try (ZipFile zipFile = new ZipFile(destPath, password)) {
            if (srcFile.isDirectory()) {
                if (isCreateDir) {
                    zipFile.addFolder(srcFile, parameters);
                } else {
                    File[] subFiles = srcFile.listFiles();
                    if (subFiles != null) {
                        for (File f : subFiles) {
                            if (f.isDirectory()) {
                                zipFile.addFolder(f, parameters);
                            } else {
                                zipFile.addFile(f, parameters);
                            }
                        }
                    }
                }
            } else {
                zipFile.addFile(srcFile, parameters);
            }
        } catch (Exception e) {
            throw new RuntimeException("压缩文件失败: " + src, e);
        }
        return destPath;
    }

    /**
     * Unzips the archive zipFilePath into destDir, with the password when it is not blank.
     */
    public static File[] unzip(String zipFilePath, String destDir, String passwd) throws ZipException {
        char[] password = StringUtils.isNotBlank(passwd) ? passwd.toCharArray() : null;
        ZipFile zipFile = new ZipFile(zipFilePath, password);
        if (!zipFile.isValidZipFile()) {
            throw new ZipException("压缩文件不合法,可能被损坏.");
        }
        File dest = new File(destDir);
        if (!dest.exists()) {
            dest.mkdirs();
        }
        zipFile.extractAll(destDir);
        return dest.listFiles();
    }
}
