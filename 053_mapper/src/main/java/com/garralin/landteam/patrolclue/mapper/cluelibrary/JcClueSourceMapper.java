/*
 * MyBatis mapper for JcClueSource rows that adds lookups by name, remark, appsId, parent, template
 * and source ids. Several methods take or return an orderVal value: findMaxOrderVal reads one,
 * findNextRecord and findPreRecord search from one within an appsId, and the two update methods
 * write one.
 */
package com.garralin.landteam.patrolclue.mapper.cluelibrary;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcClueSourceDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSource;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface JcClueSourceMapper extends TkEntityMapper<JcClueSource, String>, JcClueSourceDao {
    JcClueSource findByName(String clueName);

    JcClueSource findByNameAndAppsId(@Param("name")String clueName, @Param("appsId")String appsId);

    JcClueSource findByRemark(String remark);

    List<JcClueSource> findByNameAndSourceId(@Param("sourceId")String sourceId, @Param("name")String clueName);

    List<JcClueSource> queryByParentId(@Param("parentId")String parentId, @Param("appsId")String appsId);

    List<JcClueSource> getAllList(@Param("state")Integer state, @Param("sourceName")String sourceName, @Param("appsId")String appsId);

    List<JcClueSource> getCuleBysourceids(@Param("sourceIdList")List<String> sourceIdList);

    List<JcClueSource> getClueListByTempleId(@Param("templeId")String templeId);

    /**
     * The return type is primitive int, so the statement must yield a non-null value, since
     * MyBatis cannot return null here.
     */
    int findMaxOrderVal();

    List<JcClueSource>findNextRecord(@Param("orderVal")Integer orderVal, @Param("appsId")String appsId);

    List<JcClueSource>findPreRecord(@Param("orderVal")Integer orderVal, @Param("appsId")String appsId);

    void updateMaxOrderVal(@Param("clueId")String clueId,@Param("maxOrderVal")Integer maxOrderVal);

    int  updateOrderVal(@Param("maxOrderVal") Integer maxOrderVal, @Param("orderVal")Integer orderVal);

}
