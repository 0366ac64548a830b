/*
 * Builds the JSON parameters for an overlay (intersect) analysis workflow by filling {key}
 * placeholders in a template string. The constructor stores the template and the base addresses,
 * and init() must run before getWorkFlowParam() returns anything but null. replaceParams resolves
 * each of the two input layers and the output to paths under kjkDb, resultDb or HdfsAddress,
 * substitutes them into the template, and parses the result. readFile separately loads a text file
 * into one string.
 */
package com.garralin.landteam.customtask.service.resultshare.atlas;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.resultshare.pub.dto.Atlas_Analysis_Param;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/***
 *      title: 叠加分析
 */
public class ATLAS_WF_Intersect {
    private GiLoger logger= GwLoger.getLoger(ATLAS_WF_Intersect.class);

    private String HdfsAddress;
    private String kjkDb;
    private String resultDb;
    /**
     * Stays null until init() succeeds.
     */
    private JSONObject taskParam;
    private Atlas_Analysis_Param params;


    private String workFlow;

    /**
     * The atalsDb argument is stored as resultDb, the prefix for non-kjk database layers and for
     * the database output path.
     */
    public ATLAS_WF_Intersect(String workFlow,Atlas_Analysis_Param in_params,String HdfsAddress,String kjkDb,String atalsDb)
    {
        this.workFlow=workFlow;
        this.HdfsAddress=HdfsAddress;
        this.kjkDb=kjkDb;
        this.resultDb=atalsDb;
        this.params=in_params;
    }

    /**
     * Does not throw on bad parameters or a bad template, because replaceParams catches and logs
     * them.
     */
    public void init() throws Exception
    {
        replaceParams(this.params);
    }

    public JSONObject getWorkFlowParam()
    {
        return this.taskParam;
    }


    private void replaceParams(Atlas_Analysis_Param in_params) throws Exception{
        try {
            String workFlowParam = workFlow;

            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("taskName", in_params.getName());
            // A null description falls back to the task name.
            paramMap.put("taskDesc",in_params.getDesc()==null?in_params.getName():in_params.getDesc());
            paramMap.put("createTime", in_params.getTime());

            //源数据1
            paramMap.put("sourceTypeLeft", in_params.getLayerLeft().getSourceType());
            // Only "dbrange" sources consult dbType. Any other source type is resolved under
            // HdfsAddress. For example, HdfsAddress "hdfs" and feature set "a" give "hdfs/a".
            if (in_params.getLayerLeft().getSourceType().equals("dbrange")) {
                //看看是kjk库还是结果库
                if (in_params.getLayerLeft().getDbType().equals("kjk")) {
                    // Any dbType other than "kjk" falls through to the result database.
                    paramMap.put("layerLeft", kjkDb +"/"+  in_params.getLayerLeft().getFeatureSet());
                }
                else
                {
                    paramMap.put("layerLeft", resultDb +"/"+  in_params.getLayerLeft().getFeatureSet());
                }
                // A null SQL filter becomes "", so the placeholder is still removed from the
                // template.
                paramMap.put("layerLeftFilterDb", in_params.getLayerLeft().getSql() == null ? "" : in_params.getLayerLeft().getSql());
            } else {
                paramMap.put("layerLeft", HdfsAddress +"/"+  in_params.getLayerLeft().getFeatureSet());
                paramMap.put("layerLeftFilterDb","");
            }
            // The filter placeholder is always blanked, whatever the source type.
            paramMap.put("layerLeftFilter", "");

            //源数据2
            paramMap.put("sourceTypeRight", in_params.getLayerRight().getSourceType());
            // Same resolution as the left layer, applied to the right layer's settings.
            if (in_params.getLayerRight().getSourceType().equals("dbrange")) {
                //看看是kjk库还是结果库
                if (in_params.getLayerRight().getDbType().equals("kjk")) {
                    paramMap.put("layerRight", kjkDb +"/"+   in_params.getLayerRight().getFeatureSet());
                }
                else
                {
                    paramMap.put("layerRight", resultDb +"/"+   in_params.getLayerRight().getFeatureSet());
                }
                paramMap.put("layerRightFilterDb", in_params.getLayerRight().getSql() == null ? "" : in_params.getLayerRight().getSql());
            } else {
                paramMap.put("layerRight", HdfsAddress +"/"+ in_params.getLayerRight().getFeatureSet());
                paramMap.put("layerRightFilterDb","");
            }
            paramMap.put("layerRightFilter", "");

            //结果
            paramMap.put("resultHdfs", HdfsAddress +"/"+ in_params.getOutputFeatureSet());
            paramMap.put("resultDb", resultDb +"/"+  in_params.getOutputFeatureSet());

            //替换
            for (Map.Entry ent : paramMap.entrySet()) {
                // Backslashes and double quotes in values are escaped for JSON. For example, kjkDb
                // "pg" and feature set "roads" turn "{layerLeft}" into "pg/roads". A null value throws here.
                workFlowParam = StringUtils.replace(workFlowParam, "{" + ent.getKey() + "}", ent.getValue().toString().replace("\\", "\\\\").replace("\"", "\\\""));
            }

            // Fails if the substituted text is not valid JSON, for example when the template
            // contains a placeholder that none of the map's keys replace.
            JSONObject jsonObject = JSONObject.parseObject(workFlowParam);
            this.taskParam=jsonObject;

        }catch (Exception ex)
        {
            // After logging, the method returns normally, so taskParam keeps its previous value,
            // which is null on the first call.
            logger.error("atlas 叠加任务参数设置失败,"+ex.getMessage());
            logger.error("",ex);
        }
    }

    /**
     * 读取文件为字符串
     */
    public String readFile(String filePath) throws Exception
    {

        try {
            String content = "";
            String encoding = "UTF8";
            // 判断文件是否存在
            File file = new File(filePath);
            // A missing path or a directory gives an empty string rather than an error.
            if (file.isFile() && file.exists()) { // 判断文件是否存在
                //读取json
                InputStreamReader read = new InputStreamReader(new FileInputStream(file), encoding);// 考虑到编码格式
                BufferedReader bufferedReader = new BufferedReader(read);
                String lineTxt = null;
                while ((lineTxt = bufferedReader.readLine()) != null) {
                    // Lines are joined with no separator. This keeps JSON intact but merges words
                    // that a line break separated.
                    content += lineTxt;
                }
                read.close();
            }
            return content;
        }catch (Exception e)
        {
            // Any I/O failure is reported only with this fixed message.
            throw new Exception("atlas叠加分析工作流模板文件读取失败");
        }


    }
}
