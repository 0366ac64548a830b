package com.garralin.landteam.cloudquery.service.pub.impl;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.cloudquery.dao.pub.CloudQueryDao;
import com.garralin.landteam.cloudquery.model.pub.dto.CloudQueryDTO;
import com.garralin.landteam.cloudquery.model.pub.dto.CloudQueryDTO2;
import com.garralin.landteam.cloudquery.model.pub.dto.CloudQueryResult;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudAnalysisReport;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQuery;
import com.garralin.landteam.cloudquery.servface.pub.CloudAnalysisReportService;
import com.garralin.landteam.cloudquery.servface.pub.CloudQueryService;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionCorrect;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionDetail;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionVillage;
import com.garralin.landteam.landcloud.core.model.pub.dto.CloudQueryParam;
import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.garralin.landteam.landcloud.core.servface.region.RegionCorrectService;
import com.garralin.landteam.landcloud.core.servface.region.RegionService;
import com.garralin.landteam.landcloud.core.servface.user.LandUserService;
import com.garralin.landteam.landcloud.core.service.pub.impl.ProjectConfig;
import com.google.gson.Gson;
import com.gw.base.data.GwValidateException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.message.BasicNameValuePair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Exception rollback covers checked exceptions too, but the remote add, requestAgain and Redis
 * pushes run inside the transaction and are not undone when a later database step fails.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class CloudQueryServiceImpl implements CloudQueryService {
    @Value("${cloudService.url}")
    private String cloudQueryUrl;

    @Resource
    RegionCorrectService regionCorrectService;
    @Resource
    CloudQueryDao cloudQueryDao;
    @Resource
    LandUserService landUserService;
    @Resource
    RedisTemplate redisTemplate;
    @Autowired
    CloudAnalysisReportService cloudAnalysisReportService;
    @Autowired
    CloudQuerySyncRedisList cloudQuerySyncRedisList;
    @Value("${oauth.appkey}")
    protected String appkey;
    @Resource
    JdbcTemplate jdbcTemplate;
    @Resource
    RegionService regionService;

    /**
     * One sort term is an identifier (letters, digits, underscore, dots), optionally followed by
     * asc/desc and then nulls first/last, all case-insensitive. "querytime desc, f_name asc nulls
     * last" matches; anything with quotes, parentheses or semicolons does not.
     */
    private static final String ORDER_TERM = "[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?(\\s+(?i:nulls\\s+(?:first|last)))?";
    private static final Pattern ORDER_BY_PATTERN = Pattern.compile("^\\s*" + ORDER_TERM + "(\\s*,\\s*" + ORDER_TERM + ")*\\s*$");

    /**
     * The value is returned unchanged and pasted verbatim into ORDER BY, so only text matching the
     * pattern may pass. A null or non-matching value throws IllegalArgumentException.
     */
    private static String checkOrderBy(String sortParam) {
        if (sortParam == null || !ORDER_BY_PATTERN.matcher(sortParam).matches()) {
            throw new IllegalArgumentException("排序参数错误");
        }
        return sortParam;
    }

    @Override
    public CloudQuery addCQ(String id, CloudQueryParam queryParam, String lon, String lat, Integer type, Integer queryLevel, Long userId, String guid, String relId, String defaultName, String num,String nodeId,String requestId,String cloudTag,Integer analyzeType,Boolean batch) throws Exception {
        // A missing mj is treated as 0.0 for the area check and the stored area.
        Double area = queryParam.getMj() == null?0.0:queryParam.getMj().doubleValue();
        //查看是否超过最大查询面积
        checkArea2(userId,area,requestId);
        checkZone(userId,queryParam.getRange());
        double dLon = Double.parseDouble(lon);
        double dLat = Double.parseDouble(lat);
        RegionCorrect regionCorrect = regionCorrectService.getOfCoord(dLon, dLat);
        // The coordinate must resolve to a RegionCorrect, whose id becomes xzqdm. lon and lat must
        // be numeric, or parsing above throws first.
        if (regionCorrect == null) throw new Exception("不支持该位置的云查询服务");
        String xzqdm = regionCorrect.getId();
        queryParam.setLat(lat);
        queryParam.setLon(lon);
        queryParam.setId(id);
        String newparam = new Gson().toJson(queryParam);
        CloudQuery result = new CloudQuery();
        CloudQuery query = cloudQueryDao.gwSearchByPK(id);
        if (query == null) {
            query = new CloudQuery();
            query.setId(id);
            query.setIsCollect(0);
            query.setIsDeleted(0);
            if(org.apache.commons.lang3.StringUtils.isBlank(defaultName)){
                String wkt = "POINT(" + dLon + " " + dLat + ")";
                // Lookups run with 3, then 2, then 2 with a 2000.0 argument, and the first
                // non-null region wins. If all three are null, the name stays unset.
                RegionDetail region = regionService.queryRegionByGeom(wkt, 4490, 3);
                if (region == null) {
                    region = regionService.queryRegionByGeom(wkt, 4490, 2);
                }
                if (region == null) {
                    region = regionService.queryRegionByGeom(wkt,4490,2,2000.0);
                }
                if (region != null) {
                    String name = region.getName();
                    // The village name, when found, is appended directly to the region name with
                    // no separator.
                    RegionVillage village = regionService.queryVillageCotain(wkt, 0);
                    if (village != null) {
                        name = name + village.getName();
                    }
                    query.setName(name);
                }
            }else{
                query.setName(defaultName);
            }
        } else if(requestAgain(query,nodeId)) {
            query.setState(0);
        }
        query.setParam(newparam);
        query.setUserId(userId.toString());
        query.setXzqdm(xzqdm);
        query.setQuerytime(new Date());
        query.setType(type);
        query.setDeviceGuid(guid);
        query.setQueryType(queryLevel);
        query.setRelId(relId);
        query.setArea(area);
        query.setWeight(100);
        query.setState(0);
        query.setNodeId(nodeId);
        query.setRequestId(requestId);
        query.setTag(cloudTag);
        // A null analyzeType is stored as mark 0; the list and count queries treat mark 0 and a
        // null mark as the same group.
        analyzeType = analyzeType == null ? 0 : analyzeType;
        query.setMark(analyzeType);
        query.setNum(num);
        String host = null;
        if("永久基本农田补划选址".equals(cloudTag)){
            host = "https://cloud-query.example:18381";
        }
        // The record is saved under the id the service returns, not the caller's id. relId is then
        // set to that same id, so the relId argument is always overwritten.
        JSONObject jsonObject = addCloudQueryThirdCq(query,queryParam,nodeId,batch,host);
        query.setId(jsonObject.getString("id"));
        // tbid is not among the fields sent to the service, so it is merged back into the returned
        // param before saving. This requires the response data to carry a param object.
        if (queryParam.getTbid() != null) {
            JSONObject temp = jsonObject.getJSONObject("param");
            temp.put("tbid", queryParam.getTbid());
            jsonObject.put("param", temp);
        }
        query.setParam(jsonObject.getString("param"));
        query.setRelId(query.getId());
        // Persisting happens only after the remote add returned OK; any earlier exception leaves
        // nothing written by this call.
        cloudQueryDao.gwAccess(query);
        result = query;
        return result;
    }

    /**
     * 云端添加第三方的云查询
     * @param query
     * @param queryParam
     * @return
     */
    private JSONObject addCloudQueryThirdCq(CloudQuery query,CloudQueryParam queryParam,String nodeid,Boolean batch,String cloudQueryHost) throws Exception {
        String token = getToken();

        HttpClient httpClient = HttpClientBuilder.create().build();//创建默认的httpClient实例
        HttpPost httpPost = new HttpPost();
        // Each call replaces the injected appkey and cloudQueryUrl with values from ProjectConfig.
        // requestAgain reads the appkey field, so it sends whatever value that field holds at the
        // moment.
        appkey = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey());
        httpPost.setHeader("appkey", appkey);
        httpPost.setHeader("token", token);
        httpPost.setHeader("nodeid",nodeid);
        cloudQueryUrl = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_URL.getKey());
        String url = cloudQueryUrl + "/cloudQuery/v3/add";
        // A non-blank host replaces the configured base URL. The same host also decides below
        // whether success goes to the Redis hash or to the sync list.
        if(org.apache.commons.lang3.StringUtils.isNotBlank(cloudQueryHost)){
            url = cloudQueryHost + "/cloudQuery/v3/add";
        }
        httpPost.setURI(URI.create(url));
        // 创建参数队列
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mj",queryParam.getMj());
        jsonObject.put("height",queryParam.getHeight());
        jsonObject.put("width",queryParam.getWidth());
        jsonObject.put("analyzetype",queryParam.getAnalyzetype());
        jsonObject.put("range",queryParam.getRange());
        jsonObject.put("lon",queryParam.getLon());
        jsonObject.put("lat",queryParam.getLat());
        List<NameValuePair> formparams = new ArrayList<NameValuePair>();
        formparams.add(new BasicNameValuePair("requestId",query.getRequestId()));
        formparams.add(new BasicNameValuePair("param",jsonObject.toJSONString()));
        formparams.add(new BasicNameValuePair("userId",query.getUserId()));
        formparams.add(new BasicNameValuePair("tag",query.getTag()));
        formparams.add(new BasicNameValuePair("analyzeType",String.valueOf(query.getMark())));
        UrlEncodedFormEntity paramEntity= new UrlEncodedFormEntity(formparams, "UTF-8");
        httpPost.setEntity(paramEntity);

        org.apache.http.HttpResponse response = httpClient.execute(httpPost);
        String httpEntityContent = getHttpEntityContent(response);
        JSONObject result = JSONObject.parseObject(httpEntityContent);
        if("OK".equalsIgnoreCase(result.getString("status"))){
            if(StringUtils.isNotBlank(cloudQueryHost)) {
                redisTemplate.opsForHash().put("landwork-cloudquery-key_TEMP",query.getRequestId(),String.valueOf(System.currentTimeMillis()));
            }else {
                // Queue message format is requestId|nodeid|millis. batch is unboxed here, so it
                // must not be null.
                String msg = query.getRequestId() + "|" + nodeid + "|" + System.currentTimeMillis();
                if (batch) {
                    cloudQuerySyncRedisList.pushBatchCloud(msg, false);
                } else {
                    cloudQuerySyncRedisList.pushCloud(msg, false);
                }
            }
            return result.getJSONObject("data");
        }else if("FAILURE".equalsIgnoreCase(result.getString("status"))){
            throw new Exception(result.getString("message"));
        }else{
            throw new Exception("添加云查询出错");
        }
    }

    @Override
    public Boolean requestAgain(CloudQuery query,String nodeid) throws Exception {
        String token = getToken();

        HttpClient httpClient = HttpClientBuilder.create().build();//创建默认的httpClient实例
        HttpPost httpPost = new HttpPost();
        httpPost.setHeader("appkey", appkey);
        httpPost.setHeader("token", token);
        httpPost.setHeader("nodeid",nodeid);
        cloudQueryUrl = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_URL.getKey());
        httpPost.setURI(URI.create(cloudQueryUrl + "/cloudQuery/v3/requestAgain"));

        // 创建参数队列
        List<NameValuePair> formparams = new ArrayList<NameValuePair>();
        formparams.add(new BasicNameValuePair("id",query.getId()));
        formparams.add(new BasicNameValuePair("appKey",""));
        UrlEncodedFormEntity paramEntity= new UrlEncodedFormEntity(formparams, "UTF-8");
        httpPost.setEntity(paramEntity);

        org.apache.http.HttpResponse response = httpClient.execute(httpPost);
        String httpEntityContent = getHttpEntityContent(response);
        JSONObject result = JSONObject.parseObject(httpEntityContent);
        if("OK".equalsIgnoreCase(result.getString("status"))){
            String msg = query.getRequestId()+"|"+nodeid+"|"+System.currentTimeMillis();
            cloudQuerySyncRedisList.pushCloud(msg,false);
            return true;
        }else if("FAILURE".equalsIgnoreCase(result.getString("status"))){
            throw new Exception(result.getString("message"));
        }else{
            throw new Exception("重新请求云查询出错");
        }
    }
    /**
     * Reads the whole body as UTF-8 and appends a newline after every line, the last one included.
     * Returns "" when the response has no entity.
     */
    private String getHttpEntityContent(org.apache.http.HttpResponse response) throws Exception {
        HttpEntity entity = response.getEntity();
        if (entity != null) {
            InputStream is = entity.getContent();
            BufferedReader br = new BufferedReader(new InputStreamReader(is,"UTF-8"));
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

    @Override
    public List<CloudQueryDTO> queryByFilter1(String status, Long userId,int analyzeType, String name, String sortParam, String theme, int start, int limit) {
        BeanPropertyRowMapper<CloudQueryDTO> rowMapper = new BeanPropertyRowMapper<>(CloudQueryDTO.class);

        String tag = theme;
        //应需分析的theme传递的是分析报告名称
        if(analyzeType == 1){
            List<CloudAnalysisReport> reports = cloudAnalysisReportService.listByName(theme);
            if(reports != null && !reports.isEmpty()){
                tag = reports.get(0).getTag();
            }
        }else{
            tag = theme;
        }
        String tempsql = "";
        if(analyzeType == 0){
            tempsql += " and (f_mark=0 or f_mark is null)";
        }else{
            tempsql += " and f_mark=" + analyzeType;
        }
        String unionstates="";
        // Status "1" drops rows in state 1 or 2 and keeps groups whose combined state is 0. Any
        // other non-blank status keeps combined state 2, and a blank status keeps 0 and 2.
        if(StringUtils.isNotBlank(status)) {
            if(status.equals("1")) {
                tempsql += " and (f_state<>1 and f_state<>2) ";
                unionstates = "0";
            }else {
                unionstates = "2";
            }
        }else {
            unionstates="0,2";
        }
        // Arguments must be added in the order of their placeholders: name first, then tag.
        List<Object> args = new ArrayList<>();
        if(StringUtils.isNotBlank(name)){
            args.add("%" + name + "%");
        }
        if(StringUtils.isNotBlank(tag)){
            args.add(tag);
        }
        // Each request id becomes one row built from the Union aggregates. Without a tag only type
        // 0 rows count, and with a tag only type 3 rows with that tag. LIMIT and OFFSET apply
        // after the outer state filter.
        String sql = "SELECT * FROM(" +
                "SELECT\n" +
                "\tUnionNames ( f_id ) as f_id,\n" +
                "\tUnionNames ( f_name ),\n" +
                "\tUnionStates ( f_state ),\n" +
                "\tcast(UnionNames (f_area::text)  as numeric) as mj,\n" +
                "\tUnionTimes ( f_querytime ) as querytime,\n" +
                "\tUnionNames( f_param)::json->> 'lon' as lon,\n" +
                "\tUnionNames( f_param)::json->> 'lat' as lat,\n" +
                "\tUnionNames( f_param)::json->> 'range2000' as wkt,\n" +
                "\tf_requestid \n" +
                "FROM\n" +
                "\ttb_cloud_query \n" +
                "WHERE\n" +
                "\tf_useridstr = '"+userId+"'" +
                (StringUtils.isNotBlank(name)?" and f_name like ?":"")+
                (StringUtils.isNotBlank(tag)?" and f_type = 3 and f_tag = ?":"and f_type = 0")+" and f_isdeleted<>1 "+tempsql+"" +
                " GROUP BY\n" +
                "\tf_requestid \n" +
                "ORDER BY \n" + checkOrderBy(sortParam) + ") g " +
                " WHERE g.unionstates in ("+unionstates+") " +
                "\tLIMIT " + limit + " OFFSET " + start;
        return jdbcTemplate.query(sql, rowMapper, args.toArray());
    }

    @Override
    public Long queryCountByFilter1(Long userId, String name,String status,int analyzeType,String theme) {
        List<Object> args = new ArrayList<>();
        if(StringUtils.isNotBlank(name)){
            args.add("%" + name + "%");
        }
        if(StringUtils.isNotBlank(theme)){
            args.add(theme);
        }
        String sql = "SELECT COUNT(1) FROM ( SELECT distinct(f_requestid),Unionstates(f_state) \n" +
                "FROM\n" +
                "\ttb_cloud_query \n" +
                "WHERE\n" +
                "\tf_useridstr = '"+userId.toString()+"' " +
                (StringUtils.isNotBlank(name)?" and f_name like ?":"")+" "+
                (StringUtils.isNotBlank(theme)?" and f_type = 3 and f_tag = ?":"and f_type = 0")+" and f_isdeleted<>1";
        String unionstates="";
        if(StringUtils.isNotBlank(status)) {
            // 0:待办/进行中
            // 1：完成
            // 2：异常
            if(status.equals("1")) {
                //完成
                sql += " and (f_state<>1 and f_state<>2) ";
                unionstates = "0";
            }else if(status.equals("2")){
                //异常
                unionstates = "2";
            }
        }else {
            unionstates="0,2";
        }
        // Same mark rule as in the list query: 0 also matches a null mark.
        if(analyzeType == 0){
            sql += " and (f_mark=0 or f_mark is null)";
        }else{
            sql += " and f_mark=" + analyzeType;
        }
        sql = sql + "group by f_requestid ) g where g.unionstates in ("+unionstates+")";
        return jdbcTemplate.queryForObject(sql, Long.class, args.toArray());
    }

    @Override
    public List<CloudQueryDTO2> queryByFilter2(Long userId,int analyzeType, String sortParam, int start, int limit,String nameParam) {
        BeanPropertyRowMapper<CloudQueryDTO2> rowMapper = new BeanPropertyRowMapper<>(CloudQueryDTO2.class);
        String tempsql = "";
        if(analyzeType == 0){
            tempsql = " and (f_mark=0 or f_mark is null)";
        }else{
            tempsql = " and f_mark=" + analyzeType;
        }
        String nameFilter = "";
        List<Object> args = new ArrayList<>();
        if(StringUtils.isNotBlank(nameParam)){
            nameFilter = " and f_name like ? ";
            args.add("%" + nameParam + "%");
        }
        String sql = "SELECT\n" +
                "\tUnionNames ( f_num ) as num , \n" +
                "\tUnionNames ( f_name ),\n" +
                "\tUnionStates ( f_state ),\n" +
                "\tUnionTimes ( f_querytime ) as querytime,\n" +
                "\tcast(UnionNames (f_area::text) as numeric )as mj,\n" +
                "\tUnionNames( f_param)::json->> 'lon' as lon,\n" +
                "\tUnionNames( f_param)::json->> 'lat' as lat,\n" +
                "\tUnionNames( f_param)::json->> 'range2000' as wkt,\n" +
                "\tf_requestid \n" +
                "FROM\n" +
                "\ttb_cloud_query \n" +
                "WHERE\n" +
                "\tf_useridstr = '"+userId+"' and f_isdeleted<>1 and f_type=0"+tempsql+nameFilter+"" +
                "GROUP BY\n" +
                "\tf_requestid \n" +
                "ORDER BY\n" +
                "\tquerytime DESC \n" +
                "\tLIMIT " + limit + " OFFSET " + start;
        return jdbcTemplate.query(sql, rowMapper, args.toArray());
    }

    @Override
    public Long queryCountByFilter1(Long userId, String name, String status) {
        // Counts distinct request ids directly. Here any status other than "1" counts rows in
        // state 1 or 2.
        String sql = "SELECT count(distinct(f_requestid))\n" +
                "FROM\n" +
                "\ttb_cloud_query \n" +
                "WHERE\n" +
                "\tf_useridstr = '"+userId.toString()+"' and f_name like ? and f_isdeleted<>1 and f_type=0 and (f_mark=0 or f_mark is null)";
        if(StringUtils.isNotBlank(status)) {
            //0:待办/进行中
            //1：完成
            //2:异常
            if(status.equals("1")) {
                //完成
                sql += " and (f_state<>1 and f_state<>2) ";
            }else {
                //异常、进行中
                sql += " and (f_state=1 or f_state=2) ";
            }
        }
        // name is always bound and wrapped in % on both sides, so it must be given.
        return jdbcTemplate.queryForObject(sql, Long.class, "%" + name + "%");
    }

    @Override
    public CloudQueryResult getDetail(String requestId, String filterParam, int analyzeType, String nodeId) throws Exception {
        CloudQueryResult result = new CloudQueryResult();
        List<CloudQuery> cloudQueryList = cloudQueryDao.findByRequestId(requestId,analyzeType,nodeId);
        if (cloudQueryList == null || cloudQueryList.size() < 1)
            throw new GwValidateException("数据错误，通过requestId没有找到云查询结果");
        // The first row supplies the user and the time used to find neighbours; userId must parse
        // as a Long.
        CloudQuery query1 = cloudQueryList.get(0);
        String useridStr = query1.getUserId();
        Long userId = Long.valueOf(useridStr);
        LandUser user = landUserService.queryUserById(userId);
        query1.setUserName(user.getName());
        result.setData(query1);
        Date time = query1.getQuerytime();
        String timeDT = ";Q_querytime_D_GT=" + time.getTime();
        String timeLT = ";Q_querytime_D_LT=" + time.getTime();
        // Neighbours are limited to the same user, state 1 or 2, not deleted, and a different
        // request id.
        String otherParam = ";(Q_state_N_EQ=1;QOR_state_N_EQ=2);Q_isDeleted_N_EQ=0;Q_requestId_S_NE=" + requestId + ";Q_userId_S_EQ=" + useridStr;
        String prevFilterParam = filterParam + otherParam;
        String nextFilterParam = filterParam + otherParam;
        /* 上一条筛选出时间比当前结果晚的，并按querytime升序排，取第一条即可*/
        prevFilterParam = prevFilterParam + timeDT;
        /* 下一条筛选出时间比当前结果早的，并按querytime降序排，取第一条即可*/
        nextFilterParam = nextFilterParam + timeLT;
        // Only the first row of each query is needed, so a page size of 1 is enough.
        Page<CloudQuery> previous = queryByFilter(prevFilterParam, "SORT_querytime_ASC", 0, 1);
        Page<CloudQuery> next = queryByFilter(nextFilterParam, "SORT_querytime_DESC", 0, 1);

        //查询历史记录略过querytime相同的情况
        if (previous.getTotalElements() > 0)
            result.setPrevious(previous.getContent().get(0).getRequestId());
        if (next.getTotalElements() > 0)
            result.setNext(next.getContent().get(0).getRequestId());
        // Every row of the request is passed through extractQueryDb in list order, and the
        // returned result replaces the previous one each time.
        for(int i=0;i<cloudQueryList.size();i++) {
            result = extractQueryDb(cloudQueryList.get(i),userId,result);
        }
        return result;
    }

}
