/*
 * Copies one task's definition into a separate database through a caller-supplied JDBC Statement.
 * Each helper issues a CREATE TABLE for a fixed table name, then INSERTs rows whose values are
 * concatenated straight into the SQL text. createInfo builds task_biz, task_objectinfo,
 * task_fields, task_group and task_area in that order; the field, group and area rows come from
 * TskTaskBizService lookups keyed by the task's table id, the object table's name and the task id.
 * createMdeiaStruct, createTaskFlow and createTaskReject add the media, flow and reject tables.
 * Every INSERT is positional, so each value list must follow the column order of its CREATE TABLE,
 * and since no CREATE uses IF NOT EXISTS, a second run against the same database fails at its
 * first CREATE TABLE.
 */
package com.garralin.landteam.landcloud.service.networkTransmission.utils;

import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.task.entity.BizArea;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskFlowDef;
import com.garralin.landteam.customtask.task.entity.TbtskGroup;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TbtskRejectDef;
import com.garralin.landteam.customtask.task.entity.TbtskTaskBizFlow;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Has only static methods and no fields; all work goes through the Statement passed in, so the
 * caller owns the connection, any transaction and the closing of the Statement.
 */
public class TaskUtils {
    /**
     * 添加任务所需的物理表
     * @param statement
     */
    public static final void createInfo(TskTaskBizService tskTaskBizService, TbtskObjectinfo table, TskTaskBiz task,
                                        Statement statement) throws SQLException {

        //任务数据表物理结构
        createTaskStruct(statement,task);

        //任务数据表元数据
        createTaskObjectinfoStruct(statement,table);

        //任务字段物理表
        createTaskFieldsStruct(tskTaskBizService,statement,task);

        //任务分组表
        createTaskGroupStruct(tskTaskBizService,statement,table);

        //任务行政区划表
        createTaskAreaStruct(tskTaskBizService,statement,task);

    }
    /**
     * 创建task_biz表
     * @param tskTaskBiz
     * @param statement
     * @throws SQLException
     */

