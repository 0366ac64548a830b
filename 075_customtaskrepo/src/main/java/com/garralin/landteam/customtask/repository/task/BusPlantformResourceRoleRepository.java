/*
 * Manages role-to-resource links: it lists a role's resources, tests whether a given link exists,
 * and deletes a link.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.dao.task.BusPlantformResourceRoleDao;
import com.garralin.landteam.customtask.task.entity.BusPlantformResourceRole;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface BusPlantformResourceRoleRepository extends EntityRepository<BusPlantformResourceRole, String>, BusPlantformResourceRoleDao {

    @Override
    @Query("select r from BusPlantformResourceRole r where r.role = ?1")
    List<BusPlantformResourceRole> getBusPlantformResourceRoleByRole(String role);

    /**
     * A count above 0 means the role already holds the resource, so a caller can check this before
     * adding a link.
     */
    @Override
    @Query("select count(r) from BusPlantformResourceRole r where r.role = ?1 and r.resourceId = ?2")
    int getCountByRoleAndResourceId(String role, String resourceId);

    /**
     * Returns the number of rows removed, which is 0 when the link did not exist.
     */
    @Override
    @Modifying
    @Transactional
    @Query("delete from BusPlantformResourceRole r where r.role = ?1 and r.resourceId = ?2")
    int delByRoleAndResourceId(String role, String resourceId);
}
