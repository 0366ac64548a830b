/*
 * Extracts a zip archive into a folder named after it. Entry names are read as UTF-8 and retried
 * as GBK when that fails. Entries that would land outside that folder are refused.
 */
package com.garralin.landteam.landcloud.service.formatConversion.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.apache.commons.io.FilenameUtils;

/**
 * 解压工具
 */
public class ZipUtil1s {

    /**
     * 将 zip 解压到 destDir 下与压缩包同名的目录中（条目名按 UTF-8 读取，失败时按 GBK），
     * 返回解压出的文件；压缩包无法读取时返回 null
     */
    public static File[] unZip(File zipFile, String destDir) {
        File target = new File(destDir, FilenameUtils.getBaseName(zipFile.getName()));
        try {
            // A wrong charset shows up as IllegalArgumentException or ZipException while entries
            // are read. Files already written by the UTF-8 pass are overwritten by the retry. An
            // IllegalArgumentException from the GBK pass is not caught here and reaches the
            // caller.
            return unZip(zipFile, target, Charset.forName("UTF-8"));
        } catch (IllegalArgumentException | ZipException e) {
            try {
                return unZip(zipFile, target, Charset.forName("GBK"));
            } catch (IOException ex) {
                return null;
            }
        } catch (IOException e) {
            // Any other IOException, including an entry that resolves outside the folder, makes
            // the result null.
            return null;
        }
    }

    private static File[] unZip(File zipFile, File target, Charset charset) throws IOException {
        List<File> files = new ArrayList<>();
        // The trailing separator stops a sibling such as /d/ab from passing the check as being
        // inside /d/a.
        String base = target.getCanonicalPath() + File.separator;
        try (ZipFile zip = new ZipFile(zipFile, charset)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(target, entry.getName());
                if (!file.getCanonicalPath().startsWith(base)) {
                    throw new IOException("压缩包条目越出目录: " + entry.getName());
                }
                // Directory entries are created on disk but are not in the returned array.
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry)) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                files.add(file);
            }
        }
        return files.toArray(new File[0]);
    }
}