    private static final void createTaskStruct(Statement statement, TskTaskBiz tskTaskBiz) throws SQLException {
        // Defines 43 columns. The INSERT below has no column list, so its values must match this
        // order and count exactly, and a column added here needs a value in the same position
        // there.
        String csql1 = "CREATE TABLE task_biz (" +
                "f_id varchar(128)   ," +
                "f_name varchar(128)  ," +
                "f_type varchar(128)  ," +
                "f_starttime varchar(128)  ," +
                "f_endtime varchar(50)  ," +
                "f_tableid varchar(50)  ," +
                "f_userid varchar(50)  ," +
                "f_needsign varchar(2)  ," +
                "f_allownew varchar(2)  ," +
                "f_createtime timestamp(6)," +
                "f_status varchar(1)  ," +
                "f_total int4," +
                "f_assigncount int4," +
                "f_allownedit varchar(2)  ," +
                "f_desc text  ," +
                "f_source varchar(255)  ," +
                "f_scope varchar(100)  ," +
                "f_istmpl int4," +
                "f_tmplpower int4," +
                "f_ispublic int2 ," +
                "f_isdel int2 ," +
                "f_mode int2," +
                "f_templateid varchar(128)  ," +
                "f_dataurl varchar(255)  ," +
                "f_workflowurl varchar(255)  ," +
                "f_userurl varchar(255)  ," +
                "f_workflowtype varchar(10)  ," +
                "f_granularity int2," +
                "f_enable int2," +
                "f_finish int2," +
                "f_redoable int2," +
                "f_pic_confg text  ," +
                "f_pic_isdefault int2," +
                "f_remark text  ," +
                "f_struct_dburl text  ," +
                "f_isapprove int4," +
                "f_classid int4," +
                "f_version varchar(10)  ," +
                "f_packagename varchar(128)  ," +
                "f_args varchar(1024)  ," +
                "f_appkey varchar(128)  ," +
                "f_configargs text  ," +
                "f_can_revoke int2);";

        // The table must exist before the INSERT runs. If task_biz already exists, this throws
        // SQLException, and createInfo stops before building any later table.
        statement.executeUpdate(csql1);

        // Text columns go through sqlText, so a null text value is stored as the string 'null';
        // numeric getters are concatenated bare, so a null object result becomes the word null,
        // which SQL reads as NULL. f_version falls back to '2018' when unset. f_configargs is
        // quoted by hand: a null, empty or whitespace-only value gives '', and otherwise single
        // quotes are doubled, e.g. a'b becomes 'a''b'.
        String isql = "INSERT INTO task_biz VALUES(" +
                sqlText(tskTaskBiz.getId()) + ", " +
                sqlText(tskTaskBiz.getName()) + ", " +
                sqlText(tskTaskBiz.getType()) + ", " +
                sqlText(tskTaskBiz.getStartTime()) + ", " +
                sqlText(tskTaskBiz.getEndTime()) + ", " +
                sqlText(tskTaskBiz.getTableId()) + ", " +
                sqlText(tskTaskBiz.getUserId()) + ", " +
                sqlText(tskTaskBiz.getNeedSign()) + ", " +
                sqlText(tskTaskBiz.getAllowNew()) + ", " +
                sqlText(tskTaskBiz.getCreateTime()) + ", " +
                sqlText(tskTaskBiz.getStatus()) + ", "  +
                tskTaskBiz.getTotal() + ", " +
                tskTaskBiz.getAssignCount() + ", " +
                sqlText(tskTaskBiz.getAllowEdit()) + ", " +
                sqlText(tskTaskBiz.getDesc()) + ", " +
                sqlText(tskTaskBiz.getSource()) + ", "  +
                sqlText(tskTaskBiz.getScope()) + ", "  +
                tskTaskBiz.getIsTmpl() + ", " +
                tskTaskBiz.getTmplPower() + ", " +
                tskTaskBiz.getIsPublic()+ ", " +
                tskTaskBiz.getIsDel() + ", " +
                tskTaskBiz.getMode()+ ", "  +
                sqlText(tskTaskBiz.getTemplateId()) + ", " +
                sqlText(tskTaskBiz.getDataUrl()) + ", " +
                sqlText(tskTaskBiz.getWorkflowUrl()) + ", " +
                sqlText(tskTaskBiz.getUserUrl()) + ", " +
                sqlText(tskTaskBiz.getWorkflowType()) + ", " +
                tskTaskBiz.getGranularity() + ", " +
                tskTaskBiz.getEnable()+ ", " +
                tskTaskBiz.getFinish()+ ", "  +
                tskTaskBiz.getRedoAble() + ", " +
                sqlText(tskTaskBiz.getPicConfig()) + ", " +
                tskTaskBiz.getPicIsDefault() + ", " +
                sqlText(tskTaskBiz.getRemark()) + ", " +
                sqlText(tskTaskBiz.getStructDbUrl()) + ", " +
                tskTaskBiz.getIsApprove() + ", " +
                tskTaskBiz.getClassId()+ ", "  +
                sqlText(Optional.ofNullable(tskTaskBiz.getVersion()).orElse("2018")) + ", " +
                sqlText(tskTaskBiz.getPackageName()) + ", " +
                sqlText(tskTaskBiz.getArgs()) + ", " +
                sqlText(tskTaskBiz.getAppkey()) + ", " +
                "'" + Optional.ofNullable(StringUtils.isNotBlank(tskTaskBiz.getConfigArgs()) ? tskTaskBiz.getConfigArgs().replaceAll("'", "''") : "").orElse("") + "'," +
                tskTaskBiz.getCanRevoke()+");";
        // createTaskStruct writes exactly one task_biz row, taken from the task passed to
        // createInfo.
        statement.executeUpdate(isql);
    }

