/*
 * Spring Data repository for the regions attached to a cloud-query config, with a bulk delete and
 * a lookup keyed by config.
 */
package com.garralin.landteam.cloudquery.repository.pub;

import com.garralin.landteam.cloudquery.dao.pub.CloudQueryConfigRegionDao;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryConfigRegion;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

/**
 * 云查询配置行政区仓库
 */
public interface CloudQueryConfigRegionRepository extends EntityRepository<CloudQueryConfigRegion, String>, CloudQueryConfigRegionDao {

    /**
     * Bulk JPQL delete of every region row of the config, bypassing entity callbacks and the
     * persistence context.
     */
    @Transactional
    @Modifying
    @Query("delete from CloudQueryConfigRegion r where r.cloudQueryConfigId = ?1")
    void deleteByCloudQueryConfigId(String cloudQueyConfigId);

    /**
     * Returns the regionId values rather than entities, and gives an empty list when the config
     * has no regions.
     */
    @Query("select r.regionId from CloudQueryConfigRegion r where r.cloudQueryConfigId = ?1")
    List<String> findCodesByConfigId(String configId);
}
