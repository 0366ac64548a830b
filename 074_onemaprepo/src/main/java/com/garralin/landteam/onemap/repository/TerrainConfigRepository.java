/*
 * Repository for TerrainConfig rows, with a sort position and a state flag set per row or per
 * type.
 */
package com.garralin.landteam.onemap.repository;

import com.garralin.landteam.onemap.dao.TerrainConfigDao;
import com.garralin.landteam.onemap.model.entity.multimap.TerrainConfig;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface TerrainConfigRepository extends EntityRepository<TerrainConfig, String>, TerrainConfigDao {

    /**
     * Returns null when the table is empty.
     */
    @Query(value = "select max(c.sort) from TerrainConfig c")
    Integer queryMaxSort();

    /**
     * Parameters are id then state; returns rows changed.
     */
    @Transactional
    @Modifying
    @Query(value = "update TerrainConfig c set c.state = ?2 where c.id = ?1")
    int updateState(String id, int state);

    /**
     * Here state comes first and type second, the reverse of updateState. Every row of the type
     * gets the same state.
     */
    @Transactional
    @Modifying
    @Query(value = "update TerrainConfig c set c.state = ?1 where c.type = ?2")
    int updateAllStateByType(int state, String type);
}
