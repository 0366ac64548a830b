/*
 * Copies the files of an unpacked local directory into one HDFS directory, giving each a shared
 * base name plus its own extension. Bytes are read through SrcFileSystem, written through Hdfs,
 * and the copy helper closes both streams and logs start and finish through MessageLog.
 */
package com.garralin.landteam.landcloud.service.util.hdfs.HdfsUtils;

import com.garralin.landteam.landcloud.service.util.hdfs.HdfsPool.Hdfs;
import com.garralin.landteam.landcloud.service.util.hdfs.HdfsPool.SrcFileSystem;
import com.gw.base.log.GiLoger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.apache.commons.io.FilenameUtils;
import org.apache.hadoop.io.IOUtils;

/**
 *
 * 有关IO流的操作集合都汇聚到这里
 */
public class IOCopyUtils {

    /**
     * 上传shp文件压缩文件的解压后的所有文件(目录下的文件)
     * @param allfilename 上传后的文件名(不含后缀)
     * @throws IOException
     */
    public static void upLoadShpfilesAtlas(GiLoger infoLoger,
                                      SrcFileSystem srcFileSystem,
                                      String allfilename,
                                      String localPath,
                                      String hdfsPath,
                                      Hdfs fs
    ) throws IOException {
        //遍历目录下的文件流上传
        File from=new File(localPath);

        // localPath must be an existing directory, since a null result here cannot be streamed
        // below.
        File[] files=from.listFiles();

        //目录下有子文件夹时,取第一个子文件夹下的文件
        files=Arrays.stream(files).filter(File::isDirectory).findFirst().map(File::listFiles).orElse(files);

        // When a subdirectory exists, files beside it are skipped and an empty subdirectory
        // uploads nothing.
        for(File file:files)
        {
            String frompath=file.getAbsolutePath();
            //取出原文件后缀
            String fromsuffix="."+FilenameUtils.getExtension(frompath);

            // Example: with hdfsPath /data and allfilename parcel, x.shp and x.dbf become
            // parcel.shp and parcel.dbf under /data.
            String topath=hdfsPath+fs.separatorChar()+allfilename+fromsuffix;

            //分布式文件系统获得在HDFS对应topath上的输出流
            OutputStream os= fs.getOutputStream(topath);
            //获取在本地SrcFileSystem上frompath上的字节输入流
            InputStream is;
            // The output is already open, so it is closed before the input error is rethrown.
            try {
                is= srcFileSystem.getInputStream(frompath);
            } catch (Exception e) {
                IOUtils.closeStream(os);
                throw e;
            }

            copy(infoLoger,frompath, topath, is, os);
        }
    }

    /**
     * 拷贝文件流,完成后关闭两个流
     */
    public static void copy(GiLoger infoLoger,String frompath, String topath, InputStream is, OutputStream os) {
        String copystart="Start copy from [ "+frompath+" ]";
        MessageLog.info(infoLoger,copystart);

        try {
            // 4 KB buffer; true makes copyBytes close both streams, even when copying fails.
            IOUtils.copyBytes(is, os, 4 * 1024, true);
        } catch (Exception e) {
            // Failures leave unchecked, so the finish message is not logged.
            throw new RuntimeException(e);
        }

        String copyinfo="Finish Copy to [ "+topath+" ]";
        MessageLog.info(infoLoger,copyinfo);
    }
}
