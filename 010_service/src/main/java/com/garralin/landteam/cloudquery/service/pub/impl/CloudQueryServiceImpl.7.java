package com.garralin.landteam.cloudquery.service.pub.impl;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.cloudquery.dao.pub.CloudQueryNodeDao;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQuery;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryNode;
import com.garralin.landteam.cloudquery.servface.pub.CloudQueryService;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.common.util.http.HttpUtil;
import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;
import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.garralin.landteam.landcloud.core.servface.user.LandUserService;
import com.garralin.landteam.landcloud.core.service.pub.impl.ProjectConfig;
import com.gw.base.data.GwValidateException;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.locationtech.jts.io.ParseException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs in a transaction that rolls back on any Exception that leaves it.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class CloudQueryServiceImpl implements CloudQueryService {

    private GiLoger logger = GwLoger.getLoger(CloudQueryServiceImpl.class);

    @Value("${cloudService.url}")
    private String cloudQueryUrl;

    @Resource
    CloudQueryNodeDao cloudQueryNodeDao;

    @Resource
    LandUserService landUserService;

    @Resource
    RedisTemplate redisTemplate;

    @Autowired
    CloudQuerySyncRedisList cloudQuerySyncRedisList;

    @Value("${oauth.appkey}")
    protected String appkey;

    @Resource
    JdbcTemplate jdbcTemplate;


    /**
     * 单图斑详情查询结果
     *
     * @param id
     * @return
     */
    @Override
    public String getResultJSONById(String id, String nodeId) {
        try {
            // The configured URL is the default; a given nodeId replaces it with that node's
            // address.
            cloudQueryUrl = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_URL.getKey());
            if (StringUtils.isNotBlank(nodeId)) {
                CloudQueryNode cloudQueryNode = cloudQueryNodeDao.gwSearchByPK(nodeId);
                cloudQueryUrl = cloudQueryNode.getIp();
            }
            List<NameValuePair> formparams = new ArrayList<NameValuePair>();
            formparams.add(new BasicNameValuePair("id", id));
            // The id is URL-encoded as UTF-8 before it goes into the query string.
            String param = URLEncodedUtils.format(formparams, "UTF-8");
            String url = cloudQueryUrl + "/cloudQuery/v3/getDetailRecordById?" + param;
            HttpRequest get = HttpUtil.createGet(url);

            String token = getToken();

            // The app key is read from project config on each call and replaces the injected
            // value.
            appkey = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey());
            get.header("appkey", appkey);
            get.header("token", token);

            HttpResponse execute = get.execute();
            if (execute.getStatus() == 200) {
                JSONObject body = JSONObject.parseObject(execute.body());
                // Status OK with null data gives "{}". FAILURE throws with the service message,
                // but the catch below turns every error, like any non-200 reply, into an empty
                // string.
                if (body.containsKey("status") && "OK".equalsIgnoreCase(body.getString("status"))) {
                    if (body.get("data") == null) {
                        return new JSONObject().toJSONString();
                    } else {
                        return body.getJSONObject("data").toJSONString();
                    }
                } else if ("FAILURE".equalsIgnoreCase(body.getString("status"))) {
                    throw new GwValidateException(body.getString("message"));
                } else {
                    throw new GwValidateException("获取云查询结果出错");
                }
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 获取云分析报告
     * @param requestId
     * @param userName
     * @param type
     * @param narrow
     * @param node
     * @return
     */
    @Override
    public byte[] getCloudAnalysisReport(String requestId,String userName,String type,Integer narrow,CloudQueryNode node) {
        try {
            cloudQueryUrl = node.getIp();
            List<NameValuePair> formparams = new ArrayList<NameValuePair>();
            formparams.add(new BasicNameValuePair("requestId", requestId));
            formparams.add(new BasicNameValuePair("userName", userName));
            formparams.add(new BasicNameValuePair("type", type));
            // A null narrow throws here and ends in the catch, so the method returns null.
            formparams.add(new BasicNameValuePair("narrow", narrow.toString()));
            String url = cloudQueryUrl + "/cloudQuery/result/exportPDFAnalyze";
            // Values are joined unencoded, with "&" only between pairs. Example:
            // requestId=a&userName=b&type=c&narrow=1.
            if (formparams != null && formparams.size() > 0) {
                url += "?";
                int count = 0;
                for (NameValuePair item : formparams) {
                    ++count;
                    url += item.getName() + "=" + item.getValue();
                    if (count < formparams.size()) {
                        url += "&";
                    }
                }
            }

            appkey = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey());
            String token = getToken();

            HttpRequest get = HttpUtil.createGet(url);
            //添加请求头
            get.header("appkey", appkey);
            get.header("token", token);
            get.header("nodeid", node.getId());
            HttpResponse execute = get.execute();

            // Report bytes are returned only for a 2xx reply; anything else gives null.
            if (execute.isOk()) {
                return execute.bodyBytes();
            }
            return null;
        } catch (Exception e) {
            logger.error("获取云分析报告失败," + getStackTrace(e)+"\n"+e.getMessage());
            return null;
        }
    }


    /**
     * 获取跟一个异常相关的异常信息
     *
     * @param ex
     * @return
     */
    public static String getStackTrace(Exception ex) {
        StringBuilder sbException = new StringBuilder();
        for (StackTraceElement ele : ex.getStackTrace()) {
            // Each frame becomes one line, "\tat class.method(file:line)". MessageFormat groups
            // numbers, so line 1234 prints as "1,234" in locales that use grouping.
            sbException.append(MessageFormat.format("\tat {0}.{1}({2}:{3})\n", ele.getClassName(), ele.getMethodName(), ele.getFileName(), ele.getLineNumber()));
        }
        return sbException.toString();
    }


    /**
     * Rows map to CloudQuery with fixed defaults for nulls: "" for text, -1 for integer fields,
     * 0.0 for area, and null for dates and node id. Dates must be "yyyy-MM-dd HH:mm:ss", or
     * parsing throws.
     */
    private List<CloudQuery> mapToList(List<Map<String, Object>> results) throws java.text.ParseException {
        List<CloudQuery> list = new ArrayList<CloudQuery>();
        // A new formatter is made per call, so none is shared between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < results.size(); i++) {
            CloudQuery cloudQuery = new CloudQuery();
            Map<String, Object> map = results.get(i);
            cloudQuery.setId(map.get("f_id") == null ? "" : map.get("f_id").toString());
            cloudQuery.setParam(map.get("f_param") == null ? "" : map.get("f_param").toString());
            cloudQuery.setUserId(map.get("f_useridstr") == null ? "" : map.get("f_useridstr").toString());
            cloudQuery.setXzqdm(map.get("f_xzqdm") == null ? "" : map.get("f_xzqdm").toString());
            cloudQuery.setQuerytime(map.get("f_querytime") == null ? null : format.parse(map.get("f_querytime").toString()));
            cloudQuery.setResult(map.get("f_result") == null ? "" : map.get("f_result").toString());
            cloudQuery.setReplyTime(map.get("f_replytime") == null ? null : format.parse(map.get("f_replytime").toString()));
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
            cloudQuery.setShareUser(map.get("f_shareuser") == null ? -1L : Long.valueOf(map.get("f_shareuser").toString()));
            cloudQuery.setNum(map.get("f_num") == null ? "" : map.get("f_num").toString());
            cloudQuery.setRequestId(map.get("f_requestid") == null ? "" : map.get("f_requestid").toString());
            cloudQuery.setTag(map.get("f_tag") == null ? "" : map.get("f_tag").toString());
            cloudQuery.setMark(map.get("f_mark") == null ? -1 : Integer.valueOf(map.get("f_mark").toString()));
            cloudQuery.setNodeId(map.get("f_nodeid") != null ? map.get("f_nodeid").toString() : null);
            list.add(cloudQuery);
        }
        return list;
    }

    @Override
    public JSONObject getPDFThirdInfo(Long userid) {
        JSONObject jsonObject = new JSONObject();
        // The token is fetched before the user lookup, and the app key is read fresh from config.
        String token = getToken();
        LandUser landUser = landUserService.queryUserById(userid);
        appkey = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey());
        jsonObject.put("appkey", appkey);
        jsonObject.put("token", token);
        jsonObject.put("userName", landUser.getRname());
        return jsonObject;
    }


    @Override
    @Transactional
    public void syncCloudQueryResult(Map<String, List<String>> listRequestIds) throws Exception {
        // A null or empty map does nothing.
        if (listRequestIds == null || listRequestIds.isEmpty()) {
            return;
        }
        String appkey = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey());
        String token = getToken();
        //遍历同步
        for (Map.Entry<String, List<String>> kv : listRequestIds.entrySet()) {
            // Nodes with no request ids are skipped without a call.
            if (kv.getValue() == null || kv.getValue().isEmpty()) {
                continue;
            }

            // Every node uses the same configured base URL; the nodeid header tells the service
            // which node is meant.
            String cloudQueryUrl = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_URL.getKey());
            String url = cloudQueryUrl + "/cloudQuery/v3/getRecordStateByRequestIds?requestIds=" + String.join(",", kv.getValue());
            HttpRequest get = HttpUtil.createGet(url);
            //添加请求头
            get.header("appkey", appkey);
            get.header("token", token);
            get.header("nodeid", kv.getKey());
            HttpResponse execute = get.execute();
            if (execute.getStatus() == 200) {
                JSONObject body = JSONObject.parseObject(execute.body());
                if (body.containsKey("status") && "OK".equalsIgnoreCase(body.getString("status"))) {
                    //更新记录
                    JSONArray arr = body.getJSONArray("data");
                    if(arr==null || arr.isEmpty()){
                        continue;
                    }

                    StringBuilder sqlBuilder = new StringBuilder();

                    Map<String,Integer> map = new HashMap<String,Integer>();

                    for(int i = 0;i<arr.size();i++){
                        JSONObject job = arr.getJSONObject(i);
                        String requestid = job.getString("requestId");
                        String id = job.getString("id");
                        // A missing state reads as 0 and counts as unfinished.
                        int state  = job.getIntValue("state");

                        // A request id can come back on several rows. Its entry ends at 1 only if
                        // every row has state 1 or 2; once one row is unfinished it stays -1.
                        // Example: states 1, 0, 2 give -1.
                        if(map.containsKey(requestid)) {//有重复的requestid的情况
                            Integer integer = map.get(requestid);
                            if(integer>0 && state!=1 && state!=2){//之前的结果为完成，但本次未完成，则作为未完成
                                map.put(requestid, -1);
                            }

                        }else {//没有重复的requestid的情况
                            if(state==1||state==2) map.put(requestid, 1);
                            else map.put(requestid, -1);
                        }

                        if(state==1||state==2){
                            // Only finished rows are written, matched on both id and node. Single
                            // quotes are doubled so each value stays inside its SQL literal.
                            sqlBuilder.append("update tb_cloud_query set f_state=" + state + ",f_replytime = now() where f_id='" + String.valueOf(id).replace("'", "''") + "' and f_nodeid ='"+ String.valueOf(kv.getKey()).replace("'", "''") +"';");
                        }
                    }

                    for(String key:map.keySet()){
                        // The cache entry for a request is removed only when all of its rows have
                        // finished; unfinished requests keep their entry.
                        if(map.get(key)>0) redisTemplate.opsForHash().delete("landwork-cloudquery-key",key);
                    }

                    if (sqlBuilder.length() > 0) {
                        // All updates for one node go out as a single statement string joined by
                        // semicolons.
                        jdbcTemplate.execute(sqlBuilder.toString());
                    }

                } else {
                    continue;
                }
            } else {
                continue;
            }
        }


    }


    @Override
    @Transactional
    public void syncCloudQueryResultNew(String nodeid, Map<String, Long> mapRequestIds, Boolean batch) throws Exception {
        try{
            // An empty map sends no request.
            if (mapRequestIds.isEmpty()) {
                return;
            }
            String cloudQueryUrl = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_URL.getKey());
            String appkey = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey());

            String token = getToken();
            Map<String,String> headers = new HashMap<>();
            headers.put("appkey",appkey);
            headers.put("token",token);
            headers.put("nodeid",nodeid);
            String url = cloudQueryUrl + "/cloudQuery/v3/getRecordStateByRequestIds?requestIds=" + String.join(",", mapRequestIds.keySet());

            // The body is read whatever the HTTP status; only a blank body stops the sync here.
            String res  = cn.hutool.http.HttpUtil.createGet(url).addHeaders(headers).execute().body();

            if(org.apache.commons.lang3.StringUtils.isBlank(res)){
                logger.error("云查询同步接口调用失败");
                return;
            }

            JSONObject body = JSONObject.parseObject(res);
            //更新记录
            StringBuilder sqlBuilder = new StringBuilder();
            if (body.containsKey("status") && "OK".equalsIgnoreCase(body.getString("status"))) {
                //更新记录
                JSONArray arr = body.getJSONArray("data");

                Map<String, Integer> map = new HashMap<String, Integer>();

                for (int i = 0; i < arr.size(); i++) {
                    JSONObject job = arr.getJSONObject(i);
                    String requestid = job.getString("requestId");
                    String id = job.getString("id");
                    int state = job.getIntValue("state");

                    // Same merge rule as the older sync: any unfinished row marks the whole
                    // request -1.
                    if (map.containsKey(requestid)) {//有重复的requestid的情况
                        Integer integer = map.get(requestid);
                        if (integer > 0 && state != 1 && state != 2) {//之前的结果为完成，但本次未完成，则作为未完成
                            map.put(requestid, -1);
                        }

                    } else {//没有重复的requestid的情况
                        if (state == 1 || state == 2) map.put(requestid, 1);
                        else map.put(requestid, -1);
                    }
                    // Unlike the older sync, every returned row is written, unfinished ones
                    // included, matched on id alone.
                    sqlBuilder.append("update tb_cloud_query set f_state=" + state + ", f_replytime= now() where f_id='" + String.valueOf(id).replace("'", "''") + "';");
                }
                for(String key:map.keySet()){
                    // Unfinished requests are queued again as "requestId|nodeid|time" until an
                    // hour has passed since their time. Example: 3,000,000 ms ago is 3000 s and is
                    // requeued; 3,600,000 ms is 3600 s and is dropped.
                    if(map.get(key)==-1){
                        Long time = mapRequestIds.get(key);
                        Long seconds = (System.currentTimeMillis()-time)/1000;
                        if(seconds>=3600) continue;
                        // The batch flag picks which of the two queues takes the entry.
                        if(batch) cloudQuerySyncRedisList.pushBatchCloud(key+"|"+nodeid+"|"+time, true);
                        else cloudQuerySyncRedisList.pushCloud(key+"|"+nodeid+"|"+time, true);
                    }
                }
                if (sqlBuilder.length() > 0) {
                    String sql = sqlBuilder.toString();
                    jdbcTemplate.execute(sql);
                }
            }
        }catch (Exception e){
            // Errors are logged and not rethrown, so the caller always sees a normal return.
            logger.error("云查询同步异常"+ ExceptionUtils.getStackTrace(e));
        }
    }

}
