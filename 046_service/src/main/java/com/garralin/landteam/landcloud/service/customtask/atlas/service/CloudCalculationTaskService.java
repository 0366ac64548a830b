package com.garralin.landteam.landcloud.service.customtask.atlas.service;

import com.garralin.landteam.landcloud.model.atlas.entity.CloudCalculationTask;
import com.garralin.landteam.landcloud.service.util.hdfs.CloudCalculationTaskVo;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * Lifecycle of cloud calculation tasks: creation from a template id or an uploaded template file,
 * start, listing of unfinished tasks, status updates, and result retrieval and export. getUserVo
 * pages by offset and limit and filters by keywords. queryNewUnstartedTaskid returns a single id
 * rather than a list. createStatistics takes a custid in addition to the task id.
 */
public interface CloudCalculationTaskService {
    /**
     * 通过汇聚模板文件进行批量创建时，需要上传模板文件
     *
     * @param file
     * @param taskName
     * @param parentId
     * @param desc
     * @param userName
     */
    public void push(MultipartFile file, String taskName, String parentId, String desc,String userName);

    /**
     * 创建云计算任务
     * @param taskName 模板名称
     * @param defid 模板id
     * @param desc 任务描述
     * @return
     */
    public String createTask(String taskName,Long defid,String desc);

    /**
     * 符合条件的任务开始执行
     * @param taskid
     */
    public void startTask(String taskid);

    /**
     * 查询未完成的云计算任务
     * @return
     */
    public List<CloudCalculationTask> queryUnfinishedTask();

    /**
     * 批量根据任务编码查询任务实例
     * @param ids
     * @return
     */
    public List<CloudCalculationTask> queryByIds(List<String> ids);

    /**
     * 更新任务状态
     * @param task
     * @return
     */
    public CloudCalculationTask updateTaskResult(CloudCalculationTask task);

    /**
     * 计算任务的获取任务结果的具体实现
     * @param task
     */
    public void getResult(CloudCalculationTask task);

    /**
     * 根据任务编号，通过API接口进行任务结果下载
     * @param taskid
     */
    void export(String taskid);

    /**
     * 获取用户的云计算任务列表，并根据关键字进行过/滤查询
     * @param offset
     * @param limit
     * @param keywords
     * @return
     */
    List<CloudCalculationTaskVo> getUserVo(Long offset, Integer limit, String keywords);

    /**
     * 查询新创建的未启动的任务
     * @return
     */
    String queryNewUnstartedTaskid();

    /**
     * 创建/生成结果统计字段
     * @param taskid
     */
    public String createStatistics(String taskid,String custid);

    /**
     * 更新云计算任务的状态
     * @param id
     * @param status
     */
    public void addStatusByTaskid(String id,int status);
}
