/*
 * Moves files between a source file system (SMB or local, chosen by name through getFS) and an
 * Hdfs handle supplied by the caller. Uploads either copy shapefiles into one HDFS directory per
 * shapefile or mirror a whole directory tree, counting files first so that progress logs show a
 * total. Downloads walk an HDFS path recursively and rebuild it under a local or SMB target. The
 * other public methods each delegate one Hdfs operation and return a message string, and failures
 * from file operations are rethrown wrapped in RuntimeException.
 */
package com.garralin.landteam.landcloud.service.customtask.atlas.service.impl;

import com.alibaba.fastjson.JSON;
import com.garralin.landteam.landcloud.service.util.hdfs.HdfsPool.Hdfs;
import com.garralin.landteam.landcloud.service.util.hdfs.HdfsPool.LocalFSytemImpl;
import com.garralin.landteam.landcloud.service.util.hdfs.HdfsPool.SmbFSystemImpl;
import com.garralin.landteam.landcloud.service.util.hdfs.HdfsPool.SrcFileSystem;
import com.garralin.landteam.landcloud.service.util.hdfs.HdfsUtils.FSPathUtils;
import com.garralin.landteam.landcloud.service.util.hdfs.HdfsUtils.IOCopyUtils;
import com.garralin.landteam.landcloud.service.util.hdfs.HdfsUtils.MessageLog;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import jcifs.smb.SmbException;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.hadoop.fs.FileSystem;
import org.springframework.stereotype.Service;

@Service
public class HdfsHandleImpl {

    private final GiLoger logger = GwLoger.getLoger(this.getClass());

