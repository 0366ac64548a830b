/*
 * Repository for TerrainType, adding bulk updates of the isDefault flag.
 */
package com.garralin.landteam.onemap.repository;

import com.garralin.landteam.onemap.dao.TerrainTypeDao;
import com.garralin.landteam.onemap.model.entity.multimap.TerrainType;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface TerrainTypeRepository extends EntityRepository<TerrainType, String>, TerrainTypeDao {

    /**
     * No where clause, so every row gets the value. Calling resetDefault(0) and then
     * updateDefaultById(1, id) leaves only that id marked 1.
     */
    @Transactional
    @Modifying
    @Query(value = "update TerrainType t set t.isDefault = ?1")
    int resetDefault(int isDefault);

    /**
     * Returns rows changed, 0 when no row has the id.
     */
    @Transactional
    @Modifying
    @Query(value = "update TerrainType t set t.isDefault = ?1 where t.id = ?2")
    int updateDefaultById(int isDefault, String id);
}
