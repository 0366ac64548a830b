/*
 * Repository for Model3DConfig; queryMaxSort gives the highest sort over all rows, or null when
 * the table is empty.
 */
package com.garralin.landteam.onemap.repository;

import com.garralin.landteam.onemap.dao.Model3DConfigDao;
import com.garralin.landteam.onemap.model.entity.multimap.Model3DConfig;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface Model3DConfigRepository extends EntityRepository<Model3DConfig, String>, Model3DConfigDao {

    @Query(value = "select max(c.sort) from Model3DConfig c")
    Integer queryMaxSort();
}
