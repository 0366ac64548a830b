/*
 * Exposes TbZhddZdzbtj statistics entities, keyed by String, through EntityRepository and
 * TbZhddZdzbtjDao, adding no queries and carrying the @Repository marker.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.dao.pub.TbZhddZdzbtjDao;
import com.garralin.landteam.landcloud.model.statistics.entity.TbZhddZdzbtj;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.stereotype.Repository;

@Repository
public interface TbZhddZdzbtjRepository extends EntityRepository<TbZhddZdzbtj, String>, TbZhddZdzbtjDao
{
}
