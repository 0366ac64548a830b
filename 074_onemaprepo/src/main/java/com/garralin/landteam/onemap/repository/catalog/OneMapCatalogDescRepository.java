/*
 * Repository for OneMapCatalogDesc, which holds one description per catalog id and version.
 */
package com.garralin.landteam.onemap.repository.catalog;

import com.garralin.landteam.onemap.dao.catalog.OneMapCatalogDescDao;
import com.garralin.landteam.onemap.model.entity.catalog.OneMapCatalogDesc;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface OneMapCatalogDescRepository extends EntityRepository<OneMapCatalogDesc, String>, OneMapCatalogDescDao {

    /**
     * Single result: null when the catalog has no description for that version, and an exception
     * if the pair occurs twice.
     */
    @Query(value = "select d from OneMapCatalogDesc d where d.cataId = ?1 and d.version = ?2")
    OneMapCatalogDesc getCatalogDesc(String cataId, String version);
}
