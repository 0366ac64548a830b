package com.garralin.landteam.customtask.service.review;

import com.alibaba.fastjson.JSONArray;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.repository.task.TskTaskBizRepository;
import com.garralin.landteam.customtask.repository.task.UserBiz2Repository;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.garralin.landteam.customtask.servface.review.ConfigTaskReviewService;
import com.garralin.landteam.customtask.servface.task.TbtskRejectDefService;
import com.garralin.landteam.customtask.servface.task.TbtskUserAuditAreaService;
import com.garralin.landteam.customtask.servface.task.TbtskUserManageAreaService;
import com.garralin.landteam.customtask.servface.task.TbtskUserReviewAreaService;
import com.garralin.landteam.customtask.task.enm.RejectTypeEnum;
import com.garralin.landteam.customtask.task.enm.UserRoleEnum;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TbtskRejectDef;
import com.garralin.landteam.customtask.task.entity.TbtskRejectRecord;
import com.garralin.landteam.customtask.task.entity.TbtskUserAuditArea;
import com.garralin.landteam.customtask.task.entity.TbtskUserManageArea;
import com.garralin.landteam.customtask.task.entity.TbtskUserReviewArea;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.customtask.task.entity.UserBiz2;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.common.util.bean.MapUtil;
import com.garralin.landteam.landcloud.core.model.base.enm.ReviewStageEnum;
import com.garralin.landteam.landcloud.core.model.base.enm.TbStatusEnum;
import com.garralin.landteam.landcloud.core.repository.user.LandUser2AreaRepository;
import com.garralin.landteam.landcloud.core.servface.user.LandUserService;
import com.gw.base.data.GwValidateException;
import com.gw.base.util.GutilCollection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.MapUtils;
import org.springframework.stereotype.Service;

@Service
public class ConfigTaskReviewServiceImpl  implements ConfigTaskReviewService {

	@Resource
	DataBizService dataBizService;
	@Resource
    LandUser2AreaRepository landUser2AreaRepository;
	@Resource
	UserBiz2Repository userBiz2Repository;
	@Resource
	TbtskRejectDefService tbtskRejectDefService;
	@Resource
	TskTaskBizRepository tskTaskBizRepository;

	@Resource
	TbtskObjectinfoRepository tbtskObjectinfoRepository;
    @Resource
    TbtskUserReviewAreaService tbtskUserReviewAreaService;
    @Resource
    TbtskUserAuditAreaService tbtskUserAuditAreaService;
    @Resource
    TbtskUserManageAreaService tbtskUserManageAreaService;
    @Resource
   	LandUserService landUserService;
	
	@Override
    public String rejectFinish(String taskId, String tbId, String remark, String stepName, Long userId, String userName, String description) throws Exception {
    	String result = "";
		TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
		if(null == tskTaskBiz) {
			throw new GwValidateException("业务不存在或已被删除");
		}
		
		TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
		if(null == tbtskObjectinfo) {
			throw new GwValidateException("业务数据表不存在或已被删除");
		}
		
		List<String> fieldNameList = this.getAuditFieldNameCollection();
		fieldNameList.add("f_submit_userid");

		if(fieldNameList.contains("f_isfinish")) {
			fieldNameList.add("f_isfinish");
		}
		// 单引号转义后拼入查询条件
		Map data = dataBizService.selectFieldByID(tbtskObjectinfo.getfTablename(), fieldNameList, "f_id", "'" + (tbId == null ? null : tbId.replace("'", "''")) + "'");
		
		if(data != null) {
			Integer status = MapUtils.getInteger(data, "f_status", null);
			Integer reviewStage = MapUtils.getInteger(data, "f_review_stage", null);
			Integer rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
			String submitUserId = MapUtils.getString(data, "f_submit_userid", "");
			String xzqdmsys = MapUtils.getString(data, "f_xzqdmsys", ""); 
			if(status != null) {
				if(status < TbStatusEnum.WAITING_VERIFY.getCode()) {
					result = "驳回失败，图斑尚未提交，不能驳回";
				}else {
					int newRejectCount = rejectCount != null ? rejectCount : 0;
					// 查询业务定义的打回类型
					TbtskRejectDef rejectDef = tbtskRejectDefService.selectByTaskId(taskId);
					if(rejectDef != null && rejectDef.getRejectType() != null) {
						// 判断是否能打回
						if(rejectDef.getRejectType().equals(RejectTypeEnum.DO_NOTHING.getCode())) {
							// 不支持打回直接提示
							result = "驳回失败，此任务不支持驳回";
						}else {
							// 更新字段值
			    			HashMap<String, Object> updateMap = new HashMap<String, Object>();
			    			updateMap.put("f_reject_status", 1);
			    			updateMap.put("f_reject_count", newRejectCount + 1); 
			    			updateMap.put("f_review_stage", ReviewStageEnum.OPERATOR_VERIFY.getCode());
			    			updateMap.put("f_status", TbStatusEnum.WAITING_VERIFY.getCode());
			    			updateMap.put("f_isfinish", 1);
							updateMap.put("f_updatetime", System.currentTimeMillis());
			    			int row = dataBizService.updateData(tbtskObjectinfo.getfTablename(), updateMap, "f_id='" + (tbId == null ? null : tbId.replace("'", "''")) + "'");

			    			if(row == 1) {
			    				// 保存图班驳回记录
			    				TbtskRejectRecord rejectRecord = this.saveRejectRecord(taskId, userId, remark, "县级驳回，办结。" + description, userName, stepName, tbId, reviewStage, ReviewStageEnum.OPERATOR_VERIFY.getCode());
			    				
			    				String receiverUserId = submitUserId;
			    				JSONArray id2RejectIdArray = new JSONArray();
								id2RejectIdArray.add(rejectRecord.getTbid() + ":" + rejectRecord.getId());
								// 给APP发送驳回消息
			    				if(receiverUserId != null  ) {
									sendRejectMessageToAPPByPlatform(Arrays.asList(tbId.split(",")), userId, Arrays.asList(receiverUserId.split(",")),  "县级驳回，办结。"+description, remark, id2RejectIdArray, tbtskObjectinfo, taskId, tskTaskBiz, xzqdmsys);
								}
								result = "退回成功";
			    			}else {
			    				result = "驳回失败";
			    			}
						}
		        	}else {
		        		result = "驳回失败，此任务不未配置打回类型，请联系管理员";
		        	}
				}
			}
		}
    	return result;
    }
	
