package com.garralin.landteam.cloudquery.dao.pub;

import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryRoleQueryItem;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * 功能描述:角色指标关联Dao
 */
public interface CloudQueryRoleQueryItemDao extends GiEntityDao<CloudQueryRoleQueryItem, String> {
    /**
     * 根据指标id查询角色id
     *
     * @param itemId
     * @return
     */
    List<String> findRoleIdsByItemId(String itemId);

    /**
     * 根据角色id查询指标id
     *
     * @param roleId
     * @return
     */
    List<String> findItemIdsByRoleId(String roleId);

    /**
     * 根据角色ID删除其配置的指标信息
     *
     * @param roleId
     */
    public void deleteByRoleId(String roleId);
}
