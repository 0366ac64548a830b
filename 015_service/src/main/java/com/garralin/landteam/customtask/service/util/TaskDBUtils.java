/*
 * Creates dictionary tables and empty data tables for a task's object tables, sending every SQL
 * statement through a JDBC Statement that the caller supplies. createInfo first creates the
 * table_info, task_fields and tbtsk_group tables. It then writes, for the root object, its direct
 * children and the task's other nested objects, one table_info row, one task_fields row per field
 * and, when type is sendApp, tbtsk_group rows. Those group rows have their linkage JSON rewritten
 * by conditionUpdateAndType and their control type mapped by converControlType. createTable walks
 * the same objects and issues one CREATE TABLE per object, plus a split child table when the
 * task's config args enable splitting.
 */
package com.garralin.landteam.customtask.service.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskGroup;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.customtask.util.TskTaskBizDBUtil;
import com.garralin.landteam.landcloud.common.util.bean.BeanUtil;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Every member is static; the only shared context is the TskTaskBizService and Statement passed
 * into each call.
 */
public class TaskDBUtils {
	// 将主表信息写入字典表：
	public final static void createInfo(
			TskTaskBizService tskTaskBizService,
			TbtskObjectinfo table, TskTaskBiz task, Statement statement, String type) throws SQLException {

		// Both lists are loaded before any SQL runs: one by the root's id as parent id, the other
		// by the task id.
		List<TbtskObjectinfo> tableList = tskTaskBizService.getObjectInfoListByParentId(table.getfId());
		List<TbtskObjectinfo> objectbyTaskId = tskTaskBizService.getObjectbyTaskId(task.getId());
		// 先执行建表操作：
		createStruct(statement);

		// 将主表的信息插入数据库中
		createInfo2(tskTaskBizService, table, task, statement, type);
		// The root row is written first, then one set of rows per object in tableList.
		if (!tableList.isEmpty()) {
			for (int i = 0; i < tableList.size(); i++) {
				createInfo2(tskTaskBizService, tableList.get(i), task,
						statement, type);
			}
		}
		if (objectbyTaskId.size() > 0) {
			for (TbtskObjectinfo tbtskObjectinfo : objectbyTaskId) {
				// Skips the root itself, any object with a blank parent id, and any object whose
				// parent is the root, since those were written above. With root R, child C (parent
				// R) and grandchild G (parent C), only G passes and gets its own createInfo2 call
				// here.
				if (!tbtskObjectinfo.getfId().equals(table.getfId())) {
					if (StringUtils.isNotBlank(tbtskObjectinfo.getParentObjId())
							&& !tbtskObjectinfo.getParentObjId().equals(table.getfId())) {
						createInfo2(tskTaskBizService,
								tbtskObjectinfo, task, statement, type);
					}
				}
			}
		}

	}

	// 创建的字典表
	// table_info 的表结构
	private final static void createStruct(Statement statement) throws SQLException {
		// The CREATE statements have no existence check, so the target database must not already
		// hold these three tables or executeUpdate throws SQLException before any row is written.
		// The column order matters because createInfo2 inserts with positional VALUES lists.
		String csql = "CREATE TABLE table_info (f_tablename varchar(100), f_needsign varchar(2), f_allownew varchar(2), f_allownedit varchar(2), "
				+ "f_bizid varchar(100), f_bizname varchar(100), f_tableversion int4, f_mode int2, f_remark text, f_granularity int2,"
				+ "f_configinfo text, f_pic_config text,"
				+ "f_pic_isdefault int2,f_isapprove int2,f_classid int8,f_version varchar(64),"
				+ "f_tableid varchar(64),f_parentobjid varchar(64),f_isspatial int2,f_spatialtype varchar(12),"
				+ "f_configargs text,f_splittablename varchar(128),f_taskid varchar(128),"
				+ "f_objectinfoargs text,f_relfield varchar(255),f_tablealias text,"// 字表结构和关联字段
				+ "f_watermark int2,f_watermarkurl text" + ")";
		statement.executeUpdate(csql);
		// task_fields
		String csql1 = "CREATE TABLE task_fields (" + "  f_tablename varchar(50)," + "  f_fieldname varchar(50),"
				+ "  f_alias varchar(200)," + "  f_fieldtype varchar(20)," + "  f_length int4,"
				+ "  f_precision int4," + "  f_nullable int4," + "  f_order int4," + "  f_isbase int4,"
				+ "  f_isoutwork int4," + "  f_isedit int4," + "  f_metainfo text," + "  f_dicno varchar(50),"
				+ "  f_displaytype int4," + "  f_fieldinneroutersys int4," + "  f_unit varchar(20),"
				+ "  f_diclevel int4," + "  f_ismust int4," + "  f_ischopredic int4,"
				+ "  f_defaultvalue text," + "  f_fieldattribution varchar(20)" + ");";
		statement.executeUpdate(csql1);
		// tbtsk_group
		String groupSql = "CREATE TABLE tbtsk_group (\n" + "  f_id varchar(64) ,\n"
				+ "  f_fieldname varchar(50),\n" + "  f_syscode varchar(50) ,\n" + "  f_code int4,\n"
				+ "  f_groupcode varchar(50),\n" + "  f_subgroupname varchar(50) ,\n"
				+ "  f_fieldid varchar(64) ,\n" + "  f_controltype int4,\n" + "  f_tip text,\n"
				+ "  f_regexp text ,\n" + "  f_grouporder int4,\n" + "  f_casevalue text ,\n"
				+ "  f_biztype int4,\n" + "  f_allowsort int4,\n" + "  f_fieldorder int4,\n"
				+ "  f_alias varchar(200) ,\n" + "  f_tablename varchar(64),\n"
				+ "  f_fieldtype varchar(20) ,\n" + "  f_subgroupcode varchar(50),\n"
				+ "  f_connection text ,\n" + "  f_visible int4,\n" + "  f_notnull int4,\n"
				+ "  f_configargs text \n" + ");";
		statement.executeUpdate(groupSql);
	}

