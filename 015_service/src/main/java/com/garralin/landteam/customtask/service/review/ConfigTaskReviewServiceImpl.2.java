package com.garralin.landteam.customtask.service.review;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.garralin.landteam.customtask.pub.dto.ApproveRecordDTO;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.repository.task.TbtskFieldsRepository;
import com.garralin.landteam.customtask.repository.task.TbtskFlowDefRepository;
import com.garralin.landteam.customtask.repository.task.TbtskGroupRepository;
import com.garralin.landteam.customtask.repository.task.TbtskJudgeMoveRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskSubmitReportRecordRepository;
import com.garralin.landteam.customtask.servface.review.ConfigTaskReviewService;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.customtask.task.enm.FlowTypeEnum;
import com.garralin.landteam.customtask.task.enm.UserRoleEnum;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskFlowDef;
import com.garralin.landteam.customtask.task.entity.TbtskGroup;
import com.garralin.landteam.customtask.task.entity.TbtskJudgeMoveRecord;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TbtskSubmitReportRecord;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.core.model.base.enm.ReviewStageEnum;
import com.garralin.landteam.landcloud.core.model.pub.constants.JobConstants;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.gw.base.util.GutilAssert;
import com.gw.base.util.GutilCollection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import org.apache.commons.jexl3.JexlBuilder;
import org.apache.commons.jexl3.JexlContext;
import org.apache.commons.jexl3.JexlEngine;
import org.apache.commons.jexl3.JexlExpression;
import org.apache.commons.jexl3.MapContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ConfigTaskReviewServiceImpl implements ConfigTaskReviewService {

    private static final GiLoger log = GwLoger.getLoger();

    @Resource
    TbtskFlowDefRepository tbtskFlowDefRepository;

    @Resource
    TbtskSubmitReportRecordRepository tbtskSubmitReportRecordRepository;

    @Resource
    TaskRecordService taskRecordService;

    @Resource
    TbtskFieldsRepository tbtskFieldsRepository;

    @Resource
    TbtskGroupRepository tbtskGroupRepository;

    @Autowired
    TbtskJudgeMoveRecordRepository tbtskJudgeMoveRecordRepository;

    /**
     * Creates a type 9 move record for each ticket id, skipping ids whose existing record for this
     * task is already type 9 or 7. A repeated call therefore does not duplicate them.
     */
    @Override
    public void gdbhjcSync(String taskId, String targetTaskId, Long userId, List<String> tbIds) {
        // One batch id is shared by all records of this call and by the job parameters, so the job
        // can find exactly this call's records.
        String batchId = UUID.randomUUID().toString();
        List<TbtskJudgeMoveRecord> tbtskJudgeMoveRecords = new ArrayList<>();
        for (String tbid : tbIds) {
            TbtskJudgeMoveRecord tbtskJudgeMoveRecord = tbtskJudgeMoveRecordRepository.findByTaskIdAndTbId(taskId, tbid);
            //已存在类型为9或7的流转记录时跳过
            if (null != tbtskJudgeMoveRecord) {
                if (tbtskJudgeMoveRecord.getType() == 9 || tbtskJudgeMoveRecord.getType() == 7) {
                    continue;
                }
            }
            TbtskJudgeMoveRecord bean = new TbtskJudgeMoveRecord();
            bean.setSourceTaskId(taskId);
            bean.setSourceTbId(tbid);
            bean.setType(9);
            bean.setState(0);
            bean.setUserId(userId);
            // Each moved ticket gets a fresh id in the target task.
            bean.setTargetTbId(UUID.randomUUID().toString());
            bean.setCreateTime(new Timestamp(System.currentTimeMillis()));
            bean.setTargetTaskId(targetTaskId);
            bean.setBatchId(batchId);
            tbtskJudgeMoveRecords.add(bean);
        }
        // An empty list is saved as nothing. The job record below is still written even when every
        // id was skipped.
        tbtskJudgeMoveRecordRepository.saveAll(tbtskJudgeMoveRecords);
        //提交数据流转任务记录
        JSONObject params = new JSONObject();
        params.put("taskId", taskId);
        params.put("batchId", batchId);
        params.put("targetTaskId", targetTaskId);
        params.put("userId", userId);
        // judgeType matches the type 9 given to the move records above.
        params.put("judgeType", 9);
        params.put("userName", "系统管理员");
        params.put("remark", "数据已提报并且判定类型为违法用地的，自动推送至抽查任务");
        TaskRecord record = new TaskRecord();
        record.setId(UUID.randomUUID().toString());
        record.setParam(JSONObject.toJSONString(params));
        record.setTaskName("耕地保护月度任务数据流转");
        record.setTasktype(JobConstants.JOB_TYPE_GDYDJC_JUDGE);
        record.setStarttime(new Date());
        record.setBizId(taskId);
        record.setRead(0);
        record.setState(1);
        record.setUserid(userId);
        taskRecordService.save(record);
    }

    /**
     * 校验复合条件必填的字段是否填写
     *
     * @param map
     * @param tableName
     */
    private HashMap<Integer, Object> checkConditionNotNullFields(Map map, String tableName) {
        HashMap<Integer, Object> remap = new HashMap<>();
        String fieldName = "";
        List<String> errorList = new ArrayList<>();
        List<TbtskGroup> tbtskGroupList = queryConditionRequiredFields(tableName);
        if (!GutilCollection.isEmpty(tbtskGroupList)) {
            try {

                JSONObject connJsonObj = null;
                JSONArray refJsonArray = null;
                JSONArray effectsJsonArray = null;
                JSONObject refSingleJsonObj = null;
                JSONObject effectSingleJsonObj = null;
                JSONObject correctCheckJsonObj = null;
                //定义表达式模型对象
                JexlBuilder jexlB = new JexlBuilder();
                // One context is shared by every group and rule, so a value set for an earlier
                // rule stays visible to later conditions unless the same name is set again.
                JexlContext context = new MapContext();
                for (TbtskGroup tbtskGroup : tbtskGroupList) {
                    fieldName = tbtskGroup.getfAlias();
                    // The "ref" substring test only skips connections that cannot hold rules. Real
                    // parsing happens below, and malformed JSON is caught.
                    if (StringUtils.isNotBlank(tbtskGroup.getConnection()) && tbtskGroup.getConnection().contains("ref")) {
                        //解析条件配置json字符串
                        connJsonObj = JSONObject.parseObject(tbtskGroup.getConnection());
                        if (null != connJsonObj) {
                            //ref
                            refJsonArray = JSONArray.parseArray(JSONArray.toJSONString(connJsonObj.get("ref")), new Feature[0]);
                            if (null != refJsonArray) {
                                for (Object obj : refJsonArray) {
                                    refSingleJsonObj = JSONObject.parseObject(JSONArray.toJSONString(obj));
                                    if (null != refSingleJsonObj) {
                                        effectsJsonArray = JSONArray.parseArray(JSONArray.toJSONString(refSingleJsonObj.get("effects")), new Feature[0]);
                                        if (null != effectsJsonArray) {
                                            for (Object effectObj : effectsJsonArray) {
                                                effectSingleJsonObj = JSONObject.parseObject(JSONArray.toJSONString(effectObj));
                                                if (null != effectSingleJsonObj && effectSingleJsonObj.getIntValue("required") == 1) {
                                                    HashMap<String, Object> valueMap = new HashMap<>();
                                                    String[] fields = refSingleJsonObj.getString("fields").split(",");
                                                    for (int i = 0; i < fields.length; i++) {
                                                        valueMap.put(fields[i], map.get(fields[i]));
                                                    }
                                                    // The condition is evaluated once for each required
                                                    // effect, with only the comma-separated "fields" of
                                                    // this rule copied from the row into the context.
                                                    // For example, fields "a,b" puts map values for a
                                                    // and b, or null if they are absent.
                                                    Object o = this.evaluateExpression(jexlB, context, refSingleJsonObj.getString("condition"), valueMap);
                                                    //判定条件是否满足
                                                    if ((Boolean) o) {
                                                        //判断目标字段值不能为空
                                                        if (map.get(effectSingleJsonObj.get("targetFiled").toString()) == null
                                                                || !StringUtils.isNotBlank(map.get(effectSingleJsonObj.get("targetFiled").toString()).toString())) {
                                                            String errorMsg = " 值不符合要求";
                                                            correctCheckJsonObj = JSONObject.parseObject(refSingleJsonObj.getString("correctCheck"));
                                                            // A configured errorMessage replaces the default
                                                            // only when it is non-blank and not the literal text
                                                            // "null". The field alias is always prefixed.
                                                            if (null != correctCheckJsonObj && correctCheckJsonObj.containsKey("errorMessage") &&
                                                                    StringUtils.isNotBlank(correctCheckJsonObj.getString("errorMessage")) &&
                                                                    !"null".equalsIgnoreCase(correctCheckJsonObj.getString("errorMessage"))) {
                                                                errorMsg = correctCheckJsonObj.getString("errorMessage");
                                                            }
                                                            errorList.add(tbtskGroup.getfAlias() + errorMsg);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                if (log.isErrorEnabled()) {
                    log.error(e.getMessage());
                }
                errorList.add("字段：" + fieldName + "，不符合条件配置要求存在异常，请检查数据" + e.getMessage());
            }
        }
        if (!GutilCollection.isEmpty(errorList)) {
            remap.put(1, false);
            remap.put(2, map.get("f_id").toString());
            remap.put(3, StringUtils.join(errorList, ","));
            return remap;
        }

        remap.put(1, true);
        remap.put(2, map.get("f_id").toString());
        remap.put(3, "");
        return remap;
    }

    /**
     * 解析表达式，并返回值
     *
     * @param jexlB
     * @param jexlContext
     * @param jexlExp
     * @param map
     * @return
     */
    private Object evaluateExpression(JexlBuilder jexlB, JexlContext jexlContext, String jexlExp, HashMap<String, Object> map) {
        JexlEngine jexl = jexlB.create();
        JexlExpression e = jexl.createExpression(jexlExp);
        for (String key : map.keySet()) {
            jexlContext.set(key, map.get(key));
        }
        return e.evaluate(jexlContext);
    }

    /**
     * 查询是否配置必填的字段
     *
     * @param tableId
     * @return
     */
    private List<TbtskFields> queryRequiredFields(String tableId) {
        //查询必填
        List<TbtskFields> notNullFieldList = tbtskFieldsRepository.queryNotNullFieldsByTableId(tableId);
        return notNullFieldList;
    }

    /**
     * 查询表中按条件配置必填的字段分组
     *
     * @param tableName
     * @return
     */
    private List<TbtskGroup> queryConditionRequiredFields(String tableName) {
        return tbtskGroupRepository.queryConditionNotNullFields(tableName);
    }

    @Override
    public List<String> queryConditionNotNullRelatedFieldNames(String tableName) {
        HashSet<String> result = new HashSet<>();
        List<TbtskGroup> tbtskGroupList = queryConditionRequiredFields(tableName);
        if (!GutilCollection.isEmpty(tbtskGroupList)) {
            //解析条件配置json字符串
            JSONObject connJsonObj = null;
            //ref
            JSONArray refJsonArray = null;
            JSONArray effectsJsonArray = null;
            JSONObject refSingleJsonObj = null;
            JSONObject effectSingleJsonObj = null;
            try {
                for (TbtskGroup tbtskGroup : tbtskGroupList) {
                    if (StringUtils.isNotBlank(tbtskGroup.getConnection()) && tbtskGroup.getConnection().contains("ref")) {
                        connJsonObj = JSONObject.parseObject(tbtskGroup.getConnection());
                        if (null != connJsonObj) {
                            refJsonArray = JSONArray.parseArray(JSONArray.toJSONString(connJsonObj.get("ref")), new Feature[0]);
                            if (null != refJsonArray) {
                                for (Object obj : refJsonArray) {
                                    refSingleJsonObj = JSONObject.parseObject(JSONArray.toJSONString(obj));
                                    if (null != refSingleJsonObj) {
                                        effectsJsonArray = JSONArray.parseArray(JSONArray.toJSONString(refSingleJsonObj.get("effects")), new Feature[0]);
                                        if (null != effectsJsonArray) {
                                            for (Object effectObj : effectsJsonArray) {
                                                effectSingleJsonObj = JSONObject.parseObject(JSONArray.toJSONString(effectObj));
                                                if (null != effectSingleJsonObj && effectSingleJsonObj.getIntValue("required") == 1) {
                                                    result.add(effectSingleJsonObj.getString("targetFiled"));
                                                    if (!result.contains(result.add(refSingleJsonObj.getString("fields")))) {
                                                        result.add(refSingleJsonObj.getString("fields"));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                if (log.isErrorEnabled()) {
                    log.error(e.getMessage());
                }
            }
        }
        return result.stream().collect(Collectors.toList());
    }

    /**
     * 根据任务活动流程的第一个节点获取审核类型
     *
     * @param taskId
     * @return
     */
    private ReviewStageEnum getFirstStageOfFlow(String taskId) {
        List<TbtskFlowDef> flowDefList = tbtskFlowDefRepository.findTbtskFlowByTaskId(taskId, FlowTypeEnum.AUDIT.getCode());
        if (!GutilCollection.isEmpty(flowDefList)) {
            TbtskFlowDef flowDef = flowDefList.get(0);
            if (StringUtils.isNotBlank(flowDef.getSteps())) {
                //解析流程步骤
                JSONArray jsonArray = JSONArray.parseArray(flowDef.getSteps(), new Feature[0]);
                if (jsonArray != null && !jsonArray.isEmpty()) {
                    Object firstStepObj = jsonArray.get(0);
                    if (firstStepObj != null) {
                        JSONObject jsonObject = JSONObject.parseObject(JSONObject.toJSONString(firstStepObj));
                        if (jsonObject != null && jsonObject.containsKey("name") && StringUtils.isNotBlank(jsonObject.get("name").toString())) {
                            switch (jsonObject.get("name").toString()) {
                                case "村级审核":
                                    return ReviewStageEnum.VILLAGE_VERIFY;
                                case "乡镇审核":
                                    return ReviewStageEnum.TOWN_VERIFY;
                                case "区县审核":
                                    return ReviewStageEnum.COUNTY_VERIFY;
                                case "市级审核":
                                    return ReviewStageEnum.CITY_VERIFY;
                                case "省级审核":
                                    return ReviewStageEnum.PROVINCE_VERIFY;
                                case "国家审核":
                                    return ReviewStageEnum.COUNTRY_VERIFY;
                                default:
                                    //默认村级审核
                                    return ReviewStageEnum.VILLAGE_VERIFY;
                            }
                        }
                    }
                }
            }
        }
        //默认村级审核
        return ReviewStageEnum.VILLAGE_VERIFY;
    }

    /**
     * 新建记录
     *
     * @param taskId
     * @param id
     * @param xzqdm
     * @param rejectCount
     * @param userId
     */
    private void saveConfigTaskSubmitReportRecord(String taskId, String id, String xzqdm, Integer rejectCount, Long userId) {
        TbtskSubmitReportRecord submitReportRecord = TbtskSubmitReportRecord.builder()
                .taskid(taskId)
                .dataid(id)
                .submitTime(new Date())
                .submitUserid(userId)
                .xzqdm(xzqdm)
                .rejectCount(rejectCount)
                .build();
        tbtskSubmitReportRecordRepository.save(submitReportRecord);
    }

    @Override
    public List<String> getAuditFieldNameCollection() {
        List<String> fieldNameList = new ArrayList<>();
        fieldNameList.add("f_id");
        //数据状态
        fieldNameList.add("f_status");
        //数据关联行政区代码
        fieldNameList.add("f_xzqdmsys");
        //驳回过程数据驳回状态字段
        fieldNameList.add("f_reject_status");
        //审核阶段
        fieldNameList.add("f_review_stage");
        //被驳回次数
        fieldNameList.add("f_reject_count");
        //提报人
        fieldNameList.add("f_submit_userid");
        return fieldNameList;
    }

    @Override
    public HashMap<Integer, Object> checkDataBeforeSubmit(Map data, TbtskObjectinfo tbtskObjectinfo, String taskId) {
        //提示信息
        List<String> errorList = new ArrayList<>();
        //配置了必填项，校验必填项内容是否完整
        HashMap<Integer, Object> returnmap = new HashMap<>();
        // Returning here guarantees f_id is present for the toString calls below and inside the
        // condition check.
        if (data.get("f_id") == null || StringUtils.isBlank(data.get("f_id").toString())) {
            errorList.add("数据不能为空且id不能为空");
            returnmap.put(1, false);
            returnmap.put(2, "");
            returnmap.put(3, "数据不能为空且id不能为空");
            return returnmap;
        }
        // A missing region code is collected as an error but does not stop the other checks.
        if (data.get("f_xzqdmsys") == null || StringUtils.isBlank(data.get("f_xzqdmsys").toString())) {
            errorList.add("政区代码 不能为空");
        }
        List<TbtskFields> requiredFields = queryRequiredFields(tbtskObjectinfo.getfId());
        if (requiredFields != null && requiredFields.size() > 0) {
            for (TbtskFields tbtskFields : requiredFields) {
                // A missing key and a null or blank value produce the same message.
                if (!data.containsKey(tbtskFields.getfFieldname())) {
                    errorList.add(tbtskFields.getfAlias() + "不能为空");
                } else {
                    if (data.get(tbtskFields.getfFieldname()) == null ||
                            StringUtils.isBlank(data.get(tbtskFields.getfFieldname()).toString())) {
                        errorList.add(tbtskFields.getfAlias() + "不能为空");
                    }
                }
            }
        }
        //检查是否按照复合条件配置必填的字段已填写
        HashMap<Integer, Object> tempResult = checkConditionNotNullFields(data, tbtskObjectinfo.getfTablename());
        // The condition check returns its errors already joined, so they enter this list as one
        // entry.
        if (!(Boolean) tempResult.get(1)) {
            errorList.add((String) tempResult.get(3));
        }
        if (!GutilCollection.isEmpty(errorList)) {
            returnmap.put(1, false);
            returnmap.put(2, data.get("f_id").toString());
            returnmap.put(3, StringUtils.join(errorList, ","));
            return returnmap;
        }
        returnmap.put(1, true);
        returnmap.put(2, data.get("f_id").toString());
        returnmap.put(3, "");
        return returnmap;
    }

    @Override
    public void addTaskRecord(JSONObject params, Long userId, Integer taskType, String bizId) {
        TaskRecord record = new TaskRecord();
        record.setId(UUID.randomUUID().toString());
        record.setParam(JSONObject.toJSONString(params));
        record.setTasktype(taskType);
        record.setStarttime(new Date());
        record.setState(1);
        record.setUserid(userId);
        record.setBizId(bizId);
        taskRecordService.save(record);
    }

    @Override
    public List<ApproveRecordDTO> findApproveRecord(String taskId, String tbId, String childTbId, String type, Long UserId, Integer userRole) {
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");
        List<ApproveRecordDTO> resultList = new ArrayList<>();
        //用户权限判断
        UserRoleEnum roleEnum = this.getUserRoleWithPriority(taskId, UserId, userRole);
        // Role code 3 sees only reject records. Every other role sees audit and reject records
        // together.
        switch (roleEnum.getCode()) {
            case 3:
                // When a child ticket id is given, it takes precedence over the ticket id.
                if (StringUtils.isNotBlank(childTbId)) {
                    resultList = this.getRejectRecords(taskId, childTbId);
                } else {
                    resultList = this.getRejectRecords(taskId, tbId);
                }
                break;
            default:
                if (StringUtils.isNotBlank(childTbId)) {
                    //同时返回审核记录和驳回的记录
                    resultList = this.getApproveRecordsAndRejectRecords(taskId, childTbId);
                } else {
                    //同时返回审核记录和驳回的记录
                    resultList = this.getApproveRecordsAndRejectRecords(taskId, tbId);
                }
        }
        if (!GutilCollection.isEmpty(resultList)) {
            // Newest first by approve time.
            Collections.sort(resultList, new Comparator<ApproveRecordDTO>() {
                @Override
                public int compare(ApproveRecordDTO o1, ApproveRecordDTO o2) {
                    int flag = o2.getApproveTime().compareTo(o1.getApproveTime());
                    return flag;
                }
            });
        }
        return resultList;
    }

    @Override
    public List<ApproveRecordDTO> findAllApproveRecord(String taskId, List<String> tbIds) {
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");
        List<ApproveRecordDTO> resultList = new ArrayList<>();
        resultList = this.getApproveRecordsAndRejectRecords(taskId, tbIds);
        if (!GutilCollection.isEmpty(resultList)) {
            // Newest first by approve time, across all given ticket ids.
            Collections.sort(resultList, new Comparator<ApproveRecordDTO>() {
                @Override
                public int compare(ApproveRecordDTO o1, ApproveRecordDTO o2) {
                    int flag = o2.getApproveTime().compareTo(o1.getApproveTime());
                    return flag;
                }
            });
        }
        return resultList;
    }

    /**
     * 专门给对外接口使用返回接口
     *
     * @return
     */
    @Override
    public List<ApproveRecordDTO> findApproveRecordForThird(String taskId, String tbId) {
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");
        //同时返回审核记录和驳回的记录
        List<ApproveRecordDTO> resultList = this.getApproveRecordsAndRejectRecords(taskId, tbId);
        if (!GutilCollection.isEmpty(resultList)) {
            // Newest first by approve time, regardless of the caller's role.
            Collections.sort(resultList, new Comparator<ApproveRecordDTO>() {
                @Override
                public int compare(ApproveRecordDTO o1, ApproveRecordDTO o2) {
                    int flag = o2.getApproveTime().compareTo(o1.getApproveTime());
                    return flag;
                }
            });
        }
        return resultList;
    }

}
