/*
 * Repository for TbGjhtCgtj entities; it declares no queries and only inherits the entity and DAO
 * operations.
 */
package com.garralin.landteam.landcloud.repository.gjht;

import com.garralin.landteam.landcloud.dao.gjht.TbGjhtCgtjDao;
import com.garralin.landteam.landcloud.model.giht.entity.TbGjhtCgtj;
import com.gw.orm.springjpa.impls.EntityRepository;

public interface TbGjhtCgtjRepository extends EntityRepository<TbGjhtCgtj, String>, TbGjhtCgtjDao {

}
