/*
 * Exposes TableD entities through EntityRepository with a String key and the TableDao contract,
 * and declares no queries of its own.
 */
package com.garralin.landteam.onemap.repository.table;

import com.garralin.landteam.onemap.dao.table.TableDao;
import com.garralin.landteam.onemap.model.entity.table.TableD;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.stereotype.Repository;

@Repository
public interface TableRepository extends EntityRepository<TableD, String>, TableDao {
}
