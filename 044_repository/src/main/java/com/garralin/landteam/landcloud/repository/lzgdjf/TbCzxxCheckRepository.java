/*
 * Reads TbCzxxCheck records by fCzxxId, either the full list or the highest fCheckStatus for one
 * fCheckCount. In the second query coalesce returns 0 rather than null when no row matches.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.TbCzxxCheckDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbCzxxCheck;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface TbCzxxCheckRepository extends EntityRepository<TbCzxxCheck, String>,TbCzxxCheckDao {
    /**
     * The tbid argument is matched against fCzxxId, and results are ordered by fCheckStatus
     * ascending.
     */
    @Query("select u from TbCzxxCheck u where u.fCzxxId=?1 order by u.fCheckStatus")
    List<TbCzxxCheck> getByTbId(String tbid);

    //获取最大状态
    @Query("select coalesce(max(u.fCheckStatus),0)  as status from TbCzxxCheck u where u.fCzxxId=?1 and u.fCheckCount=?2 ")
    Long getStatusByTbId(String tbid,long count);
}
