/*
 * Spring Data repository for the enum values of a cloud-query config, adding a bulk delete of one
 * config's rows.
 */
package com.garralin.landteam.cloudquery.repository.pub;

import com.garralin.landteam.cloudquery.dao.pub.CloudQueryConfigEnmuDao;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryConfigEnum;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

/**
 * 云查询配置参数枚举仓库
 */
public interface CloudQueryConfigEnmuRepository extends EntityRepository<CloudQueryConfigEnum, String>, CloudQueryConfigEnmuDao {

    @Transactional
    @Modifying
    @Query("delete from CloudQueryConfigEnum e where e.cloudQueryConfigId = ?1")
    void deleteByCloudQueryConfigId(String cloudQueyConfigId);
}
