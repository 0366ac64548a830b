/*
 * Base class for export services. Its exportData has an empty body, so subclasses calling
 * super.exportData get no effect.
 */
package com.garralin.landteam.landcloud.service.thirddata.template;

import com.garralin.landteam.landcloud.servface.thirddata.Processable;
import com.garralin.landteam.landcloud.servface.thirddata.ThirdDataExportService;

public abstract class AbstractThirdDataExportTemplate implements ThirdDataExportService, Processable {


  public void exportData(String jsonStr, String url) throws Exception {
  }

}
