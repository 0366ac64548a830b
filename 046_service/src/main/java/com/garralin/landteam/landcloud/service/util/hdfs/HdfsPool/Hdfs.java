/*
 * Wraps one Hadoop FileSystem client for the URL given at construction, offering existence checks,
 * listings, streams, recursive deletes and batch renames. open() must run first, because every
 * operation uses the fs field it assigns; close() tolerates a failed open. Methods that build
 * their Path as url plus the argument expect a path relative to that URL, while exists,
 * getFileStatus, getContentSummary and listFileName resolve their argument, or the root, against
 * fs.defaultFS. The two batch renames are synchronized on the instance.
 */
package com.garralin.landteam.landcloud.service.util.hdfs.HdfsPool;

import com.google.common.collect.Lists;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.ContentSummary;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.hdfs.DistributedFileSystem;

public class Hdfs implements Closeable {


    GiLoger logger= GwLoger.getLoger(getClass());

    private FileSystem fs;

    private final String url;

    /**
     * Fed to Hadoop as ipc.client.connect.max.retries.on.timeouts. This field and timeout are read
     * only in open(), so they must be set before it runs.
     */
    private int maxretries=10;

    private int timeout=3000;
    public Hdfs( String url) {
        this.url = url;
    }
    public void open(){
        try {
            // If anything here throws, it is logged and rethrown as an IllegalStateException.
            Configuration conf=new Configuration();
            conf.set("fs.defaultFS",url);
            conf.setInt("ipc.client.connect.max.retries.on.timeouts",maxretries);
            conf.setInt("ipc.client.connect.timeout",timeout);
            // Binds the hdfs scheme directly to DistributedFileSystem instead of leaving the
            // implementation to discovery from the classpath.
            conf.set("fs.hdfs.impl", DistributedFileSystem.class.getName());
            // FileSystem.get may return a cached instance shared with other callers for the same
            // scheme, authority and user, so close() here closes that shared client.
            fs=FileSystem.get(conf);
            logger.info("[Hadoop]创建实例成功:"+url);
        } catch (Exception e) {
            logger.error("[Hadoop]创建实例失败"+url,e);
            throw new IllegalStateException("[Hadoop]创建实例失败"+url,e);
        }
    }
    /**
     * Close failures are logged and swallowed, never thrown.
     */
    public void close(){
        try {
            if(null!=fs){
                fs.close();
                logger.info("[Hadoop]关闭实例成功");
            }
        } catch (Exception e) {
            logger.error("[Hadoop]关闭实例失败",e);
        }
    }

    public boolean isConnected() throws IOException {
        return fs.exists(new Path("/"));
    }

    public boolean exists(String path) throws IOException {
        Path hdfsPath = new Path(path);
        return fs.exists(hdfsPath);
    }


    public FileStatus getFileStatus(String path) throws IOException {
        Path hdfsPath = new Path(path);
        return fs.getFileStatus(hdfsPath);
    }

    /**
     * 获取文件夹下文件数
     */
    public ContentSummary getContentSummary(String path) throws IOException {
        // A missing path yields null rather than an empty summary, so callers must null-check.
        ContentSummary contentSummary = null;
        Path hdfsPath = new Path(path);
        if (fs.exists(hdfsPath)) {
            contentSummary = fs.getContentSummary(hdfsPath);
        }
        return contentSummary;
    }

    /**
     * 查看文件
     * @return
     * @throws IOException
     */
    public List<String> listFileName() throws IOException {
        List<String> res= Lists.newArrayList();
        // 得到根路径下的文件列表
        FileStatus[] fileStatuses=fs.listStatus(new Path("/"));
        // 循环收集文件名及类型
        for (FileStatus fileStatus : fileStatuses) {
            // Each entry reads as the full path, a full-width colon, then 类型-- and 文件夹 for a
            // directory or 文件 otherwise.
            res.add(fileStatus.getPath()+"："+"类型--"+((fileStatus.isDirectory())?"文件夹":"文件"));
        }
        return res;
    }


    /**
     * 递归删除文件或文件夹
     * @param hdfsp
     * @throws IOException
     */
    public void rmdir( String hdfsp) throws IOException {
        String desinfo="Despath : "+hdfsp;
        String existPath="Existpath : "+fs.delete(new Path(url+hdfsp),true);
    }

    public char separatorChar() {
        return '/';
    }

    public boolean isDirectory(String path) throws IOException{
        return fs.isDirectory(new Path(url+path));
    }


