/*
 * Imports the file at one given path, declaring Exception on failure.
 */
package com.garralin.landteam.landcloud.servface.datatransfer;

/**
 * 处理数据库 文件
 */
public interface ImportDbService {
    void importToDb(String path) throws Exception;
}
