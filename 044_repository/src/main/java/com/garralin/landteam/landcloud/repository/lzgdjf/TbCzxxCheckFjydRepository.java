/*
 * Reads TbCzxxCheckFjyd records by fCzxxId, either the full list or the highest fCheckStatus for
 * one fCheckCount. In the second query coalesce turns a match with no rows into 0 instead of null.
 */
package com.garralin.landteam.landcloud.repository.lzgdjf;

import com.garralin.landteam.landcloud.dao.lzgdjf.TbCzxxCheckFjydDao;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbCzxxCheckFjyd;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface TbCzxxCheckFjydRepository extends EntityRepository<TbCzxxCheckFjyd, String>, TbCzxxCheckFjydDao {
    /**
     * The tbid argument is compared to fCzxxId, and rows come back in ascending fCheckStatus
     * order.
     */
    @Query("select u from TbCzxxCheckFjyd u where u.fCzxxId=?1 order by u.fCheckStatus")
    List<TbCzxxCheckFjyd> getByTbId(String tbid);

    //获取最大状态
    @Query("select coalesce(max(u.fCheckStatus),0)  as status from TbCzxxCheckFjyd u where u.fCzxxId=?1 and u.fCheckCount=?2 ")
    Long getStatusByTbId(String tbid,long count);
}