    /**
     * 创建任务表基础信息表
     * @param table
     * @throws SQLException
     */
    private static final void createTaskObjectinfoStruct(Statement statement,TbtskObjectinfo table) throws SQLException {
        // Holds the metadata of the task's data table in 17 columns, filled positionally by the
        // single INSERT below.
        String csql1 = "CREATE TABLE task_objectinfo (f_id varchar(128)   ," +
                "f_typename varchar(128)  ," +
                "f_tablename varchar(128)  ," +
                "f_tablealias text  ," +
                "f_isspatial int4," +
                "f_spatialtype varchar(50)  ," +
                "f_srid int4," +
                "f_remark text  ," +
                "f_order int4," +
                "f_version varchar(50)  ," +
                "f_state varchar(50)  ," +
                "f_tableversion int4," +
                "f_configinfo text  ," +
                "f_parentid varchar(128)  ," +
                "f_parentobjid varchar(128)  ," +
                "f_splittablename varchar(128)  ," +
                "f_relfield varchar(255) " +
                ");";
        // Runs on the same Statement as task_biz, after it has been created and filled; a failure
        // here leaves task_biz in place.
        statement.executeUpdate(csql1);

        // Every value here goes through sqlText, including the int4 columns. Numbers therefore
        // arrive as quoted literals like '1', and the database must convert them to int4. Only
        // relfield and the int4 values are checked: a null among them becomes SQL NULL, while any
        // other null becomes the string 'null'.
        String isql = "INSERT INTO task_objectinfo VALUES(" +
                sqlText(table.getfId()) + ", " +
                sqlText(table.getfTypename()) + ", " +
                sqlText(table.getfTablename()) + ", " +
                sqlText(table.getfTablealias()) + ", " +
                (table.getfIsspatial() == null ? "null" : sqlText(table.getfIsspatial())) + ", " +
                sqlText(table.getfSpatialtype()) + ", " +
                (table.getfSrid() == null ? "null" : sqlText(table.getfSrid())) + ", " +
                sqlText(table.getfRemark()) + ", " +
                (table.getfOrder() == null ? "null" : sqlText(table.getfOrder())) + ", " +
                sqlText(table.getfVersion()) + ", " +
                sqlText(table.getfState()) + ", "  +
                (table.getfTableversion() == null ? "null" : sqlText(table.getfTableversion())) + ", "  +
                sqlText(table.getfConfiginfo()) + ", " +
                sqlText(table.getParentId()) + ", " +
                sqlText(table.getParentObjId()) + ", " +
                sqlText(table.getSplitTableName()) + ", " +
                (table.getRelfield() == null ? "null" : sqlText(table.getRelfield())) + ");";
        // Writes exactly one task_objectinfo row, from the TbtskObjectinfo handed to createInfo.
        statement.executeUpdate(isql);
    }

