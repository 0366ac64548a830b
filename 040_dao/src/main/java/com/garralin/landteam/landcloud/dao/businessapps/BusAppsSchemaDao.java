/*
 * Data-access contract for BusAppsSchemaPo entities keyed by String that, besides seo searches,
 * takes raw SQL text and table names for execution, counting, sequence reads and untyped Map row
 * lookups.
 */
package com.garralin.landteam.landcloud.dao.businessapps;

import com.garralin.landteam.landcloud.model.businessapps.dto.BusAppsSchemaDto;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsSchemaPo;
import com.garralin.landteam.landcloud.model.businessapps.seo.BusAppsSchemaSeo;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;
import java.util.Map;

public interface BusAppsSchemaDao extends GiEntityDao<BusAppsSchemaPo, String> {
    List<BusAppsSchemaDto> searchList(BusAppsSchemaSeo seo);

    GiPager<BusAppsSchemaDto> searchListPage(BusAppsSchemaSeo seo, GiPageParam pg);

    /**
     * Takes a complete SQL string and returns nothing; building the statement is left to the
     * caller.
     */
    void excuteSql(String sql);

    BusAppsSchemaDto findByAppsId(String connId);

    /**
     * Returns Integer, which callers must null-check before unboxing.
     */
    Integer insertClassTask(String classId, Integer array_offset, String className, String appsId);

    Integer excuteCountSql(String countSql);

    Integer excuteSeqCurrValue(String qDcjmxbSeqCurrvalSql);

    /**
     * Rows come back as raw Map objects, so columns are read by key with no type checks.
     */
    Map selectByID(String tablename, String tid, String id);

    /**
     * Same as selectByID but limited to the listed column names.
     */
    Map selectFieldByID(String tablename, List<String> column, String tid, String id);

    List<Map> queryDataBySql(String sql);
}
