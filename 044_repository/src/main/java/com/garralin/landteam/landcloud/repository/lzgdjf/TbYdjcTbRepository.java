/*
 * Reads TbYdjcTb rows through their f-prefixed fields and sets fStatus in bulk.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.TbYdjcTbDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbYdjcTb;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface TbYdjcTbRepository extends EntityRepository<TbYdjcTb,String>,TbYdjcTbDao {

    /**
     * xzqdm is a LIKE pattern on fXzqdmsys, so '22%' matches every code starting with 22, while
     * fSjbh must match exactly.
     */
    @Query("select u from TbYdjcTb u where u.fXzqdmsys like ?1 and u.fSjbh=?2")
    List<TbYdjcTb> findByXzqdmAndsAndSjbh(String xzqdm, String sjbh);

    @Query("select u from TbYdjcTb u where u.fId in (?1)")
    List<TbYdjcTb> getTbsByIdIn(List<String> ids);

    /**
     * Sets the given fStatus on each listed fId, with no status guard.
     */
    @Modifying
    @Query("update TbYdjcTb u set u.fStatus=?2 where u.fId in (?1)")
    void updateAssignStatus(List<String> ids, Integer status);


}