    /**
     * 创建任务字段表
     * @param statement
     * @param tskTaskBiz
     * @throws SQLException
     */
    private static final void createTaskFieldsStruct(TskTaskBizService tskTaskBizService,Statement statement,TskTaskBiz tskTaskBiz) throws SQLException {
        // Defines 29 columns in the order the INSERT inside the loop fills them; both lists must
        // change together.
        String csql = "CREATE TABLE task_fields (" +
                        "f_id varchar(64) " +
                        " ," +
                        "f_tablename varchar(50)" +
                        " ," +
                        "f_fieldname varchar(50)" +
                        " ," +
                        "f_alias varchar(200)" +
                        " ," +
                        "f_isprimary int4" +
                        "," +
                        "f_fieldtype varchar(20)" +
                        " ," +
                        "f_length int4" +
                        "," +
                        "f_precision int4" +
                        "," +
                        "f_nullable int4" +
                        "," +
                        "f_defaultvalue text" +
                        " ," +
                        "f_codetableid varchar(50)" +
                        " ," +
                        "f_remark text" +
                        " ," +
                        "f_order int4" +
                        "," +
                        "f_tableid varchar(64)" +
                        " ," +
                        "f_isbase int4" +
                        "," +
                        "f_isoutwork int4" +
                        "," +
                        "f_islistshow int4" +
                        "," +
                        "f_iswebcheck int4" +
                        "," +
                        "f_iswebedit int4" +
                        "," +
                        "f_isstatis int4" +
                        "," +
                        "f_metainfo text" +
                        " ," +
                        "f_displaytype int4" +
                        "," +
                        "f_unique int4" +
                        "," +
                        "f_fieldinneroutersys int4" +
                        "," +
                        "f_autoval text" +
                        " ," +
                        "f_rulereg text" +
                        " ," +
                        "f_unit varchar(40)" +
                        " ," +
                        "f_ismust int4" +
                        "," +
                        "f_diclevel int4" +
                        ");";

        // Created even when the task has no fields, so task_fields always exists afterwards and is
        // simply empty in that case.
        statement.executeUpdate(csql);
        //获得字段信息
        List<TbtskFields> list = tskTaskBizService.getFieldsByTableId(tskTaskBiz.getTableId());
        // Overwritten on every pass of the loop; only the statement being executed at that moment
        // matters.
        String isql1 = "";
        // Fields are looked up by task.getTableId(), while groups are looked up by the name of the
        // separate table argument, so both inputs must describe the same data table for the copied
        // rows to agree.
        for(TbtskFields f : list) {
            // Nullable text columns fall back to '' through Optional, so they store an empty
            // string instead of 'null', and f_displaytype, f_ismust and f_diclevel fall back to 0.
            // A field type of geometry is recorded as text, so such a field appears with type text
            // in the copy. The default value is blank-checked and quote-escaped by hand, the same
            // way as f_configargs.
            isql1 = "INSERT INTO task_fields VALUES (" +
                    sqlText(f.getfId()) + ", " +
                    sqlText(f.getfTablename()) + "," +
                    sqlText(f.getfFieldname()) + " , " +
                    sqlText(f.getfAlias()) + ", " +
                    f.getfIsprimary() + ", " +
                    sqlText(f.getfFieldtype().equals("geometry") ? "text" : f.getfFieldtype()) + ", " +
                    f.getfLength() + ", " +
                    f.getfPrecision() + ", " +
                    f.getfNullable() + ", " +
                    "'" + Optional.ofNullable(StringUtils.isNotBlank(f.getfDefaultvalue()) ? f.getfDefaultvalue().replaceAll("'", "''") : "").orElse("") + "' , " +
                    sqlText(Optional.ofNullable(f.getfCodetableid()).orElse("")) + " , " +
                    sqlText(Optional.ofNullable(f.getfRemark()).orElse("")) + " , " +
                    f.getfOrder() + ", " +
                    sqlText(Optional.ofNullable(f.getfTableid()).orElse("")) + " , " +
                    f.getfIsBase() + ", " +
                    f.getfIsOutwork() + ", " +
                    f.getfIsListShow() + ", " +
                    f.getfIsWebCheck() + ", " +
                    f.getfIsWebEdit() + ", " +
                    f.getfIsStatis() + ", " +
                    sqlText(Optional.ofNullable(f.getfMetainfo()).orElse("")) + " , " +
                    Optional.ofNullable(f.getfDisplayType()).orElse(0) + ", " +
                    f.getfUnique() + ", " +
                    f.getfFieldInnerOuterSys() + ", " +
                    sqlText(Optional.ofNullable(f.getAutoVal()).orElse("")) + " , " +
                    sqlText(Optional.ofNullable(f.getRuleReg()).orElse("")) + " , " +
                    sqlText(Optional.ofNullable(f.getUnit()).orElse("")) + " , " +
                    Optional.ofNullable(f.getfIsMust()).orElse(0) + ", " +
                    Optional.ofNullable(f.getfDicLevel()).orElse(0) + ");";
            // Each field gets its own INSERT, executed at once. If one fails, the rows already
            // written stay unless the caller's connection rolls them back.
            statement.executeUpdate(isql1);
        }
    }


