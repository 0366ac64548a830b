/*
 * Declares the contract for RoleCloudQuery records. It covers lookups by id, uid, tag or role id
 * string, a paged admin listing filtered by area code and a conflict string, and adding and
 * deleting. It also fetches the CloudQueryItem lists tied to a user id, optionally narrowed by
 * node and group.
 */
package com.garralin.landteam.cloudquery.servface.pub;

import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryItem;
import com.garralin.landteam.cloudquery.model.pub.entity.RoleCloudQuery;

import java.util.List;

import org.springframework.data.domain.Page;

public interface RoleCloudQueryService {
    List<String> findByUid(String uid);
    RoleCloudQuery findOne(String id);
    List<RoleCloudQuery> findByIds(List<String> id);
    //用于后台加载列表
    Page<RoleCloudQuery> queryByFilter(String areaCode, String conflict, int size, int page);
    List<String> getTagsByIds(List<String> ids);
    List<RoleCloudQuery> findFilterRoles(String role_id);
    List<RoleCloudQuery> findFilterDesc();
    RoleCloudQuery findCloudQueryById(String id, Integer state);
    List<String> queryIdByName(String name);
    //用于后台删除
    void deleteOne(String id) throws Exception;
    void addCloudQuery(RoleCloudQuery oneById);
    Iterable<RoleCloudQuery> findAll();
    List<CloudQueryItem> getCloudQueryItemByUserId(String userId);
    /**
     * Tag lookups come in three forms: all matching role ids, one role id, or one whole
     * RoleCloudQuery.
     */
    List<String> findRoleIdsByTag(String tag);
    String findOneRoleIdByTag(String tag);
    RoleCloudQuery findOneRoleByTag(String tag);
    List<CloudQueryItem> getCloudQueryItemByUserIdAndNodeIdAndGroup(String userId,String nodeId,List<String> group);

    /**
     * Takes node_id before userId, the reverse of the order in
     * getCloudQueryItemByUserIdAndNodeIdAndGroup, so both strings compile either way and need care
     * at call sites.
     */
    List<CloudQueryItem> getItemByUserAndNode(String node_id, String userId);
}
