/*
 * Reads TbXzwfTb rows by region pattern, sjbh or id list, and bulk-writes status or xzqdmsys.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.TbXzwfTbDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbXzwfTb;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface TbXzwfTbRepository extends EntityRepository<TbXzwfTb,String>,TbXzwfTbDao {

    /**
     * Unlike the LzgdjfTb method of the same name, xzqdm here is a LIKE pattern on xzqdmsys.
     */
    @Query("select u from TbXzwfTb u where u.xzqdmsys like ?1 and u.sjbh=?2")
    List<TbXzwfTb> findByXzqdmAndsAndSjbh(String xzqdm, String sjbh);

    @Query("select u from TbXzwfTb u where u.id in (?1)")
    List<TbXzwfTb> getTbsByIdIn(List<String> ids);

    @Query("select u from TbXzwfTb u where u.xzqdmsys like ?1")
    List<TbXzwfTb> getTbsByDm(String xzqdmsys);

    /**
     * Uses fixed patterns instead of parameters: xzqdmsys starting with 14 and tbpdstr starting
     * with 2.
     */
    @Query("select u from TbXzwfTb u where  u.xzqdmsys like '14%' and u.tbpdstr like '2%'")
    List<TbXzwfTb> getTbsByDm2();

    /**
     * Writes the given status to every listed id, with no status guard.
     */
    @Modifying
    @Query("update TbXzwfTb u set u.status=?2 where u.id in (?1)")
    void updateAssignStatus(List<String> ids, Integer status);

    /**
     * Takes the new value first and the id second.
     */
    @Modifying
    @Query("update TbXzwfTb u set u.xzqdmsys=?1 where u.id=?2")
    void updateXzqdmById(String xzqdmsys,String id);


}
