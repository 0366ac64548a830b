/*
 * String helpers for paths: a suffix test, and a file name with everything from its last dot
 * onward removed.
 */
package com.garralin.landteam.landcloud.service.util.hdfs.HdfsUtils;

/**
 * 关于所有路径的工具类
 */
public class FSPathUtils {
    public static Boolean isEndWith(String path,String endWith){
        return path.endsWith(endWith);
    }

    /**
     * 返回一个String文件名的简化形式,即最后一个"."之前的部分;没有"."时原样返回
     */
    public static String getSimpleFromFilename(String filename){
        int lastindex=filename.lastIndexOf(".");

        // Example: "a.tar.gz" gives "a.tar", and ".cfg" gives an empty string.
        return (lastindex==-1)?filename:filename.substring(0,lastindex);
    }

}
