/*
 * Queries patrol plans by name, by a name filter with limit/offset paging, by user, and by user
 * with or without a class using page/rows paging. Each paged list has a count over the same
 * filters.
 */
package com.garralin.landteam.patrolclue.dao.patrollibrary;

import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlan;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * (PatrolPlan)表数据库访问层
 *
 */
public interface PatrolPlanDao extends GiEntityDao<PatrolPlan,String> {

    public List<PatrolPlan> selectByPlanName(String name);

    public List<PatrolPlan> selectByNameLike(@Param("name") String name,@Param("limit") int limit,@Param("offset") int offset);

    public int countByNameLike(@Param("name") String name);


    public List<PatrolPlan> findPlanList( @Param("userId")Long userId);


    /**
     * The Java argument fUserid reaches the statement as userId; page and rows are primitive ints
     * and so always have a value.
     */
    public List<PatrolPlan> findLeftAreaByFUseridAndClassIdlimit(@Param("userId")Long fUserid, @Param("classId")String classId,@Param("page") int page, @Param("rows")int rows);

    int findLeftAreaByFUseridAndClassIdcount(@Param("userId")Long fUserid, @Param("classId")String classId);

    int findLeftAreaByFUseridcount(@Param("userId")Long fUserid);

    List<PatrolPlan> findLeftAreaByFUseridlimit(@Param("userId")Long fUserid, @Param("page")int page, @Param("rows")int rows);
}
