package com.garralin.landteam.landcloud.core.repository.pub;

import com.garralin.landteam.landcloud.core.model.pub.entity.AvalUser;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 可用用户
 */
@Repository
public interface AvalUserRepository extends EntityRepository<AvalUser, Long> {
}
