/*
 * Reads users' review areas within a task through TbtskUserReviewAreaMapper. Both listReviewAreas
 * overloads reach the same mapper method with the task id first and the user id second. The
 * three-argument form passes the level through, and the two-argument form passes null for it. No
 * write method here reaches the mapper; insertSelective throws too.
 */
package com.garralin.landteam.customtask.service.task.impl;

import com.garralin.landteam.customtask.servface.task.TbtskUserReviewAreaService;
import com.garralin.landteam.customtask.task.entity.TbtskUserReviewArea;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import com.garralin.landteam.customtask.mapper.task.TbtskUserReviewAreaMapper;
import org.springframework.stereotype.Service;

/**
 * The review areas of the users of a task (tbtsk_user_review_area), on TbtskUserReviewAreaMapper. The members no caller uses throw UnsupportedOperationException.
 */
@Service
public class TbtskUserReviewAreaServiceImpl implements TbtskUserReviewAreaService {

    /**
     * Used only by the two list methods.
     */
    @Autowired
    TbtskUserReviewAreaMapper tbtskUserReviewAreaMapper;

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
    public int insert(TbtskUserReviewArea record) {
        throw new UnsupportedOperationException("insert");
    }

    @Override
    public int insertSelective(TbtskUserReviewArea record) {
        throw new UnsupportedOperationException("insertSelective");
    }

    @Override
    public TbtskUserReviewArea selectByPrimaryKey(Long id) {
        throw new UnsupportedOperationException("selectByPrimaryKey");
    }

    @Override
    public int updateByPrimaryKeySelective(TbtskUserReviewArea record) {
        throw new UnsupportedOperationException("updateByPrimaryKeySelective");
    }

    @Override
    public int updateByPrimaryKey(TbtskUserReviewArea record) {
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
     * Arguments go on in the order received. The parameter named userId therefore carries the task
     * id into the mapper's first slot.
     */
    @Override
    public List<TbtskUserReviewArea> listReviewAreas(String userId, String bizId, Short status) {
        // Its callers pass the task id first, then the user id and the level.
        return tbtskUserReviewAreaMapper.listReviewAreas(userId, bizId, status);
    }

    @Override
    public List<TbtskUserReviewArea> listReviewAreas(String bizId, String userId) {
        // This form is declared (bizId, userId), so its names match the values. The three-argument
        // form above relies on callers putting the task id into its userId slot.
        return tbtskUserReviewAreaMapper.listReviewAreas(bizId, userId, null);
    }

    @Override
    public void copyTaskRoleByUserId(String oldUserId, String newUserId, List<String> tbIks) {
        throw new UnsupportedOperationException("copyTaskRoleByUserId");
    }

    @Override
    public List<TbtskUserReviewArea> queryListByTaskId(String bizId) {
        throw new UnsupportedOperationException("queryListByTaskId");
    }

}
