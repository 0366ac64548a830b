/*
 * Data-access contract for LandUser2Area entities keyed by String. Its queries take Long user ids
 * and String area codes and return lists of the other, Integer results, or a single entity. Its
 * void methods update state or delete records.
 */
package com.garralin.landteam.landcloud.dao.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.LandUser2Area;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.Date;
import java.util.List;

import org.springframework.data.repository.query.Param;

public interface LandUser2AreaDao extends GiEntityDao<LandUser2Area, String> {
    List<String> queryUserAreas(Long userId, Integer state);

    Integer queryUserAreasIsExists(Long userId,String areaCode);

    Integer queryUserAreasCount(Long userId);

    List<Long> queryUserByCode(List<String> areaCode);
    List<Long> findUserIdByArea(String areaCode);

    void deleteAreaByUserId(Long userId);
    void deleteAreaByCode(Long userId,String areaCode);

    Integer queryUserAreasIsApply(Long userId,String areaCode);
    /**
     * This method is overloaded with the next line. Both take state, updateTime and userId, and
     * differ only in a single regionCode versus a list of codes.
     */
    void updateStateByRegionAndUser(Integer state, Date updateTime, Long userId, String regionCode);
    void updateStateByRegionAndUser(Integer state, Date updateTime, Long userId, List<String> code);

    List<Long> queryByCodeAndState(String regionCode,Integer state);

    List<String> queryUserAreasPendingAval(Long userId);

    List<String> queryAreas(Long userId);

    LandUser2Area queryOneByUserId(Long userId);

    List<Long> queryUserIdByAreas(@Param("userIds") List<Long> userIds, @Param("code") String areaCode);

    //根据地区编码查询用户id
    List<Long> queryByCodeLim(String areaCode);
}
