/*
 * Extends Hutool's file utilities with a helper that creates a directory only when its parent is
 * already a directory; failures are printed, not thrown.
 */
package com.garralin.landteam.landcloud.common.util.base;

import java.io.File;

public class FileUtil extends cn.hutool.core.io.FileUtil {
    public static void creatDirectoryIfNotExist(String path){
        try {
            File file=new File(path);
            // A parent that is not yet a directory rejects the whole path, so at most the last
            // level is created here.
            if(!file.getParentFile().isDirectory()){
                //传入目录为非标准目录名
                throw new Exception("传入目录非标准目录名");
            }
            else if(!file.exists()){
                //如果路径不存在则创建路径
                file.mkdirs();
            }
        }catch (Exception e){
            //这里处理非法路径
            e.printStackTrace();
        }
    }
}
