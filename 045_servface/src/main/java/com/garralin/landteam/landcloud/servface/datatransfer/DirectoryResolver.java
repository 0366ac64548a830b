/*
 * Contract for handlers that process a directory together with an AttachFileParam.
 */
package com.garralin.landteam.landcloud.servface.datatransfer;

import com.garralin.landteam.landcloud.model.datatransfer.AttachFileParam;

import java.io.File;

/**
 * 单个目录数据文件处理类（文件解压目录）
 * 实现该类的bean name 以 directoryresolver_ 开头
 */
public interface DirectoryResolver {
    static String PREFIX = "directoryresolver_";
    void resolve(File dir, AttachFileParam attachFileParam) throws  Exception;

    default void resolve(String dir,  AttachFileParam attachFileParam) throws  Exception{
        File fileDir = new File(dir);
        // A missing path or a plain file fails isDirectory, so the call returns without resolving
        // or throwing.
        if (fileDir.isDirectory()) {
            this.resolve(fileDir, attachFileParam);
        }
    }
}
