/*
 * Reports, for one request ID, its state on every cloud-query node listed in the
 * tb_cloud_query_node table, and separately fetches a stored query result by ID. getAsynData reads
 * the node rows and, one node at a time, calls getCloudQueryWithTimeout. That method runs the HTTP
 * status call on the shared cached thread pool and waits at most the given number of seconds. The
 * same limit is also passed down as the HTTP timeout. Every call needs a token from
 * CloudQueryService and the app key from ProjectConfig.
 */
package com.garralin.landteam.landcloud.service.asyn;

import cn.hutool.http.HttpGlobalConfig;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.cloudquery.servface.pub.CloudQueryService;
import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;
import com.garralin.landteam.landcloud.core.service.pub.impl.ProjectConfig;
import com.garralin.landteam.landcloud.servface.asyn.AsynCloudQueryService;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Spring singleton, so the one executor below is shared by all callers and threads are reused
 * between requests.
 */
@Service
public class AsynCloudQueryServiceImpl implements AsynCloudQueryService {
    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    CloudQueryService cloudQueryService;

    private final GiLoger logger = GwLoger.getLoger(AsynCloudQueryServiceImpl.class);
    /**
     * Cached pool: a new thread is created when none is idle, so overlapping node calls never
     * queue behind each other.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * 轮循数据库节点表，调用云同步接口，获取各节点的请求状态
     */
    @Override
    public JSONObject getAsynData(String requestId) throws Exception{

        // Keyed by node name, so two rows with the same f_name leave only the later node's result.
        JSONObject jsonObject = new JSONObject();

        //查询节点信息
        String sql = "select f_name, f_ip, f_id from tb_cloud_query_node";

        // Nodes are polled in sequence, so the worst case is about 2 seconds per node, e.g. 5
        // nodes can take about 10 seconds.
        List<Map<String, Object>> mapList = jdbcTemplate.queryForList(sql);
        if (ObjectUtils.isNotEmpty(mapList)) {
            for (Map<String, Object> map : mapList) {
                String fName = String.valueOf(map.get("f_name"));
                String fIp = String.valueOf(map.get("f_ip"));
                String nodeId = String.valueOf(map.get("f_id"));
                // 设置超时时间为2秒
                JSONObject subObject = getCloudQueryWithTimeout(fIp, requestId, nodeId, fName, 2);
                // Skips nodes that timed out or threw, which give null, and nodes whose reply was
                // blank or not OK, which give an empty object.
                if (ObjectUtils.isNotEmpty(subObject)) {
                    jsonObject.put(fName, subObject);
                }
            }
        }
        return jsonObject;

    }

    /**
     * Applies the timeout twice: as the HTTP timeout in milliseconds (2 becomes 2000) and as the
     * wait on the future, so neither the socket nor this caller waits longer.
     */
    public JSONObject getCloudQueryWithTimeout(String cloudQueryUrl, String requestId, String nodeId, String name, long timeoutSeconds) {
        Callable<JSONObject> task = () -> {
            try {
                // Any failure inside the task, such as a JSON parse error, becomes null instead of
                // an ExecutionException.
                return getSyncCloudQuery(cloudQueryUrl, requestId, nodeId, name, (int) TimeUnit.SECONDS.toMillis(timeoutSeconds));
            } catch (Exception e) {
                return null;
            }
        };

        Future<JSONObject> future = executor.submit(task);


        try {
            return future.get(timeoutSeconds, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            // Cancelling with true interrupts the worker thread so a stuck call does not keep
            // holding a pool thread.
            future.cancel(true);
            return null;
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            return null;
        }
    }

    public JSONObject getSyncCloudQuery(String cloudQueryUrl, String requestId, String nodeId, String name){
        // Overload without an explicit limit, using Hutool's global HTTP timeout.
        return getSyncCloudQuery(cloudQueryUrl, requestId, nodeId, name, HttpGlobalConfig.getTimeout());
    }

    private JSONObject getSyncCloudQuery(String cloudQueryUrl, String requestId, String nodeId, String name, int timeoutMillis){

        String token = cloudQueryService.getToken();
        HashMap<String, String> headers = new HashMap<>();
        // The node ID goes in a header, so one node URL is queried per node and the node is chosen
        // by the header.
        headers.put("appkey", (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey()));
        headers.put("token", token);
        headers.put("nodeid", nodeId);
        // The request ID is appended to the query string without URL encoding.
        cloudQueryUrl = cloudQueryUrl + "/cloudQuery/v3/getRecordStateByRequestIds?requestIds=" + requestId;


        String res = HttpUtil.createGet(cloudQueryUrl)
                .addHeaders(headers)
                .timeout(timeoutMillis)
                .execute()
                .body();

        JSONObject jsonObject = new JSONObject();

        // A blank body yields an empty object, which getAsynData then drops.
        if (StringUtils.isBlank(res)) {
            // 调用接口失败
            logger.error("云查询同步接口调用失败");
        } else {
            JSONObject body = JSONObject.parseObject(res);
            if (body.containsKey("status") && "OK".equalsIgnoreCase(body.getString("status"))) {
                JSONArray arr = body.getJSONArray("data");
                HashMap<String, String> requestMap = new HashMap<>();
                // Each array element writes the same four keys, so the result holds the state of
                // the last element; requestId comes from the argument, not from the element.
                for (int i = 0; i < arr.size(); i++) {
                    JSONObject job = arr.getJSONObject(i);
                    String reqId = job.getString("requestId");
                    String id = job.getString("id");
                    int state = job.getIntValue("state");
                    jsonObject.put("nodeId", nodeId);
                    jsonObject.put("name", name);
                    jsonObject.put("requestId", requestId);
                    jsonObject.put("state", state);
                }
            }
        }
        return jsonObject;

    }

    /**
     * Returns the data object only for HTTP 200 with status OK and a non-null data field; every
     * other outcome, FAILURE included, gives null.
     */
    public JSONObject getCloudQuery(String cloudQueryUrl, String id) throws Exception{
        String url = cloudQueryUrl + "/cloudQuery/result/getResult?id=" + id;
        // Uses the project's own HttpUtil, not Hutool's, to build the GET request.
        HttpRequest post = com.garralin.landteam.landcloud.common.util.http.HttpUtil.createGet(url);
        HttpResponse execute = post.execute();

        if (execute.getStatus() == 200) {
            JSONObject body = JSONObject.parseObject(execute.body());
            if (body.containsKey("status") && "OK".equalsIgnoreCase(body.getString("status"))) {
                JSONObject data = body.getJSONObject("data");
                if (data != null) {
                    return data;
                }
            } else if ("FAILURE".equalsIgnoreCase(body.getString("status"))) {
            }
        }

        return null;
    }
}
