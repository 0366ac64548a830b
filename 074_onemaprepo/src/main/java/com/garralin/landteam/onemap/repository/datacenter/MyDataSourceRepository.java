/*
 * Exposes MyDataSource entities through EntityRepository with a String key and the MyDataSourceDao
 * contract, and declares no queries of its own.
 */
package com.garralin.landteam.onemap.repository.datacenter;

import com.garralin.landteam.onemap.dao.datacenter.MyDataSourceDao;
import com.garralin.landteam.onemap.model.entity.datacenter.MyDataSource;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.stereotype.Repository;

@Repository
public interface MyDataSourceRepository extends EntityRepository<MyDataSource, String>, MyDataSourceDao {
}
