/*
 * Collects cloud-query results in two ways and can also sign a token. getData reads every node
 * from tb_cloud_query_node and asks each node's getResult endpoint for the request, keying the
 * answers by node name. getResultJSON first polls tb_cloud_query through getQueryList until every
 * unmarked row for the request is finished. It then fetches each row's detail record through
 * getResultJSONById, merges the JSON trees and appends area, name and query time. getToken builds
 * an HS256 JWT from the configured app key and secret.
 */
package com.garralin.landteam.landcloud.service.export;

import cn.hutool.http.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQuery;
import com.garralin.landteam.cloudquery.servface.pub.CloudQueryService;
import com.garralin.landteam.landcloud.common.util.http.HttpUtil;
import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;
import com.garralin.landteam.landcloud.core.service.pub.impl.ProjectConfig;
import com.garralin.landteam.landcloud.servface.export.ExportService;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.message.BasicNameValuePair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * 资源结果导出
 */
@Service()
public class ExportServiceImpl implements ExportService {

    /**
     * Shared by getData, which reads the node table, and getQueryList, which reads the query
     * table; its row maps are case-insensitive, so mapToList's lowercase keys match columns such
     * as f_requestId.
     */
    @Autowired
    JdbcTemplate jdbcTemplate;

    /** 开发者APPKEY */
    @Value("${oauth.appkey}")
    protected String appkey;

    /** 开发者SECRET */
    @Value("${oauth.appsecret}")
    protected String appsecret;

    @Value("${cloudService.url}")
    private String cloudQueryUrl;

    /**
     * Supplies the token header in getResultJSONById; the local getToken method is not used on
     * that path.
     */
    @Autowired
    CloudQueryService cloudQueryService;

    private final GiLoger logger = GwLoger.getLoger(ExportServiceImpl.class);
    /**
     * Nodes whose result is null or empty are left out; a later node with the same name replaces
     * an earlier one, and an exception from getCloudQuery stops the loop and propagates.
     */
    @Override
    public JSONObject getData(String requestId) throws Exception {
        JSONObject jsonObject=new JSONObject();
        String sql="select f_name, f_ip, f_id from tb_cloud_query_node";
        List<Map<String, Object>> mapList = jdbcTemplate.queryForList(sql);
        JSONObject subObject = null;
        if (ObjectUtils.isNotEmpty(mapList)){
            for (Map<String, Object> map : mapList) {
                // String.valueOf turns a null column into the text "null", so a node without a
                // name is stored under the key "null".
                String fName= String.valueOf( map.get("f_name"));
                String fIp= String.valueOf( map.get("f_ip"));
                String fId= String.valueOf( map.get("f_id"));
                // f_ip is passed as the base URL that getCloudQuery appends the endpoint path to.
                subObject = getCloudQuery(fIp,requestId);

                if (ObjectUtils.isNotEmpty(subObject)){
                    jsonObject.put(fName,subObject);
                }
            }
        }
        return jsonObject;
    }

