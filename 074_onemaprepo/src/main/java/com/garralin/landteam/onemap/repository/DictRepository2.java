/*
 * Repository for Dict entities keyed by String, with no queries of its own.
 */
package com.garralin.landteam.onemap.repository;

import com.garralin.landteam.onemap.dao.DictDao2;
import com.garralin.landteam.onemap.model.entity.Dict;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.stereotype.Repository;

@Repository
public interface DictRepository2 extends EntityRepository<Dict, String>, DictDao2 {
}
