/*
 * Reads and updates the region code rows of UserArea for one user or a set of users, through JPQL
 * and one native SQL query; every method filters by user id.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.UserAreaDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.UserArea;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface UserAreaRepository extends EntityRepository<UserArea, String>, UserAreaDao{

    /**
     * A bulk update: it skips UserArea entities already loaded in the persistence context and
     * returns the count of changed rows, which is 0 when no row matches both userId and code.
     */
    @Modifying
    @Query("update UserArea u set u.state=?1 where u.userId=?2 and u.code=?3")
    int updateState(Integer state, Long userId, String code);

    /**
     * Rows whose code is null or empty are dropped, and the rest are sorted by code as text, so
     * "10" sorts before "9".
     */
    @Query("select a from UserArea a where a.userId = ?1 and a.code is not null and a.code <> '' order by a.code asc")
    List<UserArea> getMyArea(Long userId);

    /**
     * Each row is an Object[] holding the region name and then the user id. The where clause tests
     * f_userid, so regions with no matching user row are filtered out despite the left join.
     */
    @Query(value =
            "select t.f_xzqmc as xzqmc,p.f_userid from tb_region as t left join tbsys_user_area as p on t.f_xzqdm=p.f_regioncode where f_userid in (?1)",
            nativeQuery = true)
    List<Object[]> getNameByIds(List<Long> userAreaList);

    /**
     * Sets the code on every row of the user, whatever its current code or state.
     */
    @Modifying
    @Query("update UserArea u set u.code=?1 where u.userId=?2")
    int updateRegionCode(String code, Long userId);

}
