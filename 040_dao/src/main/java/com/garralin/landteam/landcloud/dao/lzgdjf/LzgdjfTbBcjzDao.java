/*
 * Data-access contract for LzgdjfTbBcjz entities keyed by String. It reads by relateId, by lists
 * of ids, by tbbh, or by xzqdm paired with hbsjtb or sjbh. Its status writes return an int, and
 * its other updates take an id or an id list.
 */
package com.garralin.landteam.landcloud.dao.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.LzgdjfTbBcjz;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface LzgdjfTbBcjzDao extends GiEntityDao<LzgdjfTbBcjz, String> {
    /**
     * findByRelateId returns one entity, while findByRelateId2 returns a list for the same
     * relateId argument.
     */
    LzgdjfTbBcjz findByRelateId(String relateId);

    List<LzgdjfTbBcjz> findByRelateId2(String relateId);
    List<LzgdjfTbBcjz> findRelateIds(List<String> relateIds);
    List<LzgdjfTbBcjz> getByTbbh(String tbbh);
    List<LzgdjfTbBcjz> findByIds(List<String> ids);
    List<LzgdjfTbBcjz> findLzgdjfTbsByHbsjtbAndXzqdm(String hbsjtb, String xzqdm);
    void updateTbDownState(String id,String downState);
    void updateNyncInfo(Integer nyncType,String recordId);
    void updateAssignStatus(List<String> ids);
    List<LzgdjfTbBcjz> findByXzqdmAndsAndSjbh(String xzqdm,String sjbh);
    int updateStatusById(String id,Integer status);
    int setReject(String id,Integer status);
}
