/*
 * Reads tb_kczyfpdjb with native SQL, offering a page of rows filtered by f_zylx, f_xz and
 * f_cj_code, a count using the same filters, and a single-row fetch by f_id.
 */
package com.garralin.landteam.landcloud.repository.kczy;

import com.garralin.landteam.landcloud.dao.kczy.TbKczyfpdjbDao;
import com.garralin.landteam.landcloud.model.kczy.entity.TbKczyfpdjb;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * TbKczyfpdjb 数据库访问类
 */
public interface TbKczyfpdjbRepository extends EntityRepository<TbKczyfpdjb, String>, TbKczyfpdjbDao {

    /**
     * f_zylx and f_xz match as substrings and f_cj_code as a prefix; a row whose filtered column
     * is NULL never satisfies LIKE, so it drops out of both the list and the count.
     */
    @Query(value = "SELECT t.* FROM tb_kczyfpdjb t WHERE t.f_zylx LIKE CONCAT('%', CAST(?1 AS VARCHAR), '%') AND t.f_xz LIKE CONCAT('%', CAST(?2 AS VARCHAR), '%') AND t.f_cj_code LIKE CONCAT(CAST(?3 AS VARCHAR), '%') ORDER BY t.f_createtime DESC LIMIT ?4 OFFSET ?5", nativeQuery = true)
    List<TbKczyfpdjb> findByParameter(String f_zylx, String f_xz, String f_cj_code, Integer limit, Integer offset);

    @Query(value = "select count(1) from tb_kczyfpdjb t where t.f_zylx like CONCAT('%', CAST(?1 AS VARCHAR), '%') and t.f_xz like CONCAT('%', CAST(?2 AS VARCHAR), '%')  AND t.f_cj_code LIKE CONCAT(CAST(?3 AS VARCHAR), '%')", nativeQuery = true)
    Long findCountByParameter(String f_zylx, String f_xz, String f_cj_code);


    @Query(value = "SELECT t.* FROM tb_kczyfpdjb t WHERE t.f_id = ?1", nativeQuery = true)
    TbKczyfpdjb findTbKczyfpdjbById(String id);

}
