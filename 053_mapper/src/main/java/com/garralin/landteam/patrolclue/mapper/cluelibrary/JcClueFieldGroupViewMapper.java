/*
 * MyBatis mapper for JcClueFieldGroupView offering the same grouped query keyed either by table
 * name or by table id.
 */
package com.garralin.landteam.patrolclue.mapper.cluelibrary;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcClueFieldGroupViewDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueFieldGroupView;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface JcClueFieldGroupViewMapper extends TkEntityMapper<JcClueFieldGroupView, String>, JcClueFieldGroupViewDao {

    /**
     * sysCode and groupCode are shared with clueGroupByTableId, and only the table key differs, so
     * the two statements need to stay in step.
     */
    List<JcClueFieldGroupView> clueGroupByTableName(@Param("sysCode") String sysCode,@Param("tablename") String tablename,@Param("groupCode") String groupCode);

    List<JcClueFieldGroupView> clueGroupByTableId(@Param("sysCode") String sysCode,@Param("tableId") String tableId,@Param("groupCode") String groupCode);
}
