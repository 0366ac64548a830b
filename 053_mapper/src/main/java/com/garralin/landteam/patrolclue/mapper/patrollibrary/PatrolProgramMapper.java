/*
 * Declares MyBatis data-access methods for patrol programs. It combines the entity mapper
 * inherited from TkEntityMapper and PatrolProgramDao with named queries whose SQL sits in mapped
 * statements.
 */
package com.garralin.landteam.patrolclue.mapper.patrollibrary;

import com.garralin.landteam.patrolclue.dao.patrollibrary.PatrolProgramDao;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolProgram;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PatrolProgramMapper extends TkEntityMapper<PatrolProgram ,String>, PatrolProgramDao {

    List<PatrolProgram> selectByName(String name);

    List<PatrolProgram> selectPageByFilters(@Param("name") String name,
                                            @Param("orgid") String orgid,
                                            @Param("state") Integer state,
                                            @Param("date") String date,
                                            @Param("rows") Integer rows,
                                            @Param("page") Integer page);

    /**
     * Returns the row count MyBatis reports for the statement.
     */
    int batchDeleteByPrimaryKeys(String[] ids);

    int batchSignDeleteByPrimaryKeys(String[] ids);

}
