/*
 * Handles plan content rows: batch insert, reassigning a set of rows to a plan, edits of content
 * and description, and reads and deletes by plan or by id.
 */
package com.garralin.landteam.patrolclue.dao.patrollibrary;

import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanContent;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * (PatrolPlanContent)表数据库访问层
 *
 */
public interface PatrolPlanContentDao extends GiEntityDao<PatrolPlanContent,String> {

   public int insertList(@Param("list") List<PatrolPlanContent> list);

    /**
     * The plan id binds as lowercase planid, not the planId name used by other DAOs in this
     * package.
     */
    public int updatePlanidById(@Param("ids") List<String> ids, @Param("planid") String planid);

    public List<PatrolPlanContent> getList();

    public List<PatrolPlanContent> getListByPlanId(String planId);

    public int deleteByPlanId(String planId);

    public int updateContentAndDesc(@Param("id") String id,@Param("content") String content,@Param("desc") String desc);

    public int deleteByIds(@Param("ids") List<String> ids);

    PatrolPlanContent queryById(String contentId);
}
