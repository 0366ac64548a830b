/*
 * Data access for TbSysInteractionFieldMap rows, listed by task code, the only lookup declared
 * beyond GiEntityDao.
 */
package com.garralin.landteam.landcloud.dao.sysinteraction;

import com.garralin.landteam.landcloud.model.sysinteraction.entity.TbSysInteractionFieldMap;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface SysInteractionFieldMapDao extends GiEntityDao<TbSysInteractionFieldMap,String> {

    List<TbSysInteractionFieldMap> getSysInteractionFieldMapByTaskCode(String taskCode);

}