    /**
     * 创建任务分组表
     * @param statement
     * @param table
     * @throws SQLException
     */
    private static final void createTaskGroupStruct(TskTaskBizService tskTaskBizService,Statement statement,TbtskObjectinfo table) throws SQLException {
        // Defines 24 columns; the INSERT below fills them positionally, including an explicit NULL
        // in the f_tabmate position.
        String csql = "CREATE TABLE task_group " +
                "(" +
                "f_id varchar(64)  " +
                " ," +
                "f_fieldname varchar(50) " +
                " ," +
                "f_syscode varchar(50) " +
                " ," +
                "f_code int4" +
                "," +
                "f_groupcode varchar(50) " +
                " ," +
                "f_subgroupname varchar(50) " +
                "," +
                "f_fieldid varchar(64) " +
                " ," +
                "f_controltype int4" +
                "," +
                "f_tip text" +
                " ," +
                "f_regexp text" +
                " ," +
                "f_grouporder int4" +
                "," +
                "f_casevalue text" +
                " ," +
                "f_biztype int4" +
                "," +
                "f_allowsort int2" +
                "," +
                "f_fieldorder int4" +
                "," +
                "f_alias varchar(200) " +
                " ," +
                "f_tablename varchar(128) " +
                " ," +
                "f_fieldtype varchar(20) " +
                " ," +
                "f_subgroupcode varchar(50) " +
                " ," +
                "f_connection text" +
                " ," +
                "f_tabmate text" +
                " ," +
                "f_visible int2" +
                "," +
                "f_itemgroupname varchar(255) " +
                "," +
                "f_notnull int2 " +
                ");";

        // Created before the lookup, so an empty group list still leaves an empty task_group
        // table.
        statement.executeUpdate(csql);
        //获得分组信息
        String insertGroupSql = "";
        // Groups are keyed by the object table's name, not by the task id used for the area
        // lookup.
        List<TbtskGroup> groupList = tskTaskBizService.getGroupByTableName(table.getfTablename());

        for(TbtskGroup f : groupList) {
            // Integer columns fall back to 0 when null, except f_code, which falls back to 1.
            // f_regexp and f_connection are blank-checked and quote-escaped by hand, so a null or
            // whitespace-only value becomes ''. The 21st value is a literal null, so f_tabmate is
            // always NULL whatever the group holds.
            insertGroupSql = "INSERT INTO task_group VALUES (" +
                    sqlText(f.getfId()) + ", " +
                    sqlText(f.getfFieldname()) + " , " +
                    sqlText(f.getfSyscode()) + " , " +
                    Optional.ofNullable(f.getfCode()).orElse(1) + ", " +
                    sqlText(f.getfGroupcode()) + " , " +
                    sqlText(f.getfSubgroupname()) + " , " +
                    sqlText(f.getfFieldid()) + " , " +
                    Optional.ofNullable(f.getfControltype()).orElse(0) + ", " +
                    sqlText(Optional.ofNullable(f.getfTip()).orElse("")) + ", " +
                    "'" +  Optional.ofNullable(StringUtils.isNotBlank(f.getfRegexp()) ? f.getfRegexp().replaceAll("'", "''") : "").orElse("") + "' , " +
                    Optional.ofNullable(f.getfGrouporder()).orElse(0) + ", " +
                    sqlText(Optional.ofNullable(f.getfCasevalue()).orElse("")) + ", " +
                    Optional.ofNullable(f.getfBiztype()).orElse(0) + ", " +
                    Optional.ofNullable(f.getfAllowsort()).orElse(0) + ", " +
                    Optional.ofNullable(f.getfFieldorder()).orElse(0) + ", " +
                    sqlText(Optional.ofNullable(f.getfAlias()).orElse("")) + " , " +
                    sqlText(Optional.ofNullable(f.getfTablename()).orElse("")) + " , " +
                    sqlText(Optional.ofNullable(f.getfFieldtype()).orElse("")) + " , " +
                    sqlText(Optional.ofNullable(f.getfSubgroupcode()).orElse("")) + " , " +
                    "'" + Optional.ofNullable(StringUtils.isNotBlank(f.getConnection()) ? f.getConnection().replaceAll("'", "''") : "").orElse("") + "' , " +
                    "null , " +
                    Optional.ofNullable(f.getVisible()).orElse(0) + ", " +
                    sqlText(Optional.ofNullable(f.getItemGroupName()).orElse("")) + " , " +
                    Optional.ofNullable(f.getNotNull()).orElse(0)+ ");";


            // Each group gets its own INSERT; a failure part-way keeps the groups already written.
            statement.executeUpdate(insertGroupSql);
        }
    }

