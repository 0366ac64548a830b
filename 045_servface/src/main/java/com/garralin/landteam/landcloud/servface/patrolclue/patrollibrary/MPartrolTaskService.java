package com.garralin.landteam.landcloud.servface.patrolclue.patrollibrary;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.entity.TaskQueryParameter;
import com.garralin.landteam.customtask.task.entity.TbsysSignRecord;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolApproveRecord;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolConfig;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolUser;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolUserTask;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Service contract for patrol tasks. User ids come in as String in the query methods but as Long
 * in userClockIn, submitPartolGzqk, addPatrolRole and batchApproveXcTaskData, so callers must
 * convert to match each signature. findPartolTaskList is overloaded. The paged form takes a date
 * range and returns a Map. The single-date form returns a List. findPartolSign takes the task id
 * first, unlike the other lookups, which put userId before the date. The approval states in
 * batchApproveXcTaskData are the numeric codes 30, 40 and 50 described in its doc. userClockIn
 * passes longitude and latitude as Strings and returns an int.
 */
public interface MPartrolTaskService {
    /**
     * 分页获取巡查任务列表
     *
     * @param userId
     * @param classId
     * @param startDate
     * @param endDate
     * @param currentPage
     * @param pageSize
     * @return
     */
    Map<String, Object> findPartolTaskList(String userId, Long classId, String startDate, String endDate, int currentPage, int pageSize);

    /**
     * 根据时间以及classid获取巡查任务列表,无任务也生成一条数据
     *
     * @param userId
     * @param classId
     * @param date
     * @return
     */
    List<PatrolUserTask> findPartolTaskList(String userId, Long classId, String date);

    /**
     * 获取每周巡查工作的工作天数和待办任务
     *
     * @param userId
     * @param date
     * @return
     */
    Map<String, Object> findPartolGzqk(String userId, String date);

    /**
     * 获取巡查工作签到内容
     *
     * @param userId
     * @param date
     * @param taskId
     * @return
     */
    List<TbsysSignRecord> findPartolSign(Long taskId, String userId, String date);

    /**
     * 根据用户和时间范围获取问题图斑数据
     *
     * @param userId
     * @param startDate
     * @param endDate
     * @return
     */
    Map<String, Object> findPartolWtdata(String userId, String startDate, String endDate);

    /**
     * 分页获取指定时间范围问题图斑信息
     *
     * @param tskid
     * @param userId
     * @param date
     * @return
     */
    Map<String, Object> findPartolTaskTb(Long tskid, String userId, String date);

    /**
     * 根据线索id和用户id获取巡查任务信息
     *
     * @param taskId
     * @param userId
     * @return
     */
    List<PatrolUserTask> findPartolTaskListByTbid(String taskId, String userId);



    /**
     * 分页获取黑龙江参与人员列表
     *
     * @param keyword
     * @param regionCode
     * @param roleId
     * @param currentPage
     * @param pageSize
     * @param businessType
     * @return
     */
    Map<String, Object> findPatrolUserList(String keyword, String regionCode, String roleId, int currentPage, int pageSize, int businessType) throws Exception;

    /**
     * 获取黑龙江巡查参与人员的角色
     *
     * @param businessId
     * @param userId
     * @return
     */
    List<PatrolUser> findPatrolUserRole(String businessId, Long userId);

    /**
     * 为黑龙江巡查参与人员添加角色
     *
     * @param planId
     * @param userId
     * @param roleType
     * @param businessType
     * @param businessId
     */
    void addPatrolRole(String planId, Long userId, Integer roleType, String businessType, String businessId) throws Exception;

    /**
     * 为黑龙江巡查参与人员修改角色
     *
     * @param id
     * @param userId
     * @param roleType
     * @param businessType
     */
    void updatePatrolRole(String id, String userId, String roleType, String businessType);

    /**
     * 为黑龙江巡查参与人员取消角色
     *
     * @param planId
     * @param roleId
     */
    void cancelPatrolRole(String planId, List<Long> roleId);

    /**
     * 通过分类id获取未完成的巡查任务列表
     *
     * @param classId
     * @return
     */
    PatrolConfig findPartolTaskByClassId(Long classId);

    /**
     * 打上班卡 下班卡
     *
     * @param userId
     * @param taskId
     * @param address
     * @param lng
     * @param lat
     * @return
     */
    int userClockIn(Long userId, String taskId, String address, String lng, String lat) throws Exception;

    /**
     * 更新巡查工作
     *
     * @param userId
     * @param gzqkInfo
     */
    void submitPartolGzqk(Long userId, JSONObject gzqkInfo);

    /**
     * 根据批次分类结果或年度和用户信息查询审核记录
     *
     * @param taskIds
     * @param searchVal
     * @param userId
     * @return
     */
    List<PatrolApproveRecord> findPartolApproveRecord(String taskIds, String searchVal, String userId);

    /**
     * 检查巡查审核管理权限
     *
     * @param taskId
     * @param xcType
     * @param userId
     * @return
     */
    Map<String, Object> checkApprovePermission(String taskId, String xcType, String userId, Long id);

    /**
     * 添加巡查审批记录
     *
     * @param tbPatrolApproveRecord
     * @return
     */
    PatrolApproveRecord savePatrolApproveRecord(PatrolApproveRecord tbPatrolApproveRecord);

    /**
     * @param approveparam 审核提交参数
     * approveparam{
     *         data{
     *             taskdata{
     *                 id:任务id,
     *                 state:审批状态 30驳回 40通过 50待确认（通过、驳回时必传）,
     *                 result: 完成情况,
     *                 remark:备注  30驳回时必传
     *             },
     *             gcdata{ （有工程项目的时候，驳回时必传）
     *                 id：项目id
     *                 state：审批状态 30驳回 40通过
     *                 phasestatus: 复核意见审核通过时，所处阶段
     *                 opinion: 审核意见（tb_zt_project_check 表 审核意见opinion）
     *                 remark: 备注 （tb_zt_project_check 表 remark）
     *             },
     *             tbdata(有图斑的时候，驳回时必传)：[{
     *                 id: 图斑id,
     *                 state：审批状态 30驳回 40通过
     *                 opinion: 审核意见 （tb_zt_project_check 表 审核意见opinion）
     *                 remark: 备注 （tb_zt_project_check 表 remark）
     *             }],
     *             unittask(有子任务的时候,任务完成情况)：[{
     *                 id: 子任务id,
     *                 result: 完成情况
     *             }]
     *         }
     *     }
     */
    void batchApproveXcTaskData(JSONObject approveparam, Long userId) throws Exception;

    /**
     * The Long sits on the left of the pair and the row maps on the right. Read them with getLeft
     * and getRight from commons-lang3. The rows are raw Maps, so their keys are not checked by the
     * compiler.
     */
    Pair<Long, List<Map>> queryXcTaskDataForList(TaskQueryParameter taskQueryParameter) throws Exception;
}
