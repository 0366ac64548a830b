/*
 * Reads and deletes TbJlwfFw rows under a tbid. ismain 1 marks the main row, and null or 0 mark
 * the rest.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.TbJlwfFwDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbJlwfFw;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface TbJlwfFwRepository extends EntityRepository<TbJlwfFw,String>,TbJlwfFwDao {

    @Query("select u from TbJlwfFw u where u.tbid=?1")
    List<TbJlwfFw> findByTbidAll(String tbid);

    /**
     * Single result: returns null without a main row, and Spring Data throws if the tbid has two.
     */
    @Query("select u from TbJlwfFw u where u.tbid=?1 and u.ismain=1")
    TbJlwfFw findMainByTbid(String tbid);

    /**
     * Treats a null ismain as non-main, so such rows are removed along with those at 0.
     */
    @Modifying
    @Query("delete from TbJlwfFw u where u.tbid=?1 and (u.ismain is null or u.ismain=0)")
    void delNoMainByTbid(String tbid);

    /**
     * Removes every fw of the tbid, including the main row.
     */
    @Modifying
    @Query("delete from TbJlwfFw u where u.tbid=?1")
    void delByTbid(String tbid);
}
