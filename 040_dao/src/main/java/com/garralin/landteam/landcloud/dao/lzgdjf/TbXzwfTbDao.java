/*
 * Queries TbXzwfTb rows by xzqdm with sjbh, by id list or by dm (getTbsByDm2 takes no argument).
 * It also sets an Integer status on a list of ids and updates xzqdm for one id.
 */
package com.garralin.landteam.landcloud.dao.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbXzwfTb;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbXzwfTbDao extends GiEntityDao<TbXzwfTb,String> {
    List<TbXzwfTb> findByXzqdmAndsAndSjbh(String xzqdm, String sjbh);

    List<TbXzwfTb> getTbsByIdIn(List<String> tbids);

    List<TbXzwfTb> getTbsByDm(String dm);

    List<TbXzwfTb> getTbsByDm2();

    void updateAssignStatus(List<String> tbids,Integer status);

    void updateXzqdmById(String id, String xzqdm);
}
