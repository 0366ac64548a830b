/*
 * Reads tb_skgldzgbdjb with native SQL, giving a paged listing with the newest f_createtime first,
 * a count under the same filters, and a lookup by f_id.
 */
package com.garralin.landteam.landcloud.repository.kczy;

import com.garralin.landteam.landcloud.dao.kczy.TbSkgldzgbdjbDao;
import com.garralin.landteam.landcloud.model.kczy.entity.TbSkgldzgbdjb;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * TbSkgldzgbdjb 数据库访问类
 */
public interface TbSkgldzgbdjbRepository extends EntityRepository<TbSkgldzgbdjb, String>, TbSkgldzgbdjbDao {

    /**
     * Unlike the other filters here, f_xzj_code is matched as a prefix while f_cj_code is matched
     * anywhere in the value, so an f_cj_code of 01 finds both 320101 and 010203; the count query
     * repeats this exact mix.
     */
    @Query(value = "SELECT t.* FROM tb_skgldzgbdjb t WHERE t.f_name LIKE CONCAT('%', CAST(?1 AS VARCHAR), '%') AND t.f_lbqy LIKE CONCAT('%', CAST(?2 AS VARCHAR), '%') and t.f_xzj_code like CONCAT(CAST(?3 AS VARCHAR), '%')  and  t.f_cj_code like CONCAT('%', CAST(?4 AS VARCHAR), '%')  ORDER BY t.f_createtime DESC LIMIT ?5 OFFSET ?6", nativeQuery = true)
    List<TbSkgldzgbdjb> findByParameter(String f_name, String f_lbqy, String f_xzj_code, String f_cj_code, Integer limit, Integer offset);

    @Query(value = "select count(1) from tb_skgldzgbdjb t where t.f_name like CONCAT('%', CAST(?1 AS VARCHAR), '%') and t.f_lbqy like CONCAT('%', CAST(?2 AS VARCHAR), '%') and  t.f_xzj_code like CONCAT(CAST(?3 AS VARCHAR), '%')  and t.f_cj_code like CONCAT('%', CAST(?4 AS VARCHAR), '%') ", nativeQuery = true)
    Long findCountByParameter(String f_name, String f_lbqy, String f_xzj_code, String f_cj_code);


    /**
     * Exact match on f_id; no other filter applies.
     */
    @Query(value = "SELECT t.* FROM tb_skgldzgbdjb t WHERE t.f_id = ?1", nativeQuery = true)
    TbSkgldzgbdjb findTbSkgldzgbdjbById(String id);

}
