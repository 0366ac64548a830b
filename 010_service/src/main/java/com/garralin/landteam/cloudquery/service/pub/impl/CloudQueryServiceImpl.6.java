package com.garralin.landteam.cloudquery.service.pub.impl;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.cloudquery.dao.pub.CloudQueryDao;
import com.garralin.landteam.cloudquery.dao.pub.CloudQueryNodeDao;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQuery;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryConfig;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryNode;
import com.garralin.landteam.cloudquery.model.pub.entity.RoleCloudQuery;
import com.garralin.landteam.cloudquery.servface.pub.CloudQueryService;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.common.util.http.HttpUtil;
import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionDetail;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionVillage;
import com.garralin.landteam.landcloud.core.model.pub.dto.CloudQueryParam;
import com.garralin.landteam.landcloud.core.model.pub.entity.CloudQueryImages;
import com.garralin.landteam.landcloud.core.repository.pub.CloudQueryImagesRepository;
import com.garralin.landteam.landcloud.core.servface.region.RegionService;
import com.garralin.landteam.landcloud.core.service.pub.impl.ProjectConfig;
import com.gw.base.data.GwValidateException;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.PageRequest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs in a transaction that also rolls back on checked exceptions. The
 * one-second polling sleeps below happen inside that transaction.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class CloudQueryServiceImpl implements CloudQueryService {
    private  GiLoger logger = GwLoger.getLoger(CloudQueryServiceImpl.class);
    
    @Value("${oauth.appkey}")
    protected  String appkey;

    @Value("${cloudService.url}")
    private  String cloudQueryUrl;
    
    @Resource
    JdbcTemplate jdbcTemplate;
    
    @Resource
    RegionService regionService;
    
    @Resource
    CloudQueryDao cloudQueryDao;

    @Resource
    CloudQueryImagesRepository cloudQueryImagesDao;
    @Resource
    CloudQueryNodeDao cloudQueryNodeDao;

    public String getDBUrl(String id, String nodeId) throws Exception {
        // Reloads the app key and service URL from ProjectConfig on every call and writes them
        // into the shared fields. Other methods of this singleton then see these values.
        appkey = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey());
        cloudQueryUrl = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_URL.getKey());
        String url = cloudQueryUrl+"/cloudQuery/v3/getRecordById?id="+id;
        HttpRequest post = HttpUtil.createGet(url);
        String token = getToken();
        post.header("appkey", appkey);
        post.header("token", token);
        post.header("nodeid", nodeId);
        HttpResponse execute = post.execute();
        if (execute.getStatus() == 200){
            JSONObject body = JSONObject.parseObject(execute.body());
            if(body.containsKey("status") && ("OK".equalsIgnoreCase(body.getString("status")))){
                JSONObject data = body.getJSONObject("data");
                if(data != null){
                    String dbUrl = data.getString("result");
                    return dbUrl;
                }
                // An OK status with no data object means the record is unknown, which is a
                // different failure from a FAILURE status.
                throw new GwValidateException("云查询记录不存在");
            }else if("FAILURE".equalsIgnoreCase(body.getString("status"))){
                throw new GwValidateException(body.getString("message"));
            }else {
                throw new GwValidateException("获取云查询结果出错");
            }
        }else{
            throw new GwValidateException("获取云查询结果出错");
        }
    }
    
    public String getDBUrl2(String id,String host) throws Exception {
        appkey = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey());
        // The caller chooses the host here, and no nodeid header is sent.
        String url = host+"/cloudQuery/v3/getRecordById?id="+id;
        HttpRequest post = HttpUtil.createGet(url);
        String token = getToken();
        post.header("appkey", appkey);
        post.header("token", token);
        HttpResponse execute = post.execute();
        if (execute.getStatus() == 200){
            JSONObject body = JSONObject.parseObject(execute.body());
            if(body.containsKey("status") && ("OK".equalsIgnoreCase(body.getString("status")))){
                JSONObject data = body.getJSONObject("data");
                if(data != null){
                    String dbUrl = data.getString("result");
                    return dbUrl;
                }
                throw new GwValidateException("云查询记录不存在");
            }else if("FAILURE".equalsIgnoreCase(body.getString("status"))){
                throw new GwValidateException(body.getString("message"));
            }else {
                throw new GwValidateException("获取云查询结果出错");
            }
        }else{
            throw new GwValidateException("获取云查询结果出错");
        }
    }

    private String getImgUrl(String sourceUrl,String nodeId) throws Exception {
        appkey = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey());
        cloudQueryUrl = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_URL.getKey());
        String url = cloudQueryUrl+"/cloudQuery/v3/getDbUrl?dbUrl="+sourceUrl;
        HttpRequest post = HttpUtil.createGet(url);
        String token = getToken();
        post.header("appkey", appkey);
        post.header("token", token);
        post.header("nodeid", nodeId);
        HttpResponse execute = post.execute();
        if (execute.getStatus() == 200){
            JSONObject body = JSONObject.parseObject(execute.body());
            if(body.containsKey("status") && ("OK".equalsIgnoreCase(body.getString("status")))){
                // For this endpoint, data is the URL string itself, not an object holding
                // "result".
                String dbUrl = body.getString("data");
                return dbUrl;
            }else if("FAILURE".equalsIgnoreCase(body.getString("status"))){
                throw new GwValidateException(body.getString("message"));
            }else {
                throw new GwValidateException("获取云查询结果出错");
            }
        }else{
            throw new GwValidateException("获取云查询结果出错");
        }
    }

    private Boolean existField(Statement statement,String tableName,String fieldName){
        Boolean exist = false;
        // single quotes are doubled so the names cannot break out of the SQL literals
        String safeTableName = tableName == null ? null : tableName.replace("'", "''");
        String safeFieldName = fieldName == null ? null : fieldName.replace("'", "''");
        // This is a substring match on the table's CREATE statement, so a name such as "id" also
        // matches a column "userid". In LIKE, % and _ in the field name act as wildcards.
        String sql = "select sql from sqlite_master where name='"+safeTableName+"' and sql like '%"+safeFieldName+"%'";
        ResultSet resultSet = null;
        try {
            resultSet = statement.executeQuery(sql);
            while (resultSet.next()){
                exist =true;
            }
        } catch (SQLException e) {
        }
        return exist;
    }
    private String extractCloudImage(String path,Long userId,String type,String url,Integer imgType){
        try{
            // A blank path is not saved and gives null. A failed save is also swallowed and gives
            // null, so null does not tell the two cases apart.
            if(!StringUtils.isNotBlank(path)){
                return null;
            }
            CloudQueryImages clOne = new CloudQueryImages();
            clOne.setDburl(url);
            clOne.setType(type);
            clOne.setUrl(path);
            clOne.setImgType(imgType);
            cloudQueryImagesDao.save(clOne);
            return path;
        }catch (Exception e){
        }
        return null;
    }

    public List<CloudQuery> queryThird(String requestId,Integer analyzeType) throws Exception{
        List<CloudQueryNode> nodes = cloudQueryNodeDao.gwSearchAll();
        List<CloudQuery> temp = new ArrayList<>();
        String token = getToken();
        appkey = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey());
        for(CloudQueryNode node:nodes){
            // cloudQueryUrl is not reloaded here. It holds the injected value or whatever an
            // earlier call loaded. The token and app key are fetched once and reused for every
            // node.
            String url = cloudQueryUrl+"/cloudQuery/v3/getRecordByRequestId?requestId="+requestId;
            HttpRequest post = HttpUtil.createGet(url);
            post.header("appkey", appkey);
            post.header("token", token);
            post.header("nodeid",node.getId());
            List<MediaType> accept = new ArrayList<>();
            accept.add(MediaType.ALL);
            post.header("Accept",MediaType.toString(accept));
            if(analyzeType != null){
                post.form("analyzeType", analyzeType.toString());
            }
            HttpResponse execute = post.execute();
            // Any node that answers with a non-200 status or a non-OK status aborts the whole
            // call, and rows already collected from earlier nodes are discarded.
            if (execute.getStatus() == 200){
                JSONObject body = JSONObject.parseObject(execute.body());
                if(body.containsKey("status") && ("OK".equalsIgnoreCase(body.getString("status")))){
                    JSONArray arr = body.getJSONArray("data");
                    for(int i=0;i<arr.size();i++){
                        JSONObject job = arr.getJSONObject(i);
                        String id = job.getString("id");
                        String param = job.getString("param");

                        String xzqdm  = job.getString("xzqdm");
                        String querytime  = job.getString("querytime");
                        String resultPath  = job.getString("result");
                        String replyTime  = job.getString("replyTime");
                        String state  = job.getString("state");
                        String area  = job.getString("area");
                        String userId  = job.getString("userId");
                        String tag  = job.getString("tag");
                        String anaType  = job.getString("analyzeType");
                        CloudQuery query  = new CloudQuery();
                        query.setId(id);
                        query.setXzqdm(xzqdm);
                        query.setResult(resultPath);
                        query.setState(Integer.parseInt(state));
                        query.setArea(Double.parseDouble(area));
                        query.setUserId(userId);
                        query.setTag(tag);
                        query.setRequestId(requestId);
                        // mark stays 0 when analyzeType is missing or not an integer.
                        int mark =0;
                        try {
                            mark = Integer.parseInt(anaType);
                        }catch (Exception e){
                        }

                        query.setMark(mark);
                        temp.add(query);
                    }
                }else{
                    throw new GwValidateException("查询出错");
                }
            }else{
                throw new GwValidateException("查询出错");
            }
        }
        return temp;
    }


    public List<CloudQuery> findByRequestId(String requestId,int analyzeType) {
        return cloudQueryDao.findByRequestId(requestId, analyzeType);
    }

    public List<CloudQuery> findByRequestId(String requestId, int analyzeType, String nodeId) {
        return cloudQueryDao.findByRequestId(requestId, analyzeType, nodeId);
    }

    public CloudQuery findOne(String id) {
        return cloudQueryDao.gwSearchByPK(id);
    }


    public List<CloudQuery> findByIds(List<String> ids) {
        return cloudQueryDao.findByIds(ids);
    }

    @Override
    public CloudQuery findOneByRequestId(String requestId,int analyzeType) {
        List<CloudQuery> results = cloudQueryDao.findByRequestId(requestId,analyzeType);
        if (results == null || results.isEmpty()) {
            return null;
        }
        // Takes the first row in whatever order the DAO returns.
        return results.get(0);
    }

    public CloudQuery findOneByRequestId(String requestId, int analyzeType, String nodeId) {
        List<CloudQuery> results = cloudQueryDao.findByRequestId(requestId,analyzeType,nodeId);
        if (results == null || results.isEmpty()) {
            return null;
        }
        return results.get(0);
    }

    public CloudQuery findOneByRT(String requestId, int analyzeType, String tag) {
        List<CloudQuery> results = cloudQueryDao.findByRequestIdTag(requestId,analyzeType,tag);
        if (results == null || results.isEmpty()) {
            return null;
        }
        return results.get(0);
    }

    public CloudQuery findOneByRT(String requestId, int analyzeType, String tag, String nodeId) {
        List<CloudQuery> results = cloudQueryDao.findByRequestIdTag(requestId,analyzeType,tag, nodeId);
        if (results == null || results.isEmpty()) {
            return null;
        }
        return results.get(0);
    }


    public Boolean doCollect(List<String> ids, int isCollect) {
        cloudQueryDao.updateIsCollect(ids,isCollect);
        // Always true. Failures surface only as exceptions from the DAO.
        return true;
    }

    public List<CloudQuery> getCloudQueryByCollect(int isCollect,Long userId){
        return cloudQueryDao.getCloudQueryByCollect(userId.toString(),isCollect);
    }

    public int updateArea(int rows){
        try {
            // Handles one page of at most rows entries per call. The return value counts every row
            // in the page, named or not. On any exception the error is logged and 1 is returned.
            List<CloudQuery> querys = cloudQueryDao.getNotName(PageRequest.of(0, rows));
            for(CloudQuery cloudQuery:querys){
                if(StringUtils.isBlank(cloudQuery.getName())){
                    CloudQueryParam queryParam = JSONObject.parseObject(cloudQuery.getParam()).toJavaObject(CloudQueryParam.class);
                    // WKT puts x before y, so longitude comes first. 4490 is the CGCS2000
                    // geographic SRID.
                    String wkt ="POINT("+queryParam.getLon()+" "+queryParam.getLat()+")";
                    RegionDetail region =  regionService.queryRegionByGeom(wkt,4490,3);
                    // Falls back from level 3 to level 2 when no level-3 region contains the
                    // point. The village name is appended only when a region was found.
                    if(region == null){
                        region =  regionService.queryRegionByGeom(wkt,4490,2);
                    }
                    if(region!=null){
                        String name = region.getName();
                        RegionVillage village = regionService.queryVillageCotain(wkt, 0);
                        if(village!=null){
                            name +=village.getName();
                        }
                        cloudQuery.setName(name);
                        cloudQueryDao.gwAccess(cloudQuery);
                    }
                }
            }
            return querys.size();
        }catch (Exception e){
            logger.error("error:", new Object[]{e});
        }
        return 1;
    }

    @Override
    public void addCloudQueryAreaRight(Long userId,List regions) {
    }

    @Override
    public Boolean savaOne(CloudQuery cloudQuery) {
        cloudQueryDao.gwAccess(cloudQuery);
        return true;
    }

    @Override
    public Boolean save(List<CloudQuery> cloudQueryList) {
        cloudQueryDao.gwAccess(cloudQueryList);
        return true;
    }

    public RoleCloudQuery getRoleCloudQuery(Long userId) {
        RoleCloudQuery roleCloudQuery = getRoleCloudQueryByUserId(userId);
        Double area = roleCloudQuery.getArea();
        Double totalArea = roleCloudQuery.getTotalArea();
        if(area>0){
            // area*3/2000 converts square metres to mu (one mu is 2000/3 m²), and intValue
            // truncates: 10000 gives 15, 1000 gives 1.5 and so 1. A zero or negative limit is
            // reported as -1.
            roleCloudQuery.setAreaOfMu(new Double(area*3/2000).intValue());
        }else{
            roleCloudQuery.setAreaOfMu(-1);
        }
        if(totalArea>0){
            roleCloudQuery.setTotalAreaOfMu(new Double(totalArea*3/2000).intValue());
        }else{
            roleCloudQuery.setTotalAreaOfMu(-1);
        }
        return roleCloudQuery;
    }

    @Override
    public CloudQueryConfig getCloudQueryConfig(Long userId) {
        return null;
    }


    public String getResultJSON(String requestId) {
        try {
            // Can block for up to about two minutes while getQueryList waits for every part of the
            // request to finish.
            List<CloudQuery> list = getQueryList(requestId,0);
            if(list.size()<1){
                return "";
            }
            JSONObject jsonObject = null;
            for (int i = 0; i < list.size(); i++) {
                String result = getResultJSONById(list.get(i).getId(),list.get(i).getNodeId());
                if(StringUtils.isBlank(result)){
                    continue;
                }
                JSONObject jsObj = JSONObject.parseObject(result);
                if(jsonObject == null){
                    jsonObject = jsObj;
                }else {
                    //组装json
                    for(String temp:jsObj.keySet()){
                        if(jsonObject.containsKey(temp)){
                            JSONObject jsonObjTmp = jsObj.getJSONObject(temp);
                            for(String key:jsonObjTmp.keySet()){
                                jsonObject.getJSONObject(temp).put(key,jsonObjTmp.getJSONObject(key));
                            }
                        }else{
                            jsonObject.put(temp,jsObj.getJSONObject(temp));
                        }
                    }
                }
            }
            // Returns "" when there are no rows or every result was blank, and null when any step
            // throws.
            if(jsonObject == null){
                return "";
            }
            // Summary fields come from the first row only and replace any "data" key taken from
            // the results.
            if(list.size()>0){
                CloudQuery cloudQuery = list.get(0);
                Double area = cloudQuery.getArea();
                String name = cloudQuery.getName();
                Date querytime = cloudQuery.getQuerytime();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Map<String, Object> data = new HashMap<>();
                data.put("area", area);
                data.put("name", name);
                data.put("queryTime", df.format(querytime));
                jsonObject.put("data", data);
            }
            return jsonObject.toJSONString(jsonObject);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    public String getDetailUrl(String metaJSON, String resultJSON,String requestId) throws Exception {
        String token = getToken();
        appkey = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey());
        cloudQueryUrl = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_URL.getKey());
        String url = cloudQueryUrl+"/cloudQuery/result/addResult";
        HttpRequest post = HttpUtil.createPost(url);
        post.header("appkey", appkey);
        post.header("token", token);
        // The node id is fixed here and does not depend on the caller.
        post.header("nodeid", "dc155516-9f49-4857-878a-45746cb0b434");
        post.form("id",requestId);
        post.form("metaJson",metaJSON);
        post.form("detailResultJson",resultJSON);
        List<MediaType> accept = new ArrayList<>();
        accept.add(MediaType.ALL);
        post.header("Accept",MediaType.toString(accept));
        post.contentType("application/x-www-form-urlencoded");
        HttpResponse execute = post.execute();
        if(execute.getStatus() == 200){
            JSONObject body = JSONObject.parseObject(execute.body());
            if(body.containsKey("status") && ("OK".equalsIgnoreCase(body.getString("status")))){
                // The service returns a path, which is joined onto the base URL. A failed post
                // returns "" instead of throwing.
                return cloudQueryUrl +body.getString("data");
            }else{
                return "";
            }
        }
        return "";
    }

    @Override
    public JSONObject getCloudParams() {
        return null;
    }


    public List<CloudQuery> getQueryList(String requestId, int times) throws Exception {
        // Polls until every row for the request has state 1 or 2. Calls run with times 0 through
        // 120 and sleep one second between them, so the wait is about two minutes before an empty
        // list comes back. Each retry adds one level of recursion.
        if (times > 120) {
            return new ArrayList<CloudQuery>();
        }
        String sql = "select * from tb_cloud_query where f_requestId = ? and (f_mark=0 or f_mark is null)";
        List<Map<String, Object>> results = jdbcTemplate.queryForList(sql, requestId);
        List<CloudQuery> list = new ArrayList<CloudQuery>();
        list = mapToList(results);
        boolean success = true;
        for(int i=0;i<list.size();i++){
            // An empty result passes this check, so a request with no rows returns an empty list
            // at once without waiting.
            if(! (list.get(i).getState().intValue()==1 || list.get(i).getState().intValue()==2)){
                success = false;
                break;
            }
        }
//        查询一下，结果是不是都完成了
        if (success) {
            return list;
        } else {
            Thread.sleep(1000);
            times++;
            return getQueryList(requestId, times);
        }
    }

    public CloudQuery getQueryById(String id, int curTimes, int maxTimes) throws Exception {

        // Gives up with null after maxTimes + 1 reads. A missing row is treated like an unfinished
        // one and keeps polling.
        if(curTimes > maxTimes){
            return null;
        }
        CloudQuery query = null;
        boolean success = false;
        String sql = "select * from tb_cloud_query where f_id = ?";
        List<Map<String, Object>> results = jdbcTemplate.queryForList(sql, id);
        List<CloudQuery> list = new ArrayList<CloudQuery>();
        list = mapToList(results);
        if(list!=null && list.size()>0){
            query = list.get(0);
        }
//        查询一下，结果是不是都完成了
        if(query != null && (query.getState().intValue()==1 || query.getState().intValue()==2)){
            success = true;
        }
        if (success) {
            return query;
        } else {
            Thread.sleep(1000);
            curTimes++;
            return getQueryById(id, curTimes, maxTimes);
        }
    }

    public List<CloudQuery> getQueryByIds(List<String> ids, int curTimes, int maxTimes) throws Exception {

        // Once the retries are used up, returns only the rows that have finished (state 1 or 2),
        // or null if none of the ids exist.
        if(curTimes > maxTimes){
            List<CloudQuery> list = cloudQueryDao.findByIds(ids);
            if(list==null||list.isEmpty()){
                return null;
            }
            List<CloudQuery> result = new ArrayList<>();
            for(CloudQuery query: list){
                if(query.getState().intValue()==1 || query.getState().intValue()==2){
                    result.add(query);
                }
            }
            return result;
        }

        List<CloudQuery> list = cloudQueryDao.findByIds(ids);

        if(list==null){
            return null;
        }

        // On an empty list allMatch is true, so the method returns that empty list at once.
        boolean success = list.stream().allMatch(t -> t.getState()!=null && (t.getState().equals(1) || t.getState().equals(2)));

        if (success) {
            return list;
        } else {
            Thread.sleep(1000);
            curTimes++;
            return getQueryByIds(ids, curTimes, maxTimes);
        }
    }


}
