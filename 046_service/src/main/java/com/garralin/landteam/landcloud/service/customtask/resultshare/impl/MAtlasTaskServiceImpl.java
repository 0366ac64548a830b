/*
 * Submits polygon-intersection jobs to an external analysis service over HTTP, and reads back,
 * stops or deletes them by task id. Creating a task reads the "shareConfig" system setting for the
 * service URLs, builds a connection string from the application's Druid pool, fills placeholders
 * in a classpath JSON workflow template, posts it and returns the task id from the reply. The
 * template text is kept in the intersectWorkFlow field after its first load and reused by later
 * calls on this bean. Status queries go to the configured base URL and map the reply's State,
 * IsSucceed and Progress into an AnalysisTaskDto. Creation errors are caught, logged and reported
 * through the ObjectReference tag rather than thrown.
 */
package com.garralin.landteam.landcloud.service.customtask.resultshare.impl;

import cn.hutool.http.HttpUtil;

import com.alibaba.druid.pool.DruidDataSource;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.resultshare.enm.AnalysisTaskStateEnum;
import com.garralin.landteam.customtask.resultshare.pub.dto.ATLAS_HTTP_Output_Obj;
import com.garralin.landteam.customtask.resultshare.pub.dto.AnalysisTaskDto;
import com.garralin.landteam.customtask.resultshare.pub.dto.Atlas_Analysis_Param;
import com.garralin.landteam.customtask.service.resultshare.atlas.ATLAS_WF_Intersect;
import com.garralin.landteam.customtask.service.resultshare.config.AtlasConfig;
import com.garralin.landteam.customtask.util.ObjectReference;
import com.garralin.landteam.landcloud.common.util.HttpConnectionUtil;
import com.garralin.landteam.landcloud.common.util.RequestUtil;
import com.garralin.landteam.landcloud.common.util.base.FileUtil;
import com.garralin.landteam.landcloud.core.model.pub.entity.SysConfig;
import com.garralin.landteam.landcloud.core.repository.pub.SysConfigRepository;
import com.garralin.landteam.landcloud.servface.customtask.resultshare.MAtlasTaskService;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class MAtlasTaskServiceImpl implements MAtlasTaskService {
    private final GiLoger logger = GwLoger.getLoger(MAtlasTaskServiceImpl.class);

    @Autowired
    private AtlasConfig atlasConfig;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    SysConfigRepository sysConfigRepository;

    /**
     * Cached workflow template text, shared by both create paths: whichever of getTemplateNew or
     * getTemplate runs first while it is blank fills it, and both paths then reuse that text.
     */
    private String intersectWorkFlow;

    /**
     * 获取ANALYSIS任务对象
     *
     * @param ref
     * @return
     */
    @Override
    public String createAnalysisTask(Atlas_Analysis_Param params, ObjectReference ref) {
        // A null ref is replaced so the catch block can still record its message, but the caller
        // then sees only the empty return.
        if (ref == null) {
            ref = new ObjectReference();
        }
        try {
            // A null result from a blank or non-200 reply is passed straight through; only an
            // exception turns into "".
            String atlasid = executeAtlasTaskIntersectNew(params, ref);
            return atlasid;
        } catch (Exception ex) {
            ref.setTag("\u521b\u5efaatlas\u4efb\u52a1\u5931\u8d25," + ex.getMessage());
            logger.error("\u521b\u5efaatlas\u4efb\u52a1\u5931\u8d25", ex);
        }
        return "";
    }

    /**
     * 开始分析任务
     *
     * @param atlasid
     * @return
     */
    @Override
    public Boolean startAnalysisTask(String atlasid, ObjectReference ref) {
        // Returns true without contacting the service; the task is already submitted by
        // createAnalysisTask.
        return true;
    }

    /**
     * 获取任务状态
     *
     * @param atlasid
     * @return
     */
    @Override
    public AnalysisTaskDto getAnalysisTaskState(String atlasid) {
        // getAtlasTaskStatus returns the raw JSON reply, or "" when the config is missing or the
        // request fails.
        String result = getAtlasTaskStatus(atlasid);
        JSONObject resultO = JSONObject.parseObject(result);
        String state = resultO.getString("State");
        Boolean flag = resultO.getBoolean("IsSucceed");
        Double progress = resultO.getDouble("Progress");
        AnalysisTaskDto dto = new AnalysisTaskDto();
        dto.setId(atlasid);
        // Progress is truncated to int, so 57.9 becomes 57; a missing Progress is reported as 0.
        if (progress != null) {
            dto.setProgress(progress.intValue());
        } else {
            dto.setProgress(0);
        }
        // Lower-casing makes the match case-insensitive, so "Running" and "RUNNING" both map to
        // runing.
        if (StringUtils.isNotBlank(state)) {
            state = state.toLowerCase();
        }
        switch (state) {
            case "running":
                dto.setState(AnalysisTaskStateEnum.runing);
                break;
            case "finished":
                // A finished task counts as success only when IsSucceed is true; otherwise it is
                // error.
                if (flag) {
                    dto.setState(AnalysisTaskStateEnum.success);
                } else {
                    dto.setState(AnalysisTaskStateEnum.error);
                }
                break;
            // Any state other than running or finished maps to create.
            default:
                dto.setState(AnalysisTaskStateEnum.create);
        }
        return dto;
    }

    /**
     * 新配置接口
     * @param params
     * @param ref
     * @return
     * @throws Exception
     */
    private String executeAtlasTaskIntersectNew(Atlas_Analysis_Param params, ObjectReference ref) throws Exception {
        // The "shareConfig" value is a JSON object; serviceUrl is the endpoint that receives the
        // filled workflow.
        SysConfig systemConfig = sysConfigRepository.queryByKey("shareConfig");
        if (systemConfig == null) {
            throw new Exception("\u6210\u679c\u670d\u7528\u914d\u7f6eshareConfig:\u4e3a\u7a7a");
        }
        JSONObject confg = JSONObject.parseObject(systemConfig.getValue());
        String intersectUrl = confg.getString("serviceUrl");
        String atlasUrl = confg.getString("atlasUrl");

        String db = getDBAtlas();
        // Throws RuntimeException before any HTTP call when the output name or either layer's
        // feature set is missing.
        checkIntersectParams(params);
        if (StringUtils.isBlank(intersectWorkFlow)) {
            intersectWorkFlow = getTemplateNew();
        }

        String curParam = intersectWorkFlow;
        Map<String, String> mapParam = new HashMap<>();
        // Each placeholder is replaced as literal text wherever it appears in the template; for
        // example "{left}" becomes the connection string, a slash and the left feature set name.
        // Both layers use the fixed key field "aid" and geometry field "f_shape", and a blank SQL
        // filter becomes "1=1", which selects every row.
        mapParam.put("{left}", db + "/" + params.getLayerLeft().getFeatureSet());
        mapParam.put("{leftPkField}", "aid");
        mapParam.put("{leftShapeField}", "f_shape");
        mapParam.put("{leftWhere}", StringUtils.isNotBlank(params.getLayerLeft().getSql()) ? params.getLayerLeft().getSql() : "1=1");
        mapParam.put("{right}", db + "/" + params.getLayerRight().getFeatureSet());
        mapParam.put("{rightPkField}", "aid");
        mapParam.put("{rightShapeField}", "f_shape");
        mapParam.put("{rightWhere}", StringUtils.isNotBlank(params.getLayerRight().getSql()) ? params.getLayerRight().getSql() : "1=1");
        // "{result}" gets the bare output name, while "{resultdb}" gets it prefixed with the
        // connection string. No key appears inside another key, so the unordered HashMap iteration
        // gives the same text in any order.
        mapParam.put("{result}", params.getOutputFeatureSet());
        mapParam.put("{resultdb}", db + "/" + params.getOutputFeatureSet());
        for (Map.Entry<String, String> kv : mapParam.entrySet()) {
            curParam = curParam.replace(kv.getKey(), kv.getValue());
        }
        // 参数中含数据库账号密码，不写入日志
        logger.info("atlas service url:" + intersectUrl);
        String result = HttpUtil.createPost(intersectUrl).body(curParam).execute().body();
        logger.info("atlas service url:" + intersectUrl + " http result: " + result);
        // A blank reply gives null rather than an exception, so createAnalysisTask returns null
        // with no tag set.
        if (StringUtils.isBlank(result)) {
            return null;
        }
        JSONObject resultJson = JSONObject.parseObject(result);
        // Success requires the "code" field to read as "200"; the id is then taken from
        // data.taskId, and a blank id falls through to null.
        if (resultJson.containsKey("code") && resultJson.getString("code").equals("200")) {
            String taskId = resultJson.getJSONObject("data").getString("taskId");
            if (StringUtils.isNotBlank(taskId)) {
                return taskId;
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * 执行图斑多边形相交工作流
     *
     * @param
     * @return
     */
    private String executeAtlasTaskIntersect(Atlas_Analysis_Param params, ObjectReference ref) throws Exception {
        // Older create path: endpoints and the HDFS base come from AtlasConfig, the connection
        // string has no "jdbc:" prefix, and ATLAS_WF_Intersect builds the task JSON from the
        // overlay template.
        String atlasid = null;
        String createurl = atlasConfig.getTaskCreate();
        String HdfsAddress = atlasConfig.getHdfsBaseAddress();

        String resultDb = getDB();
        checkIntersectParams(params);
        if (StringUtils.isBlank(intersectWorkFlow)) {
            intersectWorkFlow = getTemplate();
        }
        ATLAS_WF_Intersect aw = new ATLAS_WF_Intersect(intersectWorkFlow, params, HdfsAddress, resultDb, resultDb);
        aw.init();
        JSONObject taskJson = aw.getWorkFlowParam();
        if (taskJson == null) {
            logger.error("\u521d\u59cb\u5316ATALS\u4efb\u52a1\u5931\u8d25");
            return null;
        }
        String postStr = taskJson.toJSONString();
        // The task JSON is wrapped in a one-element array and sent as the form field taskdata.
        postStr = "taskdata=[" + postStr + "]";
        String result = RequestUtil.sendPost(createurl, postStr);
        ATLAS_HTTP_Output_Obj resultObj = JSON.parseObject(result, ATLAS_HTTP_Output_Obj.class);
        if (resultObj == null) {
            ref.setTag("\u521b\u5efaATALS\u4efb\u52a1\u5931\u8d25");
            logger.error("\u521b\u5efaATALS\u4efb\u52a1\u5931\u8d25");
            return null;
        }
        // Success requires both flag true and msg exactly "succeed"; any other reply stores its
        // msg in ref and returns null.
        if (resultObj.isFlag() && resultObj.getMsg().equals("succeed")) {
            String taskId = resultObj.getTaskid();
            atlasid = taskId;

            logger.info("\u521b\u5efaATALS\u4efb\u52a1\u6210\u529f, atlasid=" + atlasid);
            return atlasid;
        } else {
            ref.setTag("\u521b\u5efaATALS\u4efb\u52a1\u5931\u8d25," + resultObj.getMsg());
            logger.error("\u521b\u5efaATALS\u4efb\u52a1\u5931\u8d25\uff0catlasid=" + atlasid + "," + resultObj.getMsg());
            return null;
        }
    }

    /**
     * Checks in order: params non-null, output name, left layer feature set, right layer feature
     * set. It returns at the first point where all checks pass; otherwise it appends the message
     * for the first failed check and throws RuntimeException.
     */
    private void checkIntersectParams(Atlas_Analysis_Param params) {
        String errorStr = "\u8f93\u5165\u7684ATLAS\u4efb\u52a1\u53c2\u6570\u6709\u8bef\uff01";
        if (params != null) {
            if (StringUtils.isNotBlank(params.getOutputFeatureSet())) {
                if (params.getLayerLeft() != null && StringUtils.isNotBlank(params.getLayerLeft().getFeatureSet())) {
                    if (params.getLayerRight() != null && StringUtils.isNotBlank(params.getLayerRight().getFeatureSet())) {
                        return;
                    } else {
                        errorStr += "\u6bd4\u5bf9\u56fe\u5c421\u7684\u56fe\u5c42\u540d\u4e3a\u7a7a\uff01";
                    }
                } else {
                    errorStr += "\u8f93\u5165\u7684\u6bd4\u5bf9\u56fe\u5c42\u6811\u5c0f\u4e8e2\uff01";
                }
            } else {
                errorStr += "\u8f93\u51fa\u56fe\u5c42\u540d\u4e3a\u7a7a\uff01";
            }
        } else {
            errorStr += "\u53c2\u6570\u4e3a\u7a7a\uff01";
        }
        throw new RuntimeException(errorStr);
    }

    /**
     * 读取叠加工作流
     *
     * @return
     */
    private String getTemplate() {
        try {
            // Lines are joined with no separator, so the template must not rely on line breaks. A
            // missing resource makes the reader constructor fail; the exception is caught and
            // logged, and null is returned, so the cache stays blank and the next call tries
            // again.
            InputStream is = FileUtil.class.getClassLoader().getResourceAsStream("static/overlay_template.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
            String line = "";
            String result = "";
            while ((line = reader.readLine()) != null) {
                result += line;
            }
            return result;
        } catch (Exception ex) {
            logger.error("\u8bfb\u53d6\u53e0\u52a0\u5de5\u4f5c\u6d41\u5931\u8d25", ex);
        }
        return null;
    }

    /**
     * 读取新的相交工作流路径
     * intersect.json
     *
     * @return
     */
    private String getTemplateNew() {
        try {
            // Same loading and failure behaviour as getTemplate, for the intersect.json resource
            // used by the newer create path.
            InputStream is = FileUtil.class.getClassLoader().getResourceAsStream("static/intersect.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
            String line = "";
            String result = "";
            while ((line = reader.readLine()) != null) {
                result += line;
            }
            return result;
        } catch (Exception ex) {
            logger.error("\u8bfb\u53d6\u53e0\u52a0\u5de5\u4f5c\u6d41\u5931\u8d25", ex);
        }
        return null;
    }

    /**
     * 获取atlas任务进度、状态
     *
     * @param id
     * @return
     */
    private String getAtlasTaskStatus(String id) {
        try {
            SysConfig systemConfig = sysConfigRepository.queryByKey("shareConfig");
            if (systemConfig == null) {
                return "";
            }
            JSONObject confg = JSONObject.parseObject(systemConfig.getValue());
            // Status comes from atlasUrl plus "/atlas/task/get", with the id appended as-is and
            // thin=1 in the query.
            String atlasUrl = confg.getString("atlasUrl") + "/atlas/task/get";

            return HttpConnectionUtil.httpget(atlasUrl + "?id=" + id + "&thin=1");
        } catch (Exception ex) {
            logger.error("", ex);
        }
        return "";
    }

    /**
     * 删除atlas任务
     *
     * @param id
     * @return
     */
    @Override
    public Boolean deleteAtlasTask(String id) {
        try {
            // The reply is JSON with flag and msg, and flag is returned; a failed request or
            // unparsable reply lands in the catch and yields false.
            String result = excuteCmd(atlasConfig.getTaskDelete(), id);
            JSONObject resultO = JSONObject.parseObject(result);
            String msg = resultO.getString("msg");
            Boolean flag = resultO.getBoolean("flag");
            if (!flag) {
                logger.error("\u5220\u9664atlas\u4efb\u52a1:" + id + "\u5931\u8d25," + msg);
            }
            return flag;
        } catch (Exception ex) {
            logger.error("\u5220\u9664atlas\u4efb\u52a1:" + id + "\u5931\u8d25", ex);
        }
        return false;
    }

    /**
     * 停止atlas任务
     *
     * @param id
     * @return
     */
    public Boolean stopAtlasTask(String id) {
        try {
            // Same handling as deleteAtlasTask, using the stop endpoint from AtlasConfig.
            String result = excuteCmd(atlasConfig.getTaskStop(), id);
            JSONObject resultO = JSONObject.parseObject(result);
            String msg = resultO.getString("msg");
            Boolean flag = resultO.getBoolean("flag");
            if (!flag) {
                logger.error("\u505c\u6b62atlas\u4efb\u52a1:" + id + "\u5931\u8d25," + msg);
            }
            return flag;
        } catch (Exception ex) {
            logger.error("\u505c\u6b62atlas\u4efb\u52a1:" + id + "\u5931\u8d25", ex);
        }
        return false;
    }

    /**
     * Polls the status three times back to back, with no delay. A poll counts when the reply's
     * "flag" value equals "finished" ignoring case, IsSucceed is false and Progress is below 100.
     * It returns true only if all three polls count.
     */
    public boolean isTaskError(String atlasid) {
        int errorCount = 0;
        JSONObject resultO = null;
        for (int i = 0; i < 3; i++) {
            String result = getAtlasTaskStatus(atlasid);
            resultO = JSONObject.parseObject(result);
            String state = resultO.getString("flag");
            Boolean flag = resultO.getBoolean("IsSucceed");
            Double progress = resultO.getDouble("Progress");
            if ("finished".equalsIgnoreCase(state) && !flag && progress < 100.0) {
                errorCount++;
            }
        }
        if (errorCount == 3) {
            // resultO holds the last poll's reply, which is logged.
            logger.error("atlas\u4efb\u52a1\u6267\u884c\u5f02\u5e38\uff0catlasid=" + atlasid + ",result:" + resultO.toJSONString());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends a GET to url?id=<id> and returns the body, or "" if the request throws.
     */
    private String excuteCmd(String url, String id) {
        try {
            return HttpConnectionUtil.httpget(url + "?id=" + id);
        } catch (Exception ex) {
            logger.error("", ex);
        }
        return "";
    }

    /**
     * 获取Atlas需要的数据库 ：orcl://user/password@203.0.113.10/orcl
     *
     * @return
     */
    private String getDBAtlas() {
        DataSource dataSource = jdbcTemplate.getDataSource();
        DruidDataSource druidDataSource = (DruidDataSource) dataSource;
        String url = druidDataSource.getUrl();
        String username = druidDataSource.getUsername();
        String password = druidDataSource.getPassword();
        String[] urls = StringUtils.split(url, "?");

        url = urls[0];
        String pre = url.substring(0, url.indexOf("/"));
        url = url.substring(url.indexOf("/") + 2);
        return pre + "//" + username + "/" + password + "@" + url;
    }

    /**
     * 获取去掉jdbc:前缀的数据库连接串
     * @return
     */
    private String getDB() {
        DataSource dataSource = jdbcTemplate.getDataSource();
        DruidDataSource druidDataSource = (DruidDataSource) dataSource;
        String url = druidDataSource.getUrl();
        String username = druidDataSource.getUsername();
        String password = druidDataSource.getPassword();
        String[] urls = StringUtils.split(url, "?");
        url = StringUtils.replace(urls[0], "jdbc:", "");
        String pre = url.substring(0, url.indexOf("/"));
        url = url.substring(url.indexOf("/") + 2);
        return pre + "//" + username + "/" + password + "@" + url;
    }

}
