/*
 * Data access for TbSysinteractionWwAnalyseMap rows, listed by template id; no other query is
 * declared here.
 */
package com.garralin.landteam.landcloud.dao.sysinteraction;

import com.garralin.landteam.landcloud.model.sysinteraction.entity.TbSysinteractionWwAnalyseMap;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface SysInteractionWwAnalyseMapDao extends GiEntityDao<TbSysinteractionWwAnalyseMap,String> {
    List<TbSysinteractionWwAnalyseMap> getWwAnalyseFieldMapByTemplateid(String templateId);
}
