/*
 * Finds roles by name, returned as a list, and counts the roles that have a given name.
 */
package com.garralin.landteam.onemap.repository.system;

import com.garralin.landteam.onemap.dao.system.SysRoleDao2;
import com.garralin.landteam.onemap.model.entity.system.SysRole2;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface SysRoleRepository2 extends EntityRepository<SysRole2, String>, SysRoleDao2 {

    @Query(value = "select r from SysRole2 r where r.name = ?1")
    List<SysRole2> findByName(String name);

    /**
     * The count lets a caller test whether a name is taken without loading the roles.
     */
    @Query(value = "select count(r) from SysRole2 r where r.name = ?1")
    Integer queryNameCount(String name);
}
