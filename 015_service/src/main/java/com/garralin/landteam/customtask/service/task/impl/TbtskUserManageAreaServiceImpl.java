/*
 * Reads users' managed areas within a task through TbtskUserManageAreaMapper. Both listManageAreas
 * overloads end in the same mapper method: the three-argument one forwards the level, and the
 * two-argument one forwards null for it. Unlike the audit-area service, this one has no write that
 * reaches its mapper; insertSelective throws here as well.
 */
package com.garralin.landteam.customtask.service.task.impl;

import com.garralin.landteam.customtask.servface.task.TbtskUserManageAreaService;
import com.garralin.landteam.customtask.task.entity.TbtskUserManageArea;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import com.garralin.landteam.customtask.mapper.task.TbtskUserManageAreaMapper;
import org.springframework.stereotype.Service;

/**
 * The managed areas of the users of a task (tbtsk_user_manage_area), on TbtskUserManageAreaMapper. The members no caller uses throw UnsupportedOperationException.
 */
@Service
public class TbtskUserManageAreaServiceImpl implements TbtskUserManageAreaService {

    /**
     * Used only by the two list methods.
     */
    @Autowired
    TbtskUserManageAreaMapper tbtskUserManageAreaMapper;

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
    public int insert(TbtskUserManageArea record) {
        throw new UnsupportedOperationException("insert");
    }

    @Override
    public int insertSelective(TbtskUserManageArea record) {
        throw new UnsupportedOperationException("insertSelective");
    }

    @Override
    public int updateByTaskIdAndUserId(String taskId, String oldUserId, String newTaskId, String newUserId) {
        throw new UnsupportedOperationException("updateByTaskIdAndUserId");
    }

    @Override
    public int delByTaskIdAndUserId(String taskId, String userId,String xzqdm) {
        throw new UnsupportedOperationException("delByTaskIdAndUserId");
    }

    @Override
    public TbtskUserManageArea selectByPrimaryKey(Long id) {
        throw new UnsupportedOperationException("selectByPrimaryKey");
    }

    @Override
    public int updateByPrimaryKeySelective(TbtskUserManageArea record) {
        throw new UnsupportedOperationException("updateByPrimaryKeySelective");
    }

    @Override
    public int updateByPrimaryKey(TbtskUserManageArea record) {
        throw new UnsupportedOperationException("updateByPrimaryKey");
    }

    /**
     * Arguments pass through in the order received. The mapper's first parameter therefore gets
     * the task id, even though it is named userId here.
     */
    @Override
    public List<TbtskUserManageArea> listManageAreas(String userId, String bizId, Short status) {
        // Its callers pass the task id first, then the user id and the level.
        return tbtskUserManageAreaMapper.listManageAreas(userId, bizId, status);
    }

    /**
     * Same order as the overload above: userId holds the task id, bizId the user id, and null
     * fills the level slot. This differs from the audit and review services, whose two-argument
     * overloads are declared (bizId, userId).
     */
    @Override
    public List<TbtskUserManageArea> listManageAreas(String userId, String bizId) {
        // Its callers pass the task id first, then the user id.
        return tbtskUserManageAreaMapper.listManageAreas(userId, bizId, null);
    }

    @Override
    public void copyTaskRoleByUserId(String oldUserId, String newUserId, List<String> tbIks) {
        throw new UnsupportedOperationException("copyTaskRoleByUserId");
    }

    @Override
    public List<TbtskUserManageArea> queryListByTaskId(String bizId) {
        throw new UnsupportedOperationException("queryListByTaskId");
    }

}
