/*
 * MyBatis mapper for PatrolPlanContent rows that adds a batch insert, a delete by id list, a
 * planid reassignment, a content update, and lookups by plan or by id.
 */
package com.garralin.landteam.patrolclue.mapper.patrollibrary;

import com.garralin.landteam.patrolclue.dao.patrollibrary.PatrolPlanContentDao;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanContent;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PatrolPlanContentMapper
        extends TkEntityMapper<PatrolPlanContent, java.lang.String>, PatrolPlanContentDao {
    int insertList(@Param("list") List<PatrolPlanContent> list);

    /**
     * ids and planid are bound under those names, and the int result is the row count the update
     * statement reports.
     */
    int updatePlanidById(@Param("ids") List<String> ids, @Param("planid") String planid);

    List<PatrolPlanContent> getList();

    List<PatrolPlanContent> getListByPlanId(String planid);

    int deleteByPlanId(String planid);

    int updateContentAndDesc(@Param("id") String id, @Param("content") String content, @Param("desc") String desc);

    int deleteByIds(@Param("ids") List<String> ids);

    PatrolPlanContent queryById(String id);
}
