/*
 * Reads tb_skcyrydjb with native SQL: findByParameter and findCountByParameter share one filter on
 * f_cshylb, f_mc and f_cj_code so a caller can show a page and its total, and findTbSkcyrydjbById
 * loads one row by f_id.
 */
package com.garralin.landteam.landcloud.repository.kczy;

import com.garralin.landteam.landcloud.dao.kczy.TbSkcyrydjbDao;
import com.garralin.landteam.landcloud.model.kczy.entity.TbSkcyrydjb;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * TbSkcyrydjb 数据库访问类
 */
public interface TbSkcyrydjbRepository extends EntityRepository<TbSkcyrydjb, String>, TbSkcyrydjbDao {

    @Query(value = "SELECT t.* FROM tb_skcyrydjb t WHERE t.f_cshylb LIKE CONCAT('%', CAST(?1 AS VARCHAR), '%') AND t.f_mc LIKE CONCAT('%', CAST(?2 AS VARCHAR), '%') and t.f_cj_code like CONCAT(CAST(?3 AS VARCHAR), '%')  ORDER BY t.f_createtime DESC LIMIT ?4 OFFSET ?5", nativeQuery = true)
    List<TbSkcyrydjb> findByParameter(String f_cshylb, String f_mc, String f_cj_code, Integer limit, Integer offset);

    /**
     * Keep this WHERE clause in step with findByParameter; it leaves out ORDER BY and paging
     * because only the number of matching rows is needed.
     */
    @Query(value = "select count(1) from tb_skcyrydjb t where t.f_cshylb like CONCAT('%', CAST(?1 AS VARCHAR), '%') and t.f_mc like CONCAT('%', CAST(?2 AS VARCHAR), '%') and t.f_cj_code like CONCAT(CAST(?3 AS VARCHAR), '%') ", nativeQuery = true)
    Long findCountByParameter(String f_cshylb, String f_mc, String f_cj_code);


    @Query(value = "SELECT t.* FROM tb_skcyrydjb t WHERE t.f_id = ?1", nativeQuery = true)
    TbSkcyrydjb findTbSkcyrydjbById(String id);

}
