/*
 * Keeps the links between menus and roles, which are read and removed per role.
 */
package com.garralin.landteam.onemap.repository.system;

import com.garralin.landteam.onemap.dao.system.SysMenu2RoleDao;
import com.garralin.landteam.onemap.model.entity.system.SysMenu2Role;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface SysMenu2RoleRepository extends EntityRepository<SysMenu2Role, String>, SysMenu2RoleDao {

    /**
     * Drops every menu link of the role in one statement, so a role's menu set can be replaced by
     * deleting it and saving the new links.
     */
    @Transactional
    @Modifying
    @Query(value = "delete from SysMenu2Role m where m.roleId = ?1")
    void deleteByRoleId(String roleId);

    @Query(value = "select m from SysMenu2Role m where m.roleId = ?1")
    List<SysMenu2Role> queryByRoleId(String roleId);
}
