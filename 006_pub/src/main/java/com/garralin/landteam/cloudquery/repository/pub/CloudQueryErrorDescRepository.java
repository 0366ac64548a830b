/*
 * Spring Data repository for data-correction reports, with a paged per-user list and a count per
 * status.
 */
package com.garralin.landteam.cloudquery.repository.pub;

import com.garralin.landteam.cloudquery.dao.pub.CloudQueryErrorDescDao;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryErrorDesc;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;

/**
 * 数据纠错仓库
 */
public interface CloudQueryErrorDescRepository extends EntityRepository<CloudQueryErrorDesc, String>, CloudQueryErrorDescDao {

    /**
     * Sorted newest first by createtime, and the Pageable limits the rows to one page of that
     * order.
     */
    @Query("select e from CloudQueryErrorDesc e where e.userId = ?1 order by e.createtime desc")
    List<CloudQueryErrorDesc> getList(Long userId, Pageable pageable);

    /**
     * Raw list whose rows are Object[] pairs of status and count, and statuses with no reports do
     * not appear.
     */
    @Query("select e.status, count(e) from CloudQueryErrorDesc e group by e.status")
    List getStatusCountByGroup();
}
