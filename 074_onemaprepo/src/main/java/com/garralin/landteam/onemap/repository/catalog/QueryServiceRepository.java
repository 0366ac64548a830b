/*
 * Looks up query service definitions by key and type, and lists all of them grouped by type and
 * then by key.
 */
package com.garralin.landteam.onemap.repository.catalog;

import com.garralin.landteam.onemap.dao.catalog.QueryServiceDao;
import com.garralin.landteam.onemap.model.entity.catalog.QueryService;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface QueryServiceRepository extends EntityRepository<QueryService, String>, QueryServiceDao {

    /**
     * Returns a list because nothing here limits a key and type pair to one row; the list is empty
     * when none match.
     */
    @Query(value = "select q from QueryService q where q.key = ?1 and q.type = ?2")
    List<QueryService> getByKeyType(String key, Integer type);

    @Query(value = "select q from QueryService q order by q.type, q.key")
    List<QueryService> getAll();
}
