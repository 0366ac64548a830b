/*
 * Mutable holder for one task or spot query: the current user and role, filter values, sort and
 * paging inputs, and extension filters. Lombok supplies getters, setters, an all-args and a
 * no-args constructor, and a builder, so an instance can be filled field by field or built in one
 * chain. Every field is a boxed type or String, so null marks a filter that was not set. Nothing
 * here checks or converts values; the readers of each field decide how to interpret it.
 */
package com.garralin.landteam.customtask.pub.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class TaskQueryParameter {
  //当前登录用户id
  private Long userId;
  //任务类型编号
  private String taskId;
  //图斑集合表名
  private String tableName;
  //（PAGE_CLUE）线索图层
  private String tableId;
  //图斑id集合
  private String tbIds;
  //是否批量查询
  private String isBatch;
  //todo 空间类型
  private String geoType;
  //行政区划(11位行政区划码)
  private String regionCode;
  //  过滤（自拟）(分组自拟/名称/图斑ID)
  private String keyWord;
  //交付状态(已交付/未交付)
  private String deliveryStatus;
  //仅我的图斑（勾选框）
  private String onlyMySpot;
  //提交状态(已提交/未提交)
  private String submitStatus;
  //提交时间下限
  private Long submitTimeStart;
  //提交时间上限
  private Long submitTimeEnd;
  //图斑数据来源(up 核查上传/down 核查下载/sys 系统生成)
  private String dataSource;
  //操作者(核查/制图/核查制图)
  private String operator;
  //上报情况(待上报/已上报/省级审核)
  private String reportStatus;
  //市级审核状态
  private String sjshStatus;
  //区县审核状态
  private String qxshStatus;
  //分配者
  private String allocator;
  //下发状态
  private String distributionStatus;
  //上报时间下限
  private Long reportTimeStart;
  //上报时间上限
  private Long reportTimeEnd;
  //核查阶段
  private String checkStage;
  //核查状态
  private String checkStatus;
  //驳回状态
  private String rejectStatus;
  //todo 用于扩展
  private String customFilter;
  //todo 用于系统扩展
  private String customSysFilter;
  //todo 地块核查（5） 变更核查（7） 整改核查（8） 非法变更核查（9）
  private Integer pageType;
  //todo 空间顺序
  private String sortParam;
  /**
   * Paging inputs with no default: they stay null unless a caller sets them, and no range or sign
   * check is done here.
   */
  private Integer page;
  /**
   * Taken together with page to size the result window; a null or zero value is passed on
   * unchanged.
   */
  private Integer rows;
  //是否办结(不落库)
  private String finishStatus;
  //办理状态
  private String handlyStatus;
  //审核状态
  private String auditStatus;
  //用户当前角色ID
  private Integer userRole;
  //状态（已删除->0）
  private Integer state;
  //巡查任务id
  private String patrolTaskId;
  //巡查计划自增id
  private String patrolPlanId;
  //用于筛选处置时间开始
  private String patrolStartTime;
  //用于筛选处置时间结束
  private String patrolEndTime;
  //线索完成类型(未完成/已完成)
  private String clueCode;
  //违法类型(ILLEGAL_TYPE/CLUE_CLASS)
  private String wflx;
  //线索类型(TB_CHANGE_TYPE，自然资源卫片字典)
  private String xslx;
  //地类编号，多个编号以逗号隔开
  private String classId;
  //核查结果（判别结果值）{1:变更,2:疑似,3:非法变更}
  private Integer reviewResults;
  //分期（自然资源卫片字典 周期字段 PERIOD） （需要转为正则表达式形式）
  private Integer staging;
  //整改结果（自然资源卫片字典 GOV_RESULT）（需要转为正则表达式形式）
  private String zhjgWtzgCode;
  //是否上报
  private Integer wpzfIsSubmit;
  //是否过期
  private Integer wpzfIsExpire;
  //判定结果
  private Integer wpzfPdlx;
  //审核字段排序使用
  private Integer ksPage;
  //审核字段排序使用
  private Integer wpzfRejectStatus;
  //审核字段排序使用
  private Integer wpzfShPage;
  //是否为典型数据 0:否 1:是
  private Integer isTypicalData;
  //同步状态 01->00 01:支持打标签->打标签/重新打标签 00:待同步->同步数据至市级平台
  private Integer syncStatusMask;
  //综合核查菜单标识，用于处理数据筛选范围
  private String menuId;
  //用于区分 核查端和核查制图端的 交通灯筛选
  private Integer trafficLight;
  //自然资源卫片 综合查询新增，忽略、驳回、需整改
  private Integer needHld;
  //自然资源卫片 综合查询新增，自然状况
  private String zrcs;

  /**
   * Replaces the Lombok-free default so logs show query values instead of an identity hash.
   */
  @Override
  public String toString() {
    // Prints only a subset of fields: tableName, tbIds, isBatch, geoType, the audit statuses, and
    // everything after isTypicalData, such as syncStatusMask and menuId, never appear. String
    // values are wrapped in single quotes, so a null string shows as 'null'.
    return "TaskQueryParameter{userId=" + userId
        + ", taskId='" + taskId + '\''
        + ", tableId='" + tableId + '\''
        + ", regionCode='" + regionCode + '\''
        + ", keyWord='" + keyWord + '\''
        + ", deliveryStatus='" + deliveryStatus + '\''
        + ", onlyMySpot='" + onlyMySpot + '\''
        + ", submitStatus='" + submitStatus + '\''
        + ", submitTimeStart=" + submitTimeStart
        + ", submitTimeEnd=" + submitTimeEnd
        + ", dataSource='" + dataSource + '\''
        + ", operator='" + operator + '\''
        + ", reportStatus='" + reportStatus + '\''
        + ", allocator='" + allocator + '\''
        + ", distributionStatus='" + distributionStatus + '\''
        + ", reportTimeStart=" + reportTimeStart
        + ", reportTimeEnd=" + reportTimeEnd
        + ", checkStage='" + checkStage + '\''
        + ", checkStatus='" + checkStatus + '\''
        + ", rejectStatus='" + rejectStatus + '\''
        + ", customFilter='" + customFilter + '\''
        + ", customSysFilter='" + customSysFilter + '\''
        + ", sortParam='" + sortParam + '\''
        + ", page=" + page
        + ", rows=" + rows
        + ", pageType=" + pageType
        + ", userRole=" + userRole
        + ", reviewResults=" + reviewResults
        + ", staging=" + staging
        + ", isTypicalData=" + isTypicalData
        + '}';
  }

  /**
   * Because a method with this name exists, Lombok skips its generated setter for this field; this
   * one assigns directly.
   */
  public void setIsTypicalData(Integer isTypicalData) {
    this.isTypicalData = isTypicalData;
  }


  public void setSyncStatusMask(Integer syncStatusMask) {
    this.syncStatusMask = syncStatusMask;
  }

}
