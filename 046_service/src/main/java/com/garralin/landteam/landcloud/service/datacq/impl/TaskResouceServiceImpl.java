/*
 * Implements the project-resource service on the TaskBizProject entity and the task field table.
 * Check messages and partial updates are written onto an existing project found by bizId, id or
 * project code. hasComplete reads the project's check status, and getFiledMap derives external
 * keys from "f_" field names. The class is transactional with rollback on any Exception, so a
 * thrown validation error undoes the update. The other interface methods throw
 * UnsupportedOperationException.
 */
package com.garralin.landteam.landcloud.service.datacq.impl;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.repository.task.TbtskFieldsRepository;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.landcloud.common.dto.BaseResponse;
import com.garralin.landteam.landcloud.model.pub.entity.TaskBizProject;
import com.garralin.landteam.landcloud.model.pub.entity.TbtskApplicationApi;
import com.garralin.landteam.landcloud.repository.pub.TbBizProjectRepository;
import com.garralin.landteam.landcloud.servface.datacq.TaskResouceService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.gw.base.data.GwValidateException;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * 项目资源：审核信息写在项目（tbtsk_task_ntzy_project）上
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class TaskResouceServiceImpl implements TaskResouceService {

    @Autowired
    private TbBizProjectRepository projectRepository;
    @Autowired
    private TbtskFieldsRepository tbtskFieldsRepository;

    /**
     * 保存审核信息：调用方传入 (审核信息, 任务id)
     */
    @Override
    public void saveCheckMessage(String message, String bizId) {
        // An unknown bizId is ignored silently: nothing is saved and nothing is thrown.
        TaskBizProject project = projectRepository.findOneByBizId(bizId);
        if (project != null) {
            project.setCheckMessage(message);
            projectRepository.save(project);
        }
    }

    @Override
    public BaseResponse getResult(String id, String type, String filetransid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void saveTransaction(JSONObject jsonObject, String xmbh) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String createResultDataFile(String type, String xmbh, String filetransid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void importBysxzData(String xmbh) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String importReportData(String blid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Map> selectReportByIDs(List<String> blids) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map getReportByID(String zh) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateCqData(JSONObject jsonObject) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String saveData(JSONObject jsonObject, TbtskApplicationApi tbtskApplicationApi, Integer type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void assign(JSONObject jsonObject) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateProject(JSONObject jsonObject) {
        throw new UnsupportedOperationException();
    }

    /**
     * 项目按报文更新：报文的键为项目属性名（如 xmmj、destoryJBNTBoundary），报文中有的属性写入项目，id 不变。
     * 未传入项目（内外网交换的 sendUpdateJbnt 传 null）时按报文的 id、再按项目代码 xmbh 找项目
     */
    @Override
    public void updateProject(TaskBizProject defaultProject, JSONObject jsonObject) {
        // Lookup order is the passed project, then the message's id, then its xmbh; the first
        // non-null result wins.
        TaskBizProject project = defaultProject;
        if (project == null && jsonObject.getString("id") != null) {
            project = projectRepository.findById(jsonObject.getString("id")).orElse(null);
        }
        if (project == null && jsonObject.getString("xmbh") != null) {
            project = projectRepository.findByXmbh(jsonObject.getString("xmbh"));
        }
        if (project == null) {
            // This is thrown inside the class-level transaction, so nothing from this call is
            // kept.
            throw new GwValidateException("未找到要更新的项目");
        }
        // Converting the whole message to a TaskBizProject lets fastjson turn each value into the
        // property's Java type before it is copied.
        BeanWrapper changes = PropertyAccessorFactory.forBeanPropertyAccess(jsonObject.toJavaObject(TaskBizProject.class));
        BeanWrapper target = PropertyAccessorFactory.forBeanPropertyAccess(project);
        // Only keys present in the message are copied, so other project properties keep their
        // values. Keys that are not writable properties are skipped, and id is never overwritten,
        // so a passed project keeps its identity even when the message's id differs. For example,
        // {"id":"a","xmmj":12.5} sets only xmmj.
        for (String key : jsonObject.keySet()) {
            if (!"id".equals(key) && target.isWritableProperty(key)) {
                target.setPropertyValue(key, changes.getPropertyValue(key));
            }
        }
        projectRepository.save(project);
    }

    /**
     * 项目是否已办结：该项目代码最新的项目已登记（f_check_status 为 1）
     */
    @Override
    public boolean hasComplete(String xmbh) {
        // A missing project counts as not complete, and the status is compared as the string "1".
        TaskBizProject project = projectRepository.findByXmbh(xmbh);
        return project != null && "1".equals(project.getCheckStatus());
    }

    @Override
    public String getLatestYwid(String linkJkdh, String name) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updatePrjectYtgzc(String ywid, String name, String prjid, String wk) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void importXzgdData(String xmbh) {
        throw new UnsupportedOperationException();
    }

    /**
     * 任务表（taskId 为表 id）字段与外部数据键的对应：字段 f_xxx 对应键 xxx（如第三方导入的 sendto 对应 f_sendto）
     */
    @Override
    public Map<String, String> getFiledMap(String taskId) {
        Map<String, String> mapping = new LinkedHashMap<>();
        // Field order follows the repository result; a null name or one without the "f_" prefix is
        // left out.
        for (TbtskFields field : tbtskFieldsRepository.getTbtskFieldsByTableid(taskId)) {
            if (field.getfFieldname() != null && field.getfFieldname().startsWith("f_")) {
                // The prefix is cut off, so f_sendto maps to sendto.
                mapping.put(field.getfFieldname(), field.getfFieldname().substring(2));
            }
        }
        return mapping;
    }

    @Override
    public Map<String, String> getFiledMap(String taskiId, String userId) {
        // tbtsk_fields keeps no per-user field settings, so the user does not change the mapping
        return getFiledMap(taskiId);
    }

    @Override
    public TaskBizProject getProjectByXmbh(String xmbh) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void receive(String objectId, Integer type, MultipartFile[] files) {
        throw new UnsupportedOperationException();
    }
}
