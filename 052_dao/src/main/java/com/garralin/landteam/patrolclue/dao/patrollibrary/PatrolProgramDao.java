/*
 * Program access: lookup by name, a filtered page, and two batch operations over arrays of primary
 * keys.
 */
package com.garralin.landteam.patrolclue.dao.patrollibrary;

import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolProgram;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PatrolProgramDao extends GiEntityDao<PatrolProgram,String> {
    public List<PatrolProgram> selectByName(String name);

    /**
     * rows and page are boxed Integer, so null can reach the statement, unlike the primitive
     * paging ints in the other DAOs here.
     */
    public List<PatrolProgram> selectPageByFilters(@Param("name") String name, @Param("orgid") String orgid, @Param("state") Integer state,
                                                   @Param("date") String date, @Param("rows") Integer rows, @Param("page") Integer page);

    public int batchDeleteByPrimaryKeys(String[] ids);

    public int batchSignDeleteByPrimaryKeys(String[] ids);
}
