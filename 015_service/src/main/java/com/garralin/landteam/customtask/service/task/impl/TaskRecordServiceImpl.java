/*
 * Reads and updates job records and the lists of data ids per job through two Spring Data
 * repositories, and looks up user names through UserNameService. Records are listed by type and
 * state, optionally narrowed by biz id. Each record is closed by id with state2Success or
 * state2Fail, and each of these writes the new state and the current time in one repository
 * update. The ids a job works on are stored as TaskRecordTemp rows with saveTaskRecordTemp and
 * read back by record id with getDataIdListByRecordId.
 */
package com.garralin.landteam.customtask.service.task.impl;

import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.pub.entity.TaskRecordTemp;
import com.garralin.landteam.customtask.repository.task.TaskRecordRepository;
import com.garralin.landteam.customtask.repository.task.TaskRecordTempRepository;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.landcloud.core.model.pub.constants.JobConstants;
import com.garralin.landteam.landcloud.core.servface.user.UserNameService;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Service;

/**
 * The job ledger: tbsys_task_record rows of a type (JobConstants.JOB_TYPE_*) that runners pick up by
 * type and state and mark done or failed, and the data ids of a job in tbsys_task_record_temp.
 */
@Service
public class TaskRecordServiceImpl implements TaskRecordService {

    /**
     * Holds the job records themselves: lookups by type, state and biz id, and the targeted state
     * updates.
     */
    @Autowired
    TaskRecordRepository taskRecordRepository;

    /**
     * Holds the data-id rows that belong to a job record.
     */
    @Autowired
    TaskRecordTempRepository taskRecordTempRepository;

    @Autowired
    UserNameService userNameService;

    @Override
    public List<TaskRecord> findByTypeAndState(Integer type, Integer state) {
        return taskRecordRepository.findByTypeAndState(type, state);
    }

    @Override
    public void state2Success(String id) {
        // Writes JOB_STATE_SUCCESS and the current server time to the row with this id in a single
        // update call, without loading the record first.
        taskRecordRepository.updateStateAndTime(JobConstants.JOB_STATE_SUCCESS, new Date(), id);
    }

    @Override
    public void state2Fail(String id, String remark) {
        // Writes JOB_STATE_FAILED, the remark and the current time in one update.
        // state2FailAndRemarkError below makes exactly the same call, so the two methods behave
        // the same.
        taskRecordRepository.updateStateAndRemark(JobConstants.JOB_STATE_FAILED, remark, new Date(), id);
    }

    @Override
    public void state2FailAndRemarkError(String id, String remark) {
        taskRecordRepository.updateStateAndRemark(JobConstants.JOB_STATE_FAILED, remark, new Date(), id);
    }

    @Override
    public void stateSuccess(String id) {
        // Another name for state2Success, so both names record the same state and time.
        state2Success(id);
    }

    @Override
    public TaskRecord save(TaskRecord taskRecord) {
        return taskRecordRepository.save(taskRecord);
    }

    @Override
    public TaskRecord findOne(String recordId) {
        // findById gives an Optional, and orElse(null) turns a missing record into null. Callers
        // therefore check for null rather than catch an exception.
        return taskRecordRepository.findById(recordId).orElse(null);
    }

    @Override
    public Iterable<TaskRecordTemp> saveTaskRecordTemp(List<TaskRecordTemp> tempRecord) {
        // One saveAll call covers the batch of data-id rows. The saved entities come back as an
        // Iterable.
        return taskRecordTempRepository.saveAll(tempRecord);
    }

    @Override
    public List<String> getDataIdListByRecordId(String recordId) {
        // Reads back the data ids that saveTaskRecordTemp stored for this record, in the order the
        // repository query returns them.
        return taskRecordTempRepository.getDataIdByRecordId(recordId);
    }

    @Override
    public List<TaskRecord> findByTypeAndStateAndBizId(Integer logType, Integer state, String txb) {
        return taskRecordRepository.findByTypeAndStateAndBizId(logType, state, txb);
    }

    @Override
    public int findByTypeAndParamAndStarttime(Integer type, String bizType, Date starttime) {
        // Despite the find prefix, this returns the repository's int result, not records.
        return taskRecordRepository.findByTypeAndParamAndStarttime(type, bizType, starttime);
    }

    @Override
    public Page<TaskRecord> findByUseridAndTasktypeAndBizId(Long userId, String remark, String taskId, Integer curPage, Integer pageSize) throws Exception {
        throw new UnsupportedOperationException("findByUseridAndTasktypeAndBizId");
    }

    @Override
    public Page<TaskRecord> findByTasktypeAndBizId(Long userId, String filter, String orgCode, Integer type, Integer pageSize) {
        throw new UnsupportedOperationException("findByTasktypeAndBizId");
    }

    @Override
    public Map<String, Object> queryAssignUserRecord(String assignLogId, String dataId, int curPage, int pageSize) {
        throw new UnsupportedOperationException("queryAssignUserRecord");
    }

    @Override
    public Map<String, Object> getAssignRecordList(String bizId, String keyWord, int curPage, int pageSize) {
        throw new UnsupportedOperationException("getAssignRecordList");
    }

    @Override
    public String getUserName(String xjrId) {
        // The name lookup goes to UserNameService with the id as a string. This class adds no
        // caching or fallback around it.
        return userNameService.getUserNameByUserId(xjrId);
    }
}
