/*
 * Gives FtApplication entities, keyed by String, the operations of EntityRepository and
 * FtApplicationDao and adds no queries of its own.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.dao.pub.FtApplicationDao;
import com.garralin.landteam.landcloud.model.pub.entity.FtApplication;
import com.gw.orm.springjpa.impls.EntityRepository;

public interface FtApplicationRepository extends EntityRepository<FtApplication,String>, FtApplicationDao {
}
