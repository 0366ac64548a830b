/*
 * Manages role-based cloud query configurations and their links to query items, mostly by passing
 * calls straight through to four DAOs. The exception is findCloudQueryById, which adds the role's
 * items to the configuration, grouped by tag, with each group's item ids joined by commas.
 * addCloudQuery takes that same map shape back. If the role id is set, it replaces that role's
 * item links; otherwise it assigns a fresh UUID. deleteOne refuses to delete a configuration that
 * still has user links. Work runs inside Spring-managed transactions.
 */
package com.garralin.landteam.cloudquery.service.pub.impl;

import com.garralin.landteam.cloudquery.dao.pub.CloudQueryItemDao;
import com.garralin.landteam.cloudquery.dao.pub.CloudQueryRoleQueryItemDao;
import com.garralin.landteam.cloudquery.dao.pub.RoleCloudQueryDao;
import com.garralin.landteam.cloudquery.dao.pub.RoleCloudQueryRelDao;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryItem;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryRoleQueryItem;
import com.garralin.landteam.cloudquery.model.pub.entity.RoleCloudQuery;
import com.garralin.landteam.cloudquery.model.pub.entity.RoleCloudQueryRel;
import com.garralin.landteam.cloudquery.servface.pub.RoleCloudQueryService;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.common.util.orm.QueryParamUtil;
import com.garralin.landteam.landcloud.common.util.orm.QuerySpecification;
import com.gw.base.data.GwValidateException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class RoleCloudQueryServiceImpl implements RoleCloudQueryService {

  @Autowired private RoleCloudQueryDao roleCloudQueryDao;

  @Autowired private RoleCloudQueryRelDao roleCloudQueryRelDao;

  @Autowired private CloudQueryRoleQueryItemDao cloudQueryRoleQueryItemDao;

  @Autowired private CloudQueryItemDao cloudQueryItemDao;

  @Override
  public List<String> findByUid(String userId) {
    return roleCloudQueryRelDao.findByUid(userId);
  }

  @Override
  public RoleCloudQuery findOne(String id) {
    return roleCloudQueryDao.gwSearchByPK(id);
  }

  public List<RoleCloudQuery> findByIds(List<String> ids) {
    return roleCloudQueryDao.findByIds(ids);
  }

  @Override
  public Page<RoleCloudQuery> queryByFilter(
      String filterParam, String sortParam, int start, int limit) {
    Page<RoleCloudQuery> result =
        roleCloudQueryDao.findAll(
            new QuerySpecification(filterParam),
            PageRequest.of(start, limit, QueryParamUtil.parseSortParams(sortParam)));

    return result;
  }

  @Override
  public List<String> getTagsByIds(List<String> ids) {
    return roleCloudQueryDao.getTagsByIds(ids);
  }

  @Override
  public List<RoleCloudQuery> findFilterRoles(String tag) {
    return roleCloudQueryDao.findFilterRoles(tag);
  }

  @Override
  public List<RoleCloudQuery> findFilterDesc() {
    return roleCloudQueryDao.findFilterDesc();
  }

  @Override
  public RoleCloudQuery findCloudQueryById(String id, Integer displaySet) {
    RoleCloudQuery config = roleCloudQueryDao.gwSearchByPK(id);
    if (config != null) {
      // A null displaySet falls back to 2 before the item lookup.
      displaySet = displaySet == null ? 2 : displaySet;
      List<CloudQueryItem> enums =
          cloudQueryItemDao.findByRoleId(config.getRoleId(), displaySet);
      // 按 tag 分组，组内条目 id 以逗号拼接
      Map<String, String> map = new HashMap<>();
      // Items (A, t1), (B, t1) and (C, t2) give {t1: "A,B", t2: "C"}. A null tag is kept as its
      // own HashMap key.
      for (CloudQueryItem code : enums) {
        String tag = code.getTag();
        if (map.containsKey(tag)) {
          String tmp = map.get(tag);
          tmp += "," + code.getId();
          map.put(tag, tmp);
        } else {
          map.put(tag, code.getId());
        }
      }
      config.setItems(map);
    }
    // Returns null when no configuration has this id, without querying items.
    return config;
  }

  @Override
  public List<String> queryIdByName(String name) {
    return roleCloudQueryDao.findIdsByName(name);
  }

  /**
   * This method-level annotation replaces the class-level one, so Spring's default rollback rules
   * apply here instead of rollbackFor Exception.
   */
  @Transactional
  public void deleteOne(String id) throws Exception {
    List<RoleCloudQueryRel> list = roleCloudQueryRelDao.findByRoleId(id);
    // Any single user relation blocks the delete, and the exception is thrown before anything is
    // removed.
    if (list != null && list.size() > 0) {
      throw new GwValidateException("该云查询配置已经和用户关联，不能被删除");
    }
    roleCloudQueryDao.gwDeleteByPK(id);
    // Item links are removed by role id after the configuration row, so no links are left pointing
    // at a deleted configuration.
    deleteByItemRel(id);
  }

  private void deleteByItemRel(String roleId) {
    cloudQueryRoleQueryItemDao.deleteByRoleId(roleId);
  }

  @Override
  public void addCloudQuery(RoleCloudQuery roleCloudQuery) {
    // roleId 非空时先清除原有条目关联，否则生成新的 roleId
    if (StringUtils.isNotBlank(roleCloudQuery.getRoleId())) {
      // Clearing the old links first means saving the same configuration again replaces its item
      // set instead of adding duplicate link rows.
      deleteByItemRel(roleCloudQuery.getRoleId());
    } else {
      roleCloudQuery.setRoleId(UUID.randomUUID().toString());
    }
    roleCloudQueryDao.gwAccess(roleCloudQuery);
    Map<String, String> map = roleCloudQuery.getItems();
    if (map != null && map.size() > 0) {
      for (Map.Entry<String, String> entry : map.entrySet()) {
        String mapKey = entry.getKey();
        String mapValue = entry.getValue();
        // Tags serve only as grouping keys and are not stored. Each value is split on commas, so
        // "A,,B" yields A, an empty string and B, and the blank entry is skipped downstream.
        String[] harr = mapValue.split(",");
        saveCloudRoleItem(harr, roleCloudQuery.getRoleId());
      }
    }
  }

  /**
   * Writes one link row per non-blank item id, each tied to roleId.
   */
  private void saveCloudRoleItem(String[] arr, String roleId) {
    for (String code : arr) {
      if (StringUtils.isNotBlank(code)) {
        CloudQueryRoleQueryItem ce = new CloudQueryRoleQueryItem();
        ce.setItemId(code);
        ce.setRoleId(roleId);
        cloudQueryRoleQueryItemDao.gwAccess(ce);
      }
    }
  }

  public Iterable<RoleCloudQuery> findAll() {
    return roleCloudQueryDao.gwSearchAll();
  }

  @Override
  public List<CloudQueryItem> getCloudQueryItemByUserId(String userid) {
    return cloudQueryItemDao.getCloudQueryItemByUserId(userid);
  }

  @Override
  public List<String> findRoleIdsByTag(String tag) {
    return roleCloudQueryDao.findIdsByTag(tag);
  }

  @Override
  public String findOneRoleIdByTag(String tag) {
    List<String> items = roleCloudQueryDao.findIdsByTag(tag);
    // Returns the first id in the order the DAO gives, or null when none match.
    if (items.size() > 0) {
      return items.get(0);
    } else {
      return null;
    }
  }

  @Override
  public RoleCloudQuery findOneRoleByTag(String tag) {
    List<RoleCloudQuery> items = roleCloudQueryDao.findByTag(tag);
    // Returns the first matching configuration in DAO order, or null when the tag has none.
    if (items.size() > 0) {
      return items.get(0);
    } else {
      return null;
    }
  }

  public List<CloudQueryItem> getCloudQueryItemByUserIdAndNodeIdAndGroup(
      String userid, String nodeId, List<String> groupId) {
    return cloudQueryItemDao.getCloudQueryItemByUserIdAndNodeIdAndGroup(
        userid, nodeId, groupId);
  }

  @Override
  public List<CloudQueryItem> getItemByUserAndNode(String userId, String nodeid) {
    return cloudQueryItemDao.getItemByUserAndNode(userId,nodeid);
  }
}
