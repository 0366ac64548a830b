/*
 * Deletes a file or a whole directory tree, returning false instead of throwing when deletion
 * fails.
 */
package com.garralin.landteam.landcloud.service.thirddata.utils;

import java.io.File;

import org.apache.commons.io.FileUtils;

/**
 * 导出文件工具
 */
public class ExportFileUtil {

    /**
     * 删除文件或目录（连同其下所有内容）
     */
    public static boolean deleteFileAndDir(File file) {
        return FileUtils.deleteQuietly(file);
    }
}
