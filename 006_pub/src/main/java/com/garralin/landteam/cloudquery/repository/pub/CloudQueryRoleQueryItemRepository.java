/*
 * Spring Data repository for the links between cloud-query roles and items, read from either side
 * and cleared per role.
 */
package com.garralin.landteam.cloudquery.repository.pub;

import com.garralin.landteam.cloudquery.dao.pub.CloudQueryRoleQueryItemDao;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryRoleQueryItem;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

/**
 * 角色-指标关联仓库
 */
public interface CloudQueryRoleQueryItemRepository extends EntityRepository<CloudQueryRoleQueryItem, String>, CloudQueryRoleQueryItemDao {

    @Query("select r.roleId from CloudQueryRoleQueryItem r where r.itemId = ?1")
    List<String> findRoleIdsByItemId(String itemId);

    /**
     * Returns the item ids linked to the role, and an item appears as often as it is linked
     * because there is no distinct.
     */
    @Query("select r.itemId from CloudQueryRoleQueryItem r where r.roleId = ?1")
    List<String> findItemIdsByRoleId(String roleId);

    /**
     * Bulk JPQL delete of all of the role's item links, bypassing entity callbacks.
     */
    @Transactional
    @Modifying
    @Query("delete from CloudQueryRoleQueryItem r where r.roleId = ?1")
    void deleteByRoleId(String roleId);
}