	@Override
	public Map checkRejectFinishPermission(String taskId, String tbId, Long userId) {
		Map resultMap = new HashMap<String, Object>();
		resultMap.put("hasPermission", false);
		TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
		if(null == tskTaskBiz) {
			resultMap.put("hasPermission", false);
			resultMap.put("error", "业务不存在或已被删除");
			return resultMap;
		}
		
		TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
		if(null == tbtskObjectinfo) {
			resultMap.put("hasPermission", false);
			resultMap.put("error", "业务数据表不存在或已被删除");
			return resultMap;
		}

		List<String> fieldNameList = this.getAuditFieldNameCollection();
		
		if(fieldNameList.contains("f_isfinish")) {
			fieldNameList.add("f_isfinish");
		}
		
		Map data = dataBizService.selectFieldByID(tbtskObjectinfo.getfTablename(), fieldNameList, "f_id", "'" + (tbId == null ? null : tbId.replace("'", "''")) + "'");
		if(null == data) {
			resultMap.put("hasPermission", false);
			resultMap.put("error", "图斑不存在");
            return resultMap;
		}
		
    	Integer status = MapUtils.getInteger(data, "f_status", null);
    	String xzqdm = MapUtils.getString(data, "f_xzqdmsys", "");
    	Integer reviewStage = MapUtils.getInteger(data, "f_review_stage", null);
    	Integer rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
    	Integer rejectStatus = MapUtils.getInteger(data, "f_reject_status", null);

		Integer finish = MapUtils.getInteger(data, "f_isfinish", 0); // 定义该任务的节点完成，1：完成
    	if(status == null || status < TbStatusEnum.WAITING_VERIFY.getCode()) {
			resultMap.put("hasPermission", false);
			resultMap.put("error", "未提报，不能审核");
            return resultMap;
		}
    	// 上节点已经回退，其他节点不能回退
		if(finish.equals(1)){
			resultMap.put("hasPermission", false);
			resultMap.put("error", "已经回退，不能重复回退");
            return resultMap;
		}
    	List<Integer> userRoleList = this.getUserRole(taskId, userId);

    	// 登录人没有角色，不能回退
    	if(GutilCollection.isEmpty(userRoleList)) {
    		resultMap.put("hasPermission", false);
			resultMap.put("error", "非审核人员，不能回退");
            return resultMap;
    	}
    	
    	// 非审核人员，不能回退
    	long size = userRoleList.stream().filter(role->role.equals(UserRoleEnum.AUDITOR.getCode())).count();
    	if(size <= 0) {
    		resultMap.put("hasPermission", false);
			resultMap.put("error", "非审核人员，不能回退");
            return resultMap;
    	}

		//获取当前登陆人审核的区县级区域
		List<TbtskUserAuditArea> auditAreas = tbtskUserAuditAreaService.listAuditAreas(taskId,String.valueOf(userId), (short) 3);
		if(GutilCollection.isEmpty(auditAreas)) {
			resultMap.put("hasPermission", false);
			resultMap.put("error", "非区县审核人员，不能回退");
			return resultMap;
		}
    	
		// 判断登陆人和图斑区域是否匹配
		Map permissionMap = queryPermissionByFilter(taskId, tbId, userId, xzqdm, status, reviewStage, rejectCount, rejectStatus);
		if(permissionMap != null) {
			Iterator it = permissionMap.keySet().iterator();
			while(it.hasNext()) {
				Object key = it.next();  
				resultMap.put(key.toString(), permissionMap.get(key));
			}
		}
    	
    	return resultMap;
	}

