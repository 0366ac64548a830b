/*
 * Declares the service contract for CloudQueryConfig entities. It covers paged filtering, lookups
 * by role or id, id and count queries keyed by a role or name plus an Integer type, adding,
 * deleting and listing.
 */
package com.garralin.landteam.cloudquery.servface.pub;

import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryConfig;

import java.util.List;

import org.springframework.data.domain.Page;

public interface CloudQueryConfigService {
    Page<CloudQueryConfig> queryByFilter(String name, String type, int page, int size);
    CloudQueryConfig findByRoleId(Long roleId, Integer type);
    /**
     * Takes a list of role ids yet returns a single config, unlike findByRoleId, which takes one
     * role.
     */
    CloudQueryConfig findByRoleIds(List<Long> roleIds, Integer type);
    CloudQueryConfig findCloudQueryById(String id);
    List<String> queryIdByRoleIdAndType(Long roleId, Integer type);
    List<String> queryIdByNameAndType(String name,Integer type);
    int queryCountByRoleIdAndType(Long roleId, Integer type);
    /**
     * Declares a checked Exception, so callers must handle a failing delete, while addCloudQuery
     * declares none.
     */
    void deleteOne(String id) throws Exception;
    void addCloudQuery(CloudQueryConfig cloudQueryConfig);
    List<CloudQueryConfig> findAllByState();
}
