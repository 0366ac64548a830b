package com.garralin.landteam.landcloud.servface.patrolclue.cluelibrary;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.enm.DownloadTypeEnum;
import com.garralin.landteam.customtask.pub.dto.DataDownloadRecord;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.patrolclue.model.cluelibrary.dto.CuleGroupDto;
import com.garralin.landteam.patrolclue.model.cluelibrary.dto.JcClueImportTaskRelDto;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportTaskRel;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportTaskRelFields;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSource;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.xml.bind.JAXBException;

/**
 * Clue source tree: entries are directories (type 0) or tables (type 1), and createClueSource also
 * accepts 2 for system tables. A null type stands for the plus virtual node in the lookups that
 * say so. getClueList has three overloads: a filter form, a paged form with mode, pg and limit,
 * and a form that takes userId and a parent id. getCount takes the paged form's filters without
 * paging. exportClueDefine takes tableId as a Long, while every other method here passes it as a
 * String.
 */
public interface MJcClueSourceService{




   /**
    * 获取线索数据源
    * @param clueSourceType //根据线索数据源的类型获取不同信息 0 目录 1 表 null表示plus虚拟节点
    * @param creator
    * @param conditionName
    */
   List<JcClueSource> getClueList(Integer clueSourceType,String creator,String conditionName);

   /**
    * 获取线索数据源
    * @param clueSourceType //根据线索数据源的类型获取不同信息 0 目录 1 表
    * @param creator
    * @param conditionName
    */
   List<JcClueSource> getClueList(Integer clueSourceType,String creator,String conditionName,String mode,int pg,int limit);

   /**
    * 获取数据数量
    * @param clueSourceType
    * @param creatorId
    * @param conditionName
    * @return
    */
   int getCount(Integer clueSourceType,String creatorId,String conditionName,String mode);

   /**
    * 根据id获取表
    * @param tableId
    * @return
    */
   public JcClueSource findOne(String tableId);


   /**
    * 根据线索数据源名称查找
    * @param name 线索数据源名称
    * @return
    */
   public JcClueSource findByName(String name);

   /**
    * 根据表名称和应用id查询对应的源
    * @param name
    * @param appsId
    * @return
    */
   public JcClueSource findByNameAndAppsId(String name,String appsId);

   /**
    * 根据备注查询表
    * @param remark
    * @return
    */
   public JcClueSource findByRemark(String remark);



   /**
    * 判断类型是表的线索类型的存在情况
    * @param code 数据源名称
    * @param pid  父亲节点
    * @return
    */
   public List<JcClueSource> findByNameAndSourceId(String code,String pid);

   /**
    * 根据信息创建新的线索类型
    * @param clueSourceName //线索数据源名称
    * @param clueSourceCode//线索数据源编码（CUSTOME表类型可以没有编码）
    * @param clueSourceParentId //归属目录（只能是目录层）
    * @param clueSourceType //类型 0 目录 1 表 2 系统表
    * @param catalogUnit //目录负责单位
    * @param catalogPerson//目录负责人
    * @param catalogTele //负责人联系方式
    * @param catalogSummary //目录概述
    * @param coordexpr //空间参考（参考2000坐标系/4490大地坐标系，4513坐标系，4528CGC坐标系，等等类似）
    * @param sort 排序
    * @return
    */
   public JcClueSource createClueSource(Long userId, String clueSourceName, String clueSourceCode, String clueSourceParentId, Integer clueSourceType, String catalogUnit, String catalogPerson, String catalogTele, String catalogSummary, String coordexpr, String datafilepath, Integer sort);

   /**
    * 移动案源数据
    * @param clueSourceType //0 目录 1 表
    * @param clueSourceParentId //指定/归属目录（只能是目录层）
    * @param clueSourceId
    * @param clueSourceName
    */
   public void clueSourceRecordMove(String clueSourceType, String clueSourceParentId, String clueSourceId, String clueSourceName);

