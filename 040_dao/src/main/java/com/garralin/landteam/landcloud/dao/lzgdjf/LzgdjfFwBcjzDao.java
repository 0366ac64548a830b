/*
 * Data-access contract for LzgdjfFwBcjz entities keyed by String. It reads by one tbid or a list
 * of tbids, deletes by tbid, and updates shpe by id.
 */
package com.garralin.landteam.landcloud.dao.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.LzgdjfFwBcjz;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface LzgdjfFwBcjzDao extends GiEntityDao<LzgdjfFwBcjz,String> {

    void delFwByTbid(String tbid);
    List<LzgdjfFwBcjz> findByTbidAll(String tbid);
    List<LzgdjfFwBcjz> findByTbidsAll(List<String>tbids);
    LzgdjfFwBcjz findByTbidAndIsAdmin(String tbid);
    void updateShpeById(String id,String shpe);
    List<String> findFwidByTbid(String tbid);
}