    /**
     * Only the exact string "0" counts as a zero flag; any other value, null included, takes the
     * other branch. Both flags "0" uploads the single shapefile shpname from srcp; isparentdir "0"
     * alone uploads every .shp directly in srcp; any other isparentdir uploads every .shp one
     * level down in srcp's subdirectories. Each goes to hdfsp + separator + its name, and fs is
     * not closed here.
     */
    public String uploadshp(Hdfs fs, String fsname, String shpname, String srcp, String hdfsp, String isparentdir, String ismultishape) {
        // Resolved before the try, so an unsupported fsname surfaces as the unwrapped
        // RuntimeException from getFS.
        SrcFileSystem srcFileSystem = getFS(fsname);

        try {
            if ("0".equals(isparentdir)) {

                if ("0".equals(ismultishape)) {
                    String fname = shpname;
                    String srcpath = srcp;
                    String despath = hdfsp + fs.separatorChar() + shpname;

                    try {
                        // Removing the target first makes a re-upload replace the earlier copy.
                        fs.rmdir(despath);
                        IOCopyUtils.upLoadShpfilesAtlas(logger, srcFileSystem, fname, srcpath, despath, fs);
                    } catch (Throwable e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    String fname = null;
                    String despath = null;

                    List filepaths;
                    try {
                        filepaths = srcFileSystem.getSubFilpaths(srcp);
                    } catch (Throwable e) {
                        throw new RuntimeException(e);
                    }

                    // Keeps direct children of srcp whose path ends with .shp; each drives one
                    // upload, with srcp passed as the source directory.
                    List shpfilepaths = (List) filepaths.stream().filter((n) -> {
                        return FSPathUtils.isEndWith(n.toString(), ".shp");
                    }).collect(Collectors.toList());
                    long count = (long) shpfilepaths.size();
                    // Starts at 1, so the first log reads e.g. "Total shp : 3 , Current 1".
                    int currentindex = 1;


                    for (int pathindex = 0; (long) pathindex < count; ++pathindex) {
                        String subpath = (String) shpfilepaths.get(pathindex);
                        String filename = srcFileSystem.getFilename(subpath);
                        // The target directory is named by FSPathUtils.getSimpleFromFilename, so
                        // files giving the same simple name share one target, which is removed
                        // before each upload.
                        String subfilename = FSPathUtils.getSimpleFromFilename(filename);
                        despath = hdfsp + fs.separatorChar() + subfilename;
                        String overviewInfo = "Total shp : " + count + " , Current " + currentindex;
                        MessageLog.info(this.logger, overviewInfo);

                        String checkInfo = "Check dir : " + despath;
                        MessageLog.info(this.logger, checkInfo);

                        try {
                            fs.rmdir(despath);
                            String finishInfo = "Start upload shp : " + subfilename;
                            MessageLog.info(this.logger, finishInfo);
                            IOCopyUtils.upLoadShpfilesAtlas(logger, srcFileSystem, subfilename, srcp, despath, fs);
                        } catch (Throwable e) {
                            throw new RuntimeException(e);
                        }
                        String finishInfo = "Finsh upload shp : " + subfilename;
                        MessageLog.info(this.logger, finishInfo);
                        ++currentindex;
                    }
                    MessageLog.info(this.logger, "Finish upload all shape file !");
                }
            } else {
                // 在源路径的各个子目录中查找 shp 文件
                String despath = null;

                List filepaths;
                try {
                    filepaths = srcFileSystem.getSubFilpaths(srcp);
                } catch (Throwable e) {
                    throw new RuntimeException(e);
                }

                // Builds (subdirectory, child path) pairs: plain files directly in srcp are
                // dropped, each subdirectory is listed, and only children ending in .shp are kept;
                // the lambdas wrap checked exceptions because stream functions cannot throw them.
                List shpfilepaths = (List) filepaths.stream().filter((n) -> {
                    try {
                        return srcFileSystem.isDirectory(n.toString());
                    } catch (Throwable e) {
                        throw new RuntimeException(e);
                    }
                }).flatMap((n) -> {
                    try {
                        return srcFileSystem.getSubFilpaths(n.toString()).stream().map((c) -> Pair.of(n.toString(), c.toString()));
                    } catch (Throwable e) {
                        throw new RuntimeException(e);
                    }
                }).filter((n) -> {
                    return FSPathUtils.isEndWith(((Pair) n).getValue().toString(), ".shp");
                }).collect(Collectors.toList());
                long count = (long) shpfilepaths.size();
                int currentindex = 1;


                for (int pathindex = 0; (long) pathindex < count; ++pathindex) {
                    Pair shppair = (Pair) shpfilepaths.get(pathindex);
                    String subpath = (String) shppair.getValue();
                    String filename = srcFileSystem.getFilename(subpath);
                    String subfilename = FSPathUtils.getSimpleFromFilename(filename);
                    despath = hdfsp + fs.separatorChar() + subfilename;
                    String overviewInfo = "Total shp : " + count + " , Current " + currentindex;
                    MessageLog.info(this.logger, overviewInfo);

                    String checkInfo = "Check dir : " + despath;
                    MessageLog.info(this.logger, checkInfo);

                    try {
                        fs.rmdir(despath);
                        String finishInfo = "Start upload shp : " + subfilename;
                        MessageLog.info(this.logger, finishInfo);
                        // The pair key passes the shapefile's own subdirectory as the source
                        // directory, where the flat branch passes srcp.
                        IOCopyUtils.upLoadShpfilesAtlas(logger, srcFileSystem, subfilename, (String) shppair.getKey(), despath, fs);
                    } catch (Throwable e) {
                        throw new RuntimeException(e);
                    }
                    String finishInfo = "Finsh upload shp : " + subfilename;
                    MessageLog.info(this.logger, finishInfo);
                    ++currentindex;
                }
                MessageLog.info(this.logger, "Finish upload all shape file !");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return "Successful upload path " + srcp + " to hdfs path " + hdfsp + "!";
    }

    /**
     * Mirrors srcp under hdfsp: srcp "/d/a" holding x and b/y yields hdfsp/a/x and hdfsp/a/b/y,
     * logged as Current 1 and 2 of 2 in listing order; a file srcp goes to hdfsp/name. fs is left
     * open for the caller.
     */
    public String uploadfile(Hdfs fs, String fsname, String srcp, String hdfsp) {
        SrcFileSystem srcFileSystem = getFS(fsname);
        MessageLog.info(this.logger, "Count the numbers of this path !");
        // Single-element arrays act as mutable counters shared across the recursive calls.
        int[] countarray = new int[]{0};

        try {
            // The tree is walked twice, first to count leaf files so each upload log can show the
            // total; an empty directory counts zero and uploads nothing.
            loopcountfile(srcFileSystem, srcp, countarray);
            int[] currentarray = new int[]{0};
            String fname = srcFileSystem.getFilename(srcp);
            String despath = hdfsp + fs.separatorChar() + fname;
            loopupLoadfile(srcFileSystem, srcp, despath, countarray[0], currentarray, fs);
            MessageLog.info(this.logger, "Finish upload all file !");
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }

        return "Successful upload file Successful upload path " + srcp + " to hdfs path " + hdfsp + "!";
    }

    public String showfile(String hdfspath, String isdetail, Hdfs fs) {
        List fileInfos;
        // try (fs) closes the caller's Hdfs when the call ends, whether it succeeds or fails; the
        // other single-operation methods and downfile do the same.
        try (fs) {
            // Boolean.parseBoolean gives true only for "true" in any letter case; null or other
            // text asks for the non-detailed listing.
            fileInfos = fs.catChildfile(hdfspath, Boolean.parseBoolean(isdetail));
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }

        return "Successful show file : " + hdfspath + JSON.toJSON(fileInfos).toString();
    }

    public String existfile(String hdfspath, Hdfs fs) {
        Boolean exist = false;

        try (fs) {
            exist = fs.existFile(hdfspath);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }

        // The result starts with the bare boolean, e.g. "trueExist file /x : true".
        return exist.toString() + "Exist file " + hdfspath + " : " + exist.toString();
    }

    public String rmfile(String hdfspath, Hdfs fs) {
        try (fs) {
            fs.rmdir(hdfspath);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }

        return "Successful remove file ! Successful remove file : " + hdfspath;
    }

    public String mksubdirByName(String hdfsp, int beginindex, int endindex, Hdfs fs) {
        try (fs) {
            fs.mksubdirByName(hdfsp, beginindex, endindex);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }

        return "Successful make sub dir by name ! Successful make sub dir by name : begin index is " + beginindex + ", end index is " + endindex;
    }

    public String renamesubBySplit(String hdfsp, int beginindex, int endindex, Hdfs fs) {
        try (fs) {
            fs.renamesubBySplit(hdfsp, beginindex, endindex);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }

        return "Successful rename sub dir by name !Successful rename sub dir by name : begin index is " + beginindex + ", end index is " + endindex;
    }

    /**
     * A plain file is copied into descp; a directory is walked recursively so its own name becomes
     * a folder under descp. fs is closed afterwards.
     */
    public String downfile(String fsname, String hdfsp, String descp, Hdfs fs) {
        SrcFileSystem srcFileSystem = getFS(fsname);


        try (fs) {
            if (!fs.isDirectory(hdfsp)) {
                getFile(srcFileSystem, hdfsp, descp, fs);
            } else {
                traversalFile(hdfsp, descp, srcFileSystem, fs);
            }
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }

        return "Successful download file ! Successful download file from hdfs : " + hdfsp + ", save path : " + descp;
    }

    /**
     * descpath appends the name of hdfsp, the directory being walked, not of the child: files are
     * written by getFile into descpath/childname and subdirectories recurse with descpath as their
     * base. Example: hdfsp "/h/D" holding f1 and E/f2 with descp "/out" writes /out/D/f1 and
     * /out/D/E/f2.
     */
    private void traversalFile(String hdfsp, String descp, SrcFileSystem srcFileSystem, Hdfs fs) throws IOException {
        List<String> hdfsps = fs.getSubFilpaths(hdfsp);
        // descp is created and logged at most once per call, only when this level holds a file;
        // the log prints the negation of mkdir's result as whether it existed.
        boolean ischeckdir = false;
        Iterator pathIterator = hdfsps.iterator();

        while (pathIterator.hasNext()) {
            String hdfspath = (String) pathIterator.next();
            String descpath = descp + srcFileSystem.separatorChar() + fs.getFileName(hdfsp);
            if (fs.isDirectory(hdfspath)) {
                traversalFile(hdfspath, descpath, srcFileSystem, fs);
            } else {
                try {
                    if (!ischeckdir) {
                        String targetInfo = "Target directory " + descp + " exist : " + !srcFileSystem.mkdir(descp);
                        MessageLog.info(this.logger, targetInfo);
                        ischeckdir = true;
                    }

                    getFile(srcFileSystem, hdfspath, descpath, fs);
                } catch (Throwable e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Creates descp, then streams hdfsp from the pair's InputStream into descp + separator +
     * filename via IOCopyUtils.copy.
     */
    private void getFile(SrcFileSystem srcFileSystem, String hdfsp, String descp, Hdfs fs) throws IOException {
        String descpath = descp + srcFileSystem.separatorChar() + fs.getFileName(hdfsp);
        srcFileSystem.mkdir(descp);
        Pair<FileSystem, InputStream> isSet = fs.getInputStream(hdfsp);
        OutputStream os = srcFileSystem.getOutputStream(descpath);
        IOCopyUtils.copy(logger, hdfsp, descpath, isSet.getValue(), os);
    }

    /**
     * Builds each HDFS path from the parent path plus the entry's file name; at a file it bumps
     * the shared counter before logging, so the first file logs Current 1, removes any existing
     * target, then copies the source stream into an HDFS output stream.
     */
    private void loopupLoadfile(SrcFileSystem srcFileSystem, String srcp, String hdfspath, int count, int[] currentarray, Hdfs fs) throws IOException {
        if (srcFileSystem.isDirectory(srcp)) {
            List<String> filepaths = srcFileSystem.getSubFilpaths(srcp);
            Iterator pathIterator = filepaths.iterator();

            while (pathIterator.hasNext()) {
                String subpath = (String) pathIterator.next();
                String fname = srcFileSystem.getFilename(subpath);
                String despath = hdfspath + fs.separatorChar() + fname;
                loopupLoadfile(srcFileSystem, subpath, despath, count, currentarray, fs);
            }
        } else {
            ++currentarray[0];
            String overviewInfo = "Total file : " + count + " , Current " + currentarray[0];
            MessageLog.info(this.logger, overviewInfo);

            String checkInfo = "Check dir : " + hdfspath;
            MessageLog.info(this.logger, checkInfo);

            fs.rmdir(hdfspath);
            String subpath = "Start upload file : " + srcp;
            MessageLog.info(this.logger, subpath);
            IOCopyUtils.copy(logger, srcp, hdfspath, srcFileSystem.getInputStream(srcp), fs.getOutputStream(hdfspath));
            String finishInfo = "Finsh upload file : " + srcp;
            MessageLog.info(this.logger, finishInfo);
        }
    }

    /**
     * Counts only non-directory entries, recursing into every subdirectory; a file srcp counts as
     * one.
     */
    private void loopcountfile(SrcFileSystem srcFileSystem, String srcp, int[] countArray) throws MalformedURLException, SmbException {
        if (srcFileSystem.isDirectory(srcp)) {
            Iterator pathIterator = srcFileSystem.getSubFilpaths(srcp).iterator();

            while (pathIterator.hasNext()) {
                String subpath = (String) pathIterator.next();
                loopcountfile(srcFileSystem, subpath, countArray);
            }
        } else {
            ++countArray[0];
        }

    }

    /**
     * Matches SMB or LOCAL ignoring case and returns a new instance per call; any other name
     * throws RuntimeException, and a null name fails with NullPointerException from toUpperCase.
     */
    public static SrcFileSystem getFS(String fsname) {
        switch (fsname.toUpperCase()) {
            case "SMB":
                return new SmbFSystemImpl();
            case "LOCAL":
                return new LocalFSytemImpl();
            default:
                throw new RuntimeException("Can't support this file system " + fsname + ".");
        }
    }
}
