/*
 * Data access contract for RoleCloudQueryRel rows with String ids, with lookups by role id and
 * user id and deletion by uid or user id.
 */
package com.garralin.landteam.cloudquery.dao.pub;

import com.garralin.landteam.cloudquery.model.pub.entity.RoleCloudQueryRel;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface RoleCloudQueryRelDao extends GiEntityDao<RoleCloudQueryRel, String> {
    /**
     * Returns strings, not entities.
     */
    List<String> findByUid(String uid);

    void deleteByUid(String uid);
    void deleteByUserId(String userId);

    List<RoleCloudQueryRel> findByRoleId(String roleId);
    List<RoleCloudQueryRel> findByUserId(String userId);
}
