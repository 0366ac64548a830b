/*
 * Spring Data repository linking users to cloud-query configs by a numeric user id.
 */
package com.garralin.landteam.cloudquery.repository.pub;

import com.garralin.landteam.cloudquery.dao.pub.UserCloudConfigDao;
import com.garralin.landteam.cloudquery.model.pub.entity.UserCloudConfig;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户-云查询配置关联仓库
 */
public interface UserCloudConfigRepository extends EntityRepository<UserCloudConfig, String>, UserCloudConfigDao {

    @Transactional
    @Modifying
    @Query("delete from UserCloudConfig u where u.userId = ?1")
    void deleteByUserId(Long userId);

    /**
     * Returns the config ids linked to the user, or an empty list when there are none.
     */
    @Query("select u.configId from UserCloudConfig u where u.userId = ?1")
    List<String> findConfigsByUserId(Long userId);
}
