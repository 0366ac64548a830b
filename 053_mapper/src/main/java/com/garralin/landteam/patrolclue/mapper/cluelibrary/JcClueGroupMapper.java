/*
 * MyBatis mapper for JcClueGroup: two grouped queries on sysCode, sourceId and groupCode, and a
 * delete by table id and sysCode.
 */
package com.garralin.landteam.patrolclue.mapper.cluelibrary;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcClueGroupDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueGroup;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface JcClueGroupMapper extends TkEntityMapper<JcClueGroup, String>, JcClueGroupDao {

    /**
     * Returns bare strings, while clueGroupByTableId takes identical bindings and returns full
     * JcClueGroup rows.
     */
    List<String> clueGroupBySourceId(@Param("sysCode") String sysCode,@Param("sourceId") String sourceId,@Param("groupCode") String groupCode);

    List<JcClueGroup> clueGroupByTableId(@Param("sysCode") String sysCode,@Param("sourceId") String sourceId,@Param("groupCode") String groupCode);

    /**
     * Returns the count of deleted rows.
     */
    int deleteBytableId(@Param("tableId") String tableId,@Param("sysCode") String sysCode);
}
