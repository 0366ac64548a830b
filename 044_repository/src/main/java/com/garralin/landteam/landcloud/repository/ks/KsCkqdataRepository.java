/*
 * Adds one derived query, findFirstById, to the inherited KsCkqdata repository operations; it
 * returns at most one entity for the id, or null.
 */
package com.garralin.landteam.landcloud.repository.ks;

import com.garralin.landteam.landcloud.dao.ks.KsCkqdataDao;
import com.garralin.landteam.landcloud.model.ksdata.entity.KsCkqdata;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.stereotype.Repository;

@Repository
public interface KsCkqdataRepository extends EntityRepository<KsCkqdata, String>, KsCkqdataDao {
    KsCkqdata findFirstById(String id);
}
