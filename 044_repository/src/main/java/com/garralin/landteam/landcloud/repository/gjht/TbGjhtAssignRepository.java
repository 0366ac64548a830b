/*
 * Repository for assignment records; it lists unprocessed ids and finds the latest record for a
 * URL.
 */
package com.garralin.landteam.landcloud.repository.gjht;

import com.garralin.landteam.landcloud.dao.gjht.TbGjhtAssignDao;
import com.garralin.landteam.landcloud.model.giht.entity.TbGjhtAssign;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface TbGjhtAssignRepository extends EntityRepository<TbGjhtAssign, String>, TbGjhtAssignDao {

    /**
     * A null sfcl counts the same as 0, and ids come oldest xfsj first.
     */
    @Query(value="select u.id from TbGjhtAssign u where u.sfcl is null or u.sfcl=0 order by u.xfsj asc")
    List<String> findNoAssignIds();

    /**
     * Returns the newest row by f_xfsj, or null when the URL has no record.
     */
    @Query(nativeQuery = true,value="select * from tb_gjht_assign where f_url=?1 order by f_xfsj desc limit  1")
    TbGjhtAssign findLastUrl(String url);

}
