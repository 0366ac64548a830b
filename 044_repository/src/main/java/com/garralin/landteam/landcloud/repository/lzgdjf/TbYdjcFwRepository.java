/*
 * Reads TbYdjcFw rows through their f-prefixed fields. fIsdel null or 0 counts as live, and
 * fIsmian 1 marks the main row under an fTbid.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.TbYdjcFwDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbYdjcFw;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface TbYdjcFwRepository extends EntityRepository<TbYdjcFw, String>,TbYdjcFwDao {

    /**
     * Does not check fIsdel. It returns null with no main row, and Spring Data throws if there are
     * two.
     */
    @Query("select u from TbYdjcFw u where u.fTbid=?1 and u.fIsmian=1")
    TbYdjcFw findMainByTbid(String tbid);

    @Query("select u from TbYdjcFw u where u.fTbid=?1 and (u.fIsdel is null or u.fIsdel=0)")
    List<TbYdjcFw> findByTbidAll(String tbid);

    /**
     * The list holds tb ids matched against fTbid, and deleted rows are left out.
     */
    @Query("select u from TbYdjcFw u where u.fTbid in (?1) and (u.fIsdel is null or u.fIsdel=0)")
    List<TbYdjcFw> getFwsByTbidIn(List<String> tbids);

    /**
     * Matches fw ids through fId, not tb ids, and skips rows flagged as deleted, so their status
     * stays as it was.
     */
    @Modifying
    @Query("update TbYdjcFw u set u.fStatus=?2 where u.fId in (?1) and (u.fIsdel is null or u.fIsdel=0)")
    void updateAssignStatus(List<String> ids, Integer status);

    /**
     * Removes non-main rows, counting a null fIsmian as non-main, and keeps the main row.
     */
    @Modifying
    @Query("delete from TbYdjcFw u where u.fTbid=?1 and (u.fIsmian is null or u.fIsmian=0)")
    void delNoMainByTbid(String tbid);
}
