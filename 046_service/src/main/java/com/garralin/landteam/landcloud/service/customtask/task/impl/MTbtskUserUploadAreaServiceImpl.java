/*
 * Reads and writes user upload area rows through TbtskUserUploadAreaMapper. Each working method
 * hands its arguments to the mapper method of the same name and returns what that method returns,
 * so any filtering, counting or null handling is done in the mapper's statements. No method adds
 * checks or transactions of its own, so a caller that chains several deletes and inserts gets each
 * one as a separate mapper call.
 */
package com.garralin.landteam.landcloud.service.customtask.task.impl;

import com.garralin.landteam.customtask.mapper.task.TbtskUserUploadAreaMapper;
import com.garralin.landteam.customtask.task.entity.TbtskUserUploadArea;
import com.garralin.landteam.landcloud.servface.customtask.task.MTbtskUserUploadAreaService;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 上传人员行政区：each method passes its arguments to the mapper; the members no caller uses throw.
 */
@Service
public class MTbtskUserUploadAreaServiceImpl implements MTbtskUserUploadAreaService {

    @Autowired
    private TbtskUserUploadAreaMapper tbtskUserUploadAreaMapper;

    public int deleteByPrimaryKey(Long id) {
        return tbtskUserUploadAreaMapper.deleteByPrimaryKey(id);
    }

    /**
     * Narrows the delete to one task and one user; deleteByTaskId below drops the user condition
     * and takes every row of the task.
     */
    public int deleteByTaskIdAndUserId(String taskId, String userId) {
        return tbtskUserUploadAreaMapper.deleteByTaskIdAndUserId(taskId, userId);
    }

    public int deleteByTaskId(String taskId) {
        return tbtskUserUploadAreaMapper.deleteByTaskId(taskId);
    }

    public int insert(TbtskUserUploadArea record) {
        return tbtskUserUploadAreaMapper.insert(record);
    }

    public int insertSelective(TbtskUserUploadArea record) {
        return tbtskUserUploadAreaMapper.insertSelective(record);
    }

    public int updateByTaskIdAndUserId(String newTaskId, String newUserId, String taskId, String userId) {
        throw new UnsupportedOperationException("updateByTaskIdAndUserId");
    }

    public int delByTaskIdAndUserId(String taskId, String userId, String oldId) {
        throw new UnsupportedOperationException("delByTaskIdAndUserId");
    }

    public TbtskUserUploadArea selectByPrimaryKey(Long id) {
        return tbtskUserUploadAreaMapper.selectByPrimaryKey(id);
    }

    public int updateByPrimaryKeySelective(TbtskUserUploadArea record) {
        return tbtskUserUploadAreaMapper.updateByPrimaryKeySelective(record);
    }

    public int updateByPrimaryKey(TbtskUserUploadArea record) {
        return tbtskUserUploadAreaMapper.updateByPrimaryKey(record);
    }

    public List<TbtskUserUploadArea> listManageAreas(String taskId, String userId, Short taskRole) {
        return tbtskUserUploadAreaMapper.listManageAreas(taskId, userId, taskRole);
    }

    /**
     * Passes a null taskRole, so which rows come back is decided by how the mapper's
     * listManageAreas query treats a missing role.
     */
    public List<TbtskUserUploadArea> listManageAreas(String taskId, String userId) {
        return tbtskUserUploadAreaMapper.listManageAreas(taskId, userId, null);
    }

    public void copyTaskRoleByUserId(String toUserId, String fromUserId, List<String> taskIds) {
        throw new UnsupportedOperationException("copyTaskRoleByUserId");
    }

    public List<TbtskUserUploadArea> queryListByTaskId(String taskId) {
        return tbtskUserUploadAreaMapper.queryListByTaskId(taskId);
    }
}
