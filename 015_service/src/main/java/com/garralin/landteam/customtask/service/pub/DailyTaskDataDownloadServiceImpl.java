/*
 * Builds a downloadable package of survey data: exportData copies a template SQLite database into
 * a working directory, fills its TaskInfo table from the supplied row maps, downloads each row's
 * media into a subfolder per row and records them in ResultInfo, then zips the whole directory.
 * initParameter must run first, because it stores the task id, code, name and project number in
 * instance fields that go into every TaskInfo row and stay set for later calls on the same bean.
 * The working directory is also the media root and the zip source, so the archive holds meta.db
 * beside one folder per row. Database exceptions make exportData return false, while zip errors
 * are only printed.
 */
package com.garralin.landteam.customtask.service.pub;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.servface.pub.DailyTaskDataDownloadService;
import com.garralin.landteam.customtask.servface.task.TaskTransMediaService;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;
import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;
import com.garralin.landteam.landcloud.core.repository.base.AppMediaRepository;
import com.gw.base.Gw;
import com.gw.base.exception.GwException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class DailyTaskDataDownloadServiceImpl implements DailyTaskDataDownloadService {
    /**
     * Used by insertMediaData to look up the media attached to each row by its f_id.
     */
    @Autowired
    AppMediaRepository appMediaRepository;
    private ZipEntry zipEntry;
    private static int bufSize; // size of bytes
    /**
     * Set by initParameter and copied into every TaskInfo row; prjNum may be blank or null because
     * only the other three are checked.
     */
    private String taskId;
    private String taskCode;
    private String taskName;
    private String prjNum;

    /**
     * Throws GwException for a blank taskId, taskCode or taskName before assigning anything, so a
     * rejected call leaves the previous values in place.
     */
    public void initParameter(String taskId, String taskCode, String taskName, String prjNum) {
        if (StringUtils.isBlank(taskId)) {
            throw new GwException("taskId不能为空");
        }

        if (StringUtils.isBlank(taskCode)) {
            throw new GwException("taskCode不能为空");
        }

        if (StringUtils.isBlank(taskName)) {
            throw new GwException("taskName不能为空");
        }
        this.taskId = taskId;
        this.taskCode = taskCode;
        this.taskName = taskName;
        this.prjNum = prjNum;
    }

    /**
     * Order matters: the template copy must exist before the connection opens, and both inserts
     * share one connection with auto-commit off, each committing its own batch. Zipping runs only
     * when neither insert threw. templateDbFileDir must contain dailytaskmeta.db, and
     * resultDbFileDir receives meta.db and the media folders and is zipped into fileNameNoSuffix
     * plus ".zip".
     */
    public boolean exportData(String templateDbFileDir,String resultDbFileDir,String fileNameNoSuffix, List<Map> tbData, String ids,Long userId) {

        String databaseFile = copyDb2WorkSpace(templateDbFileDir, resultDbFileDir);
        SqlliteConnTool connTool = null;
        Connection conn = null;
        PreparedStatement ps = null;

        try {
            connTool = new SqlliteConnTool(databaseFile);
            conn = connTool.getConnection();
            // With auto-commit off, insertTbInfoData commits the TaskInfo rows before media is
            // processed, so an exception during media download or insertion returns false while
            // those rows are already in meta.db.
            conn.setAutoCommit(false);

            // ps is still null here; each insert method prepares and closes its own statement, so
            // the ps handed to close stays null.
            insertTbInfoData(conn, ps, tbData);
            insertMediaData(conn, ps, tbData,resultDbFileDir);

            close(connTool, conn, ps);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            close(connTool, conn, ps);
        }
        // Reached only when no exception was caught above; the connection is closed by then, so
        // meta.db is fully written when it is added to the archive.
        doZip(resultDbFileDir,fileNameNoSuffix);

        return true;
    }

    /**
     * 关闭数据库连接。
     */
    private void close(SqlliteConnTool connPool, Connection conn, PreparedStatement ps) {
        // Each resource is closed in its own try, so a failure on one still lets the later ones
        // close; null arguments are skipped, which covers a connection that never opened.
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

    /**
     * 从数据库模板复制一份到工作空间。返回该数据库的路径。
     */
    private String copyDb2WorkSpace(String srcDbFileDir, String destDbFileDir) {
        // If the template is missing or the copy fails, the exception is printed and the
        // destination path is still returned, and exportData carries on with it.
        String destFileName = "";
        String srcFileName = "";
        try {
            File destDir = new File(destDbFileDir);
            // mkdirs also creates missing parents, so a nested workspace such as a/b/c works on
            // first use.
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            // The names differ: dailytaskmeta.db is read from the source directory and written as
            // meta.db, replacing any meta.db already there.
            srcFileName = srcDbFileDir + File.separator + "dailytaskmeta.db";
            destFileName = destDbFileDir + File.separator + "meta.db";
            File srcFile = new File(srcFileName);
            File destFile = new File(destFileName);
            FileUtils.copyFile(srcFile, destFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return destFileName;
    }

    /**
     * 将调查图斑数据插入到数据库中。 TaskInfo表
     */
    private void insertTbInfoData(Connection connection, PreparedStatement pre, List<Map> tbData) throws Exception {
        // Fifteen placeholders in column order; the setter indexes below must stay aligned with
        // this column list.
        String sql = "insert into TaskInfo(" +
                "taskId ,taskCode,taskName,prjNum,tbId,tbName,tbmj,lon,lat,extent,regionCode,requestId," +
                "createtime,userName,tbbh) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // Reassigning the pre parameter only changes this method's copy, so this method closes the
        // statement itself at the end.
        pre = connection.prepareStatement(sql);

        // Holds the f_id values seen in this call so that a repeated f_id keeps only its first
        // row; rows without f_id skip the check and are all inserted with an empty tbId.
        Set<String> idSet = new HashSet<>();
        if (tbData != null && tbData.size() > 0) {

            for (Map map : tbData) {

                // 图斑id
                String tbId = "";
                // 图斑名称
                String tbName = "";
                // 图斑面积
                Double tbmj = 0.00;
                // 图斑经度
                Double lon = 0.000;
                // 图斑纬度
                Double lat = 0.000;
                // 图斑外接矩形
                String extent = "";
                // 所属区域编码
                String regionCode = "";
                // 对应请求单id
                String requestId = "";
                // 上传人id
                String userName = "";
                // 上传时间
                String createtime = "";
                // 任务Id(回传者生成的，这里原样返回)
                String taskId = this.taskId;
                // 任务编码
                String taskCode = this.taskCode;
                // 任务名称
                String taskName = this.taskName;
                // 图斑编号
                String tbbh = "";
                // 工程编码
                String prjNum = this.prjNum;
                if (StringUtils.isNotBlank(this.prjNum)) {
                    prjNum = this.prjNum;
                }

                // A present f_id must be non-null, since toString is called on it; the continue
                // drops a duplicate row before any other field is parsed.
                if (map.containsKey("f_id")) {
                    tbId = map.get("f_id").toString();

                    if (idSet.contains(tbId)) {
                        continue;
                    } else {
                        idSet.add(tbId);
                    }
                }

                if (map.containsKey("f_tbmc") && map.get("f_tbmc") != null) {
                    tbName = map.get("f_tbmc").toString();
                }

                // A value that does not parse as a number, such as "12,5", prints the error and
                // keeps the default 0.0, so the row is still inserted.
                if (map.containsKey("f_tbmj") && map.get("f_tbmj") != null) {
                    try {
                        tbmj = Double.valueOf(map.get("f_tbmj").toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                if (map.containsKey("f_lon") && map.get("f_lon") != null) {
                    try {
                        lon = Double.valueOf(map.get("f_lon").toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                if (map.containsKey("f_lat") && map.get("f_lat") != null) {
                    try {
                        lat = Double.valueOf(map.get("f_lat").toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                if (map.containsKey("f_shape") && map.get("f_shape") != null) {
                    extent = map.get("f_shape").toString();
                }

                if (map.containsKey("f_xzqdm") && map.get("f_xzqdm") != null) {
                    regionCode = map.get("f_xzqdm").toString();
                }

                if (map.containsKey("f_requestid") && map.get("f_requestid") != null) {
                    requestId = map.get("f_requestid").toString();
                }

                if (map.containsKey("f_userid") && map.get("f_userid") != null) {
                    userName = map.get("f_userid").toString();
                }

                // f_createtime is read as epoch milliseconds and formatted in the JVM default time
                // zone as yyyy-MM-dd HH:mm:ss; a value that is not a whole number fails
                // Long.valueOf and is stored as given.
                if (map.containsKey("f_createtime") && map.get("f_createtime") != null) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Timestamp ts = new Timestamp(Long.valueOf(map.get("f_createtime").toString()));
                        createtime = format.format(ts);
                    }catch (Exception e){
                        e.printStackTrace();
                        createtime = map.get("f_createtime").toString();
                    }

                }
                if (map.containsKey("f_tbbh") && map.get("f_tbbh") != null) {
                    tbbh = map.get("f_tbbh").toString();
                }


                // Numeric columns always get a value because parse failures fall back to 0.0, and
                // text columns read from the map get an empty string when their key is missing or
                // null.
                pre.setString(1, taskId);
                pre.setString(2, taskCode);
                pre.setString(3, taskName);
                pre.setString(4, prjNum);
                pre.setString(5, tbId);
                pre.setString(6, tbName);
                pre.setDouble(7, tbmj);
                pre.setDouble(8, lon);
                pre.setDouble(9, lat);
                pre.setString(10, extent);
                pre.setString(11, regionCode);
                pre.setString(12, requestId);
                pre.setString(13, createtime);
                pre.setString(14, userName);
                pre.setString(15, tbbh);
                pre.addBatch();
            }
        }
        // A null or empty tbData still runs an empty batch and commits, so exportData continues
        // with no TaskInfo rows.
        pre.executeBatch();
        pre.clearBatch();
        connection.commit();
        pre.close();
    }


    /**
     * 将图斑对应的素材数据插入到ResultInfo中。
     */
    private void insertMediaData(Connection connection, PreparedStatement pre, List<Map> sourceDatas,String tempSavePath) throws Exception {
        // Ten placeholders in column order, matching the setter indexes below.
        String sql = "insert into ResultInfo(" +
                "attachId ,tbId,mediaSource,mediaFormat,mediaType,viewURL,mediaMeta,jym,status,otherMetaData) values (?,?,?,?,?,?,?,?,?,?)";
        pre = connection.prepareStatement(sql);

        // idSet spans all rows, so an attachment listed under several rows is downloaded and
        // inserted once, under the first row that lists it.
        if (sourceDatas != null && sourceDatas.size() > 0) {

            Set<String> idSet = new HashSet<>();

            for (Map map : sourceDatas) {
                // Every map must carry a non-null f_id here, since it is dereferenced without a
                // check; the media list comes from the repository, not from the map.
                List<AppMedia> mediaList = appMediaRepository.queryByGid(map.get("f_id").toString());
                if(mediaList!=null && mediaList.size()>0){
                    for(AppMedia appMedia:mediaList){
                        // Files for a row go into a subfolder named f_tbbh followed by f_id in
                        // brackets, so f_tbbh A1 and f_id 9 give A1(9); a missing f_tbbh becomes
                        // the text null through string concatenation.
                        String mediaPath = tempSavePath+ File.separator+map.get("f_tbbh")+"("+ map.get("f_id")+")";
                        // downloadUrl is used when it is not blank; otherwise serverpath is the
                        // download source.
                        String url =StringUtils.isNotBlank(appMedia.getDownloadUrl())?appMedia.getDownloadUrl():appMedia.getServerpath();
                        String mediaName = appMedia.getId();
                        String mediaFormat = "";
                        String mediaMeta = "";
                        // The media type picks the file extension, mediaFormat and mediaMeta;
                        // types other than 1 to 4 keep the bare id as file name with empty format
                        // and meta. Types 1 and 4 fetch TaskTransMediaService from the bean
                        // container on each pass.
                        if(appMedia.getType() == 1){
                            mediaName = mediaName + ".jpg";
                            mediaMeta = Gw.beans.getBean(TaskTransMediaService.class).get7FeaturesFromAppMedia(appMedia).toJSONString();
                            mediaFormat = "jpg";
                        }else if(appMedia.getType() == 2){
                            mediaName = mediaName + ".mp4";
                            mediaMeta = appMedia.getVideorecord();
                            mediaFormat = "mp4";
                        }else if(appMedia.getType() == 3){
                            mediaName = mediaName + ".mp3";
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("mediaLength", appMedia.getMediatimelength());
                            mediaMeta = jsonObject.toJSONString();
                            mediaFormat = "mp3";
                        }else if(appMedia.getType() == 4){
                            mediaName = mediaName + ".osgb";
                            mediaMeta = Gw.beans.getBean(TaskTransMediaService.class).get7FeaturesFromAppMedia(appMedia).toJSONString();
                            mediaFormat = "osgb";
                        }

                        String attachId = appMedia.getId();
                        // tbId comes from the media's galleryid, not from the f_id used for the
                        // lookup.
                        String tbId = appMedia.getGalleryid();
                        Integer mediaSource = Integer.valueOf(0);
                        // The duplicate check runs before the download, so a repeated attachment
                        // is not transferred twice.
                        if (idSet.contains(attachId)) {
                            continue;
                        }else {
                            idSet.add(attachId);
                        }
                        //下载附件到临时目录
                        try {
                            // A failed download skips the attachment, so ResultInfo lists only
                            // files that reached the working directory; copyURLToFile creates the
                            // row folder when needed.
                            FileUtils.copyURLToFile(new URL(url),new File(mediaPath,mediaName));
                        } catch (IOException e) {

                            e.printStackTrace();
                            continue;
                        }
                        String mediaType = "J";
                        String viewURL = "";

                        String jym = "";
                        // typetype 0 maps to -1, 101 to 0 and 102 to 1; any other value keeps the
                        // default -1.
                        Integer status = Integer.valueOf(-1);
                        if(appMedia.getTypetype() == 0) {
                            status = Integer.valueOf(-1);
                        }else if(appMedia.getTypetype() == 101) {
                            status = Integer.valueOf(0);
                        }else if(appMedia.getTypetype() == 102) {
                            status = Integer.valueOf(1);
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
                        pre.addBatch();
                    }
                }
            }
        }
        // Commits the media batch on its own; the TaskInfo rows were committed earlier.
        pre.executeBatch();
        pre.clearBatch();
        connection.commit();
        pre.close();
    }



    /**
     * The archive is written to newZipName plus ".zip", resolved against the process working
     * directory when relative. When zipDirectory is a directory, each entry is prefixed with the
     * last segment of newZipName: directory w holding meta.db and A1(9)/x.jpg, with newZipName
     * out/pkg, gives out/pkg.zip containing pkg/meta.db and pkg/A1(9)/x.jpg. A missing directory
     * or an IOException only prints a message.
     */
    public void doZip(String zipDirectory,String newZipName) {
        // A single 1 KB buffer is reused for copying every entry during the walk.
        byte[] buf = new byte[1024];
        File zipDir = new File(zipDirectory);
        if (zipDir.exists()) {
            String rootDir = zipDir.getAbsolutePath();
            String zipFileName = newZipName + ".zip";
            if (zipDir.isFile()) {
                zipFileName = newZipName + ".zip";
            }
            try {
                ZipOutputStream zipOut = new ZipOutputStream(
                        new BufferedOutputStream(new FileOutputStream(zipFileName)));
                handleDir(zipDir, zipOut,newZipName, buf, rootDir);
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

    /**
     * Recurses into subdirectories while passing the original rootDir down, so entry paths stay
     * relative to the top directory at any depth.
     */
    private void handleDir(File dir, ZipOutputStream zipOut,String newZipName, byte[] buf, String rootDir) throws IOException {
        FileInputStream fileIn = null;
        int readedBytes;
        File[] files = null;
        String zipName = new File(newZipName).getName();

        if (dir.isDirectory()) {
            files = dir.listFiles();
            // An empty directory still gets an entry ending in a slash so it appears in the
            // archive; an empty top directory gives only the prefix folder, such as pkg/.
            if (null == files || files.length == 0) {
                zipOut.putNextEntry(new ZipEntry(zipName + "/" + (dir.getAbsolutePath().equals(rootDir) ? "" : relativePath(dir, rootDir) + "/")));
                zipOut.closeEntry();
            } else {
                for (File fileName : files) {
                    if (fileName.isDirectory()) {
                        handleDir(fileName, zipOut,newZipName, buf, rootDir);
                    } else {
                        // Each file's stream is closed right after its entry is written; the close
                        // at the end of the method covers the single-file branch.
                        fileIn = new FileInputStream(fileName);
                        String path = dir.getPath();
                        String tempName = dir.getName();

                        if (dir.getAbsolutePath().equals(rootDir)) {
                            zipOut.putNextEntry(new ZipEntry(zipName+"/" + fileName.getName()));
                        } else {
                            path = relativePath(dir, rootDir);
                            zipOut.putNextEntry(new ZipEntry(zipName+"/" + path + "/" + fileName.getName()));
                        }
                        while ((readedBytes = fileIn.read(buf)) > 0) {
                            zipOut.write(buf, 0, readedBytes);
                        }
                        zipOut.closeEntry();
                        fileIn.close();
                    }
                }
            }
        } else if (dir.isFile()) {
            // A plain file passed as the top path becomes one entry under its own name, without
            // the prefix folder.
            fileIn = new FileInputStream(dir);
            zipOut.putNextEntry(new ZipEntry(dir.getName()));
            while ((readedBytes = fileIn.read(buf)) > 0) {
                zipOut.write(buf, 0, readedBytes);
            }
            zipOut.closeEntry();
        }
        if (fileIn != null)
            fileIn.close();
    }

    /**
     * dir must lie under rootDir, both as absolute paths. The root prefix is cut off, platform
     * separators become slashes and a leading slash is dropped, so root w and dir w/A1(9) give
     * A1(9), and Windows backslashes turn into slashes.
     */
    private String relativePath(File dir, String rootDir) {
        String path = dir.getAbsolutePath().substring(rootDir.length());
        path = path.replace(File.separatorChar, '/');
        return path.startsWith("/") ? path.substring(1) : path;
    }
}
