/*
 * Reads Tbgst rows by type and bizid, as a list or a single row, and by type and a list of ids. It
 * also deletes by type and id, returning an int.
 */
package com.garralin.landteam.customtask.dao.pub;

import com.garralin.landteam.customtask.pub.entity.Tbgst;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbgstDao extends GiEntityDao<Tbgst, String> {

    /**
     * @Description 通过业务Id、图斑Id查询
     */
    List<Tbgst> findByBizIdAndTbId(String type, String bizid);
    Tbgst findByBizIdAndTbIdlimit1(String type, String bizid);
    List<Tbgst> findByBizIdAndTbIds(String type, List<String> tbId);
    int deleteByBizIdAndTbId(String type, String tbId);
}
