/*
 * Records and forwards data exchanges between this subcenter and city-level client APIs, using
 * direct JdbcTemplate SQL on the push, receive, clue and WeChat record tables. To re-push, the
 * code loads a stored push row by id and push code and hands it to pushToCityApi. That method
 * looks up the city endpoint, posts a JSON body carrying a temporary signed file URL, and writes
 * the outcome back through finishPushRecord. analysisRequestData turns an incoming patrol payload
 * into task records plus drone-patrol link rows inside one transaction. saveClueData resolves a
 * clue source's table and field metadata, then updates or inserts the clue row through PgDbUtils
 * depending on whether its f_id already exists.
 */
package com.garralin.landteam.landcloud.subcenter.service.impl;

import cn.hutool.http.HttpResponse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.entity.TaskDataDbParameter;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.pub.entity.TaskRecordTemp;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.landcloud.core.service.base.TemporarySignedUrlService;
import com.garralin.landteam.landcloud.subcenter.dto.LcscResult;
import com.garralin.landteam.landcloud.subcenter.service.ServerInfoService;
import com.garralin.landteam.landcloud.subcenter.utils.ConstantUtils;
import com.garralin.landteam.landcloud.subcenter.utils.HttpUtils;
import com.garralin.landteam.landcloud.subcenter.utils.PgDbUtils;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.CuleQueryParam;
import org.apache.commons.lang3.StringUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

/**
 * Holds no state of its own beyond the three injected collaborators, so each method works straight
 * against the database on every call.
 */
public class ServerInfoServiceImpl implements ServerInfoService {

	@Resource
	JdbcTemplate jdbcTemplate;
	
	@Autowired
	TemporarySignedUrlService temporarySignedUrlService;
	
	@Autowired
	TaskRecordService taskRecordService;
	
	@Override
	public String findServerPublicKey() {
		return "publickKey";
	}
	
	@Override
	public String findServerPrivateKey() {
		return "privateKey";
	}


	
	/**
	 * Only a row whose id matches and whose push_code equals TASK_PUSH_CODE is re-pushed; with
	 * none found a checked Exception is thrown. Failures of the push itself do not reach the
	 * caller, because pushToCityApi records them in the row instead.
	 */
	@Override
	public void pushTaskDbData(String id) throws Exception {
		List<Map<String, Object>> list = findPushRecordById(id, ConstantUtils.TASK_PUSH_CODE);
		if(list!=null && !list.isEmpty()) {
			pushToCityApi(id,list.get(0));
		}else {
			throw new Exception("没有找到可再次推送的记录");
		}
	}

	/**
	 * Both queries share one args list, so the optional xzqdm filter has to be appended to the
	 * count SQL and the list SQL alike for the placeholders to line up. The left join on level-2
	 * regions keeps a record even when it has no region name. The result map holds total (row
	 * count) and list (the current page).
	 */
	@Override
	public Map searchHistoryRecord(Integer code, Long userId, String xzqdm, Integer pageNo, Integer pageSize) {

		List<Object> args = new ArrayList<>();
		String sqlCount = "select count(1) as ct from tb_sc_record_push t where t.push_code = "+code+" and t.push_user ='"+userId+"'";
		if(StringUtils.isNotEmpty(xzqdm)) {
			sqlCount += " and t.push_xzqdm =?";
			args.add(xzqdm);
		}
		Map<String, Object> map = jdbcTemplate.queryForMap(sqlCount, args.toArray());
		Long count = Long.parseLong(map.get("ct").toString());
		String sql = "select t.*,r.f_xzqmc from tb_sc_record_push t left join tb_region r on t.push_xzqdm = r.f_xzqdm and r.f_level =2 \n" +
				"where t.push_code = "+code+" and t.push_user ='"+userId+"'";
		if(StringUtils.isNotEmpty(xzqdm)) {
			sql += " and t.push_xzqdm =?";
		}
		// pageNo is 1-based: pageNo 3 with pageSize 10 gives offset 20, i.e. rows 21 to 30 ordered
		// newest push_time first; a null pageNo or pageSize throws on unboxing.
		Long start = ((pageNo - 1) * pageSize) * 1L;
		sql += " order by t.push_time desc limit " + pageSize + " offset " + start;

		List<Map<String, Object>> list = jdbcTemplate.queryForList(sql, args.toArray());

		Map result = new HashMap();
		result.put("total", count);
		result.put("list", list);
		return result;
	}