   /**
    * 新增案源数据分组
    * @param clueSource
    * @return
    */
   public JcClueSource addClueResouceGroup(JcClueSource clueSource);

   /**
    * 编辑案源数据分组名称
    * @param clueSource
    * @return
    */
   public JcClueSource updatNameById (JcClueSource clueSource , String name);

   /**
    * 根据id获取数据树信息
    * @param id
    * @return
    */
   public JcClueSource clueTrees (String id);

   /**
    * 根据id获取所有子分组
    * @param clueSourceType //根据线索数据源的类型获取不同信息 0 目录 1 表 null表示plus虚拟节点
    * @param creator
    * @param conditionName
    */
   public List<JcClueSource> getClueAllGroup(Integer clueSourceType,String creator,String conditionName);

   /**
    * Batch lookup for several source ids in one call. findOne is the single-id form.
    */
   public List<JcClueSource> getCuleBysourceids(List<String> sourceIds);

   /**
    * 获取最顶级的节点
    * @param id
    * @return
    */
   public JcClueSource rootJcClueSource(String id);

   /**
    * 删除
    * @param id
    */
   public int deleteByPrimaryKey(String id);

   /**
    * 修改案源库状态为办结
    * @param jcClueSource
    * @return
    */
   public JcClueSource finishCuleSource(JcClueSource jcClueSource, Long userId);

   /**
    * 获取分组数据
    * @param sourceId
    * @return
    */
   public JSONArray getClueStatistical(String sourceId);

   /**
    * 获取各个线索类型 线索条数
    * @param sourceId
    * @return
    */
   public JSONArray getAllClueStatistical(String sourceId);

   /**
    * 根据sourceid，start_time,end_time查询 前端线索库 - 线索视图 - 线索概况 - 右侧上面统计
    * @param sourceId
    * @param start_time
    * @param end_time
    * @return
    */
   public JSONArray getClueStatisticalByDate (String sourceId , String start_time , String end_time);

   /**
    * 根据sourceid，start_time,end_time查询每一个线索分类各自数量 前端线索库 - 线索视图 - 线索概况 - 右侧下面
    * @param sourceId
    * @param start_time
    * @param end_time
    * @return
    */
   public JSONArray getClueStatisticalByClassAndDate (String sourceId , String start_time , String end_time);

   /**
    * 查询每年每个区县的线索情况
    * @param sourceId
    * @param start_time
    * @param end_time
    * @return
    */
   public Map<String, List<Map<String, Object>>> getClueStatisticalXzqByDate (String sourceId , String start_time , String end_time);

   /**
    * 前端线索库 - 线索视图 - 线索概况 - 左侧下面
    * 根据 sourceId ,owner ,start ,end 查询线索分类线索图形面积占比
    * @param sourceId
    * @param start_time
    * @param end_time
    * @return
    */
   public List<Map<String, Object>> getClueDistStatisticalByDate (String sourceId , String start_time , String end_time);

   /**
    * 获取每年各个分类的面积
    * @param sourceId
    * @param start_time
    * @param end_time
    * @return
    */
   public List<Map<String, Object>> getClueDistStatisticalByClassAndDate (String sourceId , String start_time , String end_time);


   /**
    * Statistics for one source id grouped by month. Like the season, year and all variants below,
    * it takes no date range and returns a JSONObject, unlike the date-range statistics above.
    */
   public JSONObject getClueStatisticalByMonth(String sourceId);

   public JSONObject getClueStatisticalBySeason(String sourceId);

   public JSONObject getClueStatisticalByYear(String sourceId);

   /**
    * Takes only the source id and has no time grouping in its name, unlike the three methods
    * above.
    */
   public JSONObject getClueStatisticalByAll(String sourceId);

   /**
    * Parameter order is xzqdm first, then sourceId, the reverse of the other statistics methods.
    * The result is a Map rather than JSON.
    */
   public Map<String ,Object> getClueStatisticalByXzqdm(String xzqdm ,String sourceId);

