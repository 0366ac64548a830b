/*
 * Follows the tbid-based TbDpfFwDao pattern for TbXzwfFw and adds a dm lookup, an xzqdm update by
 * tbid and findMaxBh, which returns a boxed Integer.
 */
package com.garralin.landteam.landcloud.dao.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbXzwfFw;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbXzwfFwDao extends GiEntityDao<TbXzwfFw,String> {
    List<TbXzwfFw> findByTbidAll(String tbid);

    TbXzwfFw findMainByTbid(String tbid);

    void delNoMainByTbid(String tbid);

    List<TbXzwfFw> getFwsByTbidIn(List<String> tbids);

    List<TbXzwfFw> getTbsByDm(String dm);

    /**
     * The new xzqdm comes first and tbid second, the reverse of updateXzqdmById in TbXzwfTbDao.
     */
    void updateXzqdmByTbid(String xzqdm,String tbid);

    Integer findMaxBh(String tbid);
}