    /**
     * 创建任务行政区划表 task_area
     * @param statement
     * @param task
     * @throws SQLException
     */
    private static final void createTaskAreaStruct(TskTaskBizService tskTaskBizService,Statement statement,TskTaskBiz task) throws SQLException {
        // Three columns: a row id, the id of the task it belongs to, and the area value.
        String csql = "CREATE TABLE task_area " +
                "(" +
                "f_id varchar(64)  " +
                " ," +
                "f_bizid varchar(64) " +
                " ," +
                "f_area varchar(64)" +
                " " +
                ");";

        statement.executeUpdate(csql);
        //获得行政区划信息
        String insertAreaSql = "";
        // Looked up by the task id; if the result is empty, task_area is created but holds no
        // rows.
        List<BizArea> areaList = tskTaskBizService.getTskTaskBizAreaByBizId(task.getId());

        for(BizArea f : areaList) {
            // All three values go through sqlText, so a null id, biz id or area is stored as the
            // string 'null', not SQL NULL.
            insertAreaSql = "INSERT INTO task_area VALUES (" +
                    sqlText(f.getId()) + ", " +
                    sqlText(f.getBizId()) + " , " +
                    sqlText(f.getArea()) + " " +
                    ");";
            statement.executeUpdate(insertAreaSql);
        }
    }

    /**
     * 创建照片表
     * @param listMedia
     * @param statement
     * @throws SQLException
     */

