/*
 * Repository for query-info records, filtered by state, type and path.
 */
package com.garralin.landteam.landcloud.repository.datacq;

import com.garralin.landteam.landcloud.dao.datacq.TbtskQueryInfoDao;
import com.garralin.landteam.landcloud.model.datacq.entity.TbtskQueryInfo;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface TbtskQueryInfoRepository extends EntityRepository<TbtskQueryInfo, String>, TbtskQueryInfoDao {

    @Query(value="SELECT u FROM TbtskQueryInfo u where u.state = ?1 and u.type = ?2")
    List<TbtskQueryInfo> queryListByState(Integer state, String type);

    /**
     * Uses the same state filter as queryListByState but accepts any of several types.
     */
    @Query(value="SELECT u FROM TbtskQueryInfo u where u.state = ?1 and u.type in ?2")
    List<TbtskQueryInfo> queryListByList(Integer state, List<String> types);

    @Query(value="SELECT u FROM TbtskQueryInfo u where u.path = ?1 and u.state in ?2")
    List<TbtskQueryInfo> queryListByPath(String path, List<Integer> state);

    /**
     * No wildcards are added here, so the caller passes the full like pattern; results are newest
     * f_time first and capped at 20 rows.
     */
    @Query(nativeQuery = true,value="SELECT * FROM tbtsk_query_info u where u.f_path like ?1  order by u.f_time DESC  limit 20")
    List<TbtskQueryInfo> queryListByPathLike(String path);

}
