/*
 * Data-access contract for CgjcyjResult entities keyed by String. It has batch insert and update
 * methods that return an Integer, and queries that filter a list of ids. Its cancleWarn methods
 * come in pairs, one taking a single String and the other a list of ids.
 */
package com.garralin.landteam.landcloud.dao.cgjcyj;

import com.garralin.landteam.landcloud.model.cgjcyj.entity.CgjcyjResult;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface CgjcyjResultDao extends GiEntityDao<CgjcyjResult, String> {
    Integer batchInsert(List<CgjcyjResult> lst);

    Integer batchUpdate(List<CgjcyjResult> lst);
    List<String> findIds(List<String> ids);
    List<String> findCancleConnectIds(List<String> ids);
    List<String> findIdsBySamepres(List<String> ids);

    void cancleWarnSamebh(String samepres);
    void cancleWarnConnect(String connect);
    void cancleWarnMaxarea(String maxtbbh);
    void cancleWarnSamebhs(List<String> ids);
    void cancleWarnConnects(List<String> ids);
    void cancleWarnMaxareas(List<String> ids);
    Integer getWarnCount(String tbid);
}
