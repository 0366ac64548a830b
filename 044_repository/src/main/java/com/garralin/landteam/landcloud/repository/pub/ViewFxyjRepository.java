/*
 * Reads rows of the ViewFxyj entity whose fXfsj value lies in a range.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.dao.pub.ViewFxyjDao;
import com.garralin.landteam.landcloud.model.statistics.entity.ViewFxyj;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface ViewFxyjRepository extends EntityRepository<ViewFxyj, String>, ViewFxyjDao {

    /**
     * fXfsj is compared as a String, so the range is lexical: both bounds must use the stored text
     * format for it to act as a time range. Both ends are inclusive.
     */
    @Query("SELECT u FROM ViewFxyj  u where u.fXfsj >= ?1 and u.fXfsj <= ?2")
    List<ViewFxyj> getViewListByTime(String f_Xfsj, String endTime);
}