	// 数据插入table_info
	private final static void createInfo2(TskTaskBizService tskTaskBizService, TbtskObjectinfo table,
			TskTaskBiz task, Statement statement, String type) throws SQLException {

		// The stripped name computed here is reused for the table_info, task_fields and
		// tbtsk_group rows of this object.
		String tableName = table.getfTablename();
		// Only the segment after the first dot is kept: "public.parcel" becomes "parcel" and
		// "a.b.c" becomes "b". Names without a dot, or blank names, pass through unchanged.
		if (com.garralin.landteam.landcloud.common.util.base.StringUtils.isNotBlank(table.getfTablename())
				&& table.getfTablename().contains(".")) {
			String[] split = table.getfTablename().split("\\.");
			tableName = split[1];
		}
		// f_tablename f_needsign f_allownew f_allownedit f_bizid f_bizname
		String isql = "INSERT INTO table_info VALUES('" + sqlText(tableName) + "', '" + sqlText(task.getNeedSign()) + "', '"
				+ sqlText(task.getAllowNew()) + "', '" + sqlText(task.getAllowEdit()) + "','" + sqlText(task.getId()) + "','"
				+ sqlText(com.garralin.landteam.landcloud.common.util.base.StringUtils.isNotBlank(table.getParentObjId())
						? table.getfTablealias() : task.getName()) + "',"
				+ table.getfTableversion() + "," + task.getMode() + "," + "'"
				+ sqlText(Optional.ofNullable(table.getfRemark()).orElse("")) + "'" + "," + task.getGranularity() + ","
				// f_configinfo
				+ "'" + sqlText(Optional.ofNullable(table.getfConfiginfo()).orElse("")) + "'" + ",'"
				// f_pic_config f_pic_isdefault f_isapprove f_classid f_version
				+ sqlText(Optional.ofNullable(task.getPicConfig()).orElse("")) + "',"
				+ Optional.ofNullable(task.getPicIsDefault()).orElse(1) + ","
				+ Optional.ofNullable(task.getIsApprove()).orElse(0) + ","
				+ Optional.ofNullable(task.getClassId()).orElse(null) + ","
				+ "'" + sqlText(Optional.ofNullable(task.getVersion()).orElse("2018")) + "'," +
				// f_tableid f_parentobjid f_isspatial f_spatialtype
				"'" + sqlText(Optional.ofNullable(table.getfId()).orElse("")) + "','"
				+ sqlText(Optional.ofNullable(table.getParentObjId()).orElse("")) + "',"
				+ Optional.ofNullable(table.getfIsspatial()).orElse(1) + ","
				+ "'" + sqlText(Optional.ofNullable(table.getfSpatialtype()).orElse("3")) + "', " +
				// f_configargs
				"'" + Optional.ofNullable(com.garralin.landteam.landcloud.common.util.base.StringUtils.isNotBlank(task.getConfigArgs())
						? task.getConfigArgs().replaceAll("'", "''") : "")
						.orElse("")
				+ "' ," +
				// f_splittablename
				"'" + sqlText(Optional.ofNullable(table.getSplitTableName()).orElse("")) + "'," +
				// f_taskid
				"'" + sqlText(Optional.ofNullable(table.getTaskId()).orElse("")) + "', " +
				// f_objectinfoargs
				"'" + Optional.ofNullable(com.garralin.landteam.landcloud.common.util.base.StringUtils.isNotBlank(table.getObjectinfoArgs())
						? table.getObjectinfoArgs().replaceAll("'", "''") : "")
						.orElse("")
				+ "' , " +
				// f_relfield f_tablealias
				"'" + Optional.ofNullable(com.garralin.landteam.landcloud.common.util.base.StringUtils.isNotBlank(table.getRelfield())
						? table.getRelfield().replaceAll("'", "''") : "")
						.orElse("")
				+ "' , '" + Optional.ofNullable(com.garralin.landteam.landcloud.common.util.base.StringUtils.isNotBlank(table.getfTablealias())
						? table.getfTablealias().replaceAll("'", "''") : "")
						.orElse("")
				// f_watermark f_watermarkurl
				+ "' ," + "" + Optional.ofNullable(task.getWaterMark()).orElse(0) + ", " + "'"
				+ Optional.ofNullable(com.garralin.landteam.landcloud.common.util.base.StringUtils.isNotBlank(task.getWaterMarkUrl())
						? task.getWaterMarkUrl().replaceAll("'", "''") : "")
						.orElse("")
				+ "' " + ");";
		// The row is positional and follows the createStruct column order. f_bizname takes the
		// table alias when the object has a parent id and the task name otherwise. Text values go
		// through sqlText, so a null getter becomes the quoted text 'null', while bare numeric
		// getters print as the SQL NULL literal. Defaults apply when values are null: picIsDefault
		// 1, isApprove 0, version "2018", isspatial 1 and spatialtype "3". JSON-like args are
		// escaped inline by doubling single quotes.
		statement.executeUpdate(isql);
		// task_fields表
		String isql1 = "";
		// One task_fields row is written per field of this object, in the order the service
		// returns them.
		List<TbtskFields> list = tskTaskBizService.getFieldsByTableId(table.getfId());
		// f_tablename f_fieldname f_alias f_fieldtype f_length f_precision f_nullable
		// f_order f_isbase f_isoutwork f_isedit f_metainfo f_dicno
		for (TbtskFields f : list) {
			// A field type of "geometry" is stored as "text". Any other type is copied as-is, and
			// a null type throws NullPointerException here. f_dicno is filled from
			// getfCodetableid. Nullable Integer columns without Optional, such as f_length, print
			// as SQL NULL when absent.
			isql1 = "INSERT INTO task_fields VALUES ('" + sqlText(tableName) + "', '" + sqlText(f.getfFieldname()) + "', '"
					+ sqlText(f.getfAlias()) + "', '" + sqlText(f.getfFieldtype().equals("geometry") ? "text" : f.getfFieldtype())
					+ "', " + f.getfLength() + ", " + f.getfPrecision() + ", " + f.getfNullable() + ", "
					+ f.getfOrder() + ", " + f.getfIsBase() + ", " + f.getfIsOutwork() + ", " + f.getfIsWebEdit()
					+ ", '" + sqlText(Optional.ofNullable(f.getfMetainfo()).orElse("")) + "' , '"
					+ sqlText(Optional.ofNullable(f.getfCodetableid()).orElse("")) + "' , "
					+ Optional.ofNullable(f.getfDisplayType()).orElse(0) + ", " + f.getfFieldInnerOuterSys() + ", '"
					+ sqlText(Optional.ofNullable(f.getUnit()).orElse("")) + "' , " + Optional.ofNullable(f.getfDicLevel()).orElse(0)
					+ ", " + Optional.ofNullable(f.getfIsMust()).orElse(0) + ", "
					+ Optional.ofNullable(f.getfIsChoPreDic()).orElse(0) + ", '" + Optional.ofNullable(
							com.garralin.landteam.landcloud.common.util.base.StringUtils.isNotBlank(f.getfDefaultvalue())
									? f.getfDefaultvalue().replaceAll("'", "''") : "")
							.orElse("")
					+ "' , '" + sqlText(Optional.ofNullable(f.getfFieldAttribution()).orElse("")) + "' );";
			statement.executeUpdate(isql1);
		}
		// 表分组表
		String insertGroupSql = "";
		// 复制分组列表，发送到App时再逐条拷贝属性
		List<TbtskGroup> groupListWeb = tskTaskBizService.getGroupByTableNameAndSysCode(table.getfTablename(), "app");
		// Collections.copy requires a destination at least as long as the source, so the list is
		// pre-sized with nulls and then overwritten element by element. The result holds the same
		// group objects as groupListWeb, not copies.
		List<TbtskGroup> groupList = new ArrayList<>(Arrays.asList(new TbtskGroup[groupListWeb.size()]));
		Collections.copy(groupList, groupListWeb);

		// This list stays empty unless the type check below passes, so for any other type no
		// tbtsk_group rows are written at all.
		List<TbtskGroup> groupListNew = new ArrayList<>();
		// The "sendApp" comparison ignores case.
		if (groupList.size() > 0 && "sendApp".equalsIgnoreCase(type)) {
			for (int m = 0; m < groupList.size(); m++) {
				TbtskGroup tbtskGroup = new TbtskGroup();
				// Each group is copied into a new TbtskGroup so that conditionUpdateAndType
				// rewrites connections on these new instances.
				BeanUtil.copyProperties(groupList.get(m), tbtskGroup, false);
				groupListNew.add(tbtskGroup);
			}
			// This call may set some copies' connection to null and give others a JSON array of
			// linkage conditions; the result is written as f_connection below.
			conditionUpdateAndType(list, groupListNew);
		}
		// f_tablename is filled with the stripped tableName, not the group's own value.
		// f_controltype is recomputed by converControlType against this object's field list, and
		// numeric defaults fall back to 0, except f_code which defaults to 1.
		for (TbtskGroup f : groupListNew) {
			// f_id f_fieldname f_syscode f_code f_groupcode f_subgroupname f_fieldid
			// f_controltype f_tip f_regexp f_grouporder f_casevalue f_biztype f_allowsort
			// f_fieldorder f_alias f_tablename f_fieldtype f_subgroupcode
			insertGroupSql = "INSERT INTO tbtsk_group VALUES ('" + sqlText(f.getfId()) + "', '" + sqlText(f.getfFieldname()) + "' , '"
					+ sqlText(f.getfSyscode()) + "' , " + Optional.ofNullable(f.getfCode()).orElse(1) + ", '"
					+ sqlText(f.getfGroupcode()) + "' , '" + sqlText(f.getfSubgroupname()) + "' , '" + sqlText(f.getfFieldid()) + "' , "
					+ Optional.ofNullable(converControlType(f.getfControltype(), list, f.getfFieldid())).orElse(0) + ", '"
					+ sqlText(Optional.ofNullable(f.getfTip()).orElse("")) + "', " + "'" + sqlText(Optional.ofNullable(f.getfRegexp()).orElse(""))
					+ "', " + Optional.ofNullable(f.getfGrouporder()).orElse(0) + ", '"
					+ sqlText(Optional.ofNullable(f.getfCasevalue()).orElse("")) + "', " + Optional.ofNullable(f.getfBiztype()).orElse(0)
					+ ", " + Optional.ofNullable(f.getfAllowsort()).orElse(0) + ", "
					+ Optional.ofNullable(f.getfFieldorder()).orElse(0) + ", '" + sqlText(Optional.ofNullable(f.getfAlias()).orElse(""))
					+ "' , '" + sqlText(Optional.ofNullable(tableName).orElse("")) + "' , '"
					+ sqlText(Optional.ofNullable(f.getfFieldtype()).orElse("")) + "' , '"
					+ sqlText(Optional.ofNullable(f.getfSubgroupcode()).orElse("")) + "' , '" +
					// f_connection f_visible f_notnull f_configargs
					Optional.ofNullable(
							com.garralin.landteam.landcloud.common.util.base.StringUtils.isNotBlank(f.getConnection())
									? f.getConnection().replaceAll("'", "''") : "")
							.orElse("")
					+ "' , " + Optional.ofNullable(f.getVisible()).orElse(0) + ", "
					+ Optional.ofNullable(f.getNotNull()).orElse(0) + ", '" + Optional.ofNullable(
							com.garralin.landteam.landcloud.common.util.base.StringUtils.isNotBlank(f.getConfigArgs())
									? f.getConfigArgs().replaceAll("'", "''") : "")
							.orElse("")
					+ "' );";
			// One INSERT runs per group, so a failure part-way leaves earlier rows already
			// executed on the statement.
			statement.executeUpdate(insertGroupSql);
		}
	}

