/*
 * Reads TbYdjcFw rows by one tbid or by a list of tbids, deletes non-main rows by tbid, and sets
 * an Integer status on a list of tbids.
 */
package com.garralin.landteam.landcloud.dao.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbYdjcFw;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbYdjcFwDao extends GiEntityDao<TbYdjcFw,String> {

    TbYdjcFw findMainByTbid(String tbid);

    List<TbYdjcFw> findByTbidAll(String tbid);

    List<TbYdjcFw> getFwsByTbidIn(List<String> tbids);

    void updateAssignStatus(List<String> tbids,Integer status);

    void delNoMainByTbid(String tbid);
}
