/*
 * Reads and edits TbXzwfFw rows under a tbid. isdel null or 0 counts as live, and ismian 1 marks
 * the main row.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.TbXzwfFwDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbXzwfFw;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface TbXzwfFwRepository extends EntityRepository<TbXzwfFw, String>, TbXzwfFwDao {

    @Query("select u from TbXzwfFw u where u.tbid=?1 and (u.isdel is null or u.isdel=0)")
    List<TbXzwfFw> findByTbidAll(String tbid);

    @Query("select u from TbXzwfFw u where u.tbid in (?1) and (u.isdel is null or u.isdel=0)")
    List<TbXzwfFw> getFwsByTbidIn(List<String> tbids);

    /**
     * Native subquery that picks fw rows whose tb in tb_xzwf_tb matches the LIKE pattern. Unlike
     * the two JPQL reads above, it applies no isdel filter.
     */
    @Query(value = "select * from tb_xzwf_fw where f_tbid in (select f_id from tb_xzwf_tb where f_xzqdmsys like ?1)",nativeQuery = true)
    List<TbXzwfFw> getTbsByDm(String xzqdmsys);


    /**
     * No isdel check here, so a main row flagged as deleted is still returned.
     */
    @Query("select u from TbXzwfFw u where u.tbid=?1 and u.ismian=1")
    TbXzwfFw findMainByTbid(String tbid);

    @Modifying
    @Query("delete from TbXzwfFw u where u.tbid=?1 and (u.ismian is null or u.ismian=0)")
    void delNoMainByTbid(String tbid);


    /**
     * Takes the value first and the tbid second, and sets xzqdmsys on every fw of that tb.
     */
    @Modifying
    @Query("update TbXzwfFw u set u.xzqdmsys=?1 where u.tbid=?2")
    void updateXzqdmByTbid(String xzqdm,String tbid);

    /**
     * Returns null rather than 0 when the tbid has no rows, because max over no rows is null.
     */
    @Query("select max(u.wftbbh) from TbXzwfFw u where u.tbid=?1")
    Integer findMaxBh(String tbid);
}
