/*
 * Repository for MultiMapConfig2 rows looked up by key.
 */
package com.garralin.landteam.onemap.repository;

import com.garralin.landteam.onemap.dao.MultiMapConfigDao;
import com.garralin.landteam.onemap.model.entity.multimap.MultiMapConfig2;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface MultiMapConfigRepository extends EntityRepository<MultiMapConfig2, String>, MultiMapConfigDao {

    @Query(value = "select c from MultiMapConfig2 c where c.key = ?1")
    List<MultiMapConfig2> findAllByKey(String key);

    /**
     * Matches on key and id together and returns a list, which is empty when either value does not
     * match.
     */
    @Query(value = "select c from MultiMapConfig2 c where c.key = ?1 and c.id = ?2")
    List<MultiMapConfig2> findByKeyIAndId(String key, String id);
}
