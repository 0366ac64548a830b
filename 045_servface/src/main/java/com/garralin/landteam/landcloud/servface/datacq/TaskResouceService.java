/*
 * Declares the task result contract: building and fetching result data by xmbh and filetransid,
 * importing several kinds of data, saving fastjson payloads, updating projects and receiving
 * multipart uploads. Most members declare checked exceptions, so callers must handle Exception or
 * IOException. Only getResult, saveCheckMessage and hasComplete declare none.
 */
package com.garralin.landteam.landcloud.servface.datacq;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.common.dto.BaseResponse;
import com.garralin.landteam.landcloud.model.pub.entity.TaskBizProject;
import com.garralin.landteam.landcloud.model.pub.entity.TbtskApplicationApi;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

public interface TaskResouceService {
    /**
     * Declares no checked exception, unlike most members here, and reports through the returned
     * BaseResponse.
     */
    BaseResponse getResult(String id, String type, String filetransid);

    void saveTransaction(JSONObject jsonObject, String xmbh) throws Exception;

    /**
     * The only member narrowed to IOException; it takes the same type and filetransid pair as
     * getResult, plus an xmbh.
     */
    String createResultDataFile(String type, String xmbh, String filetransid) throws IOException;

    /**
     * 变更证成果入库
     * @param xmbh
     */
    void importBysxzData(String xmbh) throws Exception;

    /**
     * 导入报告数据
     * @param blid
     * @return
     */
    String importReportData(String blid) throws Exception;

    /**
     * 导入重复的报告
     * @param blids
     * @throws Exception
     */
    List<Map> selectReportByIDs(List<String> blids) throws Exception;

    /**
     * 按证号导入报告
     * @param zh
     * @return
     */
    Map getReportByID(String zh) throws Exception;

    /**
     * 导入承权的成果
     * @param jsonObject
     */
    void updateCqData(JSONObject jsonObject) throws Exception;

    /**
     * Takes the raw JSON, a TbtskApplicationApi record and an Integer type selector, and returns a
     * String.
     */
    String saveData(JSONObject jsonObject, TbtskApplicationApi tbtskApplicationApi, Integer type) throws Exception;

    void saveCheckMessage(String xmbh, String errorMessage);

    void assign(JSONObject jsonObject) throws Exception;

    void updateProject(JSONObject jsonObject) throws Exception;

    /**
     * Overload of the one-argument updateProject that also receives a TaskBizProject to apply the
     * JSON to.
     */
    void updateProject(TaskBizProject defaultProject, JSONObject jsonObject) throws Exception;

    /**
     * Returns a plain boolean for one xmbh and declares no checked exception, so callers can test
     * it inline.
     */
    boolean hasComplete(String xmbh);

    /**
     *  查询需要推送至17平台的接口数据
     * @param linkJkdh
     * @param name
     * @return
     */
    public String getLatestYwid(String linkJkdh, String name) throws Exception;

    /**
     * 变更土地用途
     * @param ywid
     * @param name
     */
    public void updatePrjectYtgzc(String ywid, String name, String prjid, String wk) throws Exception;

    /**
     * 征拆成果入库
     * @param xmbh
     * @throws Exception
     */
    void importXzgdData(String xmbh) throws Exception;

    /**
     * 获取页面路径
     * @param taskId
     * @return
     */
    Map<String, String> getFiledMap(String taskId) throws Exception;

    /**
     * 获取页面路径
     * @param taskiId
     * @param userId
     * @return
     * @throws Exception
     */
    Map<String, String> getFiledMap(String taskiId, String userId) throws Exception;

    TaskBizProject getProjectByXmbh(String xmbh) throws Exception;

    /**
     * Takes one object id, an Integer type and an array of Spring MultipartFile uploads, which may
     * hold several files.
     */
    void receive(String objectId, Integer type, MultipartFile[] files) throws Exception;
}
