/*
 * Reads and deletes TbDpfFw rows grouped under a tbid. ismain 1 marks the main row, and null or 0
 * mark the secondary ones.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.TbDpfFwDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbDpfFw;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface TbDpfFwRepository extends EntityRepository<TbDpfFw,String>,TbDpfFwDao {
    @Query("select u from TbDpfFw u where u.tbid=?1")
    List<TbDpfFw> findByTbidAll(String tbid);

    /**
     * Single result: returns null if the tbid has no main row, and Spring Data throws if it has
     * more than one.
     */
    @Query("select u from TbDpfFw u where u.tbid=?1 and u.ismain=1")
    TbDpfFw findMainByTbid(String tbid);

    /**
     * Removes every non-main row of the tbid and keeps the ismain 1 row. delFwByTbid removes that
     * one too.
     */
    @Modifying
    @Query("delete from TbDpfFw u where u.tbid=?1 and (u.ismain is null or u.ismain=0)")
    void delNoMainByTbid(String tbid);

    @Modifying
    @Query("delete from TbDpfFw u where u.tbid=?1")
    void delFwByTbid(String tbid);

    /**
     * The argument is a list of tb ids, not fw ids, so the result holds all fw rows of those tbs.
     */
    @Query("select u from TbDpfFw u where u.tbid in (?1)")
    List<TbDpfFw> getFwsByTbidIn(List<String> tbids);
}