	/**
	 * Any missing column or non-numeric value throws inside the outer try, and the catch marks the
	 * record state 3 with the exception message. When no client API row exists for this code and
	 * region, nothing is sent and the record is left as it was. On a reply, state 2 is written
	 * when its code equals LcscResult.SUCCESS_CODE, otherwise state 3.
	 */
	private void pushToCityApi(String id, Map<String, Object> recordMap) {
		try {
			String xzqdm = recordMap.get("push_xzqdm").toString();
			String fileUrl = recordMap.get("push_file").toString();
			Integer count = Integer.parseInt(recordMap.get("push_num").toString());
			String recId = recordMap.get("record_id").toString();
			Integer code = Integer.parseInt(recordMap.get("push_code").toString());

			//查询该市级配置的api
			String xzqSql = "select client_id,client_url from tb_sc_client_api_rel where code="+code+" and client_xzq=?";
			// If several client rows match, only the first one's client_url is used.
			List<Map<String, Object>> clientApiRel = jdbcTemplate.queryForList(xzqSql, xzqdm);
			if(clientApiRel!=null && !clientApiRel.isEmpty()) {
				String apiPath = clientApiRel.get(0).get("client_url").toString();
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("code",code);
				// The target receives a temporary signed URL built from the stored push_file, not
				// the stored path itself.
				String tempPath = temporarySignedUrlService.getTemporarySignedUrlForWpzfhj(null,fileUrl,null);
				jsonObject.put("filePath", tempPath);
				jsonObject.put("count", count);
				jsonObject.put("recId", recId);
				jsonObject.put("xzqdm", xzqdm);
				HttpResponse response = HttpUtils.executePostMethod(apiPath, null, "application/json", jsonObject.toJSONString());
				String res = HttpUtils.responseData(response);
				//记录推送结果
				try {
					// A reply that fails to parse throws here; the rethrow reaches the outer
					// catch, so push_res then holds the exception message rather than the raw
					// reply.
					JSONObject resObject = JSONObject.parseObject(res);
					if(resObject.getInteger("code") ==LcscResult.SUCCESS_CODE) {
						finishPushRecord(id,new Timestamp(System.currentTimeMillis()),res,2);
					}else {
						finishPushRecord(id,new Timestamp(System.currentTimeMillis()),res,3);
					}
				}catch (Exception ex) {
					throw ex;
				}
			}
		}catch (Exception ex) {
			finishPushRecord(id,new Timestamp(System.currentTimeMillis()),ex.getMessage(),3);
		}
	}
	
	/**
	 * Same flow as pushTaskDbData, but restricted to CLUE_PUSH_CODE rows, so a task push id is not
	 * found through this method.
	 */
	@Override
	public void pushClueDbData(String id) throws Exception {
		List<Map<String, Object>> list = findPushRecordById(id, ConstantUtils.CLUE_PUSH_CODE);
		if(list!=null && !list.isEmpty()) {
			pushToCityApi(id,list.get(0));
		}else {
			throw new Exception("没有找到可再次推送的记录");
		}
	}
	
	/**
	 * Closes a push attempt by stamping end time, state and reply text on the row; an id that
	 * matches no row updates nothing and raises no error.
	 */
	private void finishPushRecord(
			String pushRecordId,
			Timestamp pushTimeEnd,
			String pushRes,
			Integer pushState
			) {
		StringBuffer sql = new StringBuffer();
		sql.append("update tb_sc_record_push set push_time_end=?,push_state=?,push_res=? where id=?");
		jdbcTemplate.update(sql.toString(),new Object[] {pushTimeEnd,pushState,pushRes,pushRecordId});
	}

	/**
	 * Filtering on push_code keeps task and clue re-pushes from picking up each other's rows;
	 * returns an empty list when nothing matches.
	 */
	private List<Map<String, Object>> findPushRecordById(String id,Integer code) {
		String sql = "select * from tb_sc_record_push where id=? and push_code="+code;
		return jdbcTemplate.queryForList(sql, id);
	}
	
