/*
 * Selects a FileResolver2 by suffix. Spring injects every resolver bean keyed by its bean name; a
 * lookup adds PREFIX and lowercases the whole key, so "SHP" finds "fileresolver_shp". The
 * one-argument handle takes the key from the path's extension, while the two-argument form names
 * the key directly.
 */
package com.garralin.landteam.landcloud.service.datatransfer.inherit;

import java.util.Map;
import java.util.Optional;

import javax.annotation.Resource;

import org.apache.commons.io.FilenameUtils;
import org.springframework.stereotype.Component;

@Component
public class FileResolverProvider2 {
    @Resource
    private Map<String, FileResolver2> FILE_RESOLVER_MAP;

    /**
     * A null suffix or a key with no bean throws a RuntimeException.
     */
    public final FileResolver2 getHandler(String suffix) {
        return Optional.ofNullable(suffix)
                .map(name -> FileResolver2.PREFIX.concat(name))
                .map(String::toLowerCase)
                .map(FILE_RESOLVER_MAP::get)
                .orElseThrow(() -> new RuntimeException("未找到该类型文件解析器"));
    }

    public final boolean hasHandler(String suffix) {
        return Optional.ofNullable(suffix)
                .map(name -> FileResolver2.PREFIX.concat(name))
                .map(String::toLowerCase)
                .map(FILE_RESOLVER_MAP::get)
                .isPresent();
    }

    public final void handle(String path) throws Exception {
        // Only the text after the last dot is used, so "T1.calc.zip" gives "zip"; to reach the
        // calc.zip resolver, use the two-argument form with "calc.zip".
        String suffix = FilenameUtils.getExtension(path);
        getHandler(suffix).resolve(path);
    }

    public final void handle(String path, String resolver) throws Exception{
        getHandler(resolver).resolve(path);
    }
}