    /**
     * 用于子文件list数据
     * @param hdfsp
     * @param isDetail
     * @return
     * @throws IOException
     */
    public  List<FileInfo> catChildfile(String hdfsp,Boolean isDetail) throws IOException {
        List<FileInfo> fileInfos=new ArrayList<>();
        Path path=new Path(url+hdfsp);
        FileStatus[] listStatus=fs.listStatus(path);
        for(FileStatus fileStatus:listStatus) {
            // With isDetail the entry is built as the FileDetailInfo subtype so the cast below
            // holds; isDetail is unboxed, so null throws.
            FileInfo fileInfo=isDetail?new FileDetailInfo():new FileInfo();
            fileInfo.setName(fileStatus.getPath().getName());
            // A zero time becomes the literal "0"; a new formatter per entry keeps
            // SimpleDateFormat unshared.
            fileInfo.setModificationtime(fileStatus.getModificationTime()==0?"0":new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(fileStatus.getModificationTime()));
            fileInfo.setIsdir(fileStatus.isDirectory()?"true":"false");
            if(isDetail){
                FileDetailInfo fileDetailInfo=(FileDetailInfo)fileInfo;
                // Directories take recursive totals from one extra content-summary call each;
                // files report zero counts and their own length.
                if(fileStatus.isDirectory()){
                    ContentSummary contentSummary=fs.getContentSummary(fileStatus.getPath());
                    fileDetailInfo.setDirCount(contentSummary.getDirectoryCount());
                    fileDetailInfo.setFileCount(contentSummary.getFileCount());
                    fileDetailInfo.setLength(contentSummary.getLength());
                }else{
                    fileDetailInfo.setDirCount(0L);
                    fileDetailInfo.setFileCount(0L);
                    fileDetailInfo.setLength(fileStatus.getLen());
                }
            }
            fileInfos.add(fileInfo);
        }
        return fileInfos;
    }



    public Pair<FileSystem,InputStream> getInputStream(String hdfsp) throws IOException {
        // The stream is returned open together with the FileSystem it reads from; nothing here
        // closes it.
        FSDataInputStream stream=fs.open(new Path(url+hdfsp));
        return new ImmutablePair<>(fs,stream);
    }

    public OutputStream getOutputStream(String hdfsp) throws IOException {
        return fs.create(new Path(url+hdfsp));
    }

    public String getFileName(String hdfsp) {
        Path path=new Path(url+hdfsp);
        return path.getName();
    }

    public List<String> getSubFilpaths(String hdfsp) throws IOException {
        Path path=new Path(url+hdfsp);
        return Arrays.stream(fs.listStatus(path)).map(fileStatus -> fileStatus.getPath().toUri().getPath()).collect(Collectors.toList());
    }

    /**
     * Cuts characters beginindex to endindex of each child's name into a bucket name, creates that
     * subdirectory if missing, and moves the child into it; e.g. ab123.txt with 0 and 2 ends at
     * dir/ab/ab123.txt. The listing is taken once before any move, and a name shorter than
     * endindex throws StringIndexOutOfBoundsException after earlier moves are done.
     */
    public synchronized void mksubdirByName(String hdfsp,int beginindex,int endindex) throws IOException {
        Path path=new Path(url+hdfsp);
        //list当前文件夹内部子文件
        FileStatus [] fss=fs.listStatus(path);
        for(FileStatus subfss:fss){
            String subname=subfss.getPath().getName().substring(beginindex,endindex);
            Path newPath=new Path(path.toString()+separatorChar()+subname);
            if(!fs.exists(newPath)){
                fs.mkdirs(newPath);
            }
            fs.rename(subfss.getPath(),new Path(newPath.toString()+separatorChar()+subfss.getPath().getName()));
        }
    }
    /**
     * Renames each child in place to the cut of its own name, e.g. ab123.txt with 2 and 5 becomes
     * 123; children whose cuts coincide target the same path.
     */
    public synchronized void renamesubBySplit(String hdfsp,int beginindex,int endindex) throws IOException {
        Path path=new Path(url+hdfsp);
        //list当前文件夹内部子文件
        FileStatus [] fss=fs.listStatus(path);
        for(FileStatus subfss:fss){
            String subname=subfss.getPath().getName().substring(beginindex,endindex);
            fs.rename(subfss.getPath(),new Path(path.toString()+separatorChar()+subname));
        }
    }

    public Boolean existFile(String hdfsp) throws IOException {
        return fs.exists(new Path(url+hdfsp));
    }

}
