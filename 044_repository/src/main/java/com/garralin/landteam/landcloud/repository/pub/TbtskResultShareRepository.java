/*
 * Pulls result-share rows with a given status in batches, oldest first, using a native query.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.dao.pub.TbtskResultShareDao;
import com.garralin.landteam.landcloud.model.pub.entity.TbtskResultShare;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface TbtskResultShareRepository extends EntityRepository<TbtskResultShare, String>, TbtskResultShareDao {

    /**
     * Ordering is ascending by f_create_time, and the native limit caps the result at batchNum
     * rows; for example, 50 returns the 50 oldest rows with that status.
     */
    @Query(value = "select t.* from tbtsk_result_share t where t.f_status=?1 order by  t.f_create_time asc limit ?2", nativeQuery = true)
    List<TbtskResultShare> findByStatusOrderByStarttime(Integer status, Integer batchNum);
}
