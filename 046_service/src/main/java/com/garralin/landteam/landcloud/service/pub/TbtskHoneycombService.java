/*
 * Pushes a task's batch of spot rows to the remote service at honeycomb.url, and takes back media
 * captured there for those spots. pushDataHoneycomb first makes sure the task has a namespace on
 * the remote side, creating one by PUT and saving the returned id in a config row, then reads the
 * batch's rows from the task's business table and POSTs them as one JSON batch. receiveTBMedias
 * goes the other way: it finds the task through that saved namespace id, sets status '4' on the
 * matching rows, downloads the referenced file, uploads it to object storage and saves an AppMedia
 * row. The two HTTP helpers report failures as fields in the returned JSONObject, and callers
 * check those fields.
 */
package com.garralin.landteam.landcloud.service.pub;

import com.garralin.landteam.customtask.servface.multitask.TbtskObjectinfoService;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.common.util.PinYinUtil;
import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;
import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;
import com.garralin.landteam.landcloud.core.repository.base.AppMediaRepository;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.core.service.pub.impl.ProjectConfig;
import com.garralin.landteam.landcloud.model.pub.entity.TbtskPushHoneycombConfig;
import com.garralin.landteam.landcloud.repository.pub.TbtskPushHoneycombConfigRepository;
import com.garralin.landteam.landcloud.repository.pub.TbtskPushHoneycombRecordRepository;
import com.gw.base.data.GwValidateException;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class TbtskHoneycombService {

    private final GiLoger logger = GwLoger.getLoger(TbtskHoneycombService.class);

    /**
     * Directory for temporary download files; when it is null, buildTempUploadFile fills it from
     * ProjectConfig on first use and keeps that value for later calls.
     */
    @Value("${project.uploadDir}")
    protected String uploadDir;

    /**
     * Base address for every remote call; the appended paths start with "/", so a value ending in
     * "/" produces a double slash.
     */
    @Value("${honeycomb.url}")
    protected String honeycombUrl;

    @Autowired
    TbtskPushHoneycombRecordRepository tbtskPushHoneycombRecordRepository;

    @Autowired
    TbtskPushHoneycombConfigRepository tbtskPushHoneycombConfigRepository;

    @Autowired
    TskTaskBizService tskTaskBizService;

    @Autowired
    TbtskObjectinfoService tbtskObjectinfoService;

    @Autowired
    DataBizService dataBizService;

    @Autowired
    AppMediaRepository appMediaRepository;

    @Autowired
    DefaultOssOperatorService ossOperatorService;


    /**
     * The task must exist, because its name and table id are read without a null check. The
     * namespace is created before any spots are read, so even an empty batch can trigger namespace
     * creation.
     */
    public void pushDataHoneycomb(String taskId,String batchId){
        TskTaskBiz tskTaskBiz = tskTaskBizService.findOne(taskId);
        //首先查询打击是否映射了蜂巢的任务key
        TbtskPushHoneycombConfig tbtskPushHoneycombConfig = tbtskPushHoneycombConfigRepository.findByTaskId(taskId);
        // The config row saved below is found on later calls, so each task gets a namespace only
        // once, unless the PUT fails and an exception is thrown.
        if(tbtskPushHoneycombConfig == null){
            //说明还没有在蜂巢创建命名空间
            JSONObject jsonObject = new JSONObject();
            // The alias is built from the task name by PinYinUtil.getFirstSpell, and the full name
            // goes in "name".
            String taskName = PinYinUtil.getFirstSpell(tskTaskBiz.getName());
            jsonObject.put("alias",taskName);
            jsonObject.put("name",tskTaskBiz.getName());
            jsonObject.put("workspaceId","YOUR_WORKSPACE_ID");
            JSONObject metadata = new JSONObject();

            // Fixed map position and zoom, sent the same way for every namespace.
            metadata.put("lon",118.334270);
            metadata.put("lat",39.829256);
            metadata.put("zoom",15);
            jsonObject.put("metadata",metadata);

            JSONObject resultObject = synchronizedataPut(honeycombUrl + "/fczx-server/api/namespaces/v1/info", JSON.toJSONString(jsonObject, true));
            // Success is judged by comparing "status" as a string. synchronizedataPut sets 500
            // plus "error" when the call throws, so a failed call ends here with that error text.
            if(!resultObject.get("status").toString().equals("200")){
                throw new GwValidateException("调用蜂巢创建蜂巢任务项目接口失败"+resultObject.get("error").toString());
            }else{
                tbtskPushHoneycombConfig = new TbtskPushHoneycombConfig();
                tbtskPushHoneycombConfig.setTaskId(taskId);
                // When the PUT body contains no "{", the helper stores the raw body under "data",
                // with the trailing newline added by getHttpEntityContent. Quotes and newlines are
                // stripped, so a body of "ns1" followed by a newline becomes ns1.
                tbtskPushHoneycombConfig.setNamespaceId(resultObject.getString("data").replace("\"", "").replace("\n","").trim());
                tbtskPushHoneycombConfig.setCreateTime(new Timestamp(System.currentTimeMillis()));
                tbtskPushHoneycombConfigRepository.save(tbtskPushHoneycombConfig);
            }
        }

        //首先查出指定批次下的数据
         List<String> tbids = tbtskPushHoneycombRecordRepository.findByTaskIdAndBatchId(taskId,batchId);
        // An empty batch sends nothing.
        if(tbids.size()>0){
            //查询图斑的业务表
            TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoService.getObjectByTableId(tskTaskBiz.getTableId());
            List<String> fieldNameList = new ArrayList<>();
            fieldNameList.add("f_id");
            fieldNameList.add("f_shape");
            fieldNameList.add("f_tbbh");
            fieldNameList.add("f_xzqdm");
            fieldNameList.add("f_tbmj");
            fieldNameList.add("f_xzqmc");

            // The id filter is built by joining ids, so ["a","b"] gives " f_id in('a','b')". Only
            // the six listed columns are fetched.
            List<Map> list = dataBizService.queryAllData(tbtskObjectinfo.getfTablename(), fieldNameList, " f_id in('" + String.join("','",tbids) + "')");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("namespaceId",tbtskPushHoneycombConfig.getNamespaceId());
            JSONArray jsonArray = new JSONArray();
            // Each row becomes one spot object with the remote field names. f_tbbh goes out as
            // "bsm", which receiveTBMedias later matches against f_tbbh.
            for (Map map : list) {
                 JSONObject object = new JSONObject();
                 object.put("bsm",map.get("f_tbbh"));
                 object.put("geom",map.get("f_shape"));
                 object.put("tbmj",map.get("f_tbmj"));
                 object.put("zldwdm",map.get("f_xzqdm"));
                 object.put("zldwmc",map.get("f_xzqmc"));
                 jsonArray.add(object);
            }
            jsonObject.put("spots",jsonArray);
            JSONObject pushResult = synchronizedata(honeycombUrl + "/fczx-server/api/spots/v1/insert/batch", JSON.toJSONString(jsonObject, true));
            // "error" is present when synchronizedata caught an exception, or when the parsed
            // response body itself carries an "error" field.
            if(pushResult.get("error") != null){
                throw new GwValidateException("调用蜂巢批量推送图斑接口失败"+pushResult.get("error").toString());
            }

        }


    }


    /**
     * POSTs JSON and returns the response body parsed as JSON. The result starts as {"code":1} and
     * is fully replaced on success. It cuts the body from the first "{" to the last "}", so
     * xx{"a":1}yy parses as {"a":1}. A body with no "{" makes substring throw, and that lands in
     * the catch. A null url returns {"code":1} without sending a request.
     */
    public JSONObject synchronizedata(String url,String params) {
        JSONObject result = new JSONObject();
        result.put("code", 1);
        if (url != null) {

            // 初始化HTTP客户端（使用try块确保客户端和响应流正确关闭）
            HttpClient client = HttpClientBuilder.create().build();
            try {
                //创建post请求对象
                HttpPost httpPost = new HttpPost();
                //设置URI地址
                httpPost.setURI(URI.create(url));
                //设置Content-Type
                httpPost.setHeader("Content-Type", "application/json");
                // The body is encoded as UTF-8 so that non-ASCII names, such as task names, are
                // sent intact.
                StringEntity s = new StringEntity(params, "UTF-8");
                //设置HttpPost请求参数
                s.setContentEncoding("UTF-8");
                s.setContentType("application/json");// 发送json数据需要设置contentType
                httpPost.setEntity(s);
                //发送请求，并获取返回结果
                HttpResponse response = client.execute(httpPost);
                // 获取响应实体
                String httpEntityContent = getHttpEntityContent(response);
                //调用接口成功返回结果
                result = JSONObject.parseObject(httpEntityContent.substring(httpEntityContent.indexOf("{"),httpEntityContent.lastIndexOf("}")+1));

            } catch (Exception e) {
               e.printStackTrace();
               // On failure the default "code" stays and the exception text is added under
               // "error".
               result.put("error", e.toString());

            } finally {
                try {
                    // 关闭客户端，同时会释放所有HTTP连接消耗的资源
                    ((CloseableHttpClient) client).close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Same flow as synchronizedata but with PUT. The result starts as {"status":200}, so a null
     * url, or a reply that is not JSON, still reads as success to pushDataHoneycomb.
     */
    public JSONObject synchronizedataPut(String url,String params) {
        JSONObject result = new JSONObject();
        result.put("status", 200);
        if (url != null) {

            // 初始化HTTP客户端（使用try块确保客户端和响应流正确关闭）
            HttpClient client = HttpClientBuilder.create().build();
            try {
                //创建put请求对象
                HttpPut httpPost = new HttpPut();
                //设置URI地址
                httpPost.setURI(URI.create(url));
                //设置Content-Type
                httpPost.setHeader("Content-Type", "application/json");
                StringEntity s = new StringEntity(params, "UTF-8");
                //设置请求参数
                s.setContentEncoding("UTF-8");
                s.setContentType("application/json");// 发送json数据需要设置contentType
                httpPost.setEntity(s);
                //发送请求，并获取返回结果
                HttpResponse response = client.execute(httpPost);
                // 获取响应实体
                String httpEntityContent = getHttpEntityContent(response);
                //调用接口成功返回结果
                if(httpEntityContent.contains("{")){
                    result = JSONObject.parseObject(httpEntityContent.substring(httpEntityContent.indexOf("{"),httpEntityContent.lastIndexOf("}")+1));
                }else{
                    result.put("data",httpEntityContent);
                }



            } catch (Exception e) {
                e.printStackTrace();
                // Overwrites the default status so that callers checking for "200" see the
                // failure.
                result.put("status", 500);
                result.put("error", e.toString());

            } finally {
                try {
                    // 关闭客户端，同时会释放所有HTTP连接消耗的资源
                    ((CloseableHttpClient) client).close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Reads the body as UTF-8 line by line and appends "\n" after every line, including the last,
     * so a one-line body x comes back as "x\n". Returns "" when the response has no entity.
     */
    public static String getHttpEntityContent(HttpResponse response) throws Exception {
        HttpEntity entity = response.getEntity();
        if (entity != null) {
            InputStream is = entity.getContent();
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line = br.readLine();
            StringBuilder sb = new StringBuilder();
            while (line != null) {
                sb.append(line + "\n");
                line = br.readLine();
            }
            br.close();
            is.close();
            return sb.toString();
        }
        return "";
    }

    /**
     * Expects param.payload to hold namespaceId, linkTbIds, file and track. The namespace must
     * already have a config row, because config is used without a null check.
     */
    public void receiveTBMedias(JSONObject param) throws Exception{
        JSONObject payload = param.getJSONObject("payload");
        //首先查询任务
        String namespaceId = payload.getString("namespaceId");
        TbtskPushHoneycombConfig config = tbtskPushHoneycombConfigRepository.findByNamespaceId(namespaceId);
        JSONArray tbList = payload.getJSONArray("linkTbIds");
        // The JSON array is turned into a list of strings by serializing it and parsing it back.
        List<String> tbbhs = JSONObject.parseArray(JSONObject.toJSONString(tbList), String.class);
        //转义单引号，防止SQL注入
        List<String> escapedTbbhs = new ArrayList<>();
        for (String tbbh : tbbhs) {
            // Example: the value O'1 becomes O''1 before it is put inside the quoted IN list.
            escapedTbbhs.add(tbbh == null ? null : tbbh.replace("'", "''"));
        }
        TskTaskBiz tskTaskBiz = tskTaskBizService.findOne(config.getTaskId());
        TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoService.getObjectByTableId(tskTaskBiz.getTableId());
        // Rows are matched by f_tbbh, the value sent as "bsm" when the spots were pushed.
        List<Map> list = dataBizService.queryAllData(tbtskObjectinfo.getfTablename(), Arrays.asList("f_id"), " f_tbbh in('" + String.join("','",escapedTbbhs) + "')");
        //将图斑的状态更新为待核实
        if(list.isEmpty()){
            // This check runs before any update or download, so nothing is changed when no spot
            // matches.
            throw new GwValidateException("未找到关联的图斑！");
        }
        List<String> fids = new ArrayList<>();
        for (Map m : list) {
            fids.add(m.get("f_id").toString());
        }
        // The ids used here come from the query result, not from the payload. Every matched row
        // gets f_status '4'.
        String updatesql = "update  "+tbtskObjectinfo.getfTablename() + " set f_status ='4' where f_id in('"+ String.join("','", fids)+"')";
        //执行更新图斑状态为待核实
        dataBizService.excuteSql(updatesql);

        JSONObject media = payload.getJSONObject("file");
        JSONObject track = payload.getJSONObject("track");
        //接着收取蜂巢那边来的照片
        String picUrl = honeycombUrl + "/fczx-server/droneAirport/encodeResult?objectKey="+media.getString("objectKey");
        String fileName = media.getString("name");
        // Rejects names that carry path parts, so a/b.jpg fails because getName returns b.jpg. The
        // names "." and ".." are also rejected. A null name passes this check.
        if (fileName != null && (!fileName.equals(FilenameUtils.getName(fileName)) || ".".equals(fileName) || "..".equals(fileName))) {
            throw new GwValidateException("文件名称不合法！");
        }
        URL url = new URL(picUrl);
        HttpURLConnection connection = null;
        String imgUrl = "";
        if (url != null) {
            connection = (HttpURLConnection) url.openConnection();
            // Only the connect timeout is set, at 3000 ms.
            connection.setConnectTimeout(3000);
            connection.setRequestProperty("Charset", "UTF-8");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String dateString = sdf.format(new Date());
            // Storage key in the form taskData/<taskId>/<yyyy-MM-dd>/<name>, for example
            // taskData/t1/<day>/a.jpg.
            String obsFilePath = "taskData/" + config.getTaskId() + "/" + dateString + "/" + fileName;
            File tempUploadFile = buildTempUploadFile(fileName);
            try {
                FileUtils.copyInputStreamToFile(connection.getInputStream(), tempUploadFile);
                imgUrl = ossOperatorService.sendObject2Oss(obsFilePath, tempUploadFile.getAbsoluteFile());
            } finally {
                // The temp file is removed and the connection closed even when the download or
                // upload throws.
                FileUtils.deleteQuietly(tempUploadFile);
                connection.disconnect();
            }
        }
        // A blank address from the upload is treated as failure, so no media row is saved.
        if(StringUtils.isBlank(imgUrl)){
            throw new GwValidateException("获取文件地址失败！");
        }

        AppMedia appMedia = new AppMedia();
        appMedia.setServerpath(imgUrl);
        appMedia.setId(UUID.randomUUID().toString());
        // getMediaType returns null for an extension it does not know, and that null is stored
        // as-is.
        appMedia.setType(getMediaType(fileName));
        appMedia.setMark(0);
        // The media is attached only to the first matched spot, even when several rows matched.
        appMedia.setGalleryid(list.get(0).get("f_id").toString());
        appMedia.setTypetype(106);
        appMedia.setBizId(config.getTaskId());
        appMedia.setDeviceSource(1);
        appMedia.setTime(String.valueOf(System.currentTimeMillis()));
        // getDouble is only a null check; the value itself is parsed again from the string form.
        appMedia.setLon(track.getDouble("lng") == null ? null : Double.parseDouble(track.getString("lng")));
        appMedia.setLat(track.getDouble("lat") == null ? null : Double.parseDouble(track.getString("lat")));
        appMedia.setSm3(media.getString("fjhxz"));
        appMedia.setZsdm(media.getString("zsdm"));
        // "psry" is Base64-decoded and turned into text with the platform default charset.
        byte[] decodedBytes = Base64.getDecoder().decode(media.getString("psry"));
        String decodedString = new String(decodedBytes);
        appMedia.setUsername(decodedString);
        appMedia.setJym(media.getString("gtyjym"));
        appMedia.setPsfyj(track.getString("attitudePitch"));
        appMedia.setAzimuth(track.getString("attitudeHead"));
        appMedia.setRoll(track.getInteger("attitudeRoll"));
        appMediaRepository.save(appMedia);
    }

    /**
     * Prefixes the name with a timestamp down to the second, so a.jpg becomes
     * capture-<yyyyMMddHHmmss>-a.jpg. Two calls with the same name in the same second get the same
     * path.
     */
    private File buildTempUploadFile(String fileName) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        fileName = String.format("capture-%s-%s", sdf.format(new Date()), fileName);
        if (uploadDir == null) {
            uploadDir = (String) ProjectConfig.getConfig(ProjectConfigEnum.UPLOAD_DIR.getKey());
        }
        return new File(uploadDir, fileName);
    }


    /**
     * Matching is by case-sensitive suffix, and the first match wins. a.JPG gives null, and b.pptx
     * also gives null because only ".ppt" is listed.
     */
    public Integer getMediaType(String fileName) {
        Integer result = null;
        if(fileName.endsWith(".jpg")||fileName.endsWith(".png")||fileName.endsWith(".jpeg")){
            result = 1;
        }else if (fileName.endsWith(".mp4")){
            result = 2;
        }else if (fileName.endsWith(".mp3")){
            result = 3;
        }else if (fileName.endsWith(".osgb")){
            result = 4;
        }else if(fileName.endsWith(".pdf")){
            result = 5;
        }else if (fileName.endsWith(".txt")){
            result = 6;
        }else if(fileName.endsWith(".docx")||fileName.endsWith(".doc")){
            result = 7;
        }else if(fileName.endsWith(".xls")||fileName.endsWith(".xlsx")){
            result = 8;
        }else if(fileName.endsWith(".ppt")){
            result = 9;
        }
        return result;
    }


}
