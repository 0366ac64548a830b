/*
 * Finds FtApplicationToSystem rows by app key or by description, using Spring Data queries derived
 * from the method names.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.dao.pub.FtApplicationToSystemDao;
import com.garralin.landteam.landcloud.model.pub.entity.FtApplicationToSystem;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

public interface FtApplicationToSystemRepository extends EntityRepository<FtApplicationToSystem, String>, FtApplicationToSystemDao {
    List<FtApplicationToSystem> findByAppkey(String appkey);
    /**
     * A single result, so a description shared by two rows makes the call throw, while no match
     * returns null.
     */
    FtApplicationToSystem findByDescription(String description);
}
