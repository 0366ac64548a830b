/*
 * Loads the analysis field mappings that belong to one template id.
 */
package com.garralin.landteam.landcloud.repository.sysinteraction;

import com.garralin.landteam.landcloud.dao.sysinteraction.SysInteractionWwAnalyseMapDao;
import com.garralin.landteam.landcloud.model.sysinteraction.entity.TbSysinteractionWwAnalyseMap;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface SysInteractionWwAnalyseMapRepository extends EntityRepository<TbSysinteractionWwAnalyseMap, String>,
        SysInteractionWwAnalyseMapDao {

    /**
     * Returns every mapping row whose templateid equals the argument exactly, and an empty list
     * when there is none.
     */
    @Query("select t from TbSysinteractionWwAnalyseMap t where t.templateid = ?1")
    List<TbSysinteractionWwAnalyseMap> getWwAnalyseFieldMapByTemplateid(String templateid);
}
