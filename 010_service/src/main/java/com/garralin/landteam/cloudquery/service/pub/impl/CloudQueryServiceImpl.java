package com.garralin.landteam.cloudquery.service.pub.impl;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.cloudquery.dao.pub.AppShareDao;
import com.garralin.landteam.cloudquery.dao.pub.CloudQueryDao;
import com.garralin.landteam.cloudquery.dao.pub.CloudQueryItemDao;
import com.garralin.landteam.cloudquery.dao.pub.CloudQueryNodeDao;
import com.garralin.landteam.cloudquery.dao.pub.CloudQueryThemeDao;
import com.garralin.landteam.cloudquery.dao.pub.RoleCloudQueryDao;
import com.garralin.landteam.cloudquery.dao.pub.RoleCloudQueryRelDao;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQuery;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryItem;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryNode;
import com.garralin.landteam.cloudquery.model.pub.entity.RoleCloudQuery;
import com.garralin.landteam.cloudquery.repository.pub.CloudQueryErrorDescAttachRepository;
import com.garralin.landteam.cloudquery.repository.pub.CloudQueryErrorDescRepository;
import com.garralin.landteam.cloudquery.repository.pub.CloudQueryNodeRepository;
import com.garralin.landteam.cloudquery.servface.pub.CloudAnalysisReportService;
import com.garralin.landteam.cloudquery.servface.pub.CloudQueryService;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.common.util.geometry.WKTUtil;
import com.garralin.landteam.landcloud.common.util.http.HttpUtil;
import com.garralin.landteam.landcloud.common.util.orm.QueryParamUtil;
import com.garralin.landteam.landcloud.common.util.orm.QuerySpecification;
import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;
import com.garralin.landteam.landcloud.core.model.pub.dto.CloudQueryParam;
import com.garralin.landteam.landcloud.core.model.pub.entity.EnumeratorDomain;
import com.garralin.landteam.landcloud.core.repository.base.RegionTownRepository;
import com.garralin.landteam.landcloud.core.repository.base.RegionVersionRepository;
import com.garralin.landteam.landcloud.core.repository.pub.CloudQueryImagesRepository;
import com.garralin.landteam.landcloud.core.repository.pub.EnumeratorDomainRepository;
import com.garralin.landteam.landcloud.core.repository.pub.EnumeratorValueRepository;
import com.garralin.landteam.landcloud.core.repository.pub.UserCloudAreaRepository;
import com.garralin.landteam.landcloud.core.servface.region.RegionCorrectService;
import com.garralin.landteam.landcloud.core.servface.region.RegionService;
import com.garralin.landteam.landcloud.core.servface.user.LandUserService;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.core.service.pub.impl.ProjectConfig;
import com.gexin.fastjson.JSON;
import com.gw.base.data.GwValidateException;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.gw.base.util.GutilStr;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Resource;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import org.geotools.geometry.jts.JTS;
import org.geotools.referencing.CRS;
import org.geotools.referencing.crs.DefaultGeographicCRS;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKTReader;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.operation.MathTransform;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service implementation for cloud query operations.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class CloudQueryServiceImpl implements CloudQueryService {

    private GiLoger logger = GwLoger.getLoger(CloudQueryServiceImpl.class);

    @Resource
    CloudQueryDao cloudQueryDao;
    @Resource
    CloudQueryImagesRepository cloudQueryImagesDao;

    @Resource
    RedisTemplate redisTemplate;

    @Autowired
    CloudQuerySyncRedisList cloudQuerySyncRedisList;
    @Value("${cloudService.url}")
    private String cloudQueryUrl;
    //从配置文件取出应用关键和密钥
    @Value("${oauth.appkey}")
    protected String appkey;
    @Value("${oauth.appsecret}")
    protected String appsecret;

    protected String downloadDir;
    protected String shareUrl;
    @Resource
    EnumeratorValueRepository enumeratorDao;
    @Autowired
    private CloudQueryNodeRepository cloudQueryNodeRepository;
    @Autowired
    CloudQueryErrorDescAttachRepository cloudQueryErrorDescAttachRepository;
    @Autowired
    CloudQueryErrorDescRepository cloudQueryErrorDescRepository;
    @Resource
    RegionTownRepository regionTownRepository;
    @Resource
    UserCloudAreaRepository userCloudAreaDao;
    @Resource
    RegionVersionRepository regionVersionRepository;
    @Resource
    RoleCloudQueryRelDao roleCloudQueryRelDao;
    @Resource
    EnumeratorDomainRepository enumeratorDomainDao;
    @Resource
    CloudQueryNodeDao cloudQueryNodeDao;
    @Resource
    CloudQueryItemDao cloudQueryItemDao;
    @Resource
    RoleCloudQueryDao roleCloudQueryDao;
    @Resource
    RegionCorrectService regionCorrectService;
    @Resource
    LandUserService landUserService;
    @Resource
    CloudQueryThemeDao cloudQueryThemeDao;
    @Autowired
    CloudAnalysisReportService cloudAnalysisReportService;
    @Resource
    JdbcTemplate jdbcTemplate;
    @Resource
    RegionService regionService;
    @Resource
    AppShareDao appShareDao;
    @Resource
    DefaultOssOperatorService stsService;

    @Override
    public JSONObject addCloudQueryThird(String requestId, String wkt,
                                         Integer height, Integer width, String userId, String tag, String analyzeType, String dataType,String nodeId) throws Exception {
        if(StringUtils.isBlank(nodeId))
            nodeId = "dc155516-9f49-4857-878a-45746cb0b434";

        cloudQueryUrl = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_URL.getKey());
        String url = cloudQueryUrl + "/cloudQuery/v3/add";
        HttpRequest post = HttpUtil.createPost(url);
        post.contentType("application/x-www-form-urlencoded");
        List<MediaType> accept = new ArrayList<>();
        accept.add(MediaType.ALL);
        post.header("Accept", MediaType.toString(accept));
        appkey = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey());
        String token = this.getToken();
        post.header("appkey", appkey);
        post.header("token", token);
        post.header("nodeid",nodeId);
        JSONObject jsonObject = new JSONObject();
        Geometry geo = parseGeometry(wkt, 4490);
        wkt = geo.toText();
      
        if(dataType!=null){
            if (dataType.equals("Point")){
                //点
                jsonObject.put("range", wkt);
                //将坐标系转换为3857
                String djidsql = "SELECT"+
                        " st_area ("+
                        "ST_Transform ("+
                        " st_geometryfromtext ('"+WKTUtil.geomToWkt(geo)+"', 4326 ),"+
                        " 3857"+
                        " )"+
                        ")";
                Double djId = (Double) jdbcTemplate.queryForObject(djidsql,Double.class);
                Double mj1 = djId/666.7;
                jsonObject.put("mj", mj1);
            }else if(dataType.equals("LineString") || dataType.equals("MultiLineString") ){
                //线，计算缓冲区
                double degree=2.697963123853744e-05;
                // 缓冲分析
                geo = geo.buffer(degree);
                jsonObject.put("range", WKTUtil.geomToWkt(geo));
                Double mj = geo.getArea() / 666.7;
                jsonObject.put("mj", mj);
            }else {
                //面，投影后计算面积
                double lon = geo.getCentroid().getX();
                int projNo = (int) ((lon - 1.5) / 3) + 1;
                CoordinateReferenceSystem destCRS = findDestProjectCRSByLon(projNo);
                MathTransform transform = CRS.findMathTransform(DefaultGeographicCRS.WGS84, destCRS, true);
                Geometry newGeo = JTS.transform(geo, transform);
                Double mj = newGeo.getArea() / 666.7;
                jsonObject.put("mj", mj);
                jsonObject.put("range", wkt);
            }
        }else {
            //面，投影后计算面积
            double lon = geo.getCentroid().getX();
            int projNo = (int) ((lon - 1.5) / 3) + 1;
            CoordinateReferenceSystem destCRS = findDestProjectCRSByLon(projNo);
            MathTransform transform = CRS.findMathTransform(DefaultGeographicCRS.WGS84, destCRS, true);
            Geometry newGeo = JTS.transform(geo, transform);
            Double mj = newGeo.getArea() / 666.7;
            jsonObject.put("mj", mj);
            jsonObject.put("range", wkt);
        }
        jsonObject.put("height", height);
        jsonObject.put("width", width);
        jsonObject.put("analyzetype", analyzeType);
        jsonObject.put("lon", geo.getCentroid().getX());
        jsonObject.put("lat", geo.getCentroid().getY());
        post.form("requestId", requestId);
        post.form("param", jsonObject.toJSONString());
        post.form("userId", userId);
        post.form("tag", tag);
        post.form("analyzeType", "0");

        HttpResponse execute = post.execute();
        if (execute.getStatus() == 200) {
            JSONObject body = JSONObject.parseObject(execute.body());
            if (body.containsKey("status") && "OK".equalsIgnoreCase(body.getString("status"))) {
                String msg = requestId + "|" + nodeId + "|" + System.currentTimeMillis();
                cloudQuerySyncRedisList.pushCloud(msg, false);
                JSONObject data = body.getJSONObject("data");

                return data;
            }
            else if("FAILURE".equalsIgnoreCase(body.getString("status"))){
                throw new GwValidateException(body.getString("message"));
            }
            else {
                throw new GwValidateException("添加云查询出错");
            }

        }
        else {
            throw new GwValidateException("添加云查询出错");
        }

    }

    public Geometry parseGeometry(String wkt, Integer srid) throws ParseException {
        if (GutilStr.isEmpty(wkt)) {
            throw new IllegalArgumentException("参数wkt不能为空！");
        }
        if (wkt.toLowerCase().startsWith("srid=4490;")) {
            wkt = wkt.substring(10);
        }
        WKTReader reader = new WKTReader();
        Geometry geo = reader.read(wkt);
        geo.setSRID(srid);
        return geo;
    }

    //从本地取出应用关键和密钥
    public String getToken(){
        //签发时间
        long nowMillis = System.currentTimeMillis();
        Date now = new Date(nowMillis);
        //生成秘钥
        SecretKey secretKey = generalKey();
        if(secretKey == null){
            return null;
        }

        //为payload添加各种标准声明和自定义声明
        JwtBuilder builder = Jwts.builder()
                //配置jwt的唯一ID
                .setId(UUID.randomUUID().toString())
                //设置payload的主题
                .setSubject((String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey()))
                //设置签发者
                .setIssuer("user")
                //设置签发时间
                .setIssuedAt(now)
                //设置签名使用的签名算法和签名使用的秘钥
                .signWith(SignatureAlgorithm.HS256, secretKey);
        long ttlMillis = -1L;
        if (ttlMillis >= 0L) {
            //过期时间
            long expMillis = nowMillis + ttlMillis;
            Date expDate = new Date(expMillis);
            builder.setExpiration(expDate);
        }
        String compact = builder.compact();

        //生成JWT
        return compact;
    }
    /**
     * 根据使用权获取云查询项
     * @param userId 用户id
     * @param analyzeType 云查询类型
     * @param displaySet 展示设置
     */
    @Override
    public JSONArray queryMyCloudItemCQ(Long userId, Integer analyzeType,Integer displaySet) {
        JSONArray results = new JSONArray();
        analyzeType = analyzeType == null ? 0 : analyzeType;
        displaySet = displaySet == null ?  2: displaySet;
        Set<CloudQueryItem> set = new HashSet<>();
        //用户用角色，角色关联节点
        List<RoleCloudQuery> roles = roleCloudQueryDao.findByUserId(userId.toString());
        for (RoleCloudQuery rcq : roles) {
            //角色id，云查询项列表
            List<CloudQueryItem> items = cloudQueryItemDao.findByRoleId(rcq.getRoleId(), analyzeType, displaySet);
            set.addAll(items);
        }
        //合并
        //节点id，每个节点下查询项列表集合
        Map<String, JSONArray> map = new HashMap<>();
        for (CloudQueryItem item : set) {
            JSONArray arr = new JSONArray();
            JSONObject obj = (JSONObject) JSONObject.parseObject(JSON.toJSONString(item));
            if (map.containsKey(item.getNodeId())) {
                arr = map.get(item.getNodeId());
            }
            arr.add(obj);
            map.put(item.getNodeId(), arr);
        }

        for (String key : map.keySet()) {
            CloudQueryNode node = cloudQueryNodeRepository.gwSearchByPK(key);
            JSONObject obj = (JSONObject) JSONObject.parseObject(JSON.toJSONString(node));
            obj.put("items", map.get(key));
            results.add(obj);
        }

        return results;
    }
    /**
     * 由密钥字符串生成密钥
     */
    private SecretKey generalKey() {
        //将配置的密钥转为字节
        byte[] encodedKey = new byte[0];

        try {
            encodedKey = ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_SECRET.getKey()).toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        SecretKey key = new SecretKeySpec(encodedKey, 0, encodedKey.length, "AES");

        return key;
    }

    /**
     * @param cloudQueryHost 云查询宿主地址，非空时直接向该地址提交
     */
    public JSONObject addCloudQueryThird(CloudQuery query, CloudQueryParam param, String nodeId, String cloudQueryHost) throws Exception {
        if (StringUtils.isBlank(nodeId)) {
            nodeId = "dc155516-9f49-4857-878a-45746cb0b434";
        }

        cloudQueryUrl = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_URL.getKey());
        String url = cloudQueryUrl + "/cloudQuery/v3/add";
        if(org.apache.commons.lang3.StringUtils.isNotBlank(cloudQueryHost)){
            url = cloudQueryHost + "/cloudQuery/v3/add";
        }
        HttpRequest post = HttpUtil.createPost(url);
        String token = this.getToken();
        appkey = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey());
        post.header("appkey", appkey);
        post.header("token", token);
        post.header("nodeid", nodeId);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mj", param.getMj());

        jsonObject.put("height", param.getHeight());
        jsonObject.put("width", param.getWidth());
        jsonObject.put("analyzetype", param.getAnalyzetype());
        jsonObject.put("range", param.getRange());
        jsonObject.put("lon", param.getLon());
        jsonObject.put("lat", param.getLat());
        post.form("requestId", query.getRequestId());
        post.form("param", jsonObject.toJSONString());
        post.form("userId", query.getUserId());
        post.form("tag", query.getTag());
        post.form("analyzeType", "0");

        HttpResponse execute = post.execute();
        if (execute.getStatus() == 200) {
            JSONObject body = JSONObject.parseObject(execute.body());
            if (body.containsKey("status") && "OK".equalsIgnoreCase(body.getString("status"))) {
                String msg = query.getRequestId() + "|" + nodeId + "|" + System.currentTimeMillis();

                if(org.apache.commons.lang3.StringUtils.isNotBlank(cloudQueryHost)){
                    //非本地，直传，所以这里添加到redis key为landwork-cloudquery-key_TEMP的哈希表中
                    redisTemplate.opsForHash().put("landwork-cloudquery-key_TEMP", query.getRequestId(), String.valueOf(System.currentTimeMillis()));
                }else{
                    cloudQuerySyncRedisList.pushCloud(msg, false);
                }
                JSONObject data = body.getJSONObject("data");

                return data;
            }else if("FAILURE".equalsIgnoreCase(body.getString("status"))){
                throw new GwValidateException(body.getString("message"));
            }
            throw new GwValidateException("添加云查询出错");
        }
        throw new GwValidateException("添加云查询出错");
    }

    @Override
    public List<Map<String, Object>> queryLayerVersion(String querytype) {
        String sql = "select f_querytype as querytype, f_time as time, f_displayformat as displayformat from tbcm_layerversions where f_querytype=? order by f_time";
        return jdbcTemplate.queryForList(sql, querytype);
    }
    public JSONArray queryMyCloudItem(Long userId, Integer analyzeType, Integer displaySet) {
        JSONArray results = new JSONArray();
        analyzeType = analyzeType == null ? 0 : analyzeType;
        displaySet = displaySet == null ? 2 : displaySet;
        Set<CloudQueryItem> set = new HashSet<>();
        //用户用角色，角色关联节点
        List<RoleCloudQuery> roles = roleCloudQueryDao.findByUserId(userId.toString());
        for (RoleCloudQuery rcq : roles) {
            //角色id，云查询项列表
            List<CloudQueryItem> items = cloudQueryItemDao.findByRoleId(rcq.getRoleId(), analyzeType, displaySet);
            set.addAll(items);
        }
        //合并
        //节点id，每个节点下查询项列表集合
        Map<String, JSONArray> map = new HashMap<>();
        for (CloudQueryItem cloudQueryItem : set) {
            JSONArray temp = null;
            if (map.containsKey(cloudQueryItem.getNodeId())) {
                temp = map.get(cloudQueryItem.getNodeId());
            } else {
                temp = new JSONArray();
            }
            JSONObject object = (JSONObject) JSONObject.parseObject(com.alibaba.fastjson.JSON.toJSONString(cloudQueryItem));
            temp.add(object);
            map.put(cloudQueryItem.getNodeId(), temp);
        }

        for (String key : map.keySet()) {
            CloudQueryNode node = cloudQueryNodeDao.gwSearchByPK(key);
            JSONObject obj = (JSONObject) JSONObject.parseObject(com.alibaba.fastjson.JSON.toJSONString(node));
            obj.put("items", map.get(key));
            results.add(obj);
        }

        return results;
    }
    @Override
    public List<Map<String,String>> getDataSourceList(){
        String key = "DIC_DATASOURCE";
        long dicno = enumeratorDao.queryByKey(key).getDicno();
        String filterParam = "Q_dicno_N_EQ=" + dicno+";Q_pid_N_EQ=-1";
        String sortParam = "SORT_corder_ASC";
        List<EnumeratorDomain> parent = enumeratorDomainDao.findAll(new QuerySpecification(filterParam),QueryParamUtil.parseSortParams(sortParam));
        List<Map<String,String>> domainList = new ArrayList<>();
        Map<String,String> map = null;
        for (EnumeratorDomain enumeratorDomain : parent) {
            map = new HashMap<>();
            map.put("code",enumeratorDomain.getCode());
            map.put("name",enumeratorDomain.getName());
            domainList.add(map);
        }
        return domainList;
    }

    @Override
    public List<Map<String,String>> getGDDBDescribeList(){
        String key = "DIC_GDDB";
        long dicno = enumeratorDao.queryByKey(key).getDicno();
        List<EnumeratorDomain> enumeratorDomains = enumeratorDomainDao.queryAllByDicno(dicno);
        List<Map<String,String>> domainList = new ArrayList<>();
        Map<String,String> map = null;
        for (EnumeratorDomain enumeratorDomain : enumeratorDomains) {
            map = new HashMap<>();
            map.put("code",enumeratorDomain.getCode());
            map.put("name",enumeratorDomain.getName());
            domainList.add(map);
        }
        return domainList;
    }
}
