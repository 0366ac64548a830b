/*
 * Reads tb_jqsbdjb with native SQL: a filtered, paged listing, a count under the same filters for
 * computing page totals, and a lookup of one row by f_id. Callers should pass identical filter
 * values to the list and count calls so that the totals match the pages.
 */
package com.garralin.landteam.landcloud.repository.kczy;

import com.garralin.landteam.landcloud.dao.kczy.TbJqsbdjbDao;
import com.garralin.landteam.landcloud.model.kczy.entity.TbJqsbdjb;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * TbJqsbdjb 数据库访问类
 */
public interface TbJqsbdjbRepository extends EntityRepository<TbJqsbdjb, String>, TbJqsbdjbDao {

    /**
     * f_cj_code matches as a prefix, so 3201 finds 320102, while the other three filters match
     * anywhere in the value; limit 10 with offset 20 yields rows 21 to 30, newest first.
     */
    @Query(value = "SELECT t.* FROM tb_jqsbdjb t WHERE t.f_sblx LIKE CONCAT('%', CAST(?1 AS VARCHAR), '%') AND t.f_ccbh LIKE CONCAT('%', CAST(?2 AS VARCHAR), '%')  AND t.f_sbsyz LIKE CONCAT('%', CAST(?3 AS VARCHAR), '%') and t.f_cj_code like CONCAT(CAST(?4 AS VARCHAR), '%')  ORDER BY t.f_createtime DESC LIMIT ?5 OFFSET ?6", nativeQuery = true)
    List<TbJqsbdjb> findByParameter(String f_sblx, String f_ccbh, String f_sbsyz, String f_cj_code, Integer limit, Integer offset);

    @Query(value = "select count(1) from tb_jqsbdjb t where t.f_sblx like CONCAT('%', CAST(?1 AS VARCHAR), '%') and t.f_ccbh like CONCAT('%', CAST(?2 AS VARCHAR), '%') AND t.f_sbsyz LIKE CONCAT('%', CAST(?3 AS VARCHAR), '%') and t.f_cj_code like CONCAT(CAST(?4 AS VARCHAR), '%') ", nativeQuery = true)
    Long findCountByParameter(String f_sblx, String f_ccbh, String f_sbsyz, String f_cj_code);


    @Query(value = "SELECT t.* FROM tb_jqsbdjb t WHERE t.f_id = ?1", nativeQuery = true)
    TbJqsbdjb findTbJqsbdjbById(String id);
}
