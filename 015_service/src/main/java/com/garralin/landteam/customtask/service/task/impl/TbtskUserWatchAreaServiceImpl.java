/*
 * Stores and changes the watch-area rows of each user within a task, mostly by handing calls
 * straight to TbtskUserWatchAreaMapper. The region-list methods split a comma-separated string of
 * region codes and look each one up by task, user and region code. updateByTaskIdAndUserId adds
 * the missing codes, with a level from RegionService, and delByTaskIdAndUserId deletes the
 * matches. copyTaskRoleByUserId copies users' rows into another task and skips pairs the target
 * already holds.
 */
package com.garralin.landteam.customtask.service.task.impl;

import com.garralin.landteam.customtask.mapper.task.TbtskUserWatchAreaMapper;
import com.garralin.landteam.customtask.servface.task.TbtskUserWatchAreaService;
import com.garralin.landteam.customtask.task.entity.TbtskUserWatchArea;
import com.garralin.landteam.landcloud.core.servface.region.RegionService;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TbtskUserWatchAreaServiceImpl implements TbtskUserWatchAreaService {

    @Autowired
    TbtskUserWatchAreaMapper tbtskUserWatchAreaMapper;

    /**
     * Used only to find the level of a region code when updateByTaskIdAndUserId builds a new row.
     */
    @Autowired
    RegionService regionService;

    public int deleteByPrimaryKey(Long id) {
        return tbtskUserWatchAreaMapper.deleteByPrimaryKey(id);
    }

    public int deleteByTaskIdAndUserId(String taskId, String userId) {
        return tbtskUserWatchAreaMapper.deleteByTaskIdAndUserId(taskId, userId);
    }

    public int deleteByTaskId(String taskId) {
        return tbtskUserWatchAreaMapper.deleteByTaskId(taskId);
    }

    public int insert(TbtskUserWatchArea record) {
        return tbtskUserWatchAreaMapper.insert(record);
    }

    public int insertSelective(TbtskUserWatchArea record) {
        return tbtskUserWatchAreaMapper.insertSelective(record);
    }

    /**
     * Only adds rows for codes with none yet and never removes any. The result is the count of
     * split entries, so "a,b,a" returns 3 whatever was inserted. A trailing comma adds no entry,
     * and an empty string yields one empty code.
     */
    public int updateByTaskIdAndUserId(String taskId, String userId, String regions, String version) {
        List<String> tempRegionList = Arrays.asList(regions.split(","));
        for (String s : tempRegionList) {
            List<TbtskUserWatchArea> list = tbtskUserWatchAreaMapper
                    .queryByTaskIdAndUserIdAndRegioncode(taskId, userId, s);
            if (list.size() <= 0) {
                //不存在则添加
                TbtskUserWatchArea TbtskUserWatchArea1 = new TbtskUserWatchArea();
                // The level comes from the region service for the given version, and is narrowed
                // to a short for the entity field.
                TbtskUserWatchArea1.setLevel(regionService.getRegionLevel(s, version).shortValue());
                TbtskUserWatchArea1.setRegioncode(s);
                TbtskUserWatchArea1.setTaskId(taskId);
                TbtskUserWatchArea1.setUserId(userId);
                tbtskUserWatchAreaMapper.insertSelective(TbtskUserWatchArea1);
            }
        }
        return tempRegionList.size();
    }

    /**
     * Deletes each row that matches a listed code by its id and skips codes without rows; it
     * returns the number of split entries, not the number of rows deleted.
     */
    public int delByTaskIdAndUserId(String taskId, String userId, String regions) {
        List<String> tempRegionList = Arrays.asList(regions.split(","));
        for (String s : tempRegionList) {
            List<TbtskUserWatchArea> list = tbtskUserWatchAreaMapper
                    .queryByTaskIdAndUserIdAndRegioncode(taskId, userId, s);
            list.forEach(a->{
                tbtskUserWatchAreaMapper.deleteByPrimaryKey(a.getId());
            });

        }
        return tempRegionList.size();
    }

    public TbtskUserWatchArea selectByPrimaryKey(Long id) {
        return tbtskUserWatchAreaMapper.selectByPrimaryKey(id);
    }

    public int updateByPrimaryKeySelective(TbtskUserWatchArea record) {
        return tbtskUserWatchAreaMapper.updateByPrimaryKeySelective(record);
    }

    public int updateByPrimaryKey(TbtskUserWatchArea record) {
        return tbtskUserWatchAreaMapper.updateByPrimaryKey(record);
    }

    /**
     * The level filter goes to the mapper; the two-argument overload below takes no level and
     * calls queryByTaskIdAndUserId.
     */
    public List<TbtskUserWatchArea> listManageAreas(String taskId, String userId, Short level) {
        return tbtskUserWatchAreaMapper.listManageAreas(taskId, userId, level);
    }

    @Override
    public List<TbtskUserWatchArea> listManageAreas(String taskId, String userId) {
        return tbtskUserWatchAreaMapper.queryByTaskIdAndUserId(taskId, userId);
    }

    public void copyTaskRoleByUserId(String sourceTaskId, String targetTaskId, List<String> userIds) {
        List<TbtskUserWatchArea> list = tbtskUserWatchAreaMapper.queryByTaskIdAndUserIds(sourceTaskId,userIds);
        if(!list.isEmpty()){
            for(TbtskUserWatchArea bean:list){
                // The source beans are changed in place: the id is cleared so the copy does not
                // carry the source row's id.
                bean.setId(null);
                bean.setTaskId(targetTaskId);
                List<TbtskUserWatchArea> TbtskUserUploadAreas = tbtskUserWatchAreaMapper.queryByTaskIdAndUserIdAndRegioncode(targetTaskId,bean.getUserId(),bean.getRegioncode());
                // A copy is inserted only when the target task has no row for that user and region
                // code.
                if(TbtskUserUploadAreas.isEmpty()){
                    tbtskUserWatchAreaMapper.insertSelective(bean);
                }
            }
        }
    }

    public List<TbtskUserWatchArea> queryListByTaskId(String taskId) {
        return tbtskUserWatchAreaMapper.queryListByTaskId(taskId);
    }
}
