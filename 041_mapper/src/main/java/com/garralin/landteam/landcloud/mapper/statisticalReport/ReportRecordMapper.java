/*
 * Mapper for ReportRecord rows keyed by String, adding a paged listing filtered by user, report
 * type and type.
 */
package com.garralin.landteam.landcloud.mapper.statisticalReport;

import com.garralin.landteam.landcloud.dao.statisticalReport.ReportRecordDao;
import com.garralin.landteam.landcloud.model.statisticalReport.entity.ReportRecord;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ReportRecordMapper extends ReportRecordDao, TkEntityMapper<ReportRecord, String> {
  /**
   * Unlike the drone listings, offset and limit are bound under their own Java names here, and the
   * three filters are passed alongside them.
   */
  List<ReportRecord> listPage(@Param("userId")String userId,@Param("reportType") Integer reportType,@Param("type") Integer type,
                              @Param("offset")Integer offset,@Param("limit") Integer limit);
}