	@Override
	public Map<String, Short> getBizAreaAndLevel(String taskId, Long userId, Integer role) {
		Map<String, Short> map = new HashMap<>();
		if (role == UserRoleEnum.CREATOR.getCode()) {
			List<String> areaLists = landUserService.queryUserAreas(userId);
			if (!GutilCollection.isEmpty(areaLists)) {
				for (String area : areaLists) {
					if (area.equals("1")) {
						map.put(area,(short) 0);
					} else if (area.endsWith("0000")) {
						map.put(area,(short) 1);
					} else if (area.endsWith("00")) {
						map.put(area,(short) 2);
					} else {
						map.put(area,(short) 3);
					}
				}
			}

		}else if (role == UserRoleEnum.MANAGER.getCode()) {
			List<TbtskUserManageArea> list = tbtskUserManageAreaService.listManageAreas(taskId,userId.toString());
			map = list.stream().collect(Collectors.toMap(TbtskUserManageArea::getRegioncode, TbtskUserManageArea::getLevel));
		}else if (role == UserRoleEnum.AUDITOR.getCode()) {
			List<TbtskUserAuditArea> list = tbtskUserAuditAreaService.listAuditAreas(taskId,userId.toString());
			map = list.stream().collect(Collectors.toMap(TbtskUserAuditArea::getRegionCode, TbtskUserAuditArea::getLevel));
		}else if (role == UserRoleEnum.REVIEWER.getCode()) {
			List<TbtskUserReviewArea> list = tbtskUserReviewAreaService.listReviewAreas(taskId,userId.toString());
			map = list.stream().collect(Collectors.toMap(TbtskUserReviewArea::getRegionCode, TbtskUserReviewArea::getLevel));
		}else if (role == UserRoleEnum.OPERATOR.getCode()) {
			List<String> areaLists = landUser2AreaRepository.queryAreas(userId);
			if (!GutilCollection.isEmpty(areaLists)) {
				for (String area : areaLists) {
					if (area.equals("1")) {
						map.put(area,(short) 0);
					} else if (area.endsWith("0000")) {
						map.put(area,(short) 1);
					} else if (area.endsWith("00")) {
						map.put(area,(short) 2);
					} else {
						map.put(area,(short) 3);
					}
				}
			}
		}
		return map;
	}


	@Override
	public HashMap<Integer, Map<String, Short>> queryUserRoleAndRegionCodeOfTaskSC(String taskId, Long userId) {
		HashMap<Integer, Map<String, Short>> result = new HashMap<>();
		List<UserBiz2> userBiz2List = userBiz2Repository.findByUserId(userId);
		if(!GutilCollection.isEmpty(userBiz2List)){
			for(UserBiz2 userBiz2 : userBiz2List){
				if(StringUtils.isNotBlank(userBiz2.getBizId()) && userBiz2.getBizId().equalsIgnoreCase(taskId)
						&& userBiz2.getRole() != null){

					Map<String, Short> map = getBizAreaAndLevel(taskId,userId,userBiz2.getRole());
					if(MapUtil.isNotEmpty(map)){
						if(result.containsKey(userBiz2.getRole())){
							//角色相同，合并区域
							Map<String, Short> oldList = result.get(userBiz2.getRole());
							if(MapUtil.isNotEmpty(oldList)){
								oldList.putAll(map);
								result.put(userBiz2.getRole(), oldList);
							}else{
								result.put(userBiz2.getRole(), map);
							}
						}else{
							result.put(userBiz2.getRole(), map);
						}
					}
				}
			}
		}
	
		return result;
	}

    /**
     * 查询地类图斑状态
     */
	@Override
	public TbStatusEnum queryTbStatus(String taskId, String tbId, String childTbId, Long userId) {
		TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
		if(null == tskTaskBiz) {
			return TbStatusEnum.INIT;
		}
		
		TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
		if(null == tbtskObjectinfo) {
			return TbStatusEnum.INIT;
		}

		List<String> fieldNameList = this.getAuditFieldNameCollection();

		Map data = dataBizService.selectFieldByID(tbtskObjectinfo.getfTablename(), fieldNameList, "f_id", "'" + (tbId == null ? null : tbId.replace("'", "''")) + "'");
		if(null == data) {
			return TbStatusEnum.INIT;
		}
		// 有子图斑且拆分表存在时，查询拆分表数据
		if(org.apache.commons.lang3.StringUtils.isNotBlank(childTbId)){
			if(org.apache.commons.lang3.StringUtils.isNotBlank(tbtskObjectinfo.getSplitTableName()) && dataBizService.isExistTableName(tbtskObjectinfo.getSplitTableName())){
				data = dataBizService.selectFieldByID(tbtskObjectinfo.getSplitTableName(), fieldNameList, "f_id", "'" + childTbId.replace("'", "''") + "'");
				if(null == data) {
					return TbStatusEnum.INIT;
				}
			}

		}



		Integer status = MapUtils.getInteger(data, "f_status", null);
    	if(status != null) {
    		return TbStatusEnum.getEnum(status);
    	}
		return TbStatusEnum.INIT;
	}

}
