/*
 * Reads and deletes TbDpfFw rows by tbid. findByTbidAll and getFwsByTbidIn return lists,
 * findMainByTbid returns a single row, and two methods delete by tbid.
 */
package com.garralin.landteam.landcloud.dao.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbDpfFw;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbDpfFwDao extends GiEntityDao<TbDpfFw,String> {
    List<TbDpfFw> findByTbidAll(String tbid);

    TbDpfFw findMainByTbid(String tbid);

    void delNoMainByTbid(String tbid);

    void delFwByTbid(String tbid);

    List<TbDpfFw> getFwsByTbidIn(List<String> tbids);

}
