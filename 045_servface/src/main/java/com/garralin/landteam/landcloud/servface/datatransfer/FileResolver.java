package com.garralin.landteam.landcloud.servface.datatransfer;

/**
 * 单个文件数据处理类（如压缩包等）
 * 实现该类的bean name 以 fileresolver_ 开头
 */
public interface FileResolver {
    /**
     * Implementations must register beans whose names start with this prefix, as the class comment
     * requires.
     */
    static  String PREFIX = "fileresolver_";
    void resolve(String filePath) throws  Exception;
}
