/*
 * Builds an export package: it copies a template SQLite database named meta.db into an output
 * folder, fills its TaskInfo and ResultInfo tables from records fetched through AppBasicService,
 * downloads each record's media files into subfolders beside it, and zips the whole folder. The
 * task fields set by initParameter are instance state on this Spring service and are written into
 * every TaskInfo row, so initParameter must run before exportData. exportData drives the steps in
 * order: copy the database, insert records, insert media and download files, close the connection,
 * then zip. downloadImageToServer and doZip can also be called on their own.
 */
package com.garralin.landteam.landcloud.service.customtask.pub.impl;

import com.garralin.landteam.customtask.servface.task.TaskTransMediaService;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;
import com.garralin.landteam.landcloud.core.model.base.entity.AppBasic;
import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;
import com.garralin.landteam.landcloud.servface.base.AppBasicService;
import com.gw.base.Gw;
import com.gw.base.util.GutilAssert;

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
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class MDownloadImagesService {

    @Autowired
    AppBasicService appBasicService;

    /**
     * Neither field is read by any method here.
     */
    private ZipEntry zipEntry;
    private static int bufSize;

    /**
     * Task values held between initParameter and exportData; because the service is a shared bean,
     * a later initParameter call replaces them for every caller.
     */
    private String taskId;
    private String taskCode;
    private String taskName;
    private String prjNum;

    /**
     * Only taskId, taskCode and taskName are checked, so prjNum may be null and is then written as
     * NULL into TaskInfo.prjNum.
     */
    public void initParameter(String taskId, String taskCode, String taskName, String prjNum ){
        GutilAssert.notNull(taskId, "taskId can not be null");
        GutilAssert.notNull(taskCode, "taskCode can not be null");
        GutilAssert.notNull(taskName, "taskName can not be null");

        this.taskId = taskId;
        this.taskCode = taskCode;
        this.taskName = taskName;
        this.prjNum = prjNum;
    }

    /**
     * @param urlString 下载地址
     * @param filename  文件名
     * @param savePath  文件保存路径
     */
    public void downloadImageToServer(String urlString, String filename, String savePath) throws Exception {
        // The name must be a single path segment, so "a/b" or ".." is rejected before any
        // connection is opened and the file cannot land outside savePath.
        if (!isPlainFileName(filename)) {
            throw new IOException("Invalid file name: " + filename);
        }
        // 构造URL
        URL url = new URL(urlString);
        // 打开连接
        URLConnection con = url.openConnection();
        //设置请求超时为5s
        con.setConnectTimeout(5 * 1000);
        // 输入流
        try (InputStream is = con.getInputStream()) {

            // 1K的数据缓冲
            byte[] bs = new byte[1024];
            // 读取到的数据长度
            int len;
            // 输出的文件流
            File sf = new File(savePath);
            // Missing parent folders are created before the file is opened; an existing file of
            // the same name is overwritten by FileOutputStream.
            if (!sf.exists()) {
                sf.mkdirs();
            }
            // The file is opened only after the stream has connected, so a failed connection
            // leaves no empty file behind.
            try (OutputStream os = new FileOutputStream(new File(sf, filename))) {
                // 开始读取
                while ((len = is.read(bs)) != -1) {
                    os.write(bs, 0, len);
                }
            }
            // 完毕，关闭所有链接
        }
    }

    /**
     * Description  根据模板库 生成新的导出库
     *
     * @param templateDbFileDir 模板库所在文件夹
     * @param resultDbFileDir   导出库所在文件夹
     * @param newZipName        压缩生成的Name
     * @param ids               选择项id，逗号分隔
     * @param userId            用户id
     */
    public boolean exportData(String templateDbFileDir, String resultDbFileDir, String newZipName,
                              String ids, Long userId) {

        // A trailing comma adds no entry, but an empty ids string yields one empty id, which is
        // still looked up.
        List<String> idList = Arrays.asList(ids.split(","));
        // 复制模板库至导出目录，返回新库文件名
        String destFileName = copyDb2WorkSpace(templateDbFileDir, resultDbFileDir);
        // A failed copy is logged inside copyDb2WorkSpace and reported to the caller only as
        // false.
        if (destFileName == null) {
            return false;
        }

        SqlliteConnTool connTool = null;
        Connection conn = null;
        // ps stays null: each insert method assigns its own copy of the parameter and closes that
        // statement itself, so close only releases the connection and tool.
        PreparedStatement ps = null;

        try {
            connTool  = new SqlliteConnTool(destFileName);
            conn = connTool.getConnection();
            // Auto-commit is off so each insert method's batch is committed by its own commit
            // call; TaskInfo rows are therefore committed before ResultInfo is written.
            conn.setAutoCommit(false);
            insertAppBasicData(conn, ps, idList, userId);
            // Media files are downloaded into resultDbFileDir, the same folder as the copied
            // meta.db, so the later zip holds both.
            insertMediaData(conn, ps, idList, userId, resultDbFileDir);
        } catch (Exception e) {
            // Any failure, including a failed media download, makes the export return false
            // without zipping.
            e.printStackTrace();
            return false;
        } finally {
            close(connTool, conn, ps);
        }

        // Zipping runs after close so the database file is released first; doZip only logs its own
        // errors, so true is returned even if the zip was not written.
        doZip(resultDbFileDir, newZipName);

        return true;
    }


    /**
     * @param srcDbFileDir  templateDbFilePath 路径
     * @param destDbFileDir resultDbFilePath 路径
     */
    private String copyDb2WorkSpace(String srcDbFileDir, String destDbFileDir) {
        String destFileName = "";
        String srcFileName = "";
        try {
            File destDir = new File(destDbFileDir);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            // Both paths use the fixed name meta.db, so the template folder must contain that file
            // and any meta.db already in the output folder is replaced.
            srcFileName = srcDbFileDir + File.separator + "meta.db";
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
     * Writes one TaskInfo row per id, combining the task fields from initParameter with the record
     * fetched for that id and user.
     */
    private void insertAppBasicData(Connection connn, PreparedStatement pre, List<String> idList, Long userId) throws Exception {
        String sql = "insert into TaskInfo(taskId ,taskCode,taskName,prjNum,tbId,tbName,lon,lat,extent,regionCode,requestId,createtime,userName) values (?,?,?,?,?,?,?,?,?,?,?,?,?)";
        pre = connn.prepareStatement(sql);
        try {
        // 给参数赋值

        String tbId = "";
        String tbName = "";
        Double lon = 0d;
        Double lat = 0d;
        String extent = "";
        String regionCode = "";
        String requestId = "";
        String userName = "";
        String createtime = "";

        taskId = this.taskId;
        taskCode = this.taskCode;
        taskName = this.taskName;

        // Every id triggers a service lookup; the returned record is read without a null check.
        for (String id : idList) {
            AppBasic appbasic =  appBasicService.getDetailById(id, userId.toString());
            tbId = id;
            // A blank name is stored as NULL rather than as an empty string.
            tbName = StringUtils.isNotBlank(appbasic.getName())? appbasic.getName():null;
            lon = appbasic.getLon();
            lat = appbasic.getLat();
            extent = appbasic.getShape();
            regionCode = appbasic.getCounty();
            requestId = appbasic.getRequestId();
            // String转时间戳, 再date转成yyyy-MM-dd HH:mm:ss

            createtime = appbasic.getCreatetime();
            // Timestamp fields hold epoch milliseconds as text; the value is formatted in the
            // JVM's default time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // A value that is not a number, for example text already in date form, makes
                // Long.valueOf throw; the catch then keeps the raw string unchanged.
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
            // setObject is used because lon and lat are boxed Doubles that may be null.
            pre.setObject(7, lon);
            pre.setObject(8, lat);
            pre.setString(9, extent);
            pre.setString(10, regionCode);
            pre.setString(11, requestId);
            pre.setString(12, createtime);
            pre.setString(13, userName);
            // Rows are only queued here; nothing is sent to the database until executeBatch after
            // the loop.
            pre.addBatch();
        }
        //批量执行
        pre.executeBatch();
        pre.clearBatch();
        // Commits only the TaskInfo batch; the connection stays open for insertMediaData.
        connn.commit();
        } finally {
            // Closing in finally releases the statement even when a lookup or the batch throws.
            pre.close();
        }
    }

    /**
     * Description  插入媒体信息 ，查询媒体的服务信息下载至目标路径
     *
     * @param conn
     * @param pre
     * @param idList
     * @param tempSavePath 媒体链接下载的缓存文件夹
     * @throws Exception
     */
    private void insertMediaData(Connection conn, PreparedStatement pre, List<String> idList, Long userId, String tempSavePath) throws Exception {
        // Writes one ResultInfo row per media item of each record and downloads that item's file
        // while the rows are queued.
        String sql = "insert into ResultInfo(attachId ,tbId,mediaSource,mediaFormat,mediaType,viewURL,mediaMeta,jym,status,otherMetaData,time,mediaTimeLength,mediaSize,filename) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        pre = conn.prepareStatement(sql);
        try {

        // 给参数赋值
        for (String id : idList) {
            // Each record is fetched a second time here, separately from insertAppBasicData.
            AppBasic appbasic =  appBasicService.getDetailById(id, userId.toString());
            List<AppMedia> medias = appbasic.getList();
            for (AppMedia media : medias) {

                String attachId = media.getId();
                String tbId = media.getGalleryid();
                // Fixed values such as mediaSource 0, mediaType "J", and empty viewURL, jym and
                // otherMetaData are written the same way for every row.
                Integer mediaSource = 0;//默认为0

                media.getAzimuth();
                media.getPitch();
                media.getShape();
                media.getType();
                media.getVideorecord();
                media.getMediatimelength();
                String time = media.getTime();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Timestamp ts = new Timestamp(Long.valueOf(time));
                    time = format.format(ts);
                } catch (Exception e) {
                    e.printStackTrace();
                    time = media.getTime();
                }
                Integer mediaTimeLength = media.getMediatimelength();
                // Null duration and size are written as 0 because setDouble cannot take null.
                if (mediaTimeLength == null) {
                    mediaTimeLength = 0;
                }
                Double mediaSize = media.getMediasize();
                if (mediaSize == null) {
                    mediaSize = 0d;
                }

                media.getFileId();

                String mediaFormat = "";// 媒体格式

                // Type codes 1 to 4 map to jpg, mp4, mp3 and osgb; any other code leaves the
                // format empty.
                if (media.getType() == 1) {
                    mediaFormat = "jpg";
                } else if (media.getType() == 2) {
                    mediaFormat = "mp4";
                } else if (media.getType() == 3) {
                    mediaFormat = "mp3";
                }else if (media.getType() == 4) {
                    mediaFormat = "osgb";
                }

                String mediaType = "J";
                String viewURL = "";// 查看地址
                String mediaMeta = "";
                // Types 1 and 4 store the JSON of the features built by TaskTransMediaService,
                // type 2 stores the video record text, and type 3 or any other code leaves the
                // metadata empty.
                if (media.getType() == 1) {
                    mediaMeta = Gw.beans.getBean(TaskTransMediaService.class).get7FeaturesFromAppMedia(media).toJSONString();
                }else   if (media.getType() == 2) {
                    mediaMeta=  media.getVideorecord();
                }else  if (media.getType() == 3) {


                }else  if (media.getType() == 4) {
                    mediaMeta = Gw.beans.getBean(TaskTransMediaService.class).get7FeaturesFromAppMedia(media).toJSONString();

                }

                String jym = "";


                // typetype 101 maps to 0 and 102 to 1; 0 and any other value give -1.
                Integer status = -1;// 目标状态，由media.getTypetype()映射
                if (media.getTypetype() == 0) {
                    status = -1;
                } else if (media.getTypetype() == 101) {
                    status = 0;
                } else if (media.getTypetype() == 102) {
                    status = 1;
                }


                String mediaName="";

                // The stored file name is the media id plus the extension for its type, for
                // example id "abc" with type 2 gives "abc.mp4"; unknown types use the bare id.
                if (media.getType() == 1) {
                    mediaName =   media.getId() + ".jpg";
                } else if (media.getType() == 2) {
                    mediaName =  media.getId() + ".mp4";
                } else if (media.getType() == 3) {
                    mediaName =  media.getId() + ".mp3";
                }else if (media.getType() == 4) {
                    mediaName =  media.getId() + ".osgb";
                } else{
                    mediaName =  media.getId();
                }


                String otherMetaData = ""; // 其他元数据信息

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
                pre.addBatch();

                // 优先使用downloadUrl，否则使用serverpath，下载媒体至缓存文件夹
                String mediaDirName = appbasic.getHeading() + "(" + appbasic.getId() + ")";
                String mediaPath =   tempSavePath + File.separator + mediaDirName;
                // downloadUrl is used when it is not blank; otherwise the server path is used as
                // the URL.
                String url = StringUtils.isNotBlank(media.getDownloadUrl())? media.getDownloadUrl():media.getServerpath();
                try {
                    // Both the folder name and the file name must be single segments, so a heading
                    // containing a slash stops the export.
                    if (!isPlainFileName(mediaDirName) || !isPlainFileName(mediaName)) {
                        throw new IOException("Invalid media path: " + mediaDirName + File.separator + mediaName);
                    }
                    // copyURLToFile creates the record folder if needed and overwrites an existing
                    // file.
                    FileUtils.copyURLToFile(new URL (url), new File(mediaPath, mediaName));
                } catch (IOException e) {
                    e.printStackTrace();
                    // The exception is rethrown so exportData returns false; ResultInfo rows
                    // queued so far are never executed or committed.
                    throw e;
                }
            }
        }
        //批量执行
        pre.executeBatch();
        pre.clearBatch();
        // Commits only after every file in every record downloaded without error.
        conn.commit();
        } finally {
            pre.close();
        }
    }

    /**
     * Accepts only a non-empty name with no forward or back slash that is not "." or "..".
     */
    private static boolean isPlainFileName(String name) {
        return name != null && !name.isEmpty()
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && !".".equals(name) && !"..".equals(name);
    }

    /**
     * Closes the statement, then the connection, then the tool; each failure is only logged, so a
     * failing close does not skip the later ones.
     */
    private void close(SqlliteConnTool connPool, Connection conn, PreparedStatement ps){
        if (ps != null) {
            try {
                ps.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // 释放连接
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


    // 下方为文件夹转zip工具方法

    /**
     * Description
     *
     * @param zipDirectory 所要压缩的文件路径
     * @param newZipName   压缩生成的Name
     */
    public void doZip(String zipDirectory, String newZipName) {
        // One 1 KB buffer is shared by every file copied into the archive.
        byte[] buf = new byte[1024];
//      先检查要压缩文件夹是否存在
        File zipDir = new File(zipDirectory);
        if (zipDir.exists()) {// 要压缩的文件路径存在
            String rootDir = zipDir.getPath();
            // The zip is written to newZipName plus ".zip", resolved against the working directory
            // when newZipName is a relative path.
            String zipFileName = newZipName + ".zip";
            if (zipDir.isFile()) {
                zipFileName = newZipName + ".zip";
            }
            try {
                ZipOutputStream zipOut = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(
                        zipFileName)));
                // rootDir is passed down so entry paths can be made relative to the zipped folder.
                handleDir(zipDir, zipOut, newZipName, buf, rootDir);
                // The stream is closed only on success; if handleDir throws, it is not closed
                // here.
                zipOut.close();
                System.out.println("完成！");
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println(" 请输入正确的文件路径！");
            }
        } else { // 要压缩的文件路径不存在。
            System.err.println("您输入的文件路径不存在！");
        }
    }

    /**
     * @param dir        要压缩的文件或文件夹
     * @param zipOut     zip输出流
     * @param newZipName 压缩生成的Name
     */
    private void handleDir(File dir, ZipOutputStream zipOut, String newZipName, byte[] buf, String rootDir) throws IOException {
        FileInputStream fileIn;
        int readedBytes;
        File[] files;
        files = null;
        // Only the last segment of newZipName names the top folder inside the archive, so
        // "/tmp/pkg" gives entries under "pkg/".
        String zipName = new File(newZipName).getName();
        if (dir.isDirectory()) {
            files = dir.listFiles();
            if (null == files || files.length == 0) {
                // An empty folder is stored as a folder entry named by its full path string rather
                // than a path relative to rootDir.
                zipOut.putNextEntry(new ZipEntry(dir.toString() + "/"));
                zipOut.closeEntry();
            } else {
                for (File fileName : files) {
                    if (fileName.isDirectory()) { // 判断是否为文件夹
                        // Subfolders recurse with the same rootDir, so nesting is kept in entry
                        // names.
                        handleDir(fileName, zipOut, newZipName, buf, rootDir);
                    } else {
                        fileIn = new FileInputStream(fileName);
                        String path = dir.getPath();// 获得文件或文件夹的路径
                        String tempName = dir.getName();// 当前文件夹名
                        // Files directly in rootDir go under the top folder; deeper files keep
                        // their relative path, for example rootDir "/out" and file
                        // "/out/Site(7)/abc.jpg" give "pkg/Site(7)/abc.jpg".
                        if (path.equals(rootDir)) {
                            zipOut.putNextEntry(new ZipEntry(zipName + "/"
                                    + fileName.getName().toString()));
                        } else {
                            // The extra 1 skips the separator after rootDir, and backslashes
                            // become slashes so entry names use zip's separator on any platform.
                            path = path.substring(rootDir.length() + 1).replace(File.separatorChar, '/');
                            zipOut.putNextEntry(new ZipEntry(zipName + "/"
                                    + path + "/" + fileName.getName()
                                    .toString()));
                        }
                        // Copying stops when read returns 0 or -1.
                        while ((readedBytes = fileIn.read(buf)) > 0) {
                            zipOut.write(buf, 0, readedBytes);
                        }
                        fileIn.close();
                        zipOut.closeEntry();
                    }
                }
            }
        } else if (dir.isFile()) {
            // When the given path is a single file, it is stored at the archive root under its own
            // name, without the top folder.
            fileIn = new FileInputStream(dir);
            zipOut.putNextEntry(new ZipEntry(dir.getName().toString()));
            while ((readedBytes = fileIn.read(buf)) > 0) {
                zipOut.write(buf, 0, readedBytes);
            }
            fileIn.close();
            zipOut.closeEntry();
        }
    }

}
