/*
 * Declares clue data operations: importing an uploaded MultipartFile into a JcClueSource, creating
 * clues from task data, deleting by group, paged queries, judgement records, and two helpers built
 * on JTS geometry. Every import declares a checked Exception. queryCulelist returns a Long
 * together with a list of raw row Maps as one Pair.
 */
package com.garralin.landteam.patrolclue.servface.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.CuleQueryParam;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueFields;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueJudge;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSource;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;
import org.locationtech.jts.geom.Geometry;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 *   服务类
 * </p>
 *
 */
public interface JcClueService {

    /**
     * Takes the same file, source, userId, cluesourceid, changeXZDM and intersecTbids as
     * asynImportData1, but a keyword String where that method takes field_groups.
     */
    void importData(MultipartFile file, JcClueSource source, Long userId, String cluesourceid, String keyword,Boolean changeXZDM,String intersecTbids)throws Exception;
    /***
     * @Description 上传线索表  异步的导入
     * @param file
     * @param source
     */

    void asynImportData1(MultipartFile file, JcClueSource source,Long userId, String cluesourceid, String field_groups, Boolean changeXZDM,String intersecTbids) throws Exception;

    /***
     * @Description 任务阶段 线上线下 上传文件
     * @param userId
     * @param groupName
     * @param tableid
     * @throws Exception
     */
    void importClueByTaskData(Long userId,String groupName,String tableid) throws Exception;

    /**
     * 同步创建
     * @param userId
     * @param groupName
     * @param tableid
     * @param taskId
     * @param datasourceid
     * @throws Exception
     */
    void syncClueByTaskData(Long userId,String groupName,String tableid,String taskId,String datasourceid) throws Exception;

    /**
     * userId is a String here, while the other methods take it as a Long, so callers must convert
     * it.
     */
    void deleteClueDatas(String groupName, String userId, String delFlag)throws Exception;
    /**
     * @Description 根据线索表名称  获取其字段列表
     * @param clueTablename
     * @return
     */
    List<JcClueFields> getJcFieldsByTablename(String clueTablename);

    Pair<Long, List<Map>> queryCulelist(CuleQueryParam cq);

    //保存线索评价记录
    void clueJudgeSubmit(Long userId, JcClueJudge param)throws ParseException;

    //查看是否 提交过评价信息
    JcClueJudge findClueJudgeInfo(Long userId,  String id);

    String getClueNum(String sourceid,String code);

    Map<String, Object> getXzqdmSysOut(Geometry geoAll, Geometry g, int xzqdmLevel)throws SQLException;
    int getColNumOut(Double colNum);
    /**
     * Returns a String and, like the imports, takes a MultipartFile, intersecTbids and a Long
     * userId and may throw any checked Exception.
     */
    String saveClueInfo(String tableid, String field_groups, MultipartFile file,String intersecTbids,Long userId)throws Exception;
}
