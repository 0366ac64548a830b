/*
 * Dispatches a file to a FileResolver bean chosen by name, where the key is "fileresolver_" plus
 * the file extension, lowercased. Spring fills the map with FileResolver beans keyed by bean name.
 */
package com.garralin.landteam.landcloud.service.datatransfer.service.impl;

import com.garralin.landteam.landcloud.servface.datatransfer.FileResolver;

import java.util.Map;
import java.util.Optional;

import javax.annotation.Resource;

import org.apache.commons.io.FilenameUtils;

public class FileResolverProvider {

    @Resource
    private Map<String, FileResolver> FILE_RESOLVER_MAP;

    public final FileResolver getHandler(String suffix) {
        // A null suffix or a key with no bean throws. For example, "DB" looks up fileresolver_db.
        return Optional.ofNullable(suffix)
                .map(suffixValue -> "fileresolver_".concat(suffixValue))
                .map(String::toLowerCase)
                .map(FILE_RESOLVER_MAP::get)
                .orElseThrow(() -> new RuntimeException("未找到该类型文件解析器"));
    }

    public final boolean hasHandler(String suffix) {
        // The same lookup as getHandler, but it returns false instead of throwing.
        return Optional.ofNullable(suffix)
                .map(suffixValue -> "fileresolver_".concat(suffixValue))
                .map(String::toLowerCase)
                .map(FILE_RESOLVER_MAP::get)
                .isPresent();
    }

    public final void handle(String path) throws Exception {
        // For example, "/in/data.DB" gives "DB". A path with no extension gives "", which looks up
        // "fileresolver_".
        String suffix = FilenameUtils.getExtension(path);
        getHandler(suffix).resolve(path);
    }

    public final void handle(String path, String resolver) throws Exception {
        // The caller names the resolver suffix directly, and the path's own extension is ignored.
        getHandler(resolver).resolve(path);
    }
}