    /**
     * times is the starting poll count; with 0 the query table is read at most 121 times, one
     * second apart. Any exception is printed and yields null.
     */
    public JSONObject getResultJSON(String requestId,String cloudUrl,int times) {
        try {
            //1.获取queryId列表
            List<CloudQuery> list = getQueryList(requestId,times);
            // An empty list means either no unmarked rows exist or the poll limit was reached.
            if(list.size() < 1) {
                return null;
            }
            //2.获取查询结果
            JSONObject jsonObject = null;
            for(int i = 0; i < list.size(); i++) {
                String result = getResultJSONById(list.get(i).getId(),cloudUrl);
                // getResultJSONById returns an empty string on a non-OK status or an error, so
                // such queries add nothing.
                if(StringUtils.isBlank(result)) {
                    continue;
                }
                //2.1 合并JSON树
                JSONObject jsObj = JSONObject.parseObject(result);
                if(jsonObject == null) {
                    jsonObject = jsObj;
                }else {
                    // Merging goes two levels deep: first {"a":{"x":1}} plus
                    // {"a":{"y":2},"b":{...}} gives {"a":{"x":1,"y":2},"b":{...}}. A second-level
                    // key that is already present is overwritten by the later result.
                    for(String temp : jsObj.keySet()) {
                        if(jsonObject.containsKey(temp)) {
                            JSONObject jsonObjTmp = jsObj.getJSONObject(temp);
                            for(String key : jsonObjTmp.keySet()) {
                                jsonObject.getJSONObject(temp).put(key, jsonObjTmp.getJSONObject(key));
                            }
                        }else {
                            jsonObject.put(temp, jsObj.getJSONObject(temp));
                        }
                    }
                }
            }
            // Every query returned a blank result.
            if(jsonObject == null) {
                return null;
            }
            //3.添加额外信息(面积，查询名称，查询时间)
            if(list.size() > 0) {
                // The extra fields come only from the first row, and the "data" key replaces any
                // top-level "data" produced by the merge.
                CloudQuery cloudQuery = list.get(0);
                Double area = cloudQuery.getArea();
                String name = cloudQuery.getName();
                Date querytime = cloudQuery.getQuerytime();
                // A new formatter is created on each call because SimpleDateFormat is not
                // thread-safe.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                HashMap<String, Object> data = new HashMap<>();
                data.put("area", area);
                data.put("name", name);
                data.put("queryTime", querytime == null ? null : df.format(querytime));
                jsonObject.put("data", data);
            }
            return jsonObject;
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
    //获取查询id列表（支持多次调用）
    public List<CloudQuery> getQueryList(String requestId,int times)  throws Exception {
        //递归调用次数,设置最大值
        if(times > 120) {
            // The limit stops the recursion after 121 reads, at about one second each, and gives
            // an empty list that the caller treats as no result.
            return new ArrayList<>();
        }
        // Only rows whose mark is 0 or null take part; other marks are ignored entirely.
        String sql="select * from tb_cloud_query where f_requestId = ? and (f_mark=0 or f_mark is null)";
        List<Map<String, Object>> results = jdbcTemplate.queryForList(sql, requestId);
        List<CloudQuery> list = new ArrayList<>();
        list = mapToList(results);
        boolean success = true;
        // States 1 and 2 count as finished; any other state, including -1 for a null column,
        // forces another poll. An empty result counts as success and returns at once.
        for (int i = 0; i < list.size(); i++) {
            if((list.get(i).getState() == 1 ||  list.get(i).getState() == 2)) {
                continue;
            }
            success = false;
            break;
        }
        //存在未完成的查询时再次调用
        if(success) {
            return list;
        }else {
            // The method waits one second and calls itself with times + 1, so each retry adds one
            // stack frame.
            Thread.sleep(1000);
            times += 1;
            return getQueryList(requestId,times);
        }
    }

    //根据查询id返回结果值
    public String getResultJSONById(String id, String cloudQueryUrl) {
        // Returns the "data" string of the remote detail record, or an empty string on any
        // failure.
        try {
            //1.获取Token
            String token = cloudQueryService.getToken();
            //2.构建GET请求
            HttpGet httpGet = new HttpGet();
            //2.1 添加Header信息
            httpGet.setHeader("appkey", (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey()));
            // The token comes from CloudQueryService, while the appkey header is read from the
            // project configuration.
            httpGet.setHeader("token", token);
            //2.2 添加请求参数
            List<NameValuePair> formparams = new ArrayList<>();
            formparams.add(new BasicNameValuePair("id", id));
            // The id is form-encoded in UTF-8, so for example "a b" is sent as "a+b".
            String param = URLEncodedUtils.format(formparams, "UTF-8");
            //2.3 设置请求地址
            httpGet.setURI(URI.create(cloudQueryUrl + "/cloudQuery/v3/getDetailRecordById?" + param));
            //3.执行GET请求并获取JSON结果
            String httpEntityContent;
            // A new client is built for each call, and try-with-resources closes both the response
            // and the client before the body is parsed.
            try (CloseableHttpClient httpClient = HttpClientBuilder.create().build();
                 CloseableHttpResponse response = httpClient.execute(httpGet)) {
                httpEntityContent = getHttpEntityContent(response);
            }
            JSONObject jsonObject = JSONObject.parseObject(httpEntityContent);
            // Any status other than OK, compared without regard to case, gives an empty string, as
            // does any exception caught below.
            if (!("OK".equalsIgnoreCase(jsonObject.getString("status")))) {
                return "";
            }
            return jsonObject.getString("data");
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    //读取查询结果
    private String getHttpEntityContent(HttpResponse response) throws Exception {
        // Reads the whole body line by line and appends "\n" after each line. CRLF endings
        // therefore become LF and a non-empty body always ends with a newline. A response without
        // an entity gives "".
        HttpEntity entity = response.getEntity();
        if (entity!= null) {
            try (InputStream is = entity.getContent();
                 BufferedReader br = new BufferedReader(new InputStreamReader(is,"UTF-8"))) {
                String line = br.readLine();
                StringBuilder sb = new  StringBuilder();
                while (line != null) {
                    sb.append(line + "\n");
                    line = br.readLine();
                }
                return sb.toString();
            }
        }
        return "";
    }

    /**
     * Each missing column gets a default: "" for text, -1 for integer codes, -1L for f_shareuser,
     * 0.0 for f_area and null for the two dates. Dates are parsed from their text in the pattern
     * yyyy-MM-dd HH:mm:ss; parse ignores trailing text such as fractional seconds. A non-numeric
     * value in a numeric column throws NumberFormatException out of the method.
     */
    private   List<CloudQuery> mapToList(List<Map<String, Object>> results) throws ParseException {
        List<CloudQuery> list = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i <results.size() ; i++) {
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
            list.add(cloudQuery);
        }
        return list;
    }

    /**
     * Returns the "data" object only when the HTTP status is 200 and the body status is OK. A
     * FAILURE status logs the server message, and anything else logs a generic error. Exceptions
     * from the request or parsing propagate to the caller.
     */
    @Override
    public JSONObject getCloudQuery(String cloudQueryUrl, String id) throws Exception {
        String url = cloudQueryUrl + "/cloudQuery/result/getResult?id=" + id;
        HttpRequest post = HttpUtil.createGet(url);
        cn.hutool.http.HttpResponse execute = post.execute();

        if (execute.getStatus() == 200) {
            JSONObject body = JSONObject.parseObject(execute.body());
            if(body.containsKey("status") && "OK".equalsIgnoreCase(body.getString("status")) ){
                JSONObject data = body.getJSONObject("data");
                if(data != null){
                    return data;
                }else {
                    return null;
                }
            } else if ("FAILURE".equalsIgnoreCase(body.getString("status"))) {
                logger.error(body.getString("message"));
                return null;
            }else {
                logger.error("获取云查询结果出错");
                return null;
            }
        }
        logger.error("获取云查询结果出错");
        return null;
    }

    /**
     * The JWT carries a random UUID as its id, the app key as subject, "user" as issuer and the
     * current time as issued-at. It is signed with generalKey's bytes, and the result is null if
     * no key could be made.
     */
    public String  getToken() {
        //生成时间
        long nowMillis = System.currentTimeMillis();
        Date now = new Date(nowMillis);
        //生成签名密钥
        SecretKey secretKey =  generalKey();
        if(secretKey == null) {
            return null;
        }
        //生成签名
        JwtBuilder builder = Jwts.builder().setId(UUID.randomUUID().toString())
                .setSubject((String)ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey()))   //主题
                .setIssuer("user")     //签发者
                .setIssuedAt(now)      //签发时间
                .signWith(SignatureAlgorithm.HS256, secretKey); //签名算法以及密匙

        //TOKEN有效期
        long ttlMillis = -1L;
        // ttlMillis is fixed at -1, so no expiration claim is set; a value of 3600000 would set
        // expiration one hour after nowMillis.
        if (ttlMillis >= 0) {
            long expMillis = nowMillis + ttlMillis;
            Date expDate = new Date(expMillis);
            builder.setExpiration(expDate); // 过期时间
        }

        return builder.compact();
    }

    /**
     * 由字符串生成加密key
     */
    private SecretKey generalKey() {
        byte[] encodedKey = new byte[0];
        try {
            // The key is the raw UTF-8 bytes of the configured secret; UTF-8 is always supported,
            // so the catch only guards the checked exception.
            encodedKey = ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_SECRET.getKey()).toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        SecretKey key = new SecretKeySpec(encodedKey, 0, encodedKey.length, "AES");
        return key;
    }



}
