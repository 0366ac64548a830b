/*
 * Stores and changes the audit-area rows of each user within a task, mostly by handing calls
 * straight to TbtskSuperUserAuditAreaMapper. The region-list methods split a comma-separated
 * string of region codes and look each code up by task, user and region before they act.
 * updateByTaskIdAndUserId adds the missing codes and delByTaskIdAndUserId removes the matching
 * rows. copyTaskRoleByUserId uses the same lookup to copy users' rows from one task to another.
 */
package com.garralin.landteam.customtask.service.task.impl;

import com.garralin.landteam.customtask.mapper.task.TbtskSuperUserAuditAreaMapper;
import com.garralin.landteam.customtask.servface.task.TbtskSuperUserAuditAreaService;
import com.garralin.landteam.customtask.task.entity.TbtskSuperUserAuditArea;
import com.garralin.landteam.landcloud.core.servface.region.RegionService;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TbtskSuperUserAuditAreaServiceImpl implements TbtskSuperUserAuditAreaService {

    @Autowired
    private TbtskSuperUserAuditAreaMapper TbtskSuperUserAuditAreaMapper;

    /**
     * Used only to find the level of a region code when updateByTaskIdAndUserId builds a new row.
     */
    @Autowired
    private RegionService regionService;

    public int deleteByPrimaryKey(Long id) {
        return TbtskSuperUserAuditAreaMapper.deleteByPrimaryKey(id);
    }

    public int deleteByTaskIdAndUserId(String taskId, String userId) {
        return TbtskSuperUserAuditAreaMapper.deleteByTaskIdAndUserId(taskId, userId);
    }

    public int deleteByTaskId(String taskId) {
        return TbtskSuperUserAuditAreaMapper.deleteByTaskId(taskId);
    }

    public int insert(TbtskSuperUserAuditArea record) {
        return TbtskSuperUserAuditAreaMapper.insert(record);
    }

    public int insertSelective(TbtskSuperUserAuditArea record) {
        return TbtskSuperUserAuditAreaMapper.insertSelective(record);
    }

    public TbtskSuperUserAuditArea selectByPrimaryKey(Long id) {
        return TbtskSuperUserAuditAreaMapper.selectByPrimaryKey(id);
    }

    public int updateByPrimaryKeySelective(TbtskSuperUserAuditArea record) {
        return TbtskSuperUserAuditAreaMapper.updateByPrimaryKeySelective(record);
    }

    public int updateByPrimaryKey(TbtskSuperUserAuditArea record) {
        return TbtskSuperUserAuditAreaMapper.updateByPrimaryKey(record);
    }

    /**
     * Only adds rows for codes that have none yet; existing rows stay and nothing is removed. The
     * result counts the split entries, not the rows inserted: "a,b,a" returns 3 even if every code
     * already had a row. String.split drops trailing empty entries, so "a,b," yields two codes,
     * while an empty string yields one empty code.
     */
    public int updateByTaskIdAndUserId(String taskId, String userId, String regions, String version) {
        List<String> tempRegionList = Arrays.asList(regions.split(","));
        for (String s : tempRegionList) {
            List<TbtskSuperUserAuditArea> list = TbtskSuperUserAuditAreaMapper
                    .queryByTaskIdAndUserIdAndRegioncode(taskId, userId, s);
            if (list.size() <= 0) {
                //不存在则添加
                TbtskSuperUserAuditArea TbtskSuperUserAuditArea1 = new TbtskSuperUserAuditArea();
                // The level comes from the region service for the version passed in, and is
                // narrowed to a short for the entity field.
                TbtskSuperUserAuditArea1.setLevel(regionService.getRegionLevel(s, version).shortValue());
                TbtskSuperUserAuditArea1.setRegionCode(s);
                TbtskSuperUserAuditArea1.setTaskId(taskId);
                TbtskSuperUserAuditArea1.setUserId(userId);
                TbtskSuperUserAuditAreaMapper.insertSelective(TbtskSuperUserAuditArea1);
            }
        }
        return tempRegionList.size();
    }

    /**
     * Deletes each matching row by its id, and skips codes that have no row; it returns the number
     * of split entries, not the number of rows deleted.
     */
    public int delByTaskIdAndUserId(String taskId, String userId, String regions) {
        List<String> tempRegionList = Arrays.asList(regions.split(","));
        for (String s : tempRegionList) {
            List<TbtskSuperUserAuditArea> list = TbtskSuperUserAuditAreaMapper
                    .queryByTaskIdAndUserIdAndRegioncode(taskId, userId, s);
            list.forEach(a->{
                TbtskSuperUserAuditAreaMapper.deleteByPrimaryKey(a.getId());
            });

        }
        return tempRegionList.size();
    }

    /**
     * The level filter is passed to the mapper here; the two-argument overload below takes no
     * level and calls queryByTaskIdAndUserId.
     */
    public List<TbtskSuperUserAuditArea> listAuditAreas(String taskId, String userId, Short level) {
        return TbtskSuperUserAuditAreaMapper.listAuditAreas(taskId, userId, level);
    }

    @Override
    public List<TbtskSuperUserAuditArea> listAuditAreas(String taskId, String userId) {
        return TbtskSuperUserAuditAreaMapper.queryByTaskIdAndUserId(taskId, userId);
    }

    public List<TbtskSuperUserAuditArea> queryListByTaskId(String taskId){
        return TbtskSuperUserAuditAreaMapper.queryListByTaskId(taskId);
    }

    public void copyTaskRoleByUserId(String sourceTaskId, String targetTaskId, List<String> userList) {
        List<TbtskSuperUserAuditArea> list = TbtskSuperUserAuditAreaMapper.queryByTaskIdAndUserIds(sourceTaskId,userList);
        if(!list.isEmpty()){
            for(TbtskSuperUserAuditArea bean:list){
                // The beans read from the source task are changed in place: the id is cleared so
                // the inserted row does not carry the source row's id.
                bean.setId(null);
                bean.setTaskId(targetTaskId);
                List<TbtskSuperUserAuditArea> TbtskSuperUserAuditAreas = TbtskSuperUserAuditAreaMapper.queryByTaskIdAndUserIdAndRegioncode(targetTaskId,bean.getUserId(),bean.getRegionCode());
                // A copy is inserted only when the target task has no row yet for that user and
                // region code.
                if(TbtskSuperUserAuditAreas.isEmpty()){
                    TbtskSuperUserAuditAreaMapper.insertSelective(bean);
                }
            }
        }
    }
}
