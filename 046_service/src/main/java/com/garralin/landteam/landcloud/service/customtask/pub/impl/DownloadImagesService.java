/*
 * Builds a zipped export package for one task. It copies a template SQLite meta.db into a working
 * folder, fills its TaskInfo and ResultInfo tables from AppBasic records loaded through
 * AppBasicService, and downloads each record's media files next to the database. It then zips that
 * folder. initParameter must be called first, because the insert steps read the task values from
 * instance fields. exportData drives the sequence and returns false without zipping when the copy,
 * an insert or a download fails. Before writing, downloadImageToServer and insertMediaData use
 * checkInside to compare canonical paths and keep each file inside its target directory.
 */
package com.garralin.landteam.landcloud.service.customtask.pub.impl;

import com.garralin.landteam.customtask.servface.task.TaskTransMediaService;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;
import com.garralin.landteam.landcloud.core.model.base.entity.AppBasic;
import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;
import com.garralin.landteam.landcloud.servface.base.AppBasicService;
import com.gw.base.Gw;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;

import org.apache.commons.io.FileUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * As a Spring bean with default singleton scope, one instance and the task fields below are shared
 * by every caller of this bean.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class DownloadImagesService {
    private static int bufSize;

    /**
     * Both insert steps use this to load an AppBasic by id and by the user id as a string.
     */
    @Autowired
    AppBasicService appBasicService;

    private java.util.zip.ZipEntry zipEntry;

    /**
     * taskId, taskCode, taskName and prjNum are set by initParameter and copied into columns 1 to
     * 4 of every TaskInfo row.
     */
    private String taskId;

    private String taskCode;

    private String taskName;

    private String prjNum;

    /**
     * Must run before exportData, because taskId, taskCode, taskName and prjNum are read from these
     * fields. prjNum may be blank. Each exception's message is the rejected value itself.
     */
    public void initParameter(String taskId, String taskCode, String taskName, String prjNum) {
        if (StringUtils.isBlank(taskId)) {
            throw new RuntimeException(taskId);
        }
        if (StringUtils.isBlank(taskCode)) {
            throw new RuntimeException(taskCode);
        }
        if (StringUtils.isBlank(taskName)) {
            throw new RuntimeException(taskName);
        }

        // prjNum is stored without a check, so a null here becomes a NULL prjNum column.
        this.taskId = taskId;
        this.taskCode = taskCode;
        this.taskName = taskName;
        this.prjNum = prjNum;

    }

    /**
     * @param urlString:图片地址
     * @param filename：文件名
     * @param savePath：下载保存的本地的文件路径
     */
    public void downloadImageToServer(String urlString, String filename,
                                      String savePath) throws Exception {
        // 构造URL
        URL url = new URL(urlString);
        // 打开连接
        URLConnection con = url.openConnection();
        // 输入流
        con.setConnectTimeout(5000);
        // The 5000 ms connect timeout is set before getInputStream, which is the call that opens
        // the connection.
        InputStream is = con.getInputStream();

        // 1K的数据缓冲
        byte[] bs = new byte[1024];
        // 读取到的数据长度
        int len;
        // 输出的文件流
        File sf = new File(savePath);
        // mkdirs also creates any missing parent folders of savePath.
        if (!sf.exists()) {
            sf.mkdirs();
        }
        // checkInside runs before the output stream
        // opens, so a rejected name never creates a file. The already-open input stream is closed
        // on that path.
        File target = new File(sf.getPath() + File.separator + filename);
        try {
            // A filename such as "../a.jpg" with savePath "/data/out" resolves to "/data/a.jpg".
            // That path is not under "/data/out/", so it is rejected.
            checkInside(sf, target);
        } catch (IOException e) {
            is.close();
            throw e;
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(target);
            // 开始读取
            while ((len = is.read(bs)) != -1) {
                os.write(bs, 0, len);
            }
        } finally {
            // 完毕，关闭所有链接
            try {
                if (os != null) {
                    os.close();
                }
            } finally {
                is.close();
            }
        }
    }

    /**
     * 导出数据
     *
     * @param templateDbFileDir 数据库模版临时路径
     * @param resultDbFileDir   数据库结果路径
     */
    public boolean exportData(String templateDbFileDir, String resultDbFileDir, String newZipName, String ids, Long userId) {
        // The ids are comma separated, and each one is a TaskInfo tbId under the task of
        // initParameter. An empty string still yields one empty id.
        List<String> idList = Arrays.asList(ids.split(","));
        // 1.创建数据库模版文件，把meta.db文件复制到resultDbFileDir目录下
        String destFileName = copyDb2WorkSpace(templateDbFileDir, resultDbFileDir);
        // A null result means the template copy failed. Nothing has been written to meta.db at
        // that point.
        if (destFileName == null) {
            return false;
        }

        SqlliteConnTool connTool = null;
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            connTool
                    = new SqlliteConnTool(destFileName);

            conn = connTool.getConnection();

            // With autocommit off, each insert step commits once after its whole batch. TaskInfo
            // is committed before the media step runs, so a media failure leaves the TaskInfo rows
            // in meta.db but produces no zip.
            conn.setAutoCommit(false);

            //2.插入任务信息数据
            insertAppBasicData(conn, ps, idList, userId);

            //3.插入成果信息数据
            insertMediaData(conn, ps, idList, userId, resultDbFileDir);
        } catch (Exception e) {
            // Failures are printed and false is returned, so no zip is built.
            e.printStackTrace();
            return false;
        } finally {
            // close runs on both the success and the failure path, and it finishes before doZip
            // reads the folder.
            close(connTool, conn, ps);
        }
        // resultDbFileDir now holds meta.db and one folder per record. doZip reports its own
        // failures only by printing, so true means that the database and the downloads succeeded.
        doZip(resultDbFileDir, newZipName);
        return true;
    }

    /**
     * copy db
     *
     * @param srcDbFileDir
     * @param destDbFileDir
     */
    private String copyDb2WorkSpace(String srcDbFileDir, String destDbFileDir) {
        String destFileName = "";
        String srcFileName = "";
        try {

            File destDir = new File(destDbFileDir);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }

            // Both source and destination use the fixed name meta.db. FileUtils.copyFile
            // overwrites an existing destination file.
            srcFileName = srcDbFileDir + File.separator + "meta.db";
            // destFileName is set before the copy, but null is returned when the copy fails.
            destFileName = destDbFileDir + File.separator + "meta.db";
            File srcFile = new File(srcFileName);
            File destFile = new File(destFileName);
            FileUtils.copyFile(srcFile, destFile);

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return destFileName;
    }

    /**
     * insert into TaskInfo data
     *
     * @param connn
     * @param pre
     * @param idList
     * @param userId
     */
    private void insertAppBasicData(Connection connn, PreparedStatement pre, List<String> idList, Long userId)
            throws Exception {
        // The 13 placeholders are filled by the setters below, in column order.
        String sql = "insert into TaskInfo(taskId ,taskCode,taskName,prjNum,tbId,tbName,lon,lat,extent,regionCode,requestId,createtime,userName) values (?,?,?,?,?,?,?,?,?,?,?,?,?)";
        pre = connn.prepareStatement(sql);
        try {

        String tbId = "";
        String tbName = "";
        Double lon = .0;
        Double lat = .0;
        String extent = "";
        String regionCode = "";
        String requestId = "";
        String userName = "";
        String createtime = "";
        this.taskId = taskId;
        this.taskCode = taskCode;
        this.taskName = taskName;
        // Writes one TaskInfo row per id. Each lookup goes through appBasicService with
        // userId.toString(), so a null userId throws before any row is written.
        for (String id : idList) {
            AppBasic appbasic = appBasicService.getDetailById(id, userId.toString());
            tbId = id;
            // A blank or null record name is stored as NULL.
            tbName = (StringUtils.isNotBlank(appbasic.getName()) ? appbasic.getName() : null);
            lon = appbasic.getLon();
            lat = appbasic.getLat();
            extent = appbasic.getShape();
            regionCode = appbasic.getCounty();
            requestId = appbasic.getRequestId();
            createtime = appbasic.getCreatetime();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // A numeric createtime is read as epoch milliseconds and formatted in the JVM's
                // default time zone. Any other text, including null (which Long.valueOf rejects
                // with NumberFormatException), prints the stack trace and is stored unchanged.
                Timestamp ts = new Timestamp(Long.valueOf(createtime));
                createtime = format.format(ts);
            } catch (Exception e) {
                e.printStackTrace();
                createtime = appbasic.getCreatetime();
            }
            userName = appbasic.getUsername();


            pre.setString(1, taskId);
            pre.setString(2, taskCode);
            pre.setString(3, taskName);
            pre.setString(4, prjNum);
            pre.setString(5, tbId);
            pre.setString(6, tbName);
            // A null lon or lat is stored as NULL.
            if (lon == null) {
                pre.setNull(7, Types.DOUBLE);
            } else {
                pre.setDouble(7, lon);
            }
            if (lat == null) {
                pre.setNull(8, Types.DOUBLE);
            } else {
                pre.setDouble(8, lat);
            }
            pre.setString(9, extent);
            pre.setString(10, regionCode);
            pre.setString(11, requestId);
            pre.setString(12, createtime);
            pre.setString(13, userName);
            // Rows are only batched inside the loop. They are sent in one executeBatch after every
            // id has been loaded, so a failed lookup writes no TaskInfo rows.
            pre.addBatch();
        }
        pre.executeBatch();
        pre.clearBatch();
        connn.commit();
        } finally {
            // The statement is closed even when a lookup or an insert throws. The exception then
            // reaches exportData.
            pre.close();
        }
    }

    /**
     * insert into ResultInfo data
     *
     * @param conn
     * @param pre
     * @param idList
     * @param userId
     */
    private void insertMediaData(Connection conn, PreparedStatement pre, List<String> idList, Long userId, String tempSavePath)
            throws Exception {
        // The 14 placeholders are filled in column order below. The media list of every id is
        // loaded again here by a second lookup.
        String sql = "insert into ResultInfo(attachId ,tbId,mediaSource,mediaFormat,mediaType,viewURL,mediaMeta,jym,status,otherMetaData,time,mediaTimeLength,mediaSize,filename) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        pre = conn.prepareStatement(sql);
        try {

        for (String id : idList) {
            AppBasic appbasic = appBasicService.getDetailById(id, userId.toString());
            List<AppMedia> medias = appbasic.getList();
            for (AppMedia media : medias) {
                String attachId = media.getId();
                String tbId = media.getGalleryid();
                // mediaSource, mediaType, viewURL, jym and otherMetaData are fixed values for
                // every row.
                Integer mediaSource = 0;
                media.getAzimuth();
                media.getPitch();
                media.getShape();
                media.getType();
                media.getVideorecord();
                media.getMediatimelength();
                // The time value is converted the same way as createtime in TaskInfo: epoch
                // milliseconds become formatted text, and anything else is kept unchanged.
                String time = media.getTime();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Timestamp ts = new Timestamp(Long.valueOf(time));
                    time = format.format(ts);
                } catch (Exception e) {
                    e.printStackTrace();
                    time = media.getTime();
                }
                // A null duration or size is stored as 0. Both are written with setDouble.
                Integer mediaTimeLength = media.getMediatimelength();
                if (mediaTimeLength == null) {
                    mediaTimeLength = 0;
                }
                Double mediaSize = media.getMediasize();
                if (mediaSize == null) {
                    mediaSize = 0.0;
                }
                media.getFileId();
                // osgb format = osgb
                // image format = jpg
                // video format = mp4
                // audio format = mp3
                String mediaFormat = "";
                // Media type codes map as 1 to jpg, 2 to mp4, 3 to mp3 and 4 to osgb. Any other
                // code leaves the format empty.
                if (media.getType() == 1) {
                    mediaFormat = "jpg";
                } else if (media.getType() == 2) {
                    mediaFormat = "mp4";
                } else if (media.getType() == 3) {
                    mediaFormat = "mp3";
                } else if (media.getType() == 4) {
                    mediaFormat = "osgb";
                }
                String mediaType = "J";
                String viewURL = "";
                String mediaMeta = "";
                // Image and osgb metadata come from TaskTransMediaService, looked up from Gw.beans
                // for each media item and serialized as JSON. Video uses its videorecord text, and
                // audio or unknown types keep an empty string.
                if (media.getType() == 1) {
                    mediaMeta = Gw.beans.getBean(TaskTransMediaService.class)
                            .get7FeaturesFromAppMedia(media).toJSONString();
                } else if (media.getType() == 2) {
                    mediaMeta = media.getVideorecord();
                } else if (media.getType() == 3) {
                    // 音频无元数据
                } else if (media.getType() == 4) {
                    mediaMeta = Gw.beans.getBean(TaskTransMediaService.class)
                            .get7FeaturesFromAppMedia(media).toJSONString();
                }
                String jym = "";
                // typetype maps 0 to -1, 101 to 0 and 102 to 1. Any other value keeps the default
                // of -1.
                Integer status = -1;
                if (media.getTypetype() == 0) {
                    status = -1;
                } else if (media.getTypetype() == 101) {
                    status = 0;
                } else if (media.getTypetype() == 102) {
                    status = 1;
                }
                // The file name is the media id plus the extension for its type. For example, id
                // "m1" with type 2 gives "m1.mp4", and an unknown type gives the bare id.
                String mediaName = media.getId();
                if (media.getType() == 1) {
                    mediaName += ".jpg";
                } else if (media.getType() == 2) {
                    mediaName += ".mp4";
                } else if (media.getType() == 3) {
                    mediaName += ".mp3";
                } else if (media.getType() == 4) {
                    mediaName += ".osgb";
                }
                String otherMetaData = "";

                pre.setString(1, attachId);
                pre.setString(2, tbId);
                pre.setInt(3, mediaSource);
                pre.setString(4, mediaFormat);
                pre.setString(5, mediaType);
                pre.setString(6, viewURL);
                pre.setString(7, mediaMeta);
                pre.setString(8, jym);
                pre.setInt(9, status);
                pre.setString(10, otherMetaData);
                pre.setString(11, time);
                pre.setDouble(12, mediaTimeLength);
                pre.setDouble(13, mediaSize);
                pre.setString(14, mediaName);
                // The row is batched before its file is downloaded. If a download throws, the
                // batch is never executed and this step commits nothing.
                pre.addBatch();

                // Each record gets its own folder named heading followed by the id in parentheses.
                // For example, heading "Field A" and id "7" give "Field A(7)" under tempSavePath.
                String mediaPath = tempSavePath + File.separator + appbasic.getHeading()
                        + "(" + appbasic.getId() + ")";

                // downloadUrl is preferred, and serverpath is used only when downloadUrl is blank.
                String url = StringUtils.isNotBlank(media.getDownloadUrl()) ? media.getDownloadUrl() : media.getServerpath();
                // A failed or rejected download is printed and rethrown, so the export fails
                // rather than keeping a row without its file.
                try {
                    File mediaFile = new File(mediaPath, mediaName);
                    // The check uses tempSavePath as the base, so a heading or media id whose ".."
                    // parts lead outside it is rejected before anything is fetched.
                    checkInside(new File(tempSavePath), mediaFile);
                    // copyURLToFile creates the record folder if needed and overwrites an existing
                    // file.
                    FileUtils.copyURLToFile(
                            new URL(url),
                            mediaFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
            }
        }
        pre.executeBatch();
        pre.clearBatch();
        conn.commit();
        } finally {
            pre.close();
        }
    }

    /**
     * Canonical paths resolve "..", "." and symbolic links before the comparison. The target must
     * lie strictly below base. For example, with base "/data/out", the base itself and the sibling
     * "/data/out2" both fail because neither starts with "/data/out/". The second startsWith also
     * accepts a backslash separator.
     */
    private static void checkInside(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (!targetPath.startsWith(basePath + File.separator) && !targetPath.startsWith(basePath + "\\")) {
            throw new IOException("Path outside of directory: " + target.getPath());
        }
    }

    /**
     * Closes the statement, then the connection, then calls Dispose on the tool. Each failure is
     * printed, and the remaining closes are still attempted.
     */
    private void close(SqlliteConnTool connPool, Connection conn, PreparedStatement ps) {
        if (ps != null) {
            try {
                ps.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (conn != null) {
            try {
                conn.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (connPool != null) {
            try {
                connPool.Dispose();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    //生成压缩包
    public void doZip(String zipDirectory, String newZipName) {
        byte[] buf = new byte[1024];
        File zipDir = new File(zipDirectory);
        // When the path does not exist, only a message goes to stderr and no zip is created.
        if (zipDir.exists()) {
            String rootDir = zipDir.getPath();
            // The archive is written to newZipName plus ".zip". A relative name resolves against
            // the working directory, and the isFile branch gives the same name.
            String zipFileName = newZipName + ".zip";
            if (zipDir.isFile()) {
                zipFileName = newZipName + ".zip";
            }
            try {
                java.util.zip.ZipOutputStream zipOut = new java.util.zip.ZipOutputStream(new BufferedOutputStream(
                        new FileOutputStream(zipFileName)));
                // rootDir is passed through the recursion so that entry names can be built
                // relative to the top folder.
                handleDir(zipDir, zipOut, newZipName, buf, rootDir);
                zipOut.close();
                System.out.println("完成！");
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println(" 请输入正确的文件路径！");
            }
        } else {
            System.err.println("您输入的文件路径不存在！");
        }

    }

    private void handleDir(File dir, java.util.zip.ZipOutputStream zipOut, String newZipName, byte[] buf, String rootDir) throws IOException {
        java.io.File[] files = null;
        FileInputStream fileIn;
        // 已读出字节大小
        int readedBytes;
        // Only the last path part of newZipName becomes the top folder inside the archive. For
        // example, "/tmp/exp/pkg" gives "pkg".
        String zipName = new File(newZipName).getName();

        if (dir.isDirectory()) {
            files = dir.listFiles();
            // For an empty directory, the entry name is the directory's own path plus "/", without
            // the zipName prefix.
            if (null == files || files.length == 0) {
                // 单个空目录时,生成单个ZipEntry
                zipOut.putNextEntry(new ZipEntry(dir.toString() + "/"));
                zipOut.closeEntry();
            } else {
                // 非空，递归调用handleDir对其子文件夹进行处理
                for (File fileName : files) {
                    if (fileName.isDirectory()) { // 目录则递归处理
                        handleDir(fileName, zipOut, newZipName, buf, rootDir);
                    } else {
                        // 创建输入流对象
                        fileIn = new FileInputStream(fileName);
                        String path = dir.getPath();
                        // Files directly under the root go to "zipName/file". Deeper files keep
                        // their folders below the root. For example, with root "C:\tmp\out",
                        // parent "C:\tmp\out\a(1)" and file x.jpg, the entry is "pkg/a(1)/x.jpg".
                        if (path.equals(rootDir)) { // 通过比较最外层文件夹
                            zipOut.putNextEntry(new java.util.zip.ZipEntry(zipName + "/"
                                    + fileName.getName().toString()));
                        } else {
                            // Removes the root path and one separator, then converts separators to
                            // "/" so entry names use forward slashes on every platform.
                            path = path.substring(rootDir.length() + 1).replace(File.separatorChar, '/');
                            // 返回子文件下文件名字
                            zipOut.putNextEntry(new java.util.zip.ZipEntry(zipName + "/"
                                    + path + "/" + fileName.getName().toString()));
                        }
                        // Copies the file through the shared 1024-byte buffer until read returns
                        // no more bytes.
                        while ((readedBytes = fileIn.read(buf)) > 0) {
                            zipOut.write(buf, 0, readedBytes);
                        }
                        fileIn.close();
                        zipOut.closeEntry();
                    }
                }
            }
        } else if (dir.isFile()) {// 处理文件
            fileIn = new FileInputStream(dir);
            zipOut.putNextEntry(new java.util.zip.ZipEntry(dir.getName().toString()));
            while ((readedBytes = fileIn.read(buf)) > 0) {
                zipOut.write(buf, 0, readedBytes);
            }
            fileIn.close();

            zipOut.closeEntry();
        }
    }
}
