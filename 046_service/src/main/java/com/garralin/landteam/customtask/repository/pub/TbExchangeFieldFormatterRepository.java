/*
 * Repository for TbExchangeFieldFormater rows keyed by String; only the operations inherited from
 * EntityRepository are available.
 */
package com.garralin.landteam.customtask.repository.pub;

import com.garralin.landteam.customtask.pub.entity.TbExchangeFieldFormater;
import com.gw.orm.springjpa.impls.EntityRepository;

public interface TbExchangeFieldFormatterRepository extends EntityRepository<TbExchangeFieldFormater, String> {
}
