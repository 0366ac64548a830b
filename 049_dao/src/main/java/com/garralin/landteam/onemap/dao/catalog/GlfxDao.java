/*
 * Declares storage for Glfx entities keyed by String, with list and delete operations by glfxid
 * and a list by glfxkey.
 */
package com.garralin.landteam.onemap.dao.catalog;

import com.garralin.landteam.onemap.model.entity.Glfx;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface GlfxDao extends GiEntityDao<Glfx, String> {

    List<Glfx> getListByGlfxid(String glfxid);

    List<Glfx> getListByGlfxkey(String glfxkey);

    void deleteByGlfxid(String glfxid);
}
