/*
 * Declares read and update operations on LzgdjfTbBcmp records. Most lookups filter by xzqdm, sjbh,
 * tbbh, status or a list of ids, and the setters change single fields such as tbbh, status, down
 * state and the wp fields. Unlike its sibling LzgdjfTbDao, it does not extend GiEntityDao, so no
 * generic entity operations come with it.
 */
package com.garralin.landteam.landcloud.dao.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.LzgdjfTbBcmp;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface LzgdjfTbBcmpDao {
    /**
     * The arguments are tbid then tbbh, the reverse of updateTbbhByIdAndIsMycreate, and swapping
     * two Strings still compiles.
     */
    void updateTbbhById(String tbid,String tbbh);

    void updateTbDownState(String downState,String id);

    /**
     * Takes the id list first and the state second, whereas updateTbDownState takes the state
     * first.
     */
    void updateTbDownState2(List<String> ids,String downState);

    List<LzgdjfTbBcmp> findLzgdjfTbByTbbhOrSjbhAndXzqdm(String tbbh,String sjbh,String xzqdm);

    LzgdjfTbBcmp findLzgdjfTbBySjbhAndXzqdm(String sjbh,String xzqdm);

    List<LzgdjfTbBcmp> findLzgdjfTbsByHbsjtbAndXzqdm(String hbsjtb,String xzqdm);

    List<LzgdjfTbBcmp> getLzgdjfTbsByIdIn(List<String> tbids);

    /**
     * Returns plain String values rather than entities; this interface declares it and LzgdjfTbDao
     * does not.
     */
    List<String> getTbbhByIds(List<String> ids);

    List<LzgdjfTbBcmp> findByXzqdmAndsAndSjbh(String xzqdm,String sjbh);

    List<LzgdjfTbBcmp> queryTbsByXzqdm(String xzqdm);

    List<LzgdjfTbBcmp> queryStatusByXzqdmsys(String xzqdm);

    List<LzgdjfTbBcmp> queryStatusByXzqdmsysLike(String xzqdm);

    void updateTbbhByIdAndIsMycreate(String tbbh,String id);

    void updateAssignStatus(List<String> ids);

    void updateDcxfStatus(List<String> ids);

    List<LzgdjfTbBcmp> findLzgdjfTbByStatus(Integer status,String xzqdm);

    List<LzgdjfTbBcmp> findTbByStatus(Integer status, String xzqdm);

    /**
     * Overload that takes only xzqdm; the two-argument findTbByStatus2 below also takes an Integer
     * status.
     */
    List<LzgdjfTbBcmp> findTbByStatus2(String xzqdm);

    List<LzgdjfTbBcmp> findTbByStatusQh(Integer status, String xzqdm);

    List<LzgdjfTbBcmp> findTbByStatusJx(Integer status, String xzqdm);

    List<LzgdjfTbBcmp> findTbByStatusWdc(String xzqdm);

    List<LzgdjfTbBcmp> findTbByStatusJilin(Integer status, String xzqdm);

    List<LzgdjfTbBcmp> findTbByStatusWdcJilin(String xzqdm);

    List<LzgdjfTbBcmp> findTbByStatusAndNqh(Integer status, String xzqdm, String nqh);

    List<LzgdjfTbBcmp> findTbByStatusAndNqhJilin(String xzqdm, String nqh);

    List<LzgdjfTbBcmp> findTbByStatus2(Integer status, String xzqdm);

    int updateStatusById(String id, Integer status);

    int setReject(String id, Integer status);

    void updateWpInfo(String id,String wpId,String wpInfo);

    List<LzgdjfTbBcmp> findByXzqdmLike(String xzqdm);

    List<LzgdjfTbBcmp> findByXzqdmSysLike(String xzqdm);

    int findCountByXzqdmSysLike(String xzqdm);

    List<Map<String,String>> querySubmitStatisticsData(String xzqdm);

    void saveJlGroup(Integer jl_type, String jl_name, Long create_by, Date create_time);

    List<LzgdjfTbBcmp> findByMpjgAndBzqczzfwyy(String mpjg, String bzqczzfwyy);
}
