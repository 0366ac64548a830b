/*
 * Looks up TbYdjcTb rows by xzqdm with sjbh or by id list, and sets an Integer status on a list of
 * ids, using the same signatures as the matching TbXzwfTbDao methods.
 */
package com.garralin.landteam.landcloud.dao.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbYdjcTb;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbYdjcTbDao extends GiEntityDao<TbYdjcTb,String> {
    List<TbYdjcTb> findByXzqdmAndsAndSjbh(String xzqdm, String sjbh);

    List<TbYdjcTb> getTbsByIdIn(List<String> tbids);

    void updateAssignStatus(List<String> tbids,Integer status);
}
