/*
 * Mapper for CgjcyjResult rows keyed by String, adding batch insert and update, id finders over
 * several batch ids, warning count per batch, and cancleWarn calls in single-id and list forms.
 */
package com.garralin.landteam.landcloud.mapper.cgjcyj;

import com.garralin.landteam.landcloud.dao.cgjcyj.CgjcyjResultDao;
import com.garralin.landteam.landcloud.model.cgjcyj.entity.CgjcyjResult;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CgjcyjResultMapper extends CgjcyjResultDao, TkEntityMapper<CgjcyjResult, String> {
    Integer batchInsert(@Param("list")List<CgjcyjResult> list);

    Integer batchUpdate(@Param("list")List<CgjcyjResult> list);

    /**
     * These three finders take one unannotated list of batch ids and return row ids, a type that
     * matches the list forms of cancleWarn below.
     */
    List<String> findIds(List<String> batchIds);

    List<String> findCancleConnectIds(List<String> batchIds);

    List<String> findIdsBySamepres(List<String> batchIds);

    void cancleWarnSamebh(String id);

    void cancleWarnConnect(String id);

    void cancleWarnMaxarea(String id);

    /**
     * The plural variants take a list of ids in one call, where the methods above take one id per
     * call.
     */
    void cancleWarnSamebhs(List<String> ids);

    void cancleWarnConnects(List<String> ids);

    void cancleWarnMaxareas(List<String> ids);

    /**
     * The count is returned as an Integer for the single batchId argument.
     */
    Integer getWarnCount(String batchId);
}
