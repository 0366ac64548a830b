/*
 * Demo export service that plugs into the third-party data export template.
 */
package com.garralin.landteam.landcloud.service.thirddata.impl;

import com.garralin.landteam.landcloud.model.pub.entity.TbtskApplicationApi;
import com.garralin.landteam.landcloud.service.thirddata.template.AbstractThirdDataExportTemplate;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * Registered under the name ExportService_DEMO. Being lazy, it is only built when first looked up
 * or injected.
 */
@Service("ExportService_DEMO")
@Lazy
public class DemoExportTemplateImpl extends AbstractThirdDataExportTemplate {

  @Override
  public void exportData(String jsonStr, String url) throws Exception {
    // Delegates to the base template, whose exportData body is empty, so this call has no effect.
    super.exportData(jsonStr, url);
  }

  /**
   * 检验接口访问权限等
   */
  public void authorize() throws Exception {
  }

  /**
   * 从两规系统查询成果数据
   *
   * @param source
   */
  public String getData(String source) {
    return null;
  }

  /**
   * 获取接口对应的配置
   */
  public TbtskApplicationApi getConfig() throws Exception {
    return null;
  }

  public String formatData(String data) {
    return null;
  }
}
