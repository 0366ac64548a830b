package com.garralin.landteam.landcloud.servface.patrolclue.cluelibrary;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.landcloud.model.pub.dto.ClueFieldsValueParamVo;
import com.garralin.landteam.landcloud.model.pub.dto.JcClueFilterVo;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.CuleQueryParam;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueAssignmentPm;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueFields;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueFilter;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueJudge;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSource;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSplitProgramme;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.tuple.Pair;
import org.locationtech.jts.geom.Geometry;
import org.springframework.web.multipart.MultipartFile;

/**
 * 案源数据操作接口
 */
public interface MJcClueService {


    /**
     * 导入指定表的案源数据 ，支持多类表
     * @param file
     * @param tablename
     * @param overwrite
     */
    public void importData(MultipartFile file,JcClueSource jcClueSource, Long userId, String fileType , String tablename, Boolean overwrite, String sourceId)throws Exception;


    /**
     * 案源数据异步导入方法
     * @param file
     * @param jcClueSource
     * @param userId
     * @param fileType
     * @param tablename
     * @param overwrite
     * @param taskId
     */
    public void asynImportData1(MultipartFile file,JcClueSource jcClueSource, Long userId, String fileType , String tablename, Boolean overwrite, String taskId)throws Exception;

    /**
     * 根据生产任务导入案源数据
     * @param taskId
     * @param sourceTable
     */
    public void importClueByTaskData(Long userId, String taskId,String sourceTable) throws Exception;

    /**
     * 根据系统任务同步案源数据
     * @param userId
     * @param sourceTable
     * @param taskId
     * @param taskOneId
     */
    public void syncClueByTaskData(Long userId, String sourceTable, String taskId,String taskOneId,String taskCommitUser) throws Exception;


    /**
     * 删除案源数据
     * @param tablename
     * @param tableId
     * @param clueids
     */
    public void deleteClueDatas(String tablename, String tableId, String clueids) throws Exception;

    /**
     * 处理案源导入数据
     * @param taskRecord
     */
    public void handleImportData(TaskRecord taskRecord) throws Exception;

    /**
     * 处理案源不分页导入数据
     * @param taskRecord
     */
    public void handleCuleDataAsyncImport(TaskRecord taskRecord) throws Exception;


    /**
     * 获取对应案源表的所有字段
     * @param tablename
     * @return
     */
    public List<JcClueFields> getJcFieldsByTablename(String tablename);


    /**
     * 查询案源列表，分页输出
     * @param q
     * @return
     */
    public Pair<Long, List<Map>> queryCulelist(CuleQueryParam q);

    /**
     * 查询案源列表，不分页输出
     * @param q
     * @return
     */
    public Pair<Long, List<Map>> queryCulelistNotPage(CuleQueryParam q);


    /**
     * 根据查询结果转交
     * @param q
     */
    public void importClueToTaskByCondition(CuleQueryParam q);


    /**
     * 案源信息判定保存
     * @param clueJudge
     */
    public void clueJudgeSubmit(Long userId, JcClueJudge clueJudge) throws ParseException;


    /**
     * 获取线索判定信息
     * @param clueId
     * @return
     */
    public JcClueJudge findClueJudgeInfo(Long userId, String clueId);


    /**
     * The date is passed in already formatted as todayString, and the result comes back as a
     * String rather than a number.
     */
    public String  getClueNum(String todayString, String srcTypeCode);

    /**
     * 获取线索区县信息
     * @param point
     * @param sysMap
     * @param level 区县权限等级 0国家，1省，2市，3县,
     * @return
     * @throws SQLException
     */
    public Map<String, Object> getXzqdmSysOut(Geometry point, Geometry sysMap, int level) throws SQLException;

    /**
     * 获取在excel中column对应的列号
     * @param columnIndex
     * @return
     */
    public int getColNumOut(Double columnIndex);

    //上传文件，excel文件的解析
    public String saveClueInfo(String cityName,String provinceName,String xzqdm,MultipartFile file,String srid,Long userId) throws Exception;

    /**
     * 采用地图描述算法保存点线面
     * @param loadType
     * @param provinceName
     * @param cityName
     * @param jcClueSource
     * @param userId
     * @return
     */
    String saveClueData(String loadType,  String provinceName, String cityName, String jcClueSource, Long userId)throws Exception;

    /**
     * Coordinates are boxed Doubles, so null is representable in the type. The result is a
     * fastjson JSONObject rather than a typed value.
     */
    public JSONObject findXzqdm(Double x, Double y);
    /**
     * 更新线索信息
     */
    public void updateXsInfo(String taskId,String tableId,String xsInfo);

    //核查分派配置接口
    public void batchUpdateXsInfoByCondition(ClueFieldsValueParamVo param)throws Exception;

