/*
 * Reads YwItem records with no filter, by id list, by bizId or by userId. Of the userId lookups,
 * three return entities and two, queryYwidsByUserid and queryAllYwByUserid, return only String
 * values.
 */
package com.garralin.landteam.landcloud.dao.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.YwItem;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface YwItemDao extends GiEntityDao<YwItem,String> {

    List<YwItem> getItems();

    List<YwItem> getItemsByIds(List<String> ids);

    List<YwItem> getNewItems();

    List<YwItem> getByUserId(Long userId);

    List<String> queryYwidsByUserid(Long userId);

    List<String> queryAllYwByUserid(Long userId);

    List<YwItem> queryYwItems(Long userId);

    List<YwItem> queryAllYwItems(Long userId);

    /**
     * Returns one YwItem despite the plural name.
     */
    YwItem queryYwItemsByBizId(String bizId);
}
