/*
 * Imports a client's SQLite database upload into the server's AppBasic and AppMedia records, and
 * lets callers query stored sync logs. syncData marks the given sync-log ids with state 2, then
 * reads every row of the upload's operrecord table into a SyncLog. Each row is routed by object
 * type and operation to a save list or a delete list, and the lists are written in one
 * transaction. Any exception marks that transaction rollback-only, so the state update, entity
 * changes and new logs are undone together.
 */
package com.garralin.landteam.landcloud.service.pub;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.common.util.orm.QueryParamUtil;
import com.garralin.landteam.landcloud.common.util.orm.QuerySpecification;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;
import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;
import com.garralin.landteam.landcloud.core.model.base.entity.AppBasic;
import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;
import com.garralin.landteam.landcloud.core.model.pub.entity.SyncLog;
import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.garralin.landteam.landcloud.core.repository.base.AppMediaRepository;
import com.garralin.landteam.landcloud.core.repository.pub.SyncLogRepository;
import com.garralin.landteam.landcloud.core.service.pub.impl.ProjectConfig;
import com.garralin.landteam.landcloud.servface.base.AppBasicService;
import com.garralin.landteam.landcloud.core.servface.user.LandUserService;
import com.garralin.landteam.landcloud.service.util.RedisSessionUtils;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * The class-level transaction with rollbackFor Exception also covers queryByFilter, so checked
 * exceptions roll back as well as runtime ones.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class MSyncLogService {
    private final GiLoger logger = GwLoger.getLoger(MSyncLogService.class);

    @Autowired
    SyncLogRepository syncLogRepository;
    @Autowired
    AppBasicService appBasicService;
    @Autowired
    AppMediaRepository appMediaRepository;

    /**
     * Reset from project config on each buildTempUploadFile call and read only there, so its value
     * is that of the latest upload.
     */
    protected String uploadDir;

    @Autowired
    LandUserService landUserService;

    /**
     * Returns true on success or when the request is not multipart, and false on any exception
     * after the rollback is set; callers get no exception.
     */
    @Transactional(rollbackFor = Exception.class)
    public boolean syncData(HttpServletRequest request, String ids) {
        File tempUploadFile = null;
        Connection connection = null;
        try {
            //获取当前用户
            Long userid = RedisSessionUtils.checkWebLogin(request);
            // Only the user's name is used, stamped as username on imported basics and media.
            LandUser landUser = landUserService.queryUserById(userid);

            //获得主键集合，更新同步状态
            if (StringUtils.isNotBlank(ids)) {
                // Splits on commas without trimming, so "a,b" gives ["a","b"] but "a, b" gives
                // ["a"," b"].
                List<String> idList = Arrays.asList(ids.split(","));
                // State 2 is the same value given to every imported log, so listed ids and new
                // rows end in one state.
                syncLogRepository.updateSyncLog(2, idList);
            }

            //保存上传数据文件
            boolean isMultipart = ServletFileUpload.isMultipartContent(request);
            // A request carrying only ids still commits the state update, since it returns before
            // any file work.
            if (!isMultipart) {
                return true;
            }
            // The cast holds only when the request was resolved as multipart; the upload must use
            // the form field "file".
            MultipartFile fileOfDB = ((MultipartHttpServletRequest) request).getFile("file");
            // Timestamp plus random UUID keeps concurrent uploads from writing the same temporary
            // file.
            tempUploadFile = buildTempUploadFile();
            FileUtils.copyInputStreamToFile(fileOfDB.getInputStream(), tempUploadFile);

            //读取operrecord表中的数据
            SqlliteConnTool connPool = new SqlliteConnTool(tempUploadFile.getAbsolutePath());
            connection = connPool.getConnection();
            Statement statement = connection.createStatement();
            String tableName = "operrecord";
            boolean isExists = isTableExists(statement, tableName);
            // Thrown inside the try, so the catch rolls back the state update already made and the
            // method returns false.
            if (!isExists) {
                throw new RuntimeException("同步文件出错，不存在表[operrecord]");
            }
            ResultSet rs = null;
            String querysql = "select * from " + tableName;
            rs = statement.executeQuery(querysql);

            List<AppBasic> appBasicList = new ArrayList<>();
            List<String> appBasicDelList = new ArrayList<>();
            List<AppMedia> appMediaList = new ArrayList<>();
            List<String> appMediaDelList = new ArrayList<>();
            List<SyncLog> appSyncLogList = new ArrayList<>();

            // Rows that getSyncLog cannot map come back null and are skipped; the other rows are
            // still imported.
            while (rs.next()) {
                SyncLog syncLogApp = getSyncLog(rs);
                if (syncLogApp == null) {
                    continue;
                }

                syncLogApp.setOptuserid(String.valueOf(userid));
                syncLogApp.setState(2);
                appSyncLogList.add(syncLogApp);

                // Object type 1 maps to AppBasic and 3 to AppMedia; opttype 1 or 2 saves the JSON
                // payload and 3 deletes by objid. Other combinations are only recorded in the log
                // list.
                if (syncLogApp.getObjtype() == 1) {
                    //AppBasic
                    if (syncLogApp.getOpttype() == 1 || syncLogApp.getOpttype() == 2) {
                        AppBasic appBasic = getAppBasic(syncLogApp.getData());
                        // Imported basics are forced to not-deleted and owned by the uploading
                        // user, whatever the payload says.
                        appBasic.setIsDeleted(0);
                        appBasic.setUserid(String.valueOf(userid));
                        appBasic.setUsername(landUser.getName());
                        appBasicList.add(appBasic);
                    } else if (syncLogApp.getOpttype() == 3) {
                        appBasicDelList.add(syncLogApp.getObjid());
                    }

                } else if (syncLogApp.getObjtype() == 3) {
                    //AppMedia
                    if (syncLogApp.getOpttype() == 1 || syncLogApp.getOpttype() == 2) {
                        AppMedia appMedia = getAppMedia(syncLogApp.getData());
                        appMedia.setUsername(landUser.getName());
                        appMediaList.add(appMedia);
                    } else if (syncLogApp.getOpttype() == 3) {
                        appMediaDelList.add(syncLogApp.getObjid());
                    }
                }
            }

            // Saves run before deletes, and deletes are skipped when empty, all within the same
            // transaction.
            appBasicService.saveAll(appBasicList);
            if (appBasicDelList != null && appBasicDelList.size() > 0) {
                appBasicService.deleteByIds(appBasicDelList);
            }
            appMediaRepository.saveAll(appMediaList);
            if (appMediaDelList != null && appMediaDelList.size() > 0) {
                appMediaRepository.deleteByIds(appMediaDelList);
            }
            // The logs are written last, after the entity changes they describe.
            syncLogRepository.saveAll(appSyncLogList);

            // Resources are released and the file removed on the success path; the finally block
            // repeats this for the error path.
            connPool.closeAll(connection, statement, rs);
            connection.close();
            tempUploadFile.delete();
            return true;
        } catch (Exception ex) {
            logger.error("syncData:" + ex.getMessage());
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return false;
        } finally {
            // Runs on every exit path, including the early non-multipart return, where both
            // variables are still null.
            try {
                if (connection != null && !connection.isClosed()) {
                    connection.close();
                }
                if (tempUploadFile != null) {
                    tempUploadFile.delete();
                }
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
            }
        }
    }

    /**
     * Builds a JPA specification from the filter text and a sort from the sort text; any failure
     * is logged and an empty list is returned.
     */
    public List<SyncLog> queryByFilter(String filterParam, String sortParam) {
        List<SyncLog> result = new ArrayList<>();
        try {
            result = syncLogRepository.findAll((Specification) new QuerySpecification(filterParam), QueryParamUtil.parseSortParams(sortParam));
        } catch (Exception ex) {
            logger.error("queryByFilter:" + ex.getMessage());
        }
        return result;
    }

    /**
     * Counts matching sqlite_master entries; with no rows the count stays 0, so the result is
     * false.
     */
    private boolean isTableExists(Statement statement, String tableName) throws SQLException {
        // The table name is inserted into the SQL text as is; this is called only with the fixed
        // name operrecord.
        String sql = String.format("select count(1) from sqlite_master where type = 'table' and name = '%s'", tableName);
        ResultSet rs = statement.executeQuery(sql);
        int iResult = 0;
        while (rs.next()) {
            iResult = rs.getInt(1);
        }
        return iResult > 0;
    }

    /**
     * Names the file as a yyyyMMddHHmmss timestamp, a dash, a random UUID and ".db", inside the
     * configured upload directory.
     */
    private File buildTempUploadFile() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        uploadDir = (String) ProjectConfig.getConfig(ProjectConfigEnum.UPLOAD_DIR.getKey());
        String fileName = String.format("%s-%s.db", sdf.format(new Date()), UUID.randomUUID().toString());
        return new File(uploadDir, fileName);
    }

    /**
     * Maps one operrecord row by its f_-prefixed columns. Any failure, such as a missing column or
     * a non-numeric f_opttime, is logged and yields null so the caller skips that row.
     */
    private SyncLog getSyncLog(ResultSet rs) {
        SyncLog syncLog = null;
        try {
            syncLog = new SyncLog();
            syncLog.setId(rs.getString("f_id"));
            syncLog.setObjtype(rs.getInt("f_objtype"));
            syncLog.setObjid(rs.getString("f_objid"));
            syncLog.setParentobjid(rs.getString("f_parentobjid"));
            syncLog.setOpttime(stampToDate(rs.getString("f_opttime")));
            syncLog.setOptori(rs.getInt("f_optori"));
            syncLog.setOpttype(rs.getInt("f_opttype"));
            syncLog.setData(rs.getString("f_data"));
        } catch (Exception ex) {
            logger.error("getSyncLog:" + ex.getMessage());
            syncLog = null;
        }
        return syncLog;
    }

    /**
     * Parses the JSON payload field by field. f_createtime is kept as raw text and also converted
     * to a Date. f_gallery_type maps to ori, f_webCloudId to myCloudId and f_GalleryName to
     * heading.
     */
    private AppBasic getAppBasic(String json) {
        JSONObject jsonObject = JSONObject.parseObject(json);
        AppBasic appBasic = new AppBasic();
        appBasic.setId(jsonObject.getString("f_id"));
        appBasic.setName(jsonObject.getString("f_name"));
        appBasic.setCreatetime(jsonObject.getString("f_createtime"));
        appBasic.setTime(stampToDate(jsonObject.getString("f_createtime")));
        appBasic.setType(jsonObject.getString("f_type"));
        appBasic.setDesc(jsonObject.getString("f_desc"));
        appBasic.setShape(jsonObject.getString("f_shape"));
        appBasic.setLon(jsonObject.getDouble("f_lon"));
        appBasic.setLat(jsonObject.getDouble("f_lat"));
        // f_mj is optional here: any failure reading or setting it leaves mj unset instead of
        // aborting the sync.
        try {
            appBasic.setMj(jsonObject.getDouble("f_mj"));
        } catch (Exception e) {
        }
        appBasic.setOri(jsonObject.getString("f_gallery_type"));
        appBasic.setCloudId(jsonObject.getString("f_cloudId"));
        appBasic.setVipCloudId(jsonObject.getString("f_vipCloudId"));
        appBasic.setMyCloudId(jsonObject.getString("f_webCloudId"));
        appBasic.setHeading(jsonObject.getString("f_GalleryName"));
        appBasic.setRequestId(jsonObject.getString("f_requestid"));
        return appBasic;
    }

    /**
     * Parses the media payload; unlike getAppBasic it sets no user id or deleted flag, only the
     * uploader's name.
     */
    private AppMedia getAppMedia(String json) {
        JSONObject jsonObject = JSONObject.parseObject(json);
        AppMedia appMedia = new AppMedia();
        appMedia.setId(jsonObject.getString("f_id"));
        appMedia.setGalleryid(jsonObject.getString("f_galleryid"));
        appMedia.setAzimuth(jsonObject.getString("f_azimuth"));
        appMedia.setDownloadUrl(jsonObject.getString("f_downloadurl"));
        appMedia.setFileId(jsonObject.getString("f_fileid"));
        appMedia.setLat(jsonObject.getDouble("f_lat"));
        appMedia.setLon(jsonObject.getDouble("f_lon"));
        appMedia.setMediasize(jsonObject.getDouble("f_mediasize"));
        appMedia.setMediatimelength(jsonObject.getInteger("f_mediatimelength"));
        appMedia.setPitch(jsonObject.getString("f_pitch"));
        appMedia.setServerpath(jsonObject.getString("f_serverpath"));
        appMedia.setShape(jsonObject.getString("f_shape"));
        // Normalises f_time to epoch milliseconds as text: "1000" stays "1000", a "yyyy-MM-dd
        // HH:mm:ss" value is parsed in the server's default time zone, and anything else leaves
        // time unset.
        String time = jsonObject.getString("f_time");
        if (StringUtils.isNotBlank(time)) {
            Long timeLong = null;
            try {
                timeLong = Long.valueOf(time);
            } catch (NumberFormatException e) {
                try {
                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
                    timeLong = date.getTime();
                } catch (ParseException e1) {
                }
            }
            if (timeLong != null) {//毫秒
                appMedia.setTime(String.valueOf(timeLong));
            }
        }

        appMedia.setType(jsonObject.getInteger("f_type"));
        appMedia.setVideorecord(jsonObject.getString("f_videorecord"));
        // mark and typetype default to 0 when the key is absent.
        appMedia.setMark(jsonObject.get("mark") == null ? 0 : jsonObject.getInteger("mark"));
        appMedia.setTypetype(jsonObject.get("typetype") == null ? 0 : jsonObject.getInteger("typetype"));
        // Every synced media record gets device source 0.
        appMedia.setDeviceSource(0);
        return appMedia;
    }

    /**
     * Reads the string as decimal epoch milliseconds, so "1000" becomes one second after the
     * epoch. Null or non-numeric text throws NumberFormatException, which drops the row in
     * getSyncLog but aborts the whole sync in getAppBasic.
     */
    private Date stampToDate(String stamp) {
        long timeMillis = new Long(stamp);
        return new Date(timeMillis);
    }
}