    /**
     * Takes the same ClueFieldsValueParamVo as batchUpdateXsInfoByCondition and
     * updateBatchUpdateXsInfoByCondition, so the three differ by name only. Saved schemes are read
     * back as JcClueAssignmentPm, by table id or by programme id, and deleted by programme id.
     */
    public void addBatchUpdateXsInfoByCondition(ClueFieldsValueParamVo param)throws Exception;

    //更新方案
    public void updateBatchUpdateXsInfoByCondition(ClueFieldsValueParamVo param)throws Exception;

    //查询方案
    public List<JcClueAssignmentPm> findBatchUpdateXsInfoByCondition(String tableId)throws Exception;

    //查询指定id的方案
    public JcClueAssignmentPm findBatchUpdateXsInfoByProgrammeId(String programmeId)throws Exception;

    //删除方案
    public void delBatchUpdateXsInfoByCondition( String programmeId )throws Exception;


    /**
     * 增加线索过滤
     * @return
     */
    public JcClueFilter addClueFilter(Long userId , JcClueFilterVo jcClueFilterVo);


    /**
     * 修改线索过滤
     * @param userId
     * @param jcClueFilterVo
     * @return
     */
    public JcClueFilter updateClueFilter (Long userId , JcClueFilterVo jcClueFilterVo);

    /**
     * 根据id删除线索过滤
     * @param id
     */
    public void delClueFilterById(String id);

    /**
     * 根据案源表id获取过滤条件
     * @param tableId
     * @return
     */
    public List<JcClueFilter> findClueFilters(String tableId);

    /**
     * 导出 EXCEL 数据为 byte 流
     * @param list
     * @param
     * @return
     */
    public byte[] exportExcel(List<Map<String, Object>> list,String headjson,String tbName);

    //导出Excel
    public byte[] exportExcel(List<Map<String, Object>> list,String headjson,String tbName,String tbJson);

    /**
     * 图表数据
     */

    /**
     * 图表统计，统计线索的分析
     * @param taskId
     * @param tableId
     * @return
     */
    public List<Map<String, Object>> statisticsTbjclxfx(String taskId , String tableId);

    /**
     * 图表统计，统计疑似图斑的分布
     * @param taskId
     * @param tableId
     * @return
     */
    public List<Map<String, Object>> statisticsGdwtbdjfx(String taskId , String tableId);

    /**
     * 图表统计，统计图斑面积信息
     * @param taskId
     * @param tableId
     * @return
     */
    public List<Map<String, Object>> statisticsXftbmx(String taskId , String tableId);





    /**
     * 读取模板
     * @param templeNo
     * @return [0]fields [1]title
     */
    public List<String> exportClueTemplate(String templeNo);



    //新增案源分派方案
    public void addClueSplitProgramme(JcClueSplitProgramme jcClueSplitProgrammeDTO);

    //修改案源分派方案
    public void updateClueSplitProgramme(JcClueSplitProgramme jcClueSplitProgrammeDTO);

    //删除案源分派方案
    public void delClueSplitProgramme(String programmeId);

    /**
     * 根据任务id查询案源分派方案
     * @param tableId
     * @param createUser
     * @return
     */
    public List<JcClueSplitProgramme> findClueSplitProgrammes(String tableId, String createUser);

    /**
     * 根据线索id和任务id查询案源分派方案
     * @param clueId
     * @param taskId
     * @return
     */
    public List<JcClueSplitProgramme> findClueSplitProgrammeByClueId(String clueId, String taskId);

    /**
     * 根据生产库图斑图层统计该图层所有线索分派方案
     * @param tbId
     * @param createUser
     * @return
     */
    public List<JcClueSplitProgramme> findClueSplitProgrammeByTbId(String tbId, String createUser);

    /**
     * 查询案源分派方案详情
     * @param id
     * @return
     */
    public JcClueSplitProgramme findClueSplitProgrammeDetails(String id);

    /**
     * 本地导入附件Excel案源数据
     * @param tableName
     * @param request
     * @param serialNum
     */
    void importClueDatas(HttpServletRequest request, String tableName, Long userId, String sourceId, String serialNum) throws Exception;

    /**
     * Unlike importClueDatas above, which returns nothing, this variant also takes status and
     * startTime and returns TaskRecord entries. MJcClueSourceService declares the same signature.
     */
    List<TaskRecord> importClueData(HttpServletRequest request, String tableName, Long userId, String sourceId, String serialNum, String status, String startTime) throws Exception;

    /**
     * 无人机导入案源数据
     * @param clueJsonData
     * @throws Exception
     */
    void importClueDroneDatas(JSONObject clueJsonData) throws Exception;

    /**
     * 无人机导入案源数据--异步
     * @param clueJsonData
     * @throws Exception
     */
    void importClueDroneData(JSONObject clueJsonData) throws Exception;
}
