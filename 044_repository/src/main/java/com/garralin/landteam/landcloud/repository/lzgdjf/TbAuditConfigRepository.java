/*
 * Loads the TbAuditConfig rows of one ywid through Spring Data JPA.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.TbAuditConfigDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbAuditConfig;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface TbAuditConfigRepository extends EntityRepository<TbAuditConfig,String>,TbAuditConfigDao {
    /**
     * Sorted by level ascending, so the first element has the lowest level. An unknown ywid gives
     * an empty list.
     */
    @Query("select u from TbAuditConfig u where u.ywid=?1 order by u.level")
    List<TbAuditConfig> queryByYwid(String ywid);
}
