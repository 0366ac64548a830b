/*
 * Declares the export of a statistics table as Excel file bytes.
 */
package com.garralin.landteam.landcloud.service.statistics;

public interface DlgqService {

    /**
     * 导出统计表Excel文件
     *
     * @return
     */
    byte[] exportStatistics(String fileName) throws Exception;
}
