/*
 * Declares project review, return and copy operations keyed by string ids. Only reviewProject
 * declares a checked exception, and it returns a TskTaskBiz. copyHistoryProject turns a
 * TaskBizProject into a TbBizProjectHistory for a user, and copyProject turns one TaskBizProject
 * into another.
 */
package com.garralin.landteam.landcloud.servface.datacq;

import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.model.pub.entity.TaskBizProject;
import com.garralin.landteam.landcloud.model.pub.entity.TbBizProjectHistory;

public interface BackDataService {

    /**
     * 确认
     * */
    public TskTaskBiz reviewProject(String projectId, String taskId, String userId, String inheritImgToYangu) throws Exception;

    /**
     * 确认
     * @param bizProjectId
     * @param data
     */
    public void reviewProjectLan(String bizProjectId, String data);

    /**
     * 退回
     * */
    public void backLan(String bizProjectId, String userId, String xmType);

    /**
     * The time arrives as a plain String, so its format is left to implementations.
     */
    public void backLanThread(String userid, String time, String taskId);

    public TbBizProjectHistory copyHistoryProject(String userId, TaskBizProject taskBiz);

    /**
     * 复制项目
     * */
    public TaskBizProject  copyProject(TaskBizProject taskBiz);

    /**
 * 复制统计
 * */
    public void copyStatistics(String userId, String time, String taskid, String xmType);
}
