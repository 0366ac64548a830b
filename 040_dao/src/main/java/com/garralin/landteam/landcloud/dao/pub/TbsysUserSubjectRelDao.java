/*
 * Data access for TbsysUserSubjectRel entities; unlike every other DAO here, its second type
 * argument is Long.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.pub.entity.TbsysUserSubjectRel;
import com.gw.base.gpa.dao.GiEntityDao;

public interface TbsysUserSubjectRelDao extends GiEntityDao<TbsysUserSubjectRel, Long> {
}
