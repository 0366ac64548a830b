/*
 * Adds to GiEntityDao one lookup of TbAuditConfig by ywid, and it returns a list rather than a
 * single row.
 */
package com.garralin.landteam.landcloud.dao.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbAuditConfig;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbAuditConfigDao extends GiEntityDao<TbAuditConfig,String> {
    List<TbAuditConfig> queryByYwid(String ywid);
}
