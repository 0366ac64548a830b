/*
 * Offers the same tbid-based reads and deletes as TbDpfFwDao, but for TbJlwfFw; here the full
 * delete is named delByTbid, and there is no lookup over several tbids.
 */
package com.garralin.landteam.landcloud.dao.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbJlwfFw;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbJlwfFwDao extends GiEntityDao<TbJlwfFw, String> {

    List<TbJlwfFw> findByTbidAll(String tbid);

    TbJlwfFw findMainByTbid(String tbid);

    void delNoMainByTbid(String tbid);

    void delByTbid(String tbid);
}
