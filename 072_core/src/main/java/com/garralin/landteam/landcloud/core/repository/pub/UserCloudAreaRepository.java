/*
 * Reads the cloud-query areas assigned to users.
 */
package com.garralin.landteam.landcloud.core.repository.pub;

import com.garralin.landteam.landcloud.core.model.pub.entity.UserCloudArea;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户云查询区域
 */
@Repository
public interface UserCloudAreaRepository extends EntityRepository<UserCloudArea, String> {

    /**
     * Returns every area row of the user. The list is empty when none is set, so callers need no
     * null check.
     */
    @Query("select a from UserCloudArea a where a.userId = ?1")
    List<UserCloudArea> getCloudArea(Long userId);
}
