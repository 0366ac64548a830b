/*
 * MyBatis mapper for JcClueImportTaskRel: a name check and three scheme lists keyed by source id,
 * task id or both, each filtered by a type.
 */
package com.garralin.landteam.patrolclue.mapper.cluelibrary;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcClueImportTaskRelDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportTaskRel;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface JcClueImportTaskRelMapper extends TkEntityMapper<JcClueImportTaskRel, String>, JcClueImportTaskRelDao {

    /**
     * The result is a primitive int, so the statement must yield a number; a null result makes
     * MyBatis throw.
     */
    int selectCheckName(@Param("sourceId") String sourceId, @Param("taskId") String taskId, @Param("name")String name);

    /**
     * The Java argument wflx is bound as type, as in the two following queries.
     */
    List<JcClueImportTaskRel> findClueMapperSchemes(@Param("sourceId") String sourceId, @Param("taskId") String taskId, @Param("type") String wflx);

    List<JcClueImportTaskRel> findClueMapperSchemesByClue(@Param("sourceId") String sourceId, @Param("type") String wflx);

    List<JcClueImportTaskRel> findTaskMapperSchemes(@Param("taskId") String taskId,@Param("type") String wflx);
}