    public static final void createMdeiaStruct(List<AppMedia> listMedia,Statement statement) throws SQLException {
        // Public entry point for media. An empty list still creates the media table, with no rows
        // in it.
        createMdeiaStructAndInfo(statement,listMedia);
    }
    /**
     * 创建Media表
     * @param statement
     * @param listMedia
     * @throws SQLException
     */
    private static final void createMdeiaStructAndInfo(Statement statement,List<AppMedia> listMedia) throws SQLException {
        // Defines 46 columns, all filled positionally by the INSERT below, so this list and the
        // value list must change together. Because every column gets a value, the DEFAULT 0 on
        // f_psgd never applies: a null psgd object is stored as NULL, not 0.
        String csql1 = "CREATE TABLE media (" +
                "f_id varchar(50)  ," +
                "f_galleryid varchar(50)  ," +
                "f_type int4," +
                "f_time varchar(50)  ," +
                "f_lon float8," +
                "f_lat float8," +
                "f_azimuth varchar(255)  ," +
                "f_pitch varchar(255)  ," +
                "f_shape text  ," +
                "f_videorecord text  ," +
                "f_serverpath varchar(500)  ," +
                "f_mediatimelength int4," +
                "f_mediasize float8," +
                "f_fileid varchar(20)  ," +
                "f_downloadurl varchar(500)  ," +
                "f_mark int4," +
                "f_typetype int4," +
                "f_username varchar(64)  ," +
                "f_media json," +
                "f_group_code int4 ," +
                "f_viewurl varchar(200)  ," +
                "f_appkey varchar(50)  ," +
                "f_createtime varchar(50)  ," +
                "f_tilestate varchar(5)  ," +
                "f_tileurl varchar(200)  ," +
                "f_scale varchar(255)  ," +
                "f_psgd float8 DEFAULT 0," +
                "f_takeofflon float8," +
                "f_takeofflat float8," +
                "f_takeoffrelheight float8," +
                "f_device_source int4," +
                "f_jym text  ," +
                "f_takeoffaltitude float8," +
                "f_psaltitude float8," +
                "f_sm3 text," +
                "f_35mmfocal int4," +
                "f_roll int4," +
                "f_dimwidth int4," +
                "f_dimheight int4," +
                "f_area float8," +
                "f_psfyj varchar(255)," +
                "f_zsdm text," +
                "f_am float8," +
                "f_an float8," +
                "f_focal float8," +
                "f_jdgd float8" +
                ");";

        statement.executeUpdate(csql1);



        // Overwritten for each media item; only the statement being executed matters.
        String insertSql = "";
        for (AppMedia appMedia : listMedia) {
            // Numeric getters are concatenated bare and text goes through sqlText. Order carries
            // the meaning: getMetaInfo fills f_media (the 19th value), getTakeOffHeight fills
            // f_takeoffrelheight (the 30th), and getF35mmfocal must stay 36th, the position of
            // f_35mmfocal.
            insertSql = "INSERT INTO media VALUES (" +
                    sqlText(appMedia.getId()) + ", " +
                    sqlText(appMedia.getGalleryid()) + " , "+
                    appMedia.getType() + ", " +
                    sqlText(appMedia.getTime()) + " , "+
                    appMedia.getLon() + ", " +
                    appMedia.getLat() + ", " +
                    sqlText(appMedia.getAzimuth()) + " , "+
                    sqlText(appMedia.getPitch()) + " , "+
                    sqlText(appMedia.getShape()) + " , "+
                    sqlText(appMedia.getVideorecord()) + " , "+
                    sqlText(appMedia.getServerpath()) + " , "+
                    appMedia.getMediatimelength() + ", " +
                    appMedia.getMediasize() + ", " +
                    sqlText(appMedia.getFileId()) + " , "+
                    sqlText(appMedia.getDownloadUrl()) + " , "+
                    appMedia.getMark() + ", " +
                    appMedia.getTypetype() + ", " +
                    sqlText(appMedia.getUsername()) + " , "+
                    sqlText(appMedia.getMetaInfo()) + " , "+
                    appMedia.getGroupCode() + ", " +
                    sqlText(appMedia.getViewUrl()) + " , "+
                    sqlText(appMedia.getAppKey()) + " , "+
                    sqlText(appMedia.getCreateTime()) + " , "+
                    sqlText(appMedia.getTileState()) + " , "+
                    sqlText(appMedia.getTileUrl()) + " , "+
                    sqlText(appMedia.getScale()) + " , "+
                    appMedia.getPsgd() + ", " +
                    appMedia.getTakeOffLon() + ", " +
                    appMedia.getTakeOffLat() + ", " +
                    appMedia.getTakeOffHeight() + ", " +
                    appMedia.getDeviceSource() + ", " +
                    sqlText(appMedia.getJym()) + " , "+
                    appMedia.getTakeOffAltitude() + ", " +
                    appMedia.getPsAltitude() + ", " +
                    sqlText(appMedia.getSm3()) + " , "+
                    appMedia.getF35mmfocal() + ", " +
                    appMedia.getRoll() + ", " +
                    appMedia.getDimWidth() + ", " +
                    appMedia.getDimHeight() + ", " +
                    appMedia.getArea() + ", " +
                    sqlText(appMedia.getPsfyj()) + " , " +
                    sqlText(appMedia.getZsdm()) + " , " +
                    appMedia.getAm() + ", "+
                    appMedia.getAn() + ", " +
                    appMedia.getFocal() + ", " +
                    appMedia.getJdgd() +");";


            // Each media item gets its own INSERT. If one fails, the media table and the rows
            // before it remain.
            statement.executeUpdate(insertSql);
        }
    }

    /**
     * Writes the task-to-flow link first and the flow definition second. An SQLException from
     * either reaches the caller; if the first fails, tbtsk_flow_def is never created.
     */
    public static final void createTaskFlow(TbtskTaskBizFlow tbtskTaskBizFlow,TbtskFlowDef tbtskFlowDef, Statement statement) throws SQLException {
        createTaskBizFlowStruct(statement,tbtskTaskBizFlow);
        createTbtskFlowDefStruct(statement,tbtskFlowDef);
    }