	// 字符串常量中的单引号转义
	private static String sqlText(Object value) {
		// A single quote is doubled for a SQL string literal, so "it's" becomes "it''s". A null
		// value becomes the four-character text "null" through String.valueOf.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Maps a group's control type to the value stored in f_controltype: null gives 0, 16, 17 and
	 * 19 give 8, and 11 is derived from the linked field's type. Every other value is returned
	 * unchanged.
	 */
	public static Integer converControlType(Integer controlType, List<TbtskFields> list, String fieldid) {
		Integer type = 0;
		// {"下拉-字典", 11}, {"下拉-数据字典", 0}, {"城市编码", 16}, {"标准地址", 17}, {"城市名称", 19}
		if (controlType != null) {
			// With 11, the method searches for the field whose id equals fieldid, ignoring case; a
			// null fieldid throws NullPointerException. If no field matches, the result stays 0.
			if ((controlType == 11)) {
				// 需要做处理,需要赋值编码值,需要查出field type
				for (TbtskFields tbtskFields : list) {
					if (fieldid.equalsIgnoreCase(tbtskFields.getfId())) {
						// fieldType 1文本 2字符 3数字 4 日期 5日期时间 6时间 7货币
						// controlType 1文本 2数字 10时间日期 14货币
						if ("4".equalsIgnoreCase(tbtskFields.getfFieldtype())) {
							type = 10;
							break;
						}if ("5".equalsIgnoreCase(tbtskFields.getfFieldtype())) {
							type = 2;
							break;
						} else if ("3".equalsIgnoreCase(tbtskFields.getfFieldtype())) {
							type = 1;
							break;
						}
						// Any other matched type, including "3", yields 1. Only "3" breaks out,
						// though, so a later field with the same id can still override the value.
						type = 1;
					}
				}
			} else if (controlType == 16 || controlType == 17 || controlType == 19) { // 16、17、19
				// For example, controlType 17 returns 8 without looking at the field list.
				type = 8; // 文本
			} else {
				type = controlType;
			}
		} else {
			type = 0; // 0,sql解释的时候该条路过
		}
		return type;
	}

	/**
	 * Rewrites linkage JSON held as a bare array. Every effect of every group adds one
	 * {targetFiled, conditions} object to a single array shared across all groups, so the array
	 * grows as the loop proceeds.
	 */
	public static void conditionUpdate(List<TbtskFields> list, List<TbtskGroup> groupList) {
		JSONArray temjsonArray = new JSONArray();
		JSONObject temObject = new JSONObject();
		for (TbtskGroup tbtskGroup : groupList) {
			// Only connections that mention conditionsName and do not yet contain a "conditions"
			// key are processed, which skips output already produced by this rewrite.
			if (tbtskGroup.getConnection() != null && tbtskGroup.getConnection().contains("conditionsName")
					&& !tbtskGroup.getConnection().contains("\"conditions\"")) {
				JSONArray jsonArray = JSONArray.parseArray(tbtskGroup.getConnection());
				if (jsonArray.size() > 0) {
					for (int i = 0; i < jsonArray.size(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						// Each entry must carry an effects array and a fields string; a missing
						// one throws NullPointerException.
						JSONArray effects = object.getJSONArray("effects");
						for (int j = 0; j < effects.size(); j++) {
							JSONObject effect = effects.getJSONObject(j);
							String targetFiled = effect.getString("targetFiled");
							temObject = new JSONObject();
							temObject.put("targetFiled", targetFiled);
							// conditions holds the whole parsed array, not only the current entry.
							temObject.put("conditions", jsonArray);
							temjsonArray.add(temObject);
						}
						// 获取fields
						String[] fields = object.getString("fields").split(",");
						for (String field : fields) {
							for (TbtskFields tbtskField : list) {
								// 获取对应的f_fieldid
								if (tbtskField.getfFieldname().equalsIgnoreCase(field)) {
									for (int m = 0; m < groupList.size(); m++) {
										if (groupList.get(m).getfFieldid() != null && groupList.get(m).getfSubgroupname() != null) {
											// A group receives the accumulated array when its
											// field id matches and it shares the source group's
											// subgroup name. The source group's connection is
											// cleared only when such a match is found.
											if (groupList.get(m).getfFieldid().equalsIgnoreCase(tbtskField.getfId()) && groupList.get(m).getfSubgroupname().equalsIgnoreCase(tbtskGroup.getfSubgroupname())) {
												groupList.get(m).setConnection(temjsonArray.toString());
												tbtskGroup.setConnection(null);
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

	/**
	 * Turns each source group's linkage definition into per-field condition lists. The first pass
	 * collects, for every "fieldname-subgroup" key, the deduplicated {targetFiled, conditions}
	 * objects and clears the source connections. The second pass writes each collected list onto
	 * the groups that key points to.
	 */
	public static void conditionUpdateAndType(List<TbtskFields> list, List<TbtskGroup> groupList) {
		HashSet targetFiledHs = new HashSet();// 规避多条件重复问题
		// The set holds every key that received conditions, and the map holds that key's
		// JSONArray. For example, "x-S" stands for field x in subgroup S.
		HashSet effectFieldHs = new HashSet();// fieldname+subgruop
		Map<String, Object> effectFieldMap = new HashMap<>();
		for (TbtskGroup tbtskGroup : groupList) {
			JSONArray temjsonArray = new JSONArray();
			JSONObject temObject = new JSONObject();
			if (tbtskGroup.getConnection() != null && tbtskGroup.getConnection().contains("conditionsName")
					&& !tbtskGroup.getConnection().contains("\"conditions\"")) {
				// Here the connection is an object whose "ref" array holds the rule entries,
				// unlike conditionUpdate, which parses a bare array.
				JSONObject paramsObject = JSONObject.parseObject(tbtskGroup.getConnection());
				JSONArray jsonArray = paramsObject.getJSONArray("ref");
				if (jsonArray.size() > 0) {
					for (int i = 0; i < jsonArray.size(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						JSONArray effects = object.getJSONArray("effects");
						for (int j = 0; j < effects.size(); j++) {
							JSONObject effect = effects.getJSONObject(j);
							String targetFiled = effect.getString("targetFiled");
							targetFiledHs.add(targetFiled + "-" + tbtskGroup.getfSubgroupname());
							temObject = new JSONObject();
							temObject.put("targetFiled", targetFiled);
							// Each target carries the complete ref array as its conditions.
							temObject.put("conditions", jsonArray);
							boolean isExistone = false;
							// Duplicates within one group are detected by comparing serialized
							// JSON, ignoring case.
							for (int m = 0; m < temjsonArray.size(); m++) {
								JSONObject addTemObject = temjsonArray.getJSONObject(m);
								if (JSONObject.toJSONString(addTemObject)
										.equalsIgnoreCase(JSONObject.toJSONString(temObject))) {
									isExistone = true;
									break;
								}
							}
							if (!isExistone) {
								temjsonArray.add(temObject);
							}
						}
						// 获取fields 对target字段做特殊处理
						String[] fields = object.getString("fields").split(",");
						if (fields.length > 0) {
							for (String field : fields) {
								// Only the targetFiled of the last effect is excluded. For ref
								// [{fields:"x,y", effects:[{targetFiled:"y"}]}] in subgroup S,
								// only "x-S" is recorded, and it gets [{targetFiled:"y",
								// conditions:[...]}].
								if (!field.equals(temObject.getString("targetFiled"))) {// 规避联动数据被置空问题
									effectFieldHs.add(field + "-" + tbtskGroup.getfSubgroupname());
									if (effectFieldMap.containsKey(field + "-" + tbtskGroup.getfSubgroupname())) {
										JSONArray addTemjsonArray = (JSONArray) effectFieldMap
												.get(field + "-" + tbtskGroup.getfSubgroupname());
										boolean isExist = false;
										JSONArray tem = new JSONArray();
										// A new array is built from the stored one before the new
										// object is appended, and then replaces it in the map.
										tem.addAll(addTemjsonArray);
										for (int p = 0; p < tem.size(); p++) {
											JSONObject addTemObject = tem.getJSONObject(p);
											if (JSONObject.toJSONString(addTemObject)
													.equalsIgnoreCase(JSONObject.toJSONString(temObject))) {
												isExist = true;
												break;
											}
										}
										if (!isExist) {
											tem.add(temObject);
										}
										effectFieldMap.put(field + "-" + tbtskGroup.getfSubgroupname(), tem);
									} else {
										// The group's own temjsonArray is stored by reference, so
										// objects added to it later in this group also appear
										// under this key.
										effectFieldMap.put(field + "-" + tbtskGroup.getfSubgroupname(), temjsonArray);
									}
								}
								// Clearing runs once per field, and only when fields is non-empty.
								// The source group keeps no connection unless the second pass
								// assigns it one.
								tbtskGroup.setConnection(null);// 要做联动更新的字段置为null
							}
						}
					}
				}
			}
		}
		// The second pass matches the group's field name and subgroup name against each key,
		// ignoring case. Groups with a null field id or subgroup name are never updated.
		for (Iterator it = effectFieldHs.iterator(); it.hasNext();) {
			Object object = it.next();
			String str = (String) object;
			for (int m = 0; m < groupList.size(); m++) {
				if (groupList.get(m).getfFieldid() != null && groupList.get(m).getfSubgroupname() != null) {
					if ((groupList.get(m).getfFieldname() + "-" + groupList.get(m).getfSubgroupname()).equalsIgnoreCase(str)) {
						// The same JSONArray instances are reachable from several places, and
						// fastjson would otherwise emit "$ref" references instead of repeating the
						// content.
						groupList.get(m).setConnection(JSON.toJSONString(effectFieldMap.get(str),
								SerializerFeature.DisableCircularReferenceDetect));
					}
				}
			}
		}
	}

	// 创建的空表：根据表id拿到其表字段的创建数据表
	public final static void createTable(
			TskTaskBizService tskTaskBizService,
			TbtskObjectinfo table, TskTaskBiz task, Statement statement) throws SQLException {
		// The objects are visited in the same order and with the same parent-id filter as
		// createInfo, but no dictionary tables are created.
		List<TbtskObjectinfo> tableList = tskTaskBizService.getObjectInfoListByParentId(table.getfId());
		List<TbtskObjectinfo> objectbyTaskId = tskTaskBizService.getObjectbyTaskId(task.getId());

		createTable2(tskTaskBizService, table, task, statement);
		if (!tableList.isEmpty()) {
			for (int i = 0; i < tableList.size(); i++) {
				createTable2(tskTaskBizService, tableList.get(i), task, statement);
			}
		}
		if (objectbyTaskId.size() > 0) {
			for (TbtskObjectinfo tbtskObjectinfo : objectbyTaskId) {
				if (!tbtskObjectinfo.getfId().equals(table.getfId())) {
					if (StringUtils.isNotBlank(tbtskObjectinfo.getParentObjId())
							&& !tbtskObjectinfo.getParentObjId().equals(table.getfId())) {
						createTable2(tskTaskBizService, tbtskObjectinfo, task, statement);
					}
				}
			}
		}

	}

	private final static void createTable2(TskTaskBizService tskTaskBizService,
			TbtskObjectinfo table, TskTaskBiz task, Statement statement) throws SQLException {
		// A null table name throws NullPointerException at the contains check below.
		StringBuffer sb = new StringBuffer("CREATE TABLE ");
		String tableName = table.getfTablename();
		if (tableName.contains(".")) {
			String[] split = tableName.split("\\.");
			tableName = split[1];
		}
		sb.append(tableName).append(" (");
		// 拿到表的所有字段，再拼接成创建表语句，进行创建
		List<TbtskFields> fields = tskTaskBizService.getFieldsByTableId(table.getfId());
		for (TbtskFields tf : fields) {
			// The column type is chosen from the field type code, or "geometry" from getDBType
			// takes precedence. Codes "1" through "10" are mapped explicitly, and anything else
			// falls back to what getDBType returns.
			String fieldDBType = TskTaskBizDBUtil.getDBType(tf.getfFieldtype());

			sb.append(tf.getfFieldname()).append(" ");
			if ("geometry".equals(fieldDBType)) {
				sb.append("text");// geometry类型定义为text
			} else if ("1".equalsIgnoreCase(tf.getfFieldtype())) {
				sb.append("text");// 文本定义为text
			} else if ("2".equalsIgnoreCase(tf.getfFieldtype())) {
				sb.append("varchar");// 字符
			} else if ("3".equalsIgnoreCase(tf.getfFieldtype())) {
				sb.append("decimal");// 数字定义为decimal
			} else if ("4".equalsIgnoreCase(tf.getfFieldtype())) {
				sb.append("varchar");// 日期定义为varchar
			} else if ("5".equalsIgnoreCase(tf.getfFieldtype())) {
				sb.append("varchar");// 日期时间定义为varchar
			} else if ("6".equalsIgnoreCase(tf.getfFieldtype())) {
				sb.append("varchar");// 时间定义为varchar
			} else if ("7".equalsIgnoreCase(tf.getfFieldtype())) {
				sb.append("decimal");// 货币定义为decimal
			} else if ("8".equalsIgnoreCase(tf.getfFieldtype())) {
				sb.append("int4");
			} else if ("9".equalsIgnoreCase(tf.getfFieldtype())) {
				sb.append("text");// 坐标点 地址
			} else if ("10".equalsIgnoreCase(tf.getfFieldtype())) {
				sb.append("text");// 关联编号
			} else {
				sb.append(fieldDBType);// 正常
			}
			// The length and precision are appended to whatever type was chosen: length 10 with
			// precision 2 on a decimal gives "decimal(10,2)", and length 50 alone on varchar gives
			// "varchar(50)".
			if (tf.getfLength() != null) {
				if (tf.getfPrecision() != null) {
					sb.append("(").append(tf.getfLength()).append(",").append(tf.getfPrecision()).append(")");
				} else {
					sb.append("(").append(tf.getfLength()).append(")");
				}
			}
			sb.append(",");
		}
		// Every column ends with a comma, and the primary key clause closes the list. The fields
		// must therefore include one named f_id; with no fields the statement is just "(PRIMARY
		// KEY ...)".
		sb.append("PRIMARY KEY (\"f_id\")");
		sb.append(");");
		statement.executeUpdate(sb.toString());
		// Blank config args skip splitting. Otherwise they must parse as a JSON object.
		if (com.garralin.landteam.landcloud.common.util.base.StringUtils.isNotBlank(task.getConfigArgs())) {
			JSONObject configArgsObject = JSONObject.parseObject(task.getConfigArgs());
			// 外网存在拆图标志
			if (configArgsObject.getInteger("allowWebSplitSpot") != null
					&& configArgsObject.getInteger("allowWebSplitSpot") == 1) {
				// The web flag is checked first, and the else-if ensures the split table is
				// created at most once even when both flags equal 1.
				createTableChild(tskTaskBizService, table, statement);

			}
			// 内网存在拆图标志
			else if (configArgsObject.getInteger("allowAppSplitSpot") != null
					&& configArgsObject.getInteger("allowAppSplitSpot") == 1) {
				createTableChild(tskTaskBizService, table, statement);
			}
		}
	}

	/**
	 * Issues the same column definitions as createTable2, but under the object's split table name.
	 */
	private final static void createTableChild(TskTaskBizService tskTaskBizService,
			TbtskObjectinfo table, Statement statement) throws SQLException {
		// 拆图子表
		StringBuffer sb = new StringBuffer("CREATE TABLE ");
		// The split name must be non-null here, and it is stripped of its schema prefix in the
		// same way, so "public.parcel_split" becomes "parcel_split".
		String tableName = table.getSplitTableName();
		if (tableName.contains(".")) {
			String[] split = tableName.split("\\.");
			tableName = split[1];
		}
		sb.append(tableName).append(" (");
		// 拿到表的所有字段，再拼接成创建表语句，进行创建
		List<TbtskFields> fields = tskTaskBizService.getFieldsByTableId(table.getfId());
		for (TbtskFields tf : fields) {
			String fieldDBType = TskTaskBizDBUtil.getDBType(tf.getfFieldtype());

			sb.append(tf.getfFieldname()).append(" ");
			if ("geometry".equals(fieldDBType)) {
				sb.append("text");// geometry类型定义为text
			} else if ("1".equalsIgnoreCase(tf.getfFieldtype())) {
				sb.append("text");// 文本定义为text
			} else if ("2".equalsIgnoreCase(tf.getfFieldtype())) {
				sb.append("varchar");// 字符
			} else if ("3".equalsIgnoreCase(tf.getfFieldtype())) {
				sb.append("decimal");// 数字定义为decimal
			} else if ("4".equalsIgnoreCase(tf.getfFieldtype())) {
				sb.append("varchar");// 日期定义为varchar
			} else if ("5".equalsIgnoreCase(tf.getfFieldtype())) {
				sb.append("varchar");// 日期时间定义为varchar
			} else if ("6".equalsIgnoreCase(tf.getfFieldtype())) {
				sb.append("varchar");// 时间定义为varchar
			} else if ("7".equalsIgnoreCase(tf.getfFieldtype())) {
				sb.append("decimal");// 货币定义为decimal
			} else if ("8".equalsIgnoreCase(tf.getfFieldtype())) {
				sb.append("int4");
			} else if ("9".equalsIgnoreCase(tf.getfFieldtype())) {
				sb.append("text");// 坐标点 地址
			} else if ("10".equalsIgnoreCase(tf.getfFieldtype())) {
				sb.append("text");// 关联编号
			} else {
				sb.append(fieldDBType);// 正常
			}
			if (tf.getfLength() != null) {
				if (tf.getfPrecision() != null) {
					sb.append("(").append(tf.getfLength()).append(",").append(tf.getfPrecision()).append(")");
				} else {
					sb.append("(").append(tf.getfLength()).append(")");
				}
			}
			sb.append(",");
		}
		sb.append("PRIMARY KEY (\"f_id\")");
		sb.append(");");
		// Like the main table, this table is keyed on f_id and must not already exist in the
		// database.
		statement.executeUpdate(sb.toString());
	}
}
