/*
 * Takes a text file whose first entry names an interface and whose second entry is a JSON object,
 * and routes it to the matching handler inside one transaction. Handlers first check that a second
 * entry exists, logging and returning otherwise, then read fields with fastjson and pass them to
 * the injected data, task, resource and log services. The configured application type decides
 * whether review requests are refused and whether task deletion runs.
 */
package com.garralin.landteam.landcloud.service.datatransfer.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.model.datatransfer.constants.InterfaceType;
import com.garralin.landteam.landcloud.model.pub.constants.LogType;
import com.garralin.landteam.landcloud.servface.datacq.BackDataService;
import com.garralin.landteam.landcloud.servface.datacq.LogService;
import com.garralin.landteam.landcloud.servface.datacq.TaskResouceService;
import com.garralin.landteam.landcloud.servface.datatransfer.ImportTxtService;
import com.garralin.landteam.landcloud.service.datatransfer.support.ImportDataUtils;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ImportTxtServiceImpl implements ImportTxtService {
    private GiLoger logger = GwLoger.getLoger(ImportTxtServiceImpl.class);
    /**
     * Read from the project.applicationType property; the value "lan" makes review requests return
     * early and, together with sync set and a wyid present, keeps a task from being deleted.
     */
    @Value("${project.applicationType}")
    protected String applicationType;
    @Autowired
    private BackDataService backDataService;
    @Autowired
    private TaskResouceService taskResouceService;
    @Autowired
    private TskTaskBizService tskTaskBizService;
    @Autowired
    private LogService logService;

    @Override
    @Transactional
    public void readTxt(String filePath) throws Exception {
        // Only the first two entries are used: index 0 selects the handler and index 1 carries the
        // JSON payload.
        List<String> messageList = ImportDataUtils.readTxtFile(filePath);
        // An empty list ends the call before any handler runs, so get(0) is never reached on it.
        if (messageList.isEmpty()) {
            return;
        }

        // The constants sit on the left of equals, so a null first entry matches no branch; a name
        // that matches nothing ends the call without a log line.
        String interfaceName = messageList.get(0);
        if(InterfaceType.backProject.equals(interfaceName)){
            logger.info("处理backProject接口",new Object[0]);
            reviewProjectLan(messageList);
        }else if(InterfaceType.deleteTask.equals(interfaceName)){
            logger.info("处理deleteTask接口",new Object[0]);
            deleteByTaskId(messageList);
        }else if("sendTaskWhole".equals(interfaceName)){
            logger.info("处理sendTaskWhole接口",new Object[0]);
            // sendTaskWhole and sendTask share one handler and differ only in the isWhole flag.
            assignTask(messageList,true);
        }else if("sendTask".equals(interfaceName)){
            logger.info("处理sendTask接口",new Object[0]);
            assignTask(messageList,false);
        }else if(InterfaceType.submitProject.equals(interfaceName)){
            logger.info("处理submitProject接口",new Object[0]);
        }else if(InterfaceType.backLan.equals(interfaceName)){
            logger.info("处理backLan接口",new Object[0]);
            backLan(messageList);
        }else if(InterfaceType.sendUpdateJbnt.equals(interfaceName)){
            logger.info("处理sendUpdateJbnt接口",new Object[0]);
            sendUpdateJbnt(messageList);
        }else if(InterfaceType.sendSsnydResult.equals(interfaceName)){
            logger.info("处理sendSsnydResult接口",new Object[0]);
            sendSsnydResult(messageList);
        }else if (InterfaceType.sendUpdateSsnyd.equals(interfaceName)) {
            // This branch and the backItem branch dispatch without logging the interface name
            // first.
            sendUpdateSsnyd(messageList);
        }else if(InterfaceType.backItem.equals(interfaceName)) {
            backItem(messageList);
        }

    }

    /**
     * Requires a payload entry and a non-lan application type. The result of
     * backDataService.reviewProject decides the next step: when it returns a task record, the
     * review message is stored against that record's id, and when it returns null nothing more is
     * saved.
     */
    @Transactional
    public void reviewProjectLan(List<String> messageList) throws Exception {
        if(messageList.size()<2){
            logger.error("项目审核接口参数获取异常", new Object[0]);
            return;
        } else if ("lan".equals(applicationType)) {
            logger.error("调用接口异常，这里是外网处理接口", new Object[0]);
            return;
        }

        // Absent keys come back from getString as null and are passed on as null.
        JSONObject object = JSONObject.parseObject(messageList.get(1));
        String bizId = object.getString("bizId");
        String message = object.getString("message");
        String checkId = object.getString("checkId");
        String checkStatus = object.getString("checkStatus");
        TskTaskBiz newbiz = this.backDataService.reviewProject(bizId,message,checkId, checkStatus);
        if (null != newbiz) {
            taskResouceService.saveCheckMessage(message, newbiz.getId());//生成审核信息
        }
    }

    private void deleteByTaskId(List<String> messageList) throws Exception {

        if(messageList.size()<2){
            logger.error("任务下发接口参数获取异常", new Object[0]);
            return;
        }
        JSONObject object = JSONObject.parseObject(messageList.get(1));
        String taskId = object.getString("taskId");
        Long userId = object.getLong("userId");
        Boolean sync = object.getBoolean("sync");
        String wyid  = object.getString("wyid");
        // Deletion by taskId runs unless all three hold: the application type is lan, sync is true
        // and wyid is non-empty. The null check on sync comes before it is unboxed, so a missing
        // sync counts as false.
        if ( "lan".equals(applicationType) && sync != null && sync && !StringUtils.isEmpty(wyid) ){

        }else {
            this.tskTaskBizService.delByTaskId(taskId);
        }
    }

    /**
     * isWhole is true for sendTaskWhole and false for sendTask.
     */
    private void assignTask(List<String> messageList, Boolean isWhole) throws Exception {
        if (messageList.size() < 2) {
            logger.error("任务下发接口参数获取异常", new Object[0]);
            return;
        }
        JSONObject object = JSONObject.parseObject(messageList.get(1));
        Long userId = object.getLong("userId");

    }

    private void backLan(List<String> messageList) {
        if (messageList.size() < 2) {
            logger.error("内网回退接口参数获取异常", new Object[0]);
            return;
        }
        JSONObject object = JSONObject.parseObject(messageList.get(1));
        String oldBizId = object.getString("oldBizId");
        String newBizId = object.getString("newBizId");
        String newProjectId = object.getString("newProjectId");
        // The raw payload is logged under LogType.backLan before the three ids go to
        // backLanThread.
        this.logService.saveLog(LogType.backLan, object.toString());
        this.backDataService.backLanThread(oldBizId,newBizId,newProjectId);
    }

    private void sendUpdateJbnt(List<String> messageList) throws Exception {
        if (messageList.size() < 2) {
            logger.error("外网更新数据参数获取异常", new Object[0]);
            return;
        }
        JSONObject object = JSONObject.parseObject(messageList.get(1));
        String message = object.getString("message");
        // The message field is itself a JSON string and is parsed a second time; for
        // {"message":"{\"a\":1}"} the object passed on is {"a":1}. updateProject receives null as
        // its first argument.
        JSONObject obj = JSONObject.parseObject(message);
        taskResouceService.updateProject(null, obj);
    }

    private void sendSsnydResult(List<String> messageList) throws Exception {
        if (messageList.size() < 2) {
            logger.error("外网更新数据参数获取异常", new Object[0]);
            return;
        }
        JSONObject object = JSONObject.parseObject(messageList.get(1));
        String message = object.getString("message");
        JSONObject obj = JSONObject.parseObject(message);
    }

    private void sendUpdateSsnyd(List<String> messageList) throws Exception{
        if (messageList.size() < 2) {
            logger.error("外网更新数据参数获取异常", new Object[0]);
            return;
        }
        JSONObject object = JSONObject.parseObject(messageList.get(1));
        String message = object.getString("message");
        JSONObject obj = JSONObject.parseObject(message);
    }

    private void backItem(List<String> messageList) throws Exception{
        if (messageList.size() < 2) {
            logger.error("外网更新数据参数获取异常", new Object[0]);
            return;
        }
        JSONObject object = JSONObject.parseObject(messageList.get(1));
        String message = object.getString("message");
        JSONObject obj = JSONObject.parseObject(message);
        String bizId = obj.getString("bizId");
        String tbids = obj.getString("tbids");
        String reason = obj.getString("reason");
    }
}
