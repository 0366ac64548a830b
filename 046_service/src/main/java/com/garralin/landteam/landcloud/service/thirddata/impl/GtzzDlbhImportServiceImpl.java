package com.garralin.landteam.landcloud.service.thirddata.impl;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.model.pub.entity.TbtskApplicationApi;
import com.garralin.landteam.landcloud.service.thirddata.template.AbstractThirdDataImportTemplate;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 功能：地类变化
 */
@Service("ImportService_GTZZ_DLBH")
public class GtzzDlbhImportServiceImpl extends AbstractThirdDataImportTemplate {

  private String taskId;

  private String tbid;

  /**
   * Same code as the suffix of the bean name ImportService_GTZZ_DLBH. Change both together when
   * renaming.
   */
  @Override
  protected String getApplicationCode() {
    return "GTZZ_DLBH";
  }

  /**
   * 获取数据列标识符和, 并按照指定间隔切分后的子id集合
   *
   * @return
   */
  @Override
  protected String[] getApiConfig() throws Exception {
    // namespace and api name of tbtsk_application_api, as in ApiNameType (国土综治: gtzz)
    return new String[]{"gtzz", "dlbh"};
  }

  /**
   * 从生产数据源中获取数据之后，根据自定义的业务逻辑对一些字段进行相应的计算或处理，
   * 对字段进行修改，并且将修改结果添加到map中去
   *
   * @param data data
   * @param map  map
   * @throws Exception exception
   */
  @Override
  protected void customFieldFormat(JSONObject data, Map<String, Object> map) throws Exception {

  }

  /**
   * 生成任务名称
   *
   * @return taskName
   */
  @Override
  public String createTaskName(JSONObject data) {
    return null;
  }

  /**
   * 获取用户id
   *
   * @return user id
   */
  public Long getUserId(JSONObject data) {
    return null;
  }

  /**
   * 创建调查任务
   */
  @Override
  protected void createTask(JSONObject data, TbtskApplicationApi config) throws Exception {

  }

  @Override
  public String getXzqdm(JSONObject data) {
    return null;
  }

  /**
   * 获取当前抽象类处理的业务的taskId
   */
  @Override
  public String getTaskId() {
    return taskId;
  }

  /**
   * 获取当前抽象类对应的配置项
   */
  public TbtskApplicationApi getApplicationConfig() {
    return applicationApi;
  }

  /**
   * 设置当前的taskId
   *
   * @param taskId
   */
  @Override
  public void setTaskId(String taskId) {
    this.taskId = taskId;
  }

  /**
   * 获取当前抽象类处理的业务表id
   */
  public String getTbid() {
    return tbid;
  }

  /**
   * 设置当前的业务表id
   *
   * @param tbid
   */
  @Override
  public void setTbid(String tbid) {
    this.tbid = tbid;
  }

  /**
   * Keeps the base template's authorize behaviour unchanged.
   */
  @Override
  public void authorize() throws Exception {
    super.authorize();
  }
}