    /**
     * Unlike createTaskFlow, this catches SQLException, prints the stack trace and returns
     * normally, so the caller cannot tell whether tbtsk_reject_def was created or filled.
     */
    public static final void createTaskReject(TbtskRejectDef rejectDef, final Statement statement) {
        try {
            createTaskBizRejectDefStruct(statement,rejectDef);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * Writes the task-to-flow link: one table of three id columns and exactly one row.
     */
    private static final void createTaskBizFlowStruct(Statement statement, TbtskTaskBizFlow tbtskTaskBizFlow) throws SQLException {
        String csql = "CREATE TABLE tbtsk_task_biz_flow (" +
                        "f_id varchar(64)  ," +
                        "f_flowid varchar(64)  ," +
                        "f_taskid varchar(64));";

        statement.executeUpdate(csql);

        // All three ids go through sqlText, so a null id becomes the string 'null'.
        String isql = "INSERT INTO tbtsk_task_biz_flow VALUES(" +
                        sqlText(tbtskTaskBizFlow.getId()) + ", " +
                        sqlText(tbtskTaskBizFlow.getFlowId()) + ", " +
                        sqlText(tbtskTaskBizFlow.getTaskId()) + ");";

        statement.executeUpdate(isql);
    }

    /**
     * Writes the flow definition: one six-column table and exactly one row.
     */
    private static final void createTbtskFlowDefStruct(Statement statement, TbtskFlowDef tbtskFlowDef) throws SQLException {
        String csql = "CREATE TABLE tbtsk_flow_def (" +
                        "f_id varchar(64)," +
                        "f_name varchar(64)," +
                        "f_stepcount int2  ," +
                        "f_steps json," +
                        "f_flowtype int2 ," +
                        "f_contains_review int4);";

        statement.executeUpdate(csql);

        // f_steps, a json column, is quoted by hand: its single quotes are doubled, so a'b becomes
        // 'a''b'. f_stepcount, f_flowtype and f_contains_review are concatenated bare, so a null
        // object among them is stored as NULL.
        String isql = "INSERT INTO tbtsk_flow_def VALUES(" +
                        sqlText(tbtskFlowDef.getId()) + ", " +
                        sqlText(tbtskFlowDef.getName()) + ", " +
                        tbtskFlowDef.getStepcount() + ", " +
                        "'" + tbtskFlowDef.getSteps().replaceAll("'","''") + "', " +
                        tbtskFlowDef.getFlowtype() + ", " +
                        tbtskFlowDef.getContainsReview() +
                        ");";

        statement.executeUpdate(isql);
    }

    private static final void createTaskBizRejectDefStruct(Statement statement, TbtskRejectDef rejectDef) throws SQLException {
        // The newlines in the DDL count only as whitespace in SQL; the table has four columns,
        // filled by the single INSERT below.
        String csql = "CREATE TABLE tbtsk_reject_def (\n" +
                        "f_id varchar(36),\n" +
                        "f_taskid varchar(36),\n" +
                        "f_reject_type int4,\n" +
                        "f_custom_setting text);";

        statement.executeUpdate(csql);

        // f_reject_type is int4, yet its value goes through sqlText, so it arrives as a quoted
        // literal such as '2' that the database must convert to an integer.
        String isql = "INSERT INTO tbtsk_reject_def VALUES(" +
                        sqlText(rejectDef.getId()) + ", " +
                        sqlText(rejectDef.getTaskid()) + ", " +
                        sqlText(rejectDef.getRejectType()) + ", " +
                        sqlText(rejectDef.getCustomSetting()) + ");";

        // Writes exactly one reject definition row for the given TbtskRejectDef.
        statement.executeUpdate(isql);
    }

    /**
     * Used by every table writer above for text values.
     */
    private static String sqlText(Object value) {
        // String.valueOf renders the value, so null becomes the text null and a number its decimal
        // digits, and each single quote is doubled so it cannot end the literal. Examples: it's
        // gives 'it''s', 42 gives '42', and null gives 'null', which is a four-character string,
        // not SQL NULL.
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }


}
