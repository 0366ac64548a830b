/*
 * Reads TbDpfTb rows by id, by tbbh or by fixed tbpd flags, and sets status on a batch of ids.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.TbDpfTbDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbDpfTb;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface TbDpfTbRepository extends EntityRepository<TbDpfTb, String>, TbDpfTbDao {
    @Query("select u from TbDpfTb u where u.id in (?1)")
    List<TbDpfTb> getTbsByIdIn(List<String> ids);

    @Modifying
    @Transactional
    @Query("update TbDpfTb u set u.status=?2 where u.id in (?1)")
    void updateAssignStatus(List<String> ids, Integer status);

    @Query("select u from TbDpfTb u where u.tbbh=?1")
    List<TbDpfTb> getByTbbh(String tbbh);

    /**
     * Takes no parameters: tbpd is compared as a number to 2 and tbpdstr as a string to '1'.
     */
    @Query("select u from TbDpfTb u where u.tbpd=2 and u.tbpdstr='1'")
    List<TbDpfTb> queryDczTbs();
}
