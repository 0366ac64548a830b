/*
 * Reads the links between App basic-data records and task data, keyed by the id of the basic
 * record.
 */
package com.garralin.landteam.landcloud.core.repository.base;

import com.garralin.landteam.landcloud.core.model.base.entity.TaskBasicRelation;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * App 基础数据与任务数据关联
 */
@Repository
public interface TaskBasicRelationRepository extends EntityRepository<TaskBasicRelation, String> {

    /**
     * Returns every relation row for basicId, in no set order. The list is empty when the record
     * is linked to nothing.
     */
    @Query("select r from TaskBasicRelation r where r.basicId = ?1")
    List<TaskBasicRelation> queryByBasicId(String basicId);
}