   /**
    * 导入任务案源数据
    * @param taskRecord
    */
   public void importCuleTaskData(TaskRecord taskRecord)throws Exception;

   /**
    * Sync counterpart of importCuleTaskData. Both are driven by a TaskRecord and may throw any
    * Exception.
    */
   public void syncCuleInfo(TaskRecord taskRecord)throws Exception;

   /**
    * 信息化集成-增加默认案源
    * @param tableName
    * @param alias
    */
   public void defaultClueGroup(String tableName, String alias);

   /**
    * 保存字段信息
    */
   public void saveFieldGroup(CuleGroupDto c, Long userId) throws Exception ;

   /**
    * Needs the table both as a code and as an id, so callers must pass both.
    */
   public void saveClueKeyLimitData(Long userId, String filedname, String limitalias, String tableCode, String tableId) throws Exception;

   /**
    * 增加默认字段
    * @param clueSource
    */
   public void defaultField(JcClueSource clueSource);

   /**
    * 新增案源信息映射方案
    * @param userId
    * @param jcClueImportTaskRelDto
    */
   public void createClueMapperScheme(Long userId,JcClueImportTaskRelDto jcClueImportTaskRelDto) throws Exception ;

   /**
    * 根据线索数据库ID和执法任务集ID获取映射关系
    * @param tasksetType
    * @param id
    * @param taskRuleViewId
    * @return
    */
   public List<JcClueImportTaskRel> findClueMapperSchemes(Long userId,String tasksetType, String id, String taskRuleViewId);

   /**
    * 根据监察任务ID
    * @param userId
    * @param taskId
    * @param clueSourceId
    * @return
    */
   public List<JcClueImportTaskRel> findTaskMapperSchemes(Long userId, String taskId, String clueSourceId);

   /**
    * 根据线索库和执法任务集ID获取对应映射关系的子表数据
    * @param userId
    * @param schemeId
    * @return
    */
   public List<JcClueImportTaskRelFields> findClueImportTaskRelFields(Long userId, String schemeId);

   /**
    * 根据父节点范围返回数组
    * @param clueSourceParentId
    * @return
    */
   public List<JcClueSource> getClueList (Long userId,String clueSourceParentId);

   /**
    * 根据分组模板ID获取对应的末级分组
    * @param clueGroupTemplateId
    * @return
    */
   public List<JcClueSource> getClueListByTempleId(String clueGroupTemplateId);

   /**
    * 线索一键导入左右映射配置
    * @param id
    */
   public void defaultClueImportRel(String id);

   /**
    * 案源模板导出
    * @param tableId
    * @param schemeId
    * @return
    * @throws JAXBException
    */
   public String exportClueDefine(Long tableId, String schemeId) throws JAXBException;

   /**
    * 本地导入附件Excel案源数据
    * @param tableName
    * @param request
    * @param userId
    * @param serialNum
    */
   List<TaskRecord> importClueData(HttpServletRequest request, String tableName, Long userId, String sourceId, String serialNum, String status, String startTime) throws Exception;

   /**
    * 本地导入附件Excel案源数据(支持批量)
    * @param tableName
    * @param request
    * @param userId
    * @param serialNum
    * @throws Exception
    */
   List<TaskRecord> importBatchClueData(HttpServletRequest request, String tableName, Long userId, String sourceId, String serialNum, String status, String startTime) throws Exception;

   /**
    * 根据条件下载查询线索相对应的图形数据，
    * @param tableId
    * @param fileType
    */
   DataDownloadRecord downloadGeometry(String tableId, String alias, String downloadUrl, Long userId, String fileType, Boolean noOutCols_cb, DownloadTypeEnum downloadType, Integer range, String toGeom);

   /**
    * Returns a boxed Boolean, so null is possible in the type. Test it with Boolean.TRUE.equals
    * rather than unboxing it.
    */
   Boolean makeViewRelClueAndTask(String tableId, String clueId, String taskId, Long userId);
}
