/*
 * Repository for TbtskWorkUnit entities with String keys. Most methods filter one task's work
 * units by leaderId, orgId, orgName, orgType or an orgId list. Several names are overloaded, so a
 * call binds to a method by its argument count and types. Paged variants take a Spring Data
 * Pageable and return a Page.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskWorkUnit;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface TbtskWorkUnitDao extends GiEntityDao<TbtskWorkUnit,String> {

    /**
     * leaderId is a boxed Long, so null passes the type check where a primitive would not.
     */
    Page<TbtskWorkUnit> findByTaskIdList(
            Long leaderId,
            String taskId,
            String orgId,
            String orgName,
            String orgType,
            Pageable pageable
    );

    Page<TbtskWorkUnit> findByTaskIdList(
            Long leaderId,
            String taskId,
            String orgId,
            Pageable pageable
    );

    List<TbtskWorkUnit> findByTaskIdAndParam(
            Long leaderId,
            String taskId,
            String orgId,
            String orgName,
            String orgType
    );


    /**
     * Single-result form. The overload below adds orgId to the same lookup, and
     * findByTaskIdAndLeaderId returns all matches as a list.
     */
    TbtskWorkUnit findByTaskIdAndAndLeaderId(String taskId,Long leaderId);
    TbtskWorkUnit findByTaskIdAndAndLeaderId(String taskId,Long leaderId,String orgId);
    List<TbtskWorkUnit> findByTaskIdAndLeaderId(String taskId,Long leaderId);
    List<TbtskWorkUnit> findByTaskIdAndOrgId(String taskId,String orgId);

    Page<TbtskWorkUnit> findByTaskId(
            String taskId,
            String orgId,
            Pageable pageable
    );

    Page<TbtskWorkUnit> findByOrgUserAndTaskIdList(String orgId,
                                                   Long userId,
                                                   String taskId,
                                                   Pageable pageable);


    List<TbtskWorkUnit> findByTaskIdAndOrgIds(String taskId,List<String> orgIds);

    List<TbtskWorkUnit> findByTaskId(String taskId);

    List<TbtskWorkUnit> findByTaskIdAndDataId(String taskId, String sid);
}
