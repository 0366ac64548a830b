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

    @Override
    public void updateProject(TaskBizProject defaultProject, JSONObject jsonObject) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasComplete(String xmbh) {
        throw new UnsupportedOperationException();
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
        for (TbtskFields field : tbtskFieldsRepository.getTbtskFieldsByTableid(taskId)) {
            if (field.getfFieldname() != null && field.getfFieldname().startsWith("f_")) {
                mapping.put(field.getfFieldname(), field.getfFieldname().substring(2));
            }
        }
        return mapping;
    }

    @Override
    public Map<String, String> getFiledMap(String taskiId, String userId) {
        throw new UnsupportedOperationException();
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
