package com.garralin.landteam.cloudquery.repository.pub;

import com.garralin.landteam.cloudquery.dao.pub.AppShareDao;
import com.garralin.landteam.cloudquery.model.pub.entity.AppShare;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

/**
 * 应用分享仓库
 */
public interface AppShareRepository extends EntityRepository<AppShare, String>, AppShareDao {

    @Query("select count(a) from AppShare a where a.cloudId = ?1")
    int getCountByCloudId(String cloudId);

    /**
     * uploadShare passes the shared query's id, so every share page of that query gets the count.
     */
    @Transactional
    @Modifying
    @Query("update AppShare a set a.sharetimes = ?2 where a.cloudId = ?1")
    void updateSharetimes(String cloudId, int sharetimes);
}
