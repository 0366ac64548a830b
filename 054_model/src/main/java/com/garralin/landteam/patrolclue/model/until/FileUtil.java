/*
 * Two recursive file-system helpers: one lists matching files under a directory tree, the other
 * removes a tree depth-first.
 */
package com.garralin.landteam.patrolclue.model.until;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 在目录（含子目录）中查找名称符合通配符（如 *.shp）的文件，返回其路径；目录不存在时返回空集合
     */
    public static List<String> findFiles(String dir, String pattern) {
        // The pattern and the file names are both lower-cased, so *.SHP matches a.shp; a null
        // pattern throws here, before the directory check.
        PathMatcher matcher = FileSystems.getDefault().getPathMatcher("glob:" + pattern.toLowerCase());
        Path root = new File(dir).toPath();
        if (!Files.isDirectory(root)) {
            return new java.util.ArrayList<>();
        }
        try (Stream<Path> paths = Files.walk(root)) {
            // Only the bare file name is matched, not the path, and the paths come back sorted as
            // strings.
            return paths.filter(Files::isRegularFile)
                    .filter(p -> matcher.matches(Path.of(p.getFileName().toString().toLowerCase())))
                    .map(Path::toString).sorted().collect(Collectors.toList());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 删除文件或目录（含其中所有文件）
     */
    public static void deleteFileAndDir(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children go first because a directory can only be deleted once it is empty; listFiles
        // returns null for a plain file, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFileAndDir(child);
            }
        }
        file.delete();
    }
}
