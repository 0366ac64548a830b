/*
 * Repository for PwInfo rows with String ids; it adds no queries to EntityRepository.
 */
package com.garralin.landteam.customtask.repository.pub;

import com.garralin.landteam.customtask.pub.entity.PwInfo;
import com.gw.orm.springjpa.impls.EntityRepository;

public interface PwInfoRepository extends EntityRepository<PwInfo, String> {
}
