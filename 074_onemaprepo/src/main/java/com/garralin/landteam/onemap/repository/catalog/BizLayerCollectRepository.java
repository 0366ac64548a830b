/*
 * Repository for BizLayerCollect rows, which pair a user with a collected layer. Rows are looked
 * up by the pair or rewritten for all of a user's rows at once.
 */
package com.garralin.landteam.onemap.repository.catalog;

import com.garralin.landteam.onemap.dao.catalog.BizLayerCollectDao;
import com.garralin.landteam.onemap.model.entity.catalog.BizLayerCollect;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface BizLayerCollectRepository extends EntityRepository<BizLayerCollect, String>, BizLayerCollectDao {

    /**
     * Sets the same layerId on every row of the user, however many there are.
     */
    @Transactional
    @Modifying
    @Query(value = "update BizLayerCollect c set c.layerId = ?1 where c.userId = ?2")
    int updateLayerIdByUserId(String layerId, String userId);

    /**
     * Single result: null when the user has not collected that layer, and an exception if the pair
     * is stored twice.
     */
    @Query(value = "select c from BizLayerCollect c where c.userId = ?1 and c.layerId = ?2")
    BizLayerCollect queryByUserIdAndLayerId(String userId, String layerId);
}
