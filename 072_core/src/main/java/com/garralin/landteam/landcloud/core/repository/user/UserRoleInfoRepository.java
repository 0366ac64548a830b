package com.garralin.landteam.landcloud.core.repository.user;

import com.garralin.landteam.landcloud.core.model.user.entity.UserRoleInfo;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户角色
 */
@Repository
public interface UserRoleInfoRepository extends EntityRepository<UserRoleInfo, String> {
}
