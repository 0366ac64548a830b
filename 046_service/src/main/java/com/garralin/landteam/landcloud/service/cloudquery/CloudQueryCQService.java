/*
 * Gathers the cloud-query results that remote nodes hold for one request id, tags them with item
 * metadata, and posts both back to each node to get a detail link; it also produces
 * analysis-report PDFs and renders PDFs into one tall JPG. getCloudResultUrl and
 * getCloudResultUrlThird group the request's queries by node. For each node they fetch merged
 * result JSON through getResultJSONWithTimeout, getResultJSON, getQueryList and getResultJSONById,
 * build metadata with getMeta, getMetaByRole or getMetaByTheme, and send both through
 * getDetailUrl. The executor field is shared state: those two methods recreate it if it is shut
 * down, submit work to it, and shut it down when the loop finishes, and being synchronized on the
 * instance they never run at the same time. getResultJSONWithTimeout submits to that pool, so the
 * pool must still be live when it is called.
 */
package com.garralin.landteam.landcloud.service.cloudquery;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.garralin.landteam.cloudquery.dao.pub.CloudQueryThemeDao;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudAnalysisReport;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQuery;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryItem;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryNode;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryTheme;
import com.garralin.landteam.cloudquery.repository.pub.CloudQueryItemRepository;
import com.garralin.landteam.cloudquery.repository.pub.CloudQueryNodeRepository;
import com.garralin.landteam.cloudquery.repository.pub.CloudQueryRepository;
import com.garralin.landteam.cloudquery.servface.pub.CloudAnalysisReportService;
import com.garralin.landteam.cloudquery.servface.pub.CloudQueryService;
import com.garralin.landteam.customtask.util.ObjectReference;
import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;
import com.garralin.landteam.landcloud.core.servface.core.EnumeratorDomainService;
import com.garralin.landteam.landcloud.core.servface.core.EnumeratorValueService;
import com.garralin.landteam.landcloud.core.service.pub.impl.ProjectConfig;
import com.garralin.landteam.landcloud.model.datacq.analyze.ProjectInfo;
import com.garralin.landteam.landcloud.model.datacq.analyze.YnbhInfo;
import com.garralin.landteam.landcloud.model.datacq.dto.CloudResult;
import com.garralin.landteam.landcloud.service.datacq.CloudAnalyzeService;
import com.gw.base.data.GwValidateException;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.imageio.ImageIO;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class CloudQueryCQService {
    /**
     * Used only for the warnings and errors from report-file deletion and PDF rendering; every
     * other failure here goes to printStackTrace.
     */
    private GiLoger logger = GwLoger.getLoger(CloudQueryCQService.class);
    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    private CloudQueryNodeRepository cloudQueryNodeRepository;
    @Autowired
    private CloudQueryService cloudQueryService;
    @Autowired
    private CloudQueryItemRepository cloudQueryItemRepository;
    @Resource
    CloudQueryRepository cloudQueryRepository;
    @Autowired
    CloudAnalyzeService cloudAnalyzeService;
    @Resource
    CloudQueryThemeDao cloudQueryThemeDao;
    @Autowired
    CloudAnalysisReportService cloudAnalysisReportService;
    /**
     * Directory where report PDFs are written before their bytes are returned;
     * getCloudAnalysisReportSelf deletes each file once it has read it.
     */
    @Value("${project.downloadDir}")
    String downloadDir;
    @Autowired
    EnumeratorValueService enumeratorValueService;
    @Autowired
    EnumeratorDomainService enumeratorDomainService;
    /**
     * Shared pool for the timed result fetches. It is shut down at the end of each result-URL call
     * and replaced lazily at the next one, so its identity changes between calls.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    public JSONObject getResult(String nodeId, String requestId){
        // An unknown node id ends the call with a validation exception before any HTTP request is
        // built.
        CloudQueryNode cloudQueryNode = cloudQueryNodeRepository.findById(nodeId).orElse(null);
        if(cloudQueryNode==null){
            throw new GwValidateException("未找到节点");
        }
        String result = null;
        String url = cloudQueryNode.getIp()+"/cloudQuery/result/getResult?id="+requestId;
        HttpClient httpClient = HttpClientBuilder.create().build();
        HttpGet httpGet = new HttpGet(url);
        try {
            HttpResponse response = httpClient.execute(httpGet);
            result = EntityUtils.toString(response.getEntity(), "UTF-8");
            JSONObject resultJson = JSONObject.parseObject(result);
            if(Integer.valueOf(200).equals(resultJson.getInteger("code"))){
                resultJson.getJSONObject("data");
                System.out.println(1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 私用账户
    public synchronized List<CloudResult> getCloudResultUrl(String requestId, String userId, String type,boolean theme) throws Exception {
        List<CloudQuery> cloudQueryList = cloudQueryRepository.getByRequestId(requestId);
        if (cloudQueryList == null || cloudQueryList.isEmpty()) {
            return null;
        } else {
            List<CloudResult> result = new ArrayList<>();

            List<String> nodeIds = cloudQueryList.stream().map(CloudQuery::getNodeId).collect(Collectors.toList());
            // All nodes are loaded and then narrowed to those the request touches, so the
            // per-group lookup below only scans relevant nodes.
            List<CloudQueryNode> nodes = cloudQueryNodeRepository.findAll().stream().collect(Collectors.toList());
            nodes.removeIf(t -> !nodeIds.contains(t.getId()));
            //存在同一个节点id,不同query的情况
            Map<String, List<CloudQuery>> maps = cloudQueryList.stream().collect(Collectors.groupingBy(CloudQuery::getNodeId));

            for (Map.Entry<String, List<CloudQuery>> kv : maps.entrySet()) {
                String nodeId = kv.getKey();
                Optional<CloudQueryNode> opNode = nodes.stream().filter(t -> t.getId().equals(nodeId)).findFirst();

                // A query whose node id has no node record is dropped silently and gets no
                // CloudResult.
                if (!opNode.isPresent()) {
                    continue;
                }
                CloudQueryNode node = opNode.get();
                String cloudUrl = node.getIp();

                // The previous call ends with shutdown(), so the pool is normally dead here and
                // must be rebuilt before the fetch is submitted.
                if(executor==null || executor.isShutdown()){
                    executor =  Executors.newCachedThreadPool();
                }
                // Blocks for at most three seconds per node; a slow, failing or timed-out node
                // yields an empty string rather than an exception.
                String resultJSON = getResultJSONWithTimeout(requestId, cloudUrl);

                String metaJSON = "";
                // Only the first query in the node's group decides the metadata. Type 3 or the
                // theme flag selects theme metadata keyed by that query's tag; otherwise the
                // user's items are used, tagged according to type.
                CloudQuery cq = kv.getValue().get(0);
                if ((cq.getType() != null && cq.getType().equals(3)) || theme) {
                    metaJSON = getMetaByTheme(userId, cq.getTag(),node.getId());
                } else {
                    metaJSON = getMeta(userId, type, node.getId());
                }

                String url = "";
                // When no result came back, nothing is posted, but the node is still listed with
                // an empty url.
                if(StringUtils.isNotBlank(resultJSON)){
                    url = getDetailUrl(node.getId(), metaJSON, resultJSON, requestId,cloudUrl);//metaJSON为json字符串
                }

                result.add(new CloudResult(node.getId(), node.getName(), url));
            }
            // Runs only after the loop completes normally. Tasks still in flight finish, but new
            // submissions are refused until the next call recreates the pool.
            shutdown();
            return result;
        }
    }

    // 行政区用户
    public synchronized List<CloudResult> getCloudResultUrlThird(String requestId, String roleId, String type,boolean theme) throws Exception {
        List<CloudQuery> cloudQueryList = cloudQueryRepository.getByRequestId(requestId);
        if (cloudQueryList == null || cloudQueryList.isEmpty()) {
            return null;
        } else {
            List<CloudResult> result = new ArrayList<>();

            List<String> nodeIds = cloudQueryList.stream().map(CloudQuery::getNodeId).collect(Collectors.toList());
            List<CloudQueryNode> nodes = cloudQueryNodeRepository.findAll().stream().collect(Collectors.toList());
            nodes.removeIf(t -> !nodeIds.contains(t.getId()));
            //存在同一个节点id,不同query的情况
            Map<String, List<CloudQuery>> maps = cloudQueryList.stream().collect(Collectors.groupingBy(CloudQuery::getNodeId));

            for (Map.Entry<String, List<CloudQuery>> kv : maps.entrySet()) {
                String nodeId = kv.getKey();
                Optional<CloudQueryNode> opNode = nodes.stream().filter(t -> t.getId().equals(nodeId)).findFirst();

                if (!opNode.isPresent()) {
                    continue;
                }
                CloudQueryNode node = opNode.get();
                if (node.getName().contains("国家")) {//排除国家节点
                    continue;
                }
                String cloudUrl = node.getIp();

                // Rebuilds the pool that the previous call shut down; without this, supplyAsync
                // would reject the task.
                if(executor==null || executor.isShutdown()){
                    executor =  Executors.newCachedThreadPool();
                }
                String resultJSON = getResultJSONWithTimeout(requestId, cloudUrl);

                String metaJSON = "";
                CloudQuery cq = kv.getValue().get(0);
                // The theme branch passes a null user; getMetaByTheme selects by theme name and
                // node alone.
                if ((cq.getType() != null && cq.getType().equals(3)) || theme) {
                    metaJSON = getMetaByTheme(null, cq.getTag(),node.getId());
                } else {
                    metaJSON = getMetaByRole(roleId, type, node.getId());
                }

                String url = "";
                if(StringUtils.isNotBlank(resultJSON)){
                    url = getDetailUrl(node.getId(), metaJSON, resultJSON, requestId,cloudUrl);//metaJSON为json字符串
                }

                result.add(new CloudResult(node.getId(), node.getName(), url));
            }
            shutdown();
            return result;
        }
    }

    /**
     * Runs getResultJSON on the shared pool and waits up to three seconds. On timeout,
     * interruption or execution failure it returns an empty string. A null from getResultJSON is
     * passed through, and callers treat it as blank. The pool must not be shut down, or the
     * submission is rejected with an exception.
     */
    public String getResultJSONWithTimeout(String requestId,String cloudUrl){
        CompletableFuture<String> future = CompletableFuture.supplyAsync(() -> {
            try {
                return getResultJSON(requestId, cloudUrl);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }, executor);

        //等待
        try {
            return future.get(3, TimeUnit.SECONDS); // 等待3秒
        } catch (TimeoutException e) {
            // For a CompletableFuture, cancel marks the future as cancelled but does not interrupt
            // the supplier, so its HTTP calls may keep running on the pool after this returns.
            future.cancel(true);
            return "";
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void shutdown(){
        // An orderly shutdown: queued and running fetches finish, and any later
        // getResultJSONWithTimeout call fails until the pool is replaced.
        executor.shutdown();
    }

    /**
     * Builds the metadata JSON array from the user's items on one node. Each item is copied first,
     * so the tag rewrite never touches the objects the repository returned. With type "1", a
     * non-blank tag without "时序" becomes "重庆高级" if it contains "重庆" and "高级查询" otherwise. For
     * example, "重庆耕地" becomes "重庆高级", while "时序变化" and a blank tag are kept. Any other type sets
     * every tag to "云查询".
     */
    private String getMeta(String userId,String type,String nodeId){
        List<CloudQueryItem> cloudQueryItems = new ArrayList<>();
        List<CloudQueryItem> temps = cloudQueryItemRepository.getItemByUserAndNode(userId, nodeId);
        if ("1".equalsIgnoreCase(type)) {
            for (int i = 0; i < temps.size(); i++) {
                CloudQueryItem t = new CloudQueryItem();
                BeanUtils.copyProperties(temps.get(i), t);
                if (StringUtils.isNotBlank(t.getTag()) && !t.getTag().contains("时序")) {
                    if (t.getTag().contains("重庆")) {
                        t.setTag("重庆高级");
                    } else {
                        t.setTag("高级查询");
                    }
                }
                cloudQueryItems.add(t);
            }
        } else {
            for (int i = 0; i < temps.size(); i++) {
                CloudQueryItem t = new CloudQueryItem();
                BeanUtils.copyProperties(temps.get(i), t);
                t.setTag("云查询");
                cloudQueryItems.add(t);
            }
        }
        // The items are serialized with fastjson and parsed back so each object can carry a
        // lowercase "tablecontent" key holding the "tableContent" value. Both keys then appear in
        // the posted metadata.
        String metaJSON = JSONObject.toJSONString(cloudQueryItems);
        JSONArray metaJSONArray = JSONArray.parseArray(metaJSON);

        for (int i = 0; i < metaJSONArray.size(); i++) {
            JSONObject item = metaJSONArray.getJSONObject(i);
            item.put("tablecontent", item.getString("tableContent"));
        }

        metaJSON = metaJSONArray.toString();
        return metaJSON;
    }

    /**
     * Theme records matching this name and node take precedence: their item ids select the items.
     * When there are none, the first report with this name supplies a tag and node for the item
     * lookup. The method returns null only when both theme and report lookups are empty. Otherwise
     * it returns a JSON array, possibly empty, in which every item's tag is replaced by the theme
     * name.
     */
    private String getMetaByTheme(String userId,String theme, String nodeId){
        CloudQueryTheme search = new CloudQueryTheme();
        search.setName(theme);
        search.setNodeId(nodeId);
        List<CloudQueryTheme> themes = cloudQueryThemeDao.gwSearch(search);

        List<CloudAnalysisReport> reports = cloudAnalysisReportService.listByName(theme);

        if((themes==null || themes.isEmpty()) && (reports==null || reports.isEmpty())){
            return null;
        }else{
            List<CloudQueryItem> items = new ArrayList<>();
            if(themes!=null && !themes.isEmpty()){
                List<String> itemIds = themes.stream().map(CloudQueryTheme::getItemId).collect(Collectors.toList());
                items = cloudQueryItemRepository.findByIds(itemIds);
            }else{
                if(reports!=null && !reports.isEmpty()){
                    CloudAnalysisReport report = reports.get(0);
                    items = cloudQueryItemRepository.findByTagAndNode(0, report.getTag(), report.getCloudQueryNode());
                }
            }

            List<CloudQueryItem> newItems = new ArrayList<>();
            if(items!=null){
                for (int i = 0; i < items.size(); i++) {
                    CloudQueryItem newItem = new CloudQueryItem();
                    BeanUtils.copyProperties(items.get(i),newItem);
                    newItem.setTag(theme);
                    newItems.add(newItem);
                }
            }

            // newItems is always a list at this point, so this branch always runs and yields an
            // array string. An empty "[]" appears when the lookup returned nothing.
            String metaJSON = null;
            if (newItems != null) {
                metaJSON = JSONObject.toJSONString(newItems);
                JSONArray metaJSONArray = JSONArray.parseArray(metaJSON);

                for (int i = 0; i < metaJSONArray.size(); i++) {
                    JSONObject item = metaJSONArray.getJSONObject(i);
                    item.put("tablecontent", item.getString("tableContent"));
                }
                metaJSON = metaJSONArray.toString();
            }

            return metaJSON;
        }
    }


    /**
     * Takes the items found for the role with the second argument 2, keeps those belonging to this
     * node, and then applies the same tag rewriting and "tablecontent" duplication as getMeta.
     */
    private String getMetaByRole(String role, String type, String nodeId){
        List<CloudQueryItem> cloudQueryItems = new ArrayList<>();
        List<CloudQueryItem> temps = cloudQueryItemRepository.findByRoleId(role, 2)
                .stream().filter(r -> r.getNodeId().equals(nodeId)).collect(Collectors.toList());
        if ("1".equalsIgnoreCase(type)) {
            for (int i = 0; i < temps.size(); i++) {
                CloudQueryItem t = new CloudQueryItem();
                BeanUtils.copyProperties(temps.get(i), t);
                if (StringUtils.isNotBlank(t.getTag()) && !t.getTag().contains("时序")) {
                    if (t.getTag().contains("重庆")) {
                        t.setTag("重庆高级");
                    } else {
                        t.setTag("高级查询");
                    }
                }
                cloudQueryItems.add(t);
            }
        } else {
            for (int i = 0; i < temps.size(); i++) {
                CloudQueryItem t = new CloudQueryItem();
                BeanUtils.copyProperties(temps.get(i), t);
                t.setTag("云查询");
                cloudQueryItems.add(t);
            }
        }
        String metaJSON = JSONObject.toJSONString(cloudQueryItems);
        JSONArray metaJSONArray = JSONArray.parseArray(metaJSON);

        for (int i = 0; i < metaJSONArray.size(); i++) {
            JSONObject item = metaJSONArray.getJSONObject(i);
            item.put("tablecontent", item.getString("tableContent"));
        }

        metaJSON = metaJSONArray.toString();
        return metaJSON;
    }

    /**
     * Posts the request id, the metadata and the merged result as a UTF-8 form to the node's
     * addResult endpoint, with the node's appkey and a token from the query service as headers. A
     * case-insensitive "OK" status returns cloudUrl followed by the data string, so cloudUrl "X"
     * and data "/p" give "X/p". Any other status returns an empty string. A missing node record
     * makes findById(...).get() throw.
     */
    public String getDetailUrl(String nodeId, String metaJSON, String resultJSON, String requestId,String cloudUrl) throws Exception {
        String token = cloudQueryService.getToken(nodeId);

        CloudQueryNode cloudQueryNode = cloudQueryNodeRepository.findById(nodeId).get();
        CloseableHttpClient httpClient = HttpClientBuilder.create().build();
        HttpPost httpPost = new HttpPost();
        httpPost.setHeader("appkey", cloudQueryNode.getAppKey());
        httpPost.setHeader("token", token);
        httpPost.setURI(URI.create(cloudUrl + "/cloudQuery/result/addResult"));
        List<NameValuePair> formparams = new ArrayList<>();
        formparams.add(new BasicNameValuePair("id", requestId));
        formparams.add(new BasicNameValuePair("metaJson", metaJSON));
        formparams.add(new BasicNameValuePair("detailResultJson", resultJSON));
        UrlEncodedFormEntity paramEntity = new UrlEncodedFormEntity(formparams, "UTF-8");
        httpPost.setEntity(paramEntity);

        String httpEntityContent;
        try {
            HttpResponse response = httpClient.execute(httpPost);
            httpEntityContent = getHttpEntityContent(response);
        } finally {
            // The client is closed whether or not execute succeeded; the body has already been
            // read into a string by then.
            httpClient.close();
        }
        JSONObject jsonObject = JSONObject.parseObject(httpEntityContent);

        if ("OK".equalsIgnoreCase(jsonObject.getString("status"))) {
            return cloudUrl + jsonObject.getString("data");
        } else {
            return "";
        }
    }

    /**
     * Entry point used by the timed fetch; it starts the attempt counter at zero.
     */
    public String getResultJSON(String requestId,String cloudUrl) {
        return getResultJSON(requestId, cloudUrl, 0);
    }

    /**
     * Loads the request's live queries, fetches each one's detail record from cloudUrl, and merges
     * the records into one object. Any exception, such as a shared top-level key whose value is
     * not an object, is caught, and the method returns null rather than an empty string.
     */
    public String getResultJSON(String requestId, String cloudUrl, int times) {
        try {
            List<CloudQuery> list = getQueryList(requestId, times);

            if (list.size() < 1) {
                return "";
            }

            JSONObject jsonObject = null;
            for (int i = 0; i < list.size(); i++) {
                // Blank or failed detail fetches are skipped, so one unreachable record does not
                // discard the others.
                String result = getResultJSONById(list.get(i).getId(), cloudUrl);
                if (!StringUtils.isBlank(result)) {
                    JSONObject jsObj = JSONObject.parseObject(result);
                    if (jsonObject == null) {
                        jsonObject = jsObj;
                    } else {
                        // 一级分类如果有相同的则合并二级分类，否则直接加入
                        for (String temp : jsObj.keySet()) {//一级分类
                            // Merging goes two levels deep: matching first-level keys combine
                            // their second-level entries, and later records overwrite equal
                            // second-level keys. Example: {"a":{"x":1}} merged with
                            // {"a":{"y":2},"b":{}} gives {"a":{"x":1,"y":2},"b":{}}.
                            if (jsonObject.containsKey(temp)) {//存在
                                JSONObject jsonObjTmp = jsObj.getJSONObject(temp);//二级分类
                                for (String key : jsonObjTmp.keySet()) {
                                    jsonObject.getJSONObject(temp).put(key, jsonObjTmp.get(key));
                                }
                            } else {
                                jsonObject.put(temp, jsObj.getJSONObject(temp));
                            }
                        }
                    }
                }
            }
            // Every query yielded blank or failed detail, so the caller sees the same empty string
            // as for no queries.
            if (jsonObject == null) {
                return "";
            }

            // Adds a "data" entry with the first query's area, name and time, replacing any
            // top-level "data" from the nodes. A null query time is put as null.
            if (list.size() > 0) {
                CloudQuery cloudQuery = list.get(0);
                Double area = cloudQuery.getArea();
                String name = cloudQuery.getName();
                Date querytime = cloudQuery.getQuerytime();
                // A fresh formatter is made per call, since SimpleDateFormat keeps mutable state
                // and this method runs on pool threads.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                HashMap<String, Object> data = new HashMap<>();
                data.put("area", area);
                data.put("name", name);
                data.put("queryTime", querytime == null ? null : df.format(querytime));
                jsonObject.put("data", data);
            }
 
            return JSONObject.toJSONString(jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the query row by id to find its node, and uses that node's token and appkey. The
     * request itself goes to the given cloudQueryUrl with the id URL-encoded as the only
     * parameter. It returns the "data" string on a case-insensitive "OK" status. Any other status,
     * or any exception, such as an unknown id making get(0) fail, yields an empty string.
     */
    public String getResultJSONById(String id, String cloudQueryUrl) {
        try {
            CloudQuery cloudQuery = cloudQueryService.findByIds(Arrays.asList(id)).get(0);

            String token = cloudQueryService.getToken(cloudQuery.getNodeId());
            String appkey = cloudQueryNodeRepository.findById(cloudQuery.getNodeId()).get().getAppKey();

            CloseableHttpClient httpClient = HttpClientBuilder.create().build();
            HttpGet httpGet = new HttpGet();
            httpGet.setHeader("appkey", appkey);
            httpGet.setHeader("token", token);
            List<NameValuePair> formparams = new ArrayList<>();
            formparams.add(new BasicNameValuePair("id", id));
            String param = URLEncodedUtils.format(formparams, "UTF-8");
            httpGet.setURI(URI.create(cloudQueryUrl + "/cloudQuery/v3/getDetailRecordById?" + param));

            String httpEntityContent;
            try {
                HttpResponse response = httpClient.execute(httpGet);
                httpEntityContent = getHttpEntityContent(response);
            } finally {
                httpClient.close();
            }
            JSONObject jsonObject = JSONObject.parseObject(httpEntityContent);

            if (!"OK".equalsIgnoreCase(jsonObject.getString("status"))) {
                return "";
            } else {
                return jsonObject.getString("data");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public List<CloudQuery> getQueryList(String requestId, int times) throws Exception {
        // A counter above 120 short-circuits to an empty list, which getResultJSON turns into an
        // empty string; the public entry always passes 0.
        if (times > 120)
        {
            return new ArrayList<>();
        }
        //排除可能出现的重复的查询
        String sql = "select * from tb_cloud_query where f_requestId = ? and (f_mark=0 or f_mark is null)";
        // The request id is bound as a query parameter. Spring returns each row as a
        // case-insensitive map, which is why mapToList can look up columns such as "f_requestid"
        // in lower case.
        List<Map<String, Object>> results = jdbcTemplate.queryForList(sql, requestId);
        List<CloudQuery> list = new ArrayList<>();

        list = mapToList(results);

        boolean success = true;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getState() != 1 && list.get(i).getState() != 2)//！=成功
            {
                success = false;
                break;
            }
        }

        if (success) {
            return list;
        } else {
            times++;

            return list;
        }
    }

    /**
     * Copies each row map into a CloudQuery column by column. A null column becomes "" for text,
     * -1 for integer codes and the share user, 0.0 for area, and null for the two time fields.
     */
    private List<CloudQuery> mapToList(List<Map<String, Object>> results) throws ParseException{
        List<CloudQuery> list = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 将结果转换为Java对象
        for (int i = 0; i < results.size(); i++) {
            CloudQuery cloudQuery = new CloudQuery();
            Map<String, Object> map = results.get(i);

            cloudQuery.setId(map.get("f_id") == null ? "" : map.get("f_id").toString());
            cloudQuery.setParam(map.get("f_param") == null ? "" : map.get("f_param").toString());
            cloudQuery.setUserId(map.get("f_useridstr") == null ? "" : map.get("f_useridstr").toString());
            cloudQuery.setXzqdm(map.get("f_xzqdm") == null ? "" : map.get("f_xzqdm").toString());
            // Dates are parsed from the column's text with the second-precision pattern. Parsing
            // stops at the end of the pattern, so a trailing fractional-seconds part is ignored.
            // Text that does not start in that form throws ParseException, which fails the whole
            // list.
            cloudQuery.setQuerytime(map.get("f_querytime") == null ? null : format.parse(map.get("f_querytime").toString()));
            cloudQuery.setResult(map.get("f_result") == null ? "" : map.get("f_result").toString());
            cloudQuery.setReplyTime(map.get("f_replytime") == null ? null : format.parse(map.get("f_replytime").toString()));
            // A null state becomes -1, which the state check in getQueryList does not count as 1
            // or 2.
            cloudQuery.setState(map.get("f_state") == null ? -1 : Integer.valueOf(map.get("f_state").toString()));
            cloudQuery.setWeight(map.get("f_weight") == null ? -1 : Integer.valueOf(map.get("f_weight").toString()));
            cloudQuery.setDeviceGuid(map.get("f_device_guid") == null ? "" : map.get("f_device_guid").toString());
            cloudQuery.setIsDeleted(map.get("f_isdeleted") == null ? -1 : Integer.valueOf(map.get("f_isdeleted").toString()));
            cloudQuery.setType(map.get("f_type") == null ? -1 : Integer.valueOf(map.get("f_type").toString()));
            cloudQuery.setQueryType(map.get("f_querytype") == null ? -1 : Integer.valueOf(map.get("f_querytype").toString()));
            cloudQuery.setRelId(map.get("f_relid") == null ? "" : map.get("f_relid").toString());
            cloudQuery.setArea(map.get("f_area") == null ? 0.0 : Double.valueOf(map.get("f_area").toString()));
            cloudQuery.setIsCollect(map.get("f_iscollect") == null ? -1 : Integer.valueOf(map.get("f_iscollect").toString()));
            cloudQuery.setName(map.get("f_name") == null ? "" : map.get("f_name").toString());
            cloudQuery.setShareId(map.get("f_shareid") == null ? "" : map.get("f_shareid").toString());
            cloudQuery.setShareUser(map.get("f_shareuser") == null ? -1 : Long.valueOf(map.get("f_shareuser").toString()));
            cloudQuery.setNum(map.get("f_num") == null ? "" : map.get("f_num").toString());
            cloudQuery.setRequestId(map.get("f_requestid") == null ? "" : map.get("f_requestid").toString());
            cloudQuery.setTag(map.get("f_tag") == null ? "" : map.get("f_tag").toString());
            cloudQuery.setMark(map.get("f_mark") == null ? -1 : Integer.valueOf(map.get("f_mark").toString()));

            list.add(cloudQuery);
        }
        return list;
    }

    // 使用项目配置中的云服务地址和appkey查询结果
    public String getResultJSONById(String id) {
        try {
            // Unlike the two-argument overload, no query row or node record is read: the token
            // comes from the service's node-less getToken, and the appkey and base address come
            // from project configuration. Status handling and the empty-string fallback are the
            // same.
            String token = cloudQueryService.getToken();
            CloseableHttpClient httpClient = HttpClientBuilder.create().build();
            HttpGet httpGet = new HttpGet();
            httpGet.setHeader("appkey", (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey()));
            httpGet.setHeader("token", token);
            List<NameValuePair> formparams = new ArrayList<>();
            formparams.add(new BasicNameValuePair("id", id));
            String param = URLEncodedUtils.format(formparams, "UTF-8");
            httpGet.setURI(URI.create((String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_URL.getKey()) + "/cloudQuery/v3/getDetailRecordById?" + param));

            String httpEntityContent;
            try {
                HttpResponse response = httpClient.execute(httpGet);
                httpEntityContent = getHttpEntityContent(response);
            } finally {
                httpClient.close();
            }
            JSONObject jsonObject = JSONObject.parseObject(httpEntityContent);

            if (!"OK".equalsIgnoreCase(jsonObject.getString("status"))) {
                return "";
            } else {
                return jsonObject.getString("data");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the PDF bytes of an analysis report for the request and marks the reference with tag
     * "pdf". The file name is title, narrow and request id joined by underscores, so "R", 1 and
     * "abc" give "R_1_abc.pdf". Names containing a path separator are rejected, which keeps the
     * file inside downloadDir.
     */
    public byte[] getCloudAnalysisReportSelf(String requestId, String userName, String type, Integer narrow, String title, String tag, String nodeId, ObjectReference ref) throws Exception {
        ref.setTag("pdf");
        String fileName = String.format("%s_%d_%s.pdf", title, narrow, requestId);
        if (fileName.indexOf('/') >= 0 || fileName.indexOf('\\') >= 0 || fileName.indexOf(File.separatorChar) >= 0) {
            throw new GwValidateException("文件名不合法");
        }
        String filePath = String.format("%s%s%s", downloadDir, File.separator, fileName);

        // Type "1" and "3" build a ProjectInfo report, differing only in the boolean passed to
        // Parse and ExportReport; "4" builds a YnbhInfo report. Any other type generates nothing
        // and only returns a file that already exists. A parse returning null ends the call with
        // null.
        switch (type) {
            case "1": {//私有账号
                File file = new File(filePath);
                // An existing file at this path is used as-is and is not regenerated. Any positive
                // narrow value selects the narrow layout.
                if (!file.exists()) {
                    ProjectInfo info = cloudAnalyzeService.Parse(requestId, "", userName, 1, tag, false);
                    if(info==null){
                        return null;
                    }
                    info.userName = userName;
                    info.outFile = filePath;
                    info.narrow = narrow > 0;
                    cloudAnalyzeService.ExportReport(info, false);
                }
                break;
            }
            case "3": {//第三方账号
                File file = new File(filePath);
                if (!file.exists()) {
                    ProjectInfo info = cloudAnalyzeService.Parse(requestId, "", userName, 1, tag, true);
                    if(info==null){
                        return null;
                    }
                    info.userName = userName;
                    info.outFile = filePath;
                    info.narrow = narrow > 0;
                    cloudAnalyzeService.ExportReport(info, true);
                }
                break;
            }
            case "4": {
                File file = new File(filePath);
                if (!file.exists()) {
                    YnbhInfo info = cloudAnalyzeService.ParseYnbh(requestId, "", userName, 1, tag);
                    if(info==null){
                        return null;
                    }
                    info.userName = userName;
                    info.outFile = filePath;
                    info.narrow = narrow > 0;
                    cloudAnalyzeService.ExportReportYn(info);
                }
                break;
            }
        }

        File file = new File(filePath);
        // Export may finish without writing the file, and an unknown type never writes one; both
        // cases return null.
        if (!file.exists()) {
            return null;
        }

        FileInputStream fis = new FileInputStream(file);
        // The buffer is presized to the file length so the 1 KB reads below append without
        // regrowing.
        ByteArrayOutputStream baos = new ByteArrayOutputStream((int) file.length());

        byte[] buffer = new byte[1024];
        int len;
        while ((len = fis.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        fis.close();
        baos.close();

        byte[] result = baos.toByteArray();

        try {
            // Deleting after reading means the next call for the same name regenerates the report.
            // If deletion fails, it is only logged, and that stale file would be returned by a
            // later call.
            Files.delete(Paths.get(filePath));
        } catch (Exception ex) {
            logger.warn("删除文件" + filePath + "失败");
            logger.warn("", ex);
        }
        return result;
    }

    /**
     * Renders every page at 300 DPI in RGB and stacks the pages top to bottom into one JPG. The
     * canvas is sized from the first page: its width, and its height times the page count. For
     * three pages of 2480×3508 pixels that gives 2480×10524. Failures are logged and not thrown. A
     * zero-page document leaves the image null, so the write fails and is logged.
     */
    public void pdfToLongJpg(File pdfFile, String outJpg) throws IOException {
        PDDocument document = null;
        try {
            document = PDDocument.load(pdfFile);
            PDFRenderer pdfRenderer = new PDFRenderer(document);

            // 拼接后的图片
            BufferedImage longImage = null;

            // 逐页转换为图片并拼接
            int y = 0;
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                BufferedImage image = pdfRenderer.renderImageWithDPI(i, 300, ImageType.RGB);

                if (longImage == null) {
                    longImage = new BufferedImage(image.getWidth(), image.getHeight() * document.getNumberOfPages(), BufferedImage.TYPE_INT_RGB);
                }

                int pageHeight = image.getHeight();
                // Each page is drawn at the running offset y, which advances by that page's own
                // height, so differing page sizes can leave the canvas partly blank or cut off.
                longImage.createGraphics().drawImage(image, 0, y, null);
                y += pageHeight;
            }

            // 保存拼接后的长图
            File outputFile = new File(outJpg);
            ImageIO.write(longImage, "jpg", outputFile);
        } catch (Exception ex) {
            logger.error("pdf to jpg error", ex);
        } finally {
            // Closing in finally releases the PDFBox document even when rendering or writing
            // failed; a close failure is only logged.
            if (document != null) {
                try {
                    document.close();
                } catch (IOException ex) {
                    logger.error("pdf to jpg error", ex);
                }
            }
        }
    }

    /**
     * Decodes the body as UTF-8 line by line, appending "\n" after every line including the last,
     * so CRLF endings come back as LF. A response with no entity yields an empty string.
     */
    private String getHttpEntityContent(HttpResponse response) throws Exception {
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
}
