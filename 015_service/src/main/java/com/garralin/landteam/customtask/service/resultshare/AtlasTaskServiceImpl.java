/*
 * Drives intersect-analysis tasks on a remote ATLAS service over HTTP. The service builds a
 * workflow JSON from a classpath template, the analysis parameters and a connection string derived
 * from the application's own Druid data source, then posts it to the create endpoint. It then
 * starts, stops, deletes or polls the task by its id with GET requests. Raw status fields are
 * turned into an AnalysisTaskDto or into an error verdict. Failures are logged and returned as
 * null, "" or false rather than thrown, and some also write a message into the caller's
 * ObjectReference tag.
 */
package com.garralin.landteam.customtask.service.resultshare;

import com.alibaba.druid.pool.DruidDataSource;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.resultshare.enm.AnalysisTaskStateEnum;
import com.garralin.landteam.customtask.resultshare.pub.dto.ATLAS_HTTP_Output_Obj;
import com.garralin.landteam.customtask.resultshare.pub.dto.AnalysisTaskDto;
import com.garralin.landteam.customtask.resultshare.pub.dto.Atlas_Analysis_Param;
import com.garralin.landteam.customtask.servface.resultshare.AtlasTaskService;
import com.garralin.landteam.customtask.service.resultshare.atlas.ATLAS_WF_Intersect;
import com.garralin.landteam.customtask.service.resultshare.config.AtlasConfig;
import com.garralin.landteam.customtask.util.ObjectReference;
import com.garralin.landteam.landcloud.common.util.HttpConnectionUtil;
import com.garralin.landteam.landcloud.common.util.RequestUtil;
import com.garralin.landteam.landcloud.common.util.base.FileUtil;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AtlasTaskServiceImpl implements AtlasTaskService{
    private final GiLoger logger = GwLoger.getLoger(AtlasTaskServiceImpl.class);

    @Autowired
    private AtlasConfig atlasConfig;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Workflow template text, loaded lazily on the first create and reused afterwards; it stays
     * blank, and loading is retried on the next create, if reading the template fails.
     */
    private String intersectWorkFlow;

    @Override
    public String createAnalysisTask(Atlas_Analysis_Param params, ObjectReference ref){
        if(ref==null){
            ref = new ObjectReference();
        }
        try {
            String atlasid=executeAtlasTaskIntersect(params, ref);
            return atlasid;
        } catch (Exception ex) {
            ref.setTag("创建atlas任务失败");
            logger.error("创建atlas任务失败", ex);
        }
        return "";
    }

    @Override
    public Boolean startAnalysisTask(String atlasid,ObjectReference ref) {
        try {
            // An empty response from excuteCmd, a missing body or a missing "flag" all end in the
            // catch block, so the result is false.
            String result=excuteCmd(atlasConfig.getTaskStart(),atlasid);
            JSONObject resultO=JSONObject.parseObject(result);
            String msg=resultO.getString("msg");
            Boolean flag=resultO.getBoolean("flag");
            if(!flag){
                ref.setTag("启动atlas任务:"+atlasid+"失败,"+msg);
                logger.error("启动atlas任务:"+atlasid+"失败,"+msg);
            }
            return flag;
        } catch (Exception ex) {
            logger.error("启动atlas任务:"+atlasid+"失败", ex);
        }
        return false;
    }

    @Override
    public AnalysisTaskDto getAnalysisTaskState(String atlasid) {
        String result=getAtlasTaskStatus(atlasid);
        // An empty or missing status body becomes an empty object, so the DTO falls back to
        // progress 0 and state create.
        JSONObject resultO=JSONObject.parseObject(result);
        if(resultO==null){
            resultO=new JSONObject();
        }
        String state=resultO.getString("State");
        Boolean flag=resultO.getBoolean("IsSucceed");
        Double progress=resultO.getDouble("Progress");
        AnalysisTaskDto dto=new AnalysisTaskDto();
        dto.setId(atlasid);
        if(progress!=null){
            // Progress is truncated, not rounded: 99.7 becomes 99.
            dto.setProgress(progress.intValue());
        } else{
            dto.setProgress(0);
        }
        if(StringUtils.isNotBlank(state)){
            // Lowercasing lets "Finished" or "RUNNING" match the cases below.
            state= state.toLowerCase();
        }
        switch (StringUtils.defaultString(state)){
            case "running":
                dto.setState(AnalysisTaskStateEnum.runing);
                break;
            case "finished":
                // A finished task counts as success only when IsSucceed is literally true; a
                // missing IsSucceed maps to error.
                if(Boolean.TRUE.equals(flag)){
                    dto.setState(AnalysisTaskStateEnum.success);
                }else{
                    dto.setState(AnalysisTaskStateEnum.error);
                }
                break;
            // Any other or blank state, including an unreachable service, is reported as create.
            default:
                dto.setState(AnalysisTaskStateEnum.create);
                break;
        }
        return dto;
    }

    private String executeAtlasTaskIntersect(Atlas_Analysis_Param params,ObjectReference ref) throws Exception {
        String atlasid=null;
        String createurl = atlasConfig.getTaskCreate();
        String HdfsAddress=atlasConfig.getHdfsBaseAddress();
        String resultDb=getDB();
        // Validation runs before the template load and the HTTP call, and its RuntimeException
        // propagates to createAnalysisTask's catch.
        checkIntersectParams(params);
        if(StringUtils.isBlank( intersectWorkFlow)){
            intersectWorkFlow=getTemplate();
        }
        // The same derived connection string is passed in both database positions.
        ATLAS_WF_Intersect aw = new ATLAS_WF_Intersect(intersectWorkFlow,params,HdfsAddress,resultDb,resultDb);
        aw.init();
        JSONObject taskJson=aw.getWorkFlowParam();
        if(taskJson==null){
            logger.error("初始化ATALS任务失败");
            return null;
        }
        String postStr=taskJson.toJSONString();

        // The create endpoint expects a form-style body whose taskdata value is a JSON array
        // holding the one workflow.
        postStr="taskdata=["+postStr+"]";
        String result=RequestUtil.sendPost(createurl, postStr);

        ATLAS_HTTP_Output_Obj resultObj=JSON.parseObject(result,ATLAS_HTTP_Output_Obj.class);
        if(resultObj==null){
            ref.setTag("创建ATALS任务失败");
            logger.error("创建ATALS任务失败");
            return null;
        }
        // Creation succeeds only when the flag is set and the message is exactly "succeed"; any
        // other message is copied into ref's tag.
        if(resultObj.isFlag() && resultObj.getMsg().equals("succeed")){
            String taskId = resultObj.getTaskid();
            atlasid=taskId;
            logger.info("创建ATALS任务成功, atlasid=" + atlasid);
            return atlasid;
        }else{
            ref.setTag("创建ATALS任务失败,"+resultObj.getMsg());
            logger.error("创建ATALS任务失败，atlasid=" + atlasid + "," + resultObj.getMsg());
            return null;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure decides the appended message: null
     * params, then a blank output feature set, then the left layer, then the right layer.
     */
    private void checkIntersectParams(Atlas_Analysis_Param params){
        String errorStr="输入的ATLAS任务参数有误！";
        if(params!=null) {
            if(StringUtils.isNotBlank(params.getOutputFeatureSet())){
                if(params.getLayerLeft()!=null&&StringUtils.isNotBlank(params.getLayerLeft().getFeatureSet())){
                    if(params.getLayerRight()!=null&&StringUtils.isNotBlank(params.getLayerRight().getFeatureSet())){
                        return;
                    }else{
                        errorStr=errorStr+"比对图层1的图层名为空！";
                    }
                }else{
                    errorStr=errorStr+"输入的比对图层树小于2！";
                }
            }else{
                errorStr=errorStr+"输出图层名为空！";
            }
        }else{
            errorStr=errorStr+"参数为空！";
        }
        throw new RuntimeException(errorStr);
    }

    private String getAtlasTaskStatus(String id){
        try {
            // thin=1 is sent only on status queries, never on the start, stop or delete calls. Any
            // exception yields "".
            return HttpConnectionUtil.httpget(atlasConfig.getTaskGet() + "?id=" + id+ "&thin=1");
        } catch (Exception ex) {
            logger.error("", ex);
        }
        return "";
    }

    private String getTemplate(){
        // A missing resource gives a null stream, which makes the reader constructor throw; that
        // is caught, and the method returns null.
        try (InputStream is = FileUtil.class.getClassLoader().getResourceAsStream("static/overlay_template.json");
             BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            String s = "";
            String result = "";
            while((s = reader.readLine()) != null){
                // Lines are joined without separators, so the template must remain valid JSON once
                // its line breaks are removed.
                result += s;
            }
            return result;
        } catch (Exception ex) {
            logger.error("读取叠加工作流失败", ex);
        }
        return null;
    }

    @Override
    public Boolean deleteAtlasTask(String id) {
        try {
            String result=excuteCmd(atlasConfig.getTaskDelete(),id);
            JSONObject resultO=JSONObject.parseObject(result);
            String msg=resultO.getString("msg");
            Boolean flag=resultO.getBoolean("flag");
            if(!flag){
                logger.error("删除atlas任务:"+id+"失败,"+msg);
            }
            return flag;
        } catch (Exception ex) {
            logger.error("删除atlas任务:"+id+"失败", ex);
        }
        return false;
    }

    public Boolean stopAtlasTask(String id) {
        try {
            String result=excuteCmd(atlasConfig.getTaskStop(),id);
            JSONObject resultO=JSONObject.parseObject(result);
            String msg=resultO.getString("msg");
            Boolean flag=resultO.getBoolean("flag");
            if(!flag){
                logger.error("停止atlas任务:"+id+"失败,"+msg);
            }
            return flag;
        } catch (Exception ex) {
            logger.error("停止atlas任务:"+id+"失败", ex);
        }
        return false;
    }

    public boolean isTaskError(String atlasid) {
        int errorCount=0;
        JSONObject resultO=null;
        // Status is fetched three times, and only three consecutive failure readings count as an
        // error, so one transient reading does not fail the task.
        for (int i = 0; i < 3; i++) {
            String result=getAtlasTaskStatus(atlasid);
            resultO=JSONObject.parseObject(result);
            if(resultO==null){
                resultO=new JSONObject();
            }
            String state=resultO.getString("State");
            Boolean flag=resultO.getBoolean("IsSucceed");
            Double progress=resultO.getDouble("Progress");
            // A reading counts as a failure when the state is finished, IsSucceed is not true and
            // progress is missing or below 100. For example, finished, IsSucceed false, Progress
            // 40 counts, while finished with Progress 100 does not.
            if("finished".equalsIgnoreCase(state)&&!Boolean.TRUE.equals(flag)&&(progress==null||progress<100)){
                errorCount++;
            }
        }
        if(errorCount==3){
            // The last of the three responses is logged.
            logger.error("atlas任务执行异常，atlasid=" + atlasid + ",result:" + resultO.toJSONString());
            return true;
        }
        return false;
    }

    private String excuteCmd(String url,String id){
        try {
            // The id is appended unencoded as the only query parameter; on an exception "" is
            // returned.
            return HttpConnectionUtil.httpget(url + "?id=" + id);
        } catch (Exception ex) {
            logger.error("", ex);
        }
        return "";
    }


    private String getDB() {
        DataSource dataSource = jdbcTemplate.getDataSource();
        // The cast requires the configured data source to be a DruidDataSource; otherwise a
        // ClassCastException reaches createAnalysisTask's catch.
        DruidDataSource druidDataSource = (DruidDataSource) dataSource;
        String url = druidDataSource.getUrl();
        String username = druidDataSource.getUsername();
        String password = druidDataSource.getPassword();
        String[] urls = StringUtils.split(url, "?");
        url = StringUtils.replace(urls[0], "jdbc:", "");
        String pre = url.substring(0, url.indexOf("/"));
        url = url.substring(url.indexOf("/") + 2);
        return pre+"//"+username +"/"+password+"@"+url;
    }
}
