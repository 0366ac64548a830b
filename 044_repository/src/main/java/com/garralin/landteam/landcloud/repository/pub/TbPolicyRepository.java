/*
 * Policy repository whose two JPQL searches filter by name, optionally by type, and sort newest
 * fbsj first.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.dao.pub.TbPolicyDao;
import com.garralin.landteam.landcloud.model.pub.entity.TbPolicy;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface TbPolicyRepository extends EntityRepository<TbPolicy, String>, TbPolicyDao {
    /**
     * The name goes into like unchanged, so callers must add wildcards themselves: "%land%" finds
     * names containing land, while plain "land" finds only exact matches.
     */
    @Query("select t from TbPolicy t where t.name like ?1 and t.type = ?2 order by  t.fbsj desc ")
    List<TbPolicy> findByNameAndType(String name,Integer type);

    /**
     * Same name search as above, across every type.
     */
    @Query("select t from TbPolicy t where t.name like ?1  order by  t.fbsj desc ")
    List<TbPolicy> findByName(String name);
}
