/*
 * Lists the operation-log types; each constant pairs a type name with a description template whose
 * %s slots are filled in order, in the style of String.format. Some constants have no template,
 * and getValue returns null for them.
 */
package com.garralin.landteam.customtask.enm;

/**
 *  @description 操作日志类型及描述模板
 */
public enum LogEnum {
	用户登录("用户登录","用户登录山西调查监测平台"),
	用户登出("用户登出","用户登出山西调查监测平台"),
	用户审核("用户审核","【%s】注册审核%s"),
	/**
	 * This template has six slots, filled in this order: user, unit, region, role, cloud-query
	 * role, cloud-query region.
	 */
	用户编辑("用户编辑","【%s】用户编辑，单位改为【%s】，行政区改为【%s】，角色改为【%s】，云查询角色改为【%s】，云查询区域改为【%s】"),
	用户密码重置("用户密码重置","【%s】用户密码重置"),
	用户新增("用户新增","【%s】用户新增成功"),
	单位新增("单位新增","【%s】单位新增成功"),
	单位编辑("单位编辑","【%s】单位改名为【%s】"),
	用户禁用("用户禁用","【%s】用户已被禁用"),
	/**
	 * A null template means no fixed text exists for this type.
	 */
	用户注销("用户注销",null),
	任务创建("任务创建","【%s】任务创建成功"),
	图斑编辑("任务编辑",null),
	任务删除("任务删除","【%s】任务被删除"),
	任务分发("任务分发","【%s】任务下发图斑:%s"),
	数据上传("数据上传","【%s】任务执行数据上传操作"),
	数据下载("数据下载","【%s】任务执行数据下载操作"),
	用户配置("用户配置","【%s】配置为【%s】,政区为【%s】"),
	/**
	 * getName returns the same text here as for 用户配置.
	 */
	用户任务权限移除("用户配置","【%s】任务移除：【%s】用户权限"),
	用户任务区域审核("用户任务区域审核",null),
	图斑提报("图斑提报","【%s】任务图斑提报"),
	图斑提交("图斑提交","【%s】任务图斑提交"),
	TASK("TASK",null),
	TB("TB",null);

	private String name;
	private String value;
	
	private LogEnum(String name,String value){
		this.name = name;
		this.value = value;
	}
	public String getName() {
		return name;
	}
	public String getValue() {
		return value;
	}
}