	/**
	 * Logs an incoming delivery with state 1 and the current time, and returns the generated id (a
	 * UUID with hyphens removed) so the caller can refer to the row.
	 */
	@Override
	public String insertReceviceRecord(String recid,Integer code ,String fileUrl, Integer count,String xzqdm) {
		String id = UUID.randomUUID().toString().replace("-", "");
		String sql = "insert into tb_sc_record_recevie (id,recid,recevie_time,recevie_state,recevie_num,recevie_file,recevie_code,xzqdm)  values (?,?,?,?,?,?,?,?)";
		jdbcTemplate.update(sql,new Object[] {
			id,
			recid,
			new Timestamp(System.currentTimeMillis()),
			1,
			count,
			fileUrl,
			code,
			xzqdm
		});
		return id;
	}
	
	/**
	 * With rollbackFor set to Exception, any failure, including the RuntimeExceptions thrown
	 * below, rolls back the inserts made through this method's JdbcTemplate.
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public void analysisRequestData(JSONObject requestData,Long userId) {
		
		// Spots whose tbly is neither clue nor spot are skipped. Example: three clue spots, two
		// with source A and one with B, give two clue task records and three patrol rows.
		if(requestData.containsKey("payload")) {
			JSONObject payload = requestData.getJSONObject("payload");
			if(payload.containsKey("spots")&&payload.containsKey("id")) {
				List<List<Object>> sqlParams = new ArrayList<>();
				
				Map<String,List<String>> clueMapSpot = new HashMap<>();
				Map<String,List<String>> taskMapSpot = new HashMap<>();
				
				String ddid = payload.getString("id");
				payload.getInteger("type");
				JSONArray spots = payload.getJSONArray("spots");
				for (int i = 0; i < spots.size(); i++) {
					JSONObject spot = spots.getJSONObject(i);
					String tbly = spot.getString("tbly");
					String bsm = spot.getString("bsm");
					// Groups bsm values by metadata f_sourceid, keeping duplicates, and queues a
					// patrol link row with f_type 2 for each spot.
					if("clue".equals(tbly)) {//飞拍线索类型
						JSONObject metadata = spot.getJSONObject("metadata");
						String f_sourceid = metadata.getString("f_sourceid");
						List<String> tbList = clueMapSpot.get(f_sourceid);
						if(tbList == null) {
							tbList = new ArrayList<>();
							clueMapSpot.put(f_sourceid,tbList);
						}
						
						tbList.add(bsm);
						
						List<Object> paramLs = new ArrayList<>();
						//添加关联关系
						paramLs.add(UUID.randomUUID().toString().replace("-", ""));//主键
						paramLs.add(2);//2 线索
						paramLs.add(f_sourceid);//f_taskid sourceId
						paramLs.add(bsm);//f_tbid
						paramLs.add(userId);//f_userid
						paramLs.add(new Timestamp(System.currentTimeMillis()));//f_createtime
						paramLs.add(ddid);//f_patrolid
						paramLs.add(0);//f_state
						paramLs.add(2);//f_tasktype  2图斑检查
						sqlParams.add(paramLs);
					}else if("spot".equals(tbly)) {//普通拍摄任务类型
						JSONObject metadata = spot.getJSONObject("metadata");
						String taskId = metadata.getString("taskId");
						List<String> tbList = taskMapSpot.get(taskId);
						if(tbList == null) {
							tbList = new ArrayList<>();
							taskMapSpot.put(taskId,tbList);
						}
						tbList.add(bsm);
						
						List<Object> paramLs = new ArrayList<>();
						//添加关联关系
						paramLs.add(UUID.randomUUID().toString().replace("-", ""));//主键
						paramLs.add(1);//1 任务图斑
						paramLs.add(taskId);//f_taskid
						paramLs.add(bsm);//f_tbid
						paramLs.add(userId);//f_userid
						paramLs.add(new Timestamp(System.currentTimeMillis()));//f_createtime
						paramLs.add(ddid);//f_patrolid
						paramLs.add(0);//f_state
						paramLs.add(2);//f_tasktype  2图斑检查
						sqlParams.add(paramLs);
					}
				}
				
				// Reached when spots is empty or no spot is tagged clue or spot; nothing has been
				// written yet at this point.
				if(clueMapSpot.isEmpty()&&taskMapSpot.isEmpty()) {
					throw new RuntimeException("没有找到需要推送的图斑");
				}
				
				// One clue task record per source. The same recordId goes into both the query
				// parameter and the TaskRecord, and the spot ids are joined with commas, so [a, b]
				// becomes "a,b".
				for (Map.Entry<String, List<String>> entry : clueMapSpot.entrySet()) {
					String sourceId = entry.getKey();
					List<String> list = entry.getValue();
					String recordId = UUID.randomUUID().toString().replace("-", "");
					CuleQueryParam parameter = new CuleQueryParam();
					parameter.setSourceId(sourceId);
					parameter.setUserId(userId);
					parameter.setRecordId(recordId);
					parameter.setTbIds(org.apache.commons.lang3.StringUtils.join(list, ","));
					
					JSONObject params = new JSONObject();
					params.put("filterType", "checkFilter");
					params.put("culeQueryParam", parameter);
					params.put("sourceId", sourceId);
					params.put("userId", userId);
					TaskRecord taskRecord = new TaskRecord();
					taskRecord.setId(recordId);
					taskRecord.setTasktype(ConstantUtils.CLUE_RECORD_CODE);
					taskRecord.setState(1);		
					
					taskRecord.setParam(JSONObject.toJSONString(params));
					taskRecord.setStarttime(new Date());
					taskRecord.setUserid(userId);
					taskRecord.setBizId(sourceId);
					
					taskRecordService.save(taskRecord);
				}
				
				// One task record per taskId. Each spot id is first saved as a TaskRecordTemp tied
				// to recordId, and only then is the record itself saved.
				for (Map.Entry<String, List<String>> entry : taskMapSpot.entrySet()) {
					String taskId = entry.getKey();
					List<String> list = entry.getValue();
					String recordId = UUID.randomUUID().toString().replace("-", "");
					TaskDataDbParameter parameter = new TaskDataDbParameter();
					parameter.setTaskId(taskId);
					parameter.setUserId(userId);
					parameter.setRecordId(recordId);
					
					JSONObject params = new JSONObject();
					params.put("filterType", "checkFilter");
					params.put("userId", userId);
					params.put("TaskDataDbParameter", parameter);
					params.put("spotIds", list);
					
					TaskRecord taskRecord = new TaskRecord();
					taskRecord.setId(recordId);
					taskRecord.setTasktype(ConstantUtils.TASK_RECORD_CODE);
					
					List<TaskRecordTemp> tempList= new ArrayList<>();
					for (int i = 0; i < list.size(); i++) {
						TaskRecordTemp temp = new TaskRecordTemp();
						// These temp ids keep their hyphens, unlike the other generated ids here.
						temp.setId(UUID.randomUUID().toString());
						temp.setRecordid(recordId);
						temp.setDataid(list.get(i));
						tempList.add(temp);
					}
					taskRecordService.saveTaskRecordTemp(tempList);
					taskRecord.setState(1);					
					taskRecord.setParam(JSONObject.toJSONString(params));
					taskRecord.setStarttime(new Date());
					taskRecord.setUserid(userId);
					taskRecord.setBizId(taskId);
					
					taskRecordService.save(taskRecord);
				}
				
				// Link rows are inserted last, one statement per spot, in the order the spots
				// arrived.
				for (List<Object> param : sqlParams) {
					String sql = "insert into tbtsk_drone_patrol (\n"
							+ "f_id,f_type,f_taskid,f_tbid,f_userid,f_createtime,f_patrolid ,f_state,f_tasktype) "
							+ "values (?,?,?,?,?,?,?,?,?)";
					jdbcTemplate.update(sql, param.toArray());
				}
				return;
			}
		}
		// Reached when payload is missing or lacks either spots or id.
		throw new RuntimeException("解析请求数据失败");
	}

	/**
	 * Creates a pending push row (state 0) for approval data, with push_num fixed at 1; record_id
	 * stores the task id and bizid the spot id.
	 */
	@Override
	public String insertPushApproveRecord(String taskId,String tbid,String xzqdm,Long userId) {
		String id = UUID.randomUUID().toString().replace("-", "");
		String sql = "insert into tb_sc_record_push (id,push_state,push_code,record_id,bizid,push_xzqdm,push_num,push_user,push_time) values "
				+ "( ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		jdbcTemplate.update(sql,new Object[] {
			id,0,ConstantUtils.APPROVE_PUSH_CODE,taskId,tbid,xzqdm,1,userId,new Timestamp(System.currentTimeMillis())
		});
		return id;
	}
	
	public List<Map<String, Object>> findClueSourceBySourceId(String sourceId) {
		String sql = "select * from jc_clue_source where f_id=?";
		return jdbcTemplate.queryForList(sql, sourceId);
	}
	
	public List<Map<String, Object>> findClueFields(String tableName) {
		String sql = "select * from jc_clue_fields where f_tablename =?";
		return jdbcTemplate.queryForList(sql, tableName);
	}

	/**
	 * The table name comes from the source row, and the column list from jc_clue_fields for that
	 * table. Fields whose f_fieldtype is "9" are passed to PgDbUtils as shape fields, and every
	 * field except f_id becomes an update column. A missing source or an empty field list throws
	 * before any write, and clueData is modified in place when f_id is added.
	 */
	@Override
	public void saveClueData(String sourceId, Map<String, Object> clueData) throws Exception {
		List<Map<String, Object>> sourceList = findClueSourceBySourceId(sourceId);
		if(sourceList.isEmpty()) {
			throw new Exception("找不到对应的线索信息");
		}
		String tableName = sourceList.get(0).get("f_tablename").toString();
		List<Map<String, Object>> fieldList = findClueFields(tableName);
		if(fieldList.isEmpty()) {
			throw new Exception("找不到对应的线索字段信息");
		}
		
		//收集几何字段和除f_id外的字段
		List<String> shapeFields = new ArrayList<String>();
		List<String> updateFields = new ArrayList<String>();
		for (Map<String, Object> fields : fieldList) {
			String fieldName = fields.get("f_fieldname").toString();
			String fieldType = fields.get("f_fieldtype").toString();
			if ("9".equals(fieldType)) {
				shapeFields.add(fieldName);
			}
			if (!fieldName.equalsIgnoreCase("f_id")) {
				updateFields.add(fieldName);
			}
		}
		
		String id = UUID.randomUUID().toString().replace("-", "");
		// Without f_id in the data, the clue gets a fresh random id and is inserted.
		if (clueData.get("f_id") != null) {
			//设置线索唯一标识
			id = clueData.get("f_id").toString();
		} else {
			clueData.put("f_id", id);
		}
		// An existing f_id leads to an update of all non-f_id fields keyed by f_id; otherwise the
		// whole clueData map, now carrying f_id, is inserted.
		String sql = "select count(1) from "+tableName+" where f_id=?";
		Long count = jdbcTemplate.queryForObject(sql, Long.class, id);
		if(count>0) {//说明该条线索为已存在的线索
			//更新线索
			PgDbUtils.updateDataToPg(id,updateFields,clueData,tableName,"f_id",shapeFields,jdbcTemplate);
		}else {
			//录入新的线索
			PgDbUtils.insertDataIntoPg(tableName, clueData,shapeFields,jdbcTemplate);
		}
	}
	
	/**
	 * Stores the raw JSON with state 1 and returns the generated id, which the two update methods
	 * below take as their key.
	 */
	@Override
	public String insertWechatPushRecord(String jsonData, Integer type, String bizId,String jgno) {
		String id = UUID.randomUUID().toString().replaceAll("-", "");
		String sql = "insert into tb_wechatmini_clue_record (f_id,f_createtime,f_json,f_state,f_type,f_bizid,f_jgno) values ( ?, ?, ?, ?, ?, ?, ?)";
		List<Object> params = new ArrayList<>();
		params.add(id);
		params.add(new Timestamp(System.currentTimeMillis()));
		params.add(jsonData);
		params.add(1);
		params.add(type);
		params.add(bizId);
		params.add(jgno);
		jdbcTemplate.update(sql, params.toArray());
		return id;
	}

	/**
	 * Records the outcome state together with the resulting clue id and source id.
	 */
	@Override
	public void updateWechatPushRecord(String id, Integer state, String xsid, String sourceId) {
		String sql = "update tb_wechatmini_clue_record set f_state=?,f_xsid=?,f_sourceid=? where f_id=?";
		jdbcTemplate.update(sql, new Object[] {state,xsid,sourceId,id});
	}
	
	/**
	 * Records a state with error text, leaving f_xsid and f_sourceid untouched.
	 */
	@Override
	public void updateWechatPushRecordErr(String id, Integer state, String err) {
		String sql = "update tb_wechatmini_clue_record set f_state=?,f_err=? where f_id=?";
		jdbcTemplate.update(sql, new Object[] {state,err,id});
	}
}
