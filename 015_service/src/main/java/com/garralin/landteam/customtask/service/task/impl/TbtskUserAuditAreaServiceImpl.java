/*
 * Reads users' audit areas within a task through TbtskUserAuditAreaMapper and writes new ones with
 * insertSelective. Both listAuditAreas overloads end in the same mapper method, with the task id
 * first and the user id second. The three-argument form forwards its level, and the two-argument
 * form passes null in that place. The region lookup uses a separate mapper method and passes the
 * region pattern through untouched.
 */
package com.garralin.landteam.customtask.service.task.impl;

import com.garralin.landteam.customtask.servface.task.TbtskUserAuditAreaService;
import com.garralin.landteam.customtask.task.entity.TbtskUserAuditArea;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import com.garralin.landteam.customtask.mapper.task.TbtskUserAuditAreaMapper;
import org.springframework.stereotype.Service;

/**
 * The audit areas of the users of a task (tbtsk_user_audit_area), on TbtskUserAuditAreaMapper. The members no caller uses throw UnsupportedOperationException.
 */
@Service
public class TbtskUserAuditAreaServiceImpl implements TbtskUserAuditAreaService {

    /**
     * Shared by the insert and all three list methods. No state is kept between calls.
     */
    @Autowired
    TbtskUserAuditAreaMapper tbtskUserAuditAreaMapper;

    @Override
    public int deleteByPrimaryKey(Long id) {
        throw new UnsupportedOperationException("deleteByPrimaryKey");
    }

    @Override
    public int deleteByTaskIdAndUserId(String userId, String bizId) {
        throw new UnsupportedOperationException("deleteByTaskIdAndUserId");
    }

    @Override
    public int deleteByTaskId(String bizId) {
        throw new UnsupportedOperationException("deleteByTaskId");
    }

    @Override
    public int insert(TbtskUserAuditArea record) {
        throw new UnsupportedOperationException("insert");
    }

    @Override
    public int insertSelective(TbtskUserAuditArea record) {
        // The one write that reaches the mapper. Its int result is returned unchanged.
        return tbtskUserAuditAreaMapper.insertSelective(record);
    }

    @Override
    public TbtskUserAuditArea selectByPrimaryKey(Long id) {
        throw new UnsupportedOperationException("selectByPrimaryKey");
    }

    @Override
    public int updateByPrimaryKeySelective(TbtskUserAuditArea record) {
        throw new UnsupportedOperationException("updateByPrimaryKeySelective");
    }

    @Override
    public int updateByPrimaryKey(TbtskUserAuditArea record) {
        throw new UnsupportedOperationException("updateByPrimaryKey");
    }

    @Override
    public int updateByTaskIdAndUserId(String taskId, String userId, String newTaskId, String oldTaskId) {
        throw new UnsupportedOperationException("updateByTaskIdAndUserId");
    }

    @Override
    public int delByTaskIdAndUserId(String taskId, String userId,String xzqdm) {
        throw new UnsupportedOperationException("delByTaskIdAndUserId");
    }

    /**
     * Arguments are forwarded in the order received. The mapper's first argument therefore gets
     * the task id, and its second the user id, the same order the two-argument overload below
     * uses.
     */
    @Override
    public List<TbtskUserAuditArea> listAuditAreas(String userId, String bizId, Short status) {
        // Its callers pass the task id first, then the user id and the level.
        return tbtskUserAuditAreaMapper.listAuditAreas(userId, bizId, status);
    }

    /**
     * The region code goes to the mapper as given. This method adds no wildcard or trimming, so
     * the caller must build any pattern.
     */
    @Override
    public List<TbtskUserAuditArea> listAuditAreasByRegion(String userId, String bizId, String regCode) {
        // Its callers pass the task id first, then the user id and a like pattern of the region code.
        return tbtskUserAuditAreaMapper.listAuditAreasByRegion(userId, bizId, regCode);
    }

    @Override
    public List<TbtskUserAuditArea> listAuditAreas(String bizId, String userId) {
        // Here the parameter named bizId really carries the task id and goes first, matching what
        // the three-argument overload receives. null takes the level's place.
        return tbtskUserAuditAreaMapper.listAuditAreas(bizId, userId, null);
    }

    @Override
    public List<TbtskUserAuditArea> queryListByTaskId(String bizId) {
        throw new UnsupportedOperationException("queryListByTaskId");
    }

    @Override
    public void copyTaskRoleByUserId(String userId, String oldUserId, List<String> tbIks) {
        throw new UnsupportedOperationException("copyTaskRoleByUserId");
    }

}
