/*
 * Reads tb_zdrydjb with native SQL: a page of rows filtered by f_mc and f_rylb substrings and an
 * f_cj_code prefix, ordered newest f_createtime first, plus a count with the same filters and a
 * lookup by f_id.
 */
package com.garralin.landteam.landcloud.repository.kczy;

import com.garralin.landteam.landcloud.dao.kczy.TbZdrydjbDao;
import com.garralin.landteam.landcloud.model.kczy.entity.TbZdrydjb;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * TbZdrydjb 数据库访问类
 */
public interface TbZdrydjbRepository extends EntityRepository<TbZdrydjb, String>, TbZdrydjbDao {

    /**
     * OFFSET counts skipped rows, not pages: for page 3 at 20 rows per page, the caller passes
     * limit 20 and offset 40.
     */
    @Query(value = "SELECT t.* FROM tb_zdrydjb t WHERE t.f_mc LIKE CONCAT('%', CAST(?1 AS VARCHAR), '%') AND t.f_rylb LIKE CONCAT('%', CAST(?2 AS VARCHAR), '%') and t.f_cj_code like CONCAT(CAST(?3 AS VARCHAR), '%')  ORDER BY t.f_createtime DESC LIMIT ?4 OFFSET ?5", nativeQuery = true)
    List<TbZdrydjb> findByParameter(String f_mc, String f_rylb, String f_cj_code, Integer limit, Integer offset);

    @Query(value = "select count(1) from tb_zdrydjb t where t.f_mc like CONCAT('%', CAST(?1 AS VARCHAR), '%') and t.f_rylb like CONCAT('%', CAST(?2 AS VARCHAR), '%') and t.f_cj_code like CONCAT(CAST(?3 AS VARCHAR), '%') ", nativeQuery = true)
    Long findCountByParameter(String f_mc, String f_rylb, String f_cj_code);


    @Query(value = "SELECT t.* FROM tb_zdrydjb t WHERE t.f_id = ?1", nativeQuery = true)
    TbZdrydjb findTbZdrydjbById(String id);
}
