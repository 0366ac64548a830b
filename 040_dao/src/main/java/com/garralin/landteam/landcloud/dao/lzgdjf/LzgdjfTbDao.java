/*
 * Declares data access for LzgdjfTb entities by extending GiEntityDao with String as its second
 * type argument. It adds lookups by xzqdm, sjbh, tbbh, status and id lists, plus setters for
 * single fields. Its methods match LzgdjfTbBcmpDao except for three: deleteTb and getLzgdjfTbsById
 * exist only here, and getTbbhByIds exists only there.
 */
package com.garralin.landteam.landcloud.dao.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.LzgdjfTb;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface LzgdjfTbDao extends GiEntityDao<LzgdjfTb,String> {
    void updateTbbhById(String tbid,String tbbh);

    void deleteTb(String id);

    List<LzgdjfTb> getLzgdjfTbsByIdIn(List<String> tbids);

    /**
     * Returns one LzgdjfTb despite the plural name; the list form is getLzgdjfTbsByIdIn above.
     */
    LzgdjfTb getLzgdjfTbsById(String tbid);

    List<LzgdjfTb> findByXzqdmAndsAndSjbh(String xzqdm,String sjbh);

    List<LzgdjfTb> queryTbsByXzqdm(String xzqdm);

    List<LzgdjfTb> queryStatusByXzqdmsys(String xzqdm);

    List<LzgdjfTb> queryStatusByXzqdmsysLike(String xzqdm);

    List<LzgdjfTb> findLzgdjfTbByTbbhOrSjbhAndXzqdm(String tbbh,String sjbh,String xzqdm);

    LzgdjfTb findLzgdjfTbBySjbhAndXzqdm(String sjbh,String xzqdm);

    List<LzgdjfTb> findLzgdjfTbsByHbsjtbAndXzqdm(String hbsjtb,String xzqdm);

    void updateTbbhByIdAndIsMycreate(String tbbh,String id);

    void updateTbDownState(String downState,String id);

    void updateTbDownState2(List<String> ids,String downState);

    /**
     * Takes only the ids, while updateAssignStatus in TbDpfTbDao, TbXzwfTbDao and TbYdjcTbDao also
     * takes an Integer status.
     */
    void updateAssignStatus(List<String> ids);

    void updateDcxfStatus(List<String> ids);

    List<LzgdjfTb> findLzgdjfTbByStatus(Integer status,String xzqdm);

    List<LzgdjfTb> findTbByStatus(Integer status, String xzqdm);

    List<LzgdjfTb> findTbByStatus2(String xzqdm);

    List<LzgdjfTb> findTbByStatusQh(Integer status, String xzqdm);

    List<LzgdjfTb> findTbByStatusJx(Integer status, String xzqdm);

    List<LzgdjfTb> findTbByStatusWdc(String xzqdm);

    List<LzgdjfTb> findTbByStatusJilin(Integer status, String xzqdm);

    List<LzgdjfTb> findTbByStatusWdcJilin(String xzqdm);

    List<LzgdjfTb> findTbByStatusAndNqh(Integer status, String xzqdm, String nqh);

    List<LzgdjfTb> findTbByStatusAndNqhJilin(String xzqdm, String nqh);

    List<LzgdjfTb> findTbByStatus2(Integer status, String xzqdm);

    int updateStatusById(String id, Integer status);

    int setReject(String id, Integer status);

    void updateWpInfo(String id,String wpId,String wpInfo);

    List<LzgdjfTb> findByXzqdmLike(String xzqdm);

    List<LzgdjfTb> findByXzqdmSysLike(String xzqdm);

    /**
     * Takes the same single xzqdm as findByXzqdmSysLike but returns an int instead of a list.
     */
    int findCountByXzqdmSysLike(String xzqdm);

    /**
     * Each row comes back as a map from String keys to String values rather than as an entity, so
     * callers read columns by key.
     */
    List<Map<String,String>> querySubmitStatisticsData(String xzqdm);

    void saveJlGroup(Integer jl_type, String jl_name, Long create_by, Date create_time);

    List<LzgdjfTb> findByMpjgAndBzqczzfwyy(String mpjg, String bzqczzfwyy);
}
