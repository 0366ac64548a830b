/*
 * Data access contract for CloudQueryConfigRegion rows with String ids, adding lookup and deletion
 * by owning config id.
 */
package com.garralin.landteam.cloudquery.dao.pub;

import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryConfigRegion;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * 云查询配置行政区Dao
 */
public interface CloudQueryConfigRegionDao extends GiEntityDao<CloudQueryConfigRegion, String> {

    /**
     * 根据配置id删除其对应的行政区
     *
     * @param cloudQueyConfigId
     */
    void deleteByCloudQueryConfigId(String cloudQueyConfigId);
    
    /**
     * 根据配置id查询其对应的行政区列表
     * 
     * @param cloudQueyConfigId 配置id
     * @return
     */
    List<CloudQueryConfigRegion> findByCloudQueryConfigId(String cloudQueyConfigId);

    /**
     * Returns plain strings rather than entities, so callers needing full region rows use
     * findByCloudQueryConfigId instead.
     */
    List<String> findCodesByConfigId(String configId);
}
