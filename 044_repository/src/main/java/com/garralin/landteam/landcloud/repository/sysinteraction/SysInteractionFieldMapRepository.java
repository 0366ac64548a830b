/*
 * Loads the field mappings configured for a system-interaction task code.
 */
package com.garralin.landteam.landcloud.repository.sysinteraction;

import com.garralin.landteam.landcloud.dao.sysinteraction.SysInteractionFieldMapDao;
import com.garralin.landteam.landcloud.model.sysinteraction.entity.TbSysInteractionFieldMap;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface SysInteractionFieldMapRepository extends EntityRepository<TbSysInteractionFieldMap, String>,
        SysInteractionFieldMapDao {

    /**
     * Returns every mapping row for the task code in no stated order, and an empty list when none
     * exist.
     */
    @Query("select t from TbSysInteractionFieldMap t where t.taskcode = ?1")
    List<TbSysInteractionFieldMap> getSysInteractionFieldMapByTaskCode(String taskCode);

}
