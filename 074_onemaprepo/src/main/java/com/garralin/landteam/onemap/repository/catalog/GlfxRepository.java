/*
 * Repository for Glfx rows, which are read or deleted as groups sharing a glfxId, or read by
 * glfxKey.
 */
package com.garralin.landteam.onemap.repository.catalog;

import com.garralin.landteam.onemap.dao.catalog.GlfxDao;
import com.garralin.landteam.onemap.model.entity.Glfx;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface GlfxRepository extends EntityRepository<Glfx, String>, GlfxDao {

    /**
     * Every row of the group, in no fixed order.
     */
    @Query(value = "select g from Glfx g where g.glfxId = ?1")
    List<Glfx> getListByGlfxid(String glfxid);

    @Query(value = "select g from Glfx g where g.glfxKey = ?1")
    List<Glfx> getListByGlfxkey(String glfxkey);

    /**
     * Bulk delete by glfxId in its own transaction. Entities already loaded are neither detached
     * nor updated.
     */
    @Transactional
    @Modifying
    @Query(value = "delete from Glfx g where g.glfxId = ?1")
    void deleteByGlfxid(String glfxid);
}
