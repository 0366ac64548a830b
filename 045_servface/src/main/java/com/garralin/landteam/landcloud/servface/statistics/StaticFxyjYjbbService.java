/*
 * Declares statistics and report operations over StaticFxyjYjbb and StaticFxyjYjbb2 rows. It
 * covers batch saves, two parameterless data-generation runs, per-year row and summary queries,
 * and Excel downloads written to an HttpServletResponse.
 */
package com.garralin.landteam.landcloud.servface.statistics;

import com.garralin.landteam.landcloud.model.statistics.entity.StaticFxyjYjbb;
import com.garralin.landteam.landcloud.model.statistics.entity.StaticFxyjYjbb2;

import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

public interface StaticFxyjYjbbService {
    void batchSaveStaticFxyjYjbb(List<StaticFxyjYjbb> list);
    void batchSaveStaticFxyjYjbb2(List<StaticFxyjYjbb2> list);
    /**
     * Takes no arguments and returns nothing, so what it generates depends only on state the
     * implementation reads itself.
     */
    void insertStatisticData() throws Exception;
    List<StaticFxyjYjbb> getGcpjAndYjtxBb(String year, String xzqhm);
    List<StaticFxyjYjbb2> getNdkhBb(String year);
    void insertNdtjStatisticData() throws Exception;
    HashMap<String,Object> getGcpjStatistic(String year);
    HashMap<String,Object> getYjtxStatistic(String year);
    /**
     * This is the only summary getter that takes no year.
     */
    HashMap<String,Object> getZBStatistic();
    HashMap<String,Object> getNdkhStatistic(String year);
    void downloadNdkhBbExcel(HttpServletResponse response, String year) throws Exception;
    void downloadYBZBbExcel(HttpServletResponse response, String year) throws Exception;
    void downloadGcpjAndYjtxBbExcel(HttpServletResponse response, String year,String xzqhm) throws Exception;
    /**
     * Besides the year, this getter takes a boolean typeA flag.
     */
    HashMap<String,Object> getYBZStatistic(String year,boolean typeA);
}
