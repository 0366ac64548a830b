/*
 * Repository for Dict2Values2 entities keyed by String, with no queries beyond those of
 * EntityRepository and Dict2ValuesDao2.
 */
package com.garralin.landteam.onemap.repository;

import com.garralin.landteam.onemap.dao.Dict2ValuesDao2;
import com.garralin.landteam.onemap.model.entity.Dict2Values2;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.stereotype.Repository;

@Repository
public interface Dict2ValuesRepository2 extends EntityRepository<Dict2Values2, String>, Dict2ValuesDao2 {
}
