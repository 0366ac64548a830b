/*
 * Data access contract for UserCloudConfig rows with String ids, where user ids are Long and
 * config ids are String.
 */
package com.garralin.landteam.cloudquery.dao.pub;

import com.garralin.landteam.cloudquery.model.pub.entity.UserCloudConfig;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface UserCloudConfigDao extends GiEntityDao<UserCloudConfig, String> {

    void deleteByUserId(Long userId);

    List<UserCloudConfig> findByUserId(Long userId);

    List<UserCloudConfig> findByConfigId(String configId);

    /**
     * Returns strings rather than entities.
     */
    List<String> findConfigsByUserId(Long userId);

}
