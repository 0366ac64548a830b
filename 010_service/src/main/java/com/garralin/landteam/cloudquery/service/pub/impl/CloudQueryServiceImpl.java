/*
 * Submits cloud queries to a remote service over HTTP, records them in tb_cloud_query, syncs their
 * states back and turns their results into display data. An add first runs checkArea2, which
 * charges monthly Redis totals and enforces role limits, then checkZone and a coordinate lookup;
 * it then posts a JWT-signed form, saves the record under the returned id and pushes
 * requestId|nodeId|millis onto a Redis sync list. Sync methods poll state endpoints and write
 * states with SQL, and getDetail downloads each result as a SQLite file that extractQueryDb reads.
 * The appkey, cloudQueryUrl, downloadDir and shareUrl fields are shared and mostly reloaded from
 * ProjectConfig before use.
 */
package com.garralin.landteam.cloudquery.service.pub.impl;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.cloudquery.dao.pub.AppShareDao;
import com.garralin.landteam.cloudquery.dao.pub.CloudQueryDao;
import com.garralin.landteam.cloudquery.dao.pub.CloudQueryItemDao;
import com.garralin.landteam.cloudquery.dao.pub.CloudQueryNodeDao;
import com.garralin.landteam.cloudquery.dao.pub.CloudQueryThemeDao;
import com.garralin.landteam.cloudquery.dao.pub.RoleCloudQueryDao;
import com.garralin.landteam.cloudquery.dao.pub.RoleCloudQueryRelDao;
import com.garralin.landteam.cloudquery.model.pub.dto.CloudQueryDTO2;
import com.garralin.landteam.cloudquery.model.pub.dto.CloudQueryDTO;
import com.garralin.landteam.cloudquery.model.pub.dto.CloudQueryResult;
import com.garralin.landteam.cloudquery.model.pub.dto.CloudQueryResultPair;
import com.garralin.landteam.cloudquery.model.pub.dto.UserCloudQueryCA;
import com.garralin.landteam.cloudquery.model.pub.entity.AppShare;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudAnalysisReport;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQuery;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryConfig;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryErrorDesc;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryErrorDescAttach;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryItem;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryNode;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryTheme;
import com.garralin.landteam.cloudquery.model.pub.entity.RoleCloudQuery;
import com.garralin.landteam.cloudquery.repository.pub.CloudQueryErrorDescAttachRepository;
import com.garralin.landteam.cloudquery.repository.pub.CloudQueryErrorDescRepository;
import com.garralin.landteam.cloudquery.repository.pub.CloudQueryNodeRepository;
import com.garralin.landteam.cloudquery.servface.pub.CloudAnalysisReportService;
import com.garralin.landteam.cloudquery.servface.pub.CloudQueryService;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.common.util.geometry.SRWKTTemplate;
import com.garralin.landteam.landcloud.common.util.geometry.WKTUtil;
import com.garralin.landteam.landcloud.common.util.http.HttpUtil;
import com.garralin.landteam.landcloud.common.util.orm.QueryParamUtil;
import com.garralin.landteam.landcloud.common.util.orm.QuerySpecification;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;
import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionCorrect;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionDetail;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionTown;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionVersion;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionVillage;
import com.garralin.landteam.landcloud.core.model.pub.dto.CloudQueryParam;
import com.garralin.landteam.landcloud.core.model.pub.entity.CloudQueryImages;
import com.garralin.landteam.landcloud.core.model.pub.entity.EnumeratorDomain;
import com.garralin.landteam.landcloud.core.model.pub.entity.UserCloudArea;
import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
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
import com.google.gson.Gson;
import com.gw.base.data.GwValidateException;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.gw.base.util.GutilStr;
import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.message.BasicNameValuePair;
import org.geotools.geometry.jts.JTS;
import org.geotools.referencing.CRS;
import org.geotools.referencing.crs.DefaultGeographicCRS;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKTReader;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.TransformException;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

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

    /**
     * Backs the monthly usage totals under cloudquery_<userId>_<month>, the per-request markers
     * cloudquery_<requestId>, and the landwork-cloudquery-key and landwork-cloudquery-key_TEMP
     * hashes that the sync methods clear once a request has finished.
     */
    @Resource
    RedisTemplate redisTemplate;

    /**
     * Successful adds and resubmits push requestId|nodeId|millis here through pushCloud and batch
     * adds through pushBatchCloud. syncCloudQueryResultNew pushes still unfinished requests back
     * with the second argument true.
     */
    @Autowired
    CloudQuerySyncRedisList cloudQuerySyncRedisList;
    /**
     * Injected from cloudService.url, but most methods overwrite it from ProjectConfig before
     * building a URL. deleteThird, queryThird and syncCloudQueryResultTemp read it without
     * reloading, so they use whatever value the last reloading call stored.
     */
    @Value("${cloudService.url}")
    private String cloudQueryUrl;
    //永久基本农田补划选址的云查询宿主地址
    @Value("${cloudService.bhxzUrl:https://cloud-query.example:18381}")
    private String bhxzCloudQueryUrl;
    //从配置文件取出应用关键和密钥，未配置 oauth.* 时取云查询服务的
    @Value("${oauth.appkey:${cloudService.appKey}}")
    protected String appkey;
    @Value("${oauth.appsecret:${cloudService.appSecret}}")
    protected String appsecret;

    /**
     * Filled from ProjectConfig in extractQueryDb on each call; downloaded result files are kept
     * there by file name and reused by later calls.
     */
    protected String downloadDir;
    /**
     * Filled from ProjectConfig by uploadShare and makeContent before each use; it is the prefix
     * of both the share page link and the app download link.
     */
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
    /**
     * Maps a coordinate to the RegionCorrect whose id becomes a query's xzqdm; add and addCQ
     * refuse coordinates it cannot place.
     */
    @Resource
    RegionCorrectService regionCorrectService;
    @Resource
    LandUserService landUserService;
    @Resource
    CloudQueryThemeDao cloudQueryThemeDao;
    @Autowired
    CloudAnalysisReportService cloudAnalysisReportService;
    /**
     * Runs the raw SQL of this class: database-side area calculations, the grouped list and count
     * queries on tb_cloud_query, the polling reads and the sync updates.
     */
    @Resource
    JdbcTemplate jdbcTemplate;
    @Resource
    RegionService regionService;
    @Resource
    AppShareDao appShareDao;
    /**
     * Stores share images and error attachments; the URL that sendObject2Oss returns is what gets
     * saved on the record.
     */
    @Resource
    DefaultOssOperatorService stsService;

    /**
     * Submits one query built from a WKT to the remote v3/add endpoint and returns the service's
     * data object. The geometry is normalised, mj and range are derived according to dataType, and
     * the rest of the param JSON comes from the arguments. A blank nodeId falls back to a fixed
     * node id, which then also goes into the nodeid header and into the sync message.
     */
    @Override
    public JSONObject addCloudQueryThird(String requestId, String wkt,
                                         Integer height, Integer width, String userId, String tag, String analyzeType, String dataType,String nodeId) throws Exception {
        if(StringUtils.isBlank(nodeId))
            nodeId = "dc155516-9f49-4857-878a-45746cb0b434";

        // Base URL and app key are read fresh from ProjectConfig and stored back into the shared
        // fields, so later methods that skip the reload see these values.
        cloudQueryUrl = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_URL.getKey());
        String url = cloudQueryUrl + "/cloudQuery/v3/add";
        HttpRequest post = HttpUtil.createPost(url);
        post.contentType("application/x-www-form-urlencoded");
        List<MediaType> accept = new ArrayList<>();
        accept.add(MediaType.ALL);
        post.header("Accept", MediaType.toString(accept));
        appkey = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey());
        // The token is signed with the configured app secret and carries the configured app key as
        // its subject, matching the appkey header sent beside it.
        String token = this.getToken();
        post.header("appkey", appkey);
        post.header("token", token);
        post.header("nodeid",nodeId);
        JSONObject jsonObject = new JSONObject();
        // parseGeometry drops a leading SRID=4490; prefix and toText writes plain JTS WKT, so
        // "SRID=4490;POINT(116 40)" is sent on as "POINT (116 40)".
        Geometry geo = parseGeometry(wkt, 4490);
        wkt = geo.toText();
      
        // dataType picks how mj and range are made: Point uses a database area query, LineString
        // and MultiLineString are buffered into a polygon first, and any other value is handled as
        // a polygon projected in memory.
        if(dataType!=null){
            if (dataType.equals("Point")){
                //点
                jsonObject.put("range", wkt);
                //将坐标系转换为3857
                String areaSql = "SELECT"+
                        " st_area ("+
                        "ST_Transform ("+
                        " st_geometryfromtext ('"+WKTUtil.geomToWkt(geo)+"', 4326 ),"+
                        " 3857"+
                        " )"+
                        ")";
                // The WKT is pasted into the SQL as a literal tagged 4326 and transformed to 3857
                // before st_area runs. The resulting area divided by 666.7 is mj, so an area of
                // 6667 gives 10.0.
                Double area = jdbcTemplate.queryForObject(areaSql,Double.class);
                Double mj = area/666.7;
                jsonObject.put("mj", mj);
            }else if(dataType.equals("LineString") || dataType.equals("MultiLineString") ){
                //线，计算缓冲区
                double degree=2.697963123853744e-05;
                // 缓冲分析
                geo = geo.buffer(degree);
                // geo was just replaced by the line buffered with a fixed distance in its own
                // coordinate units. From here on range, mj and the lon and lat set below all
                // describe that polygon, not the original line.
                jsonObject.put("range", WKTUtil.geomToWkt(geo));
                //投影后计算面积
                double lon = geo.getCentroid().getX();
                // Zone number from the centroid longitude in 3-degree bands: lon 116.4 gives
                // (116.4 - 1.5) / 3 = 38.3, truncated to 38, plus 1, so 39.
                // findDestProjectCRSByLon turns that number into a projected CRS.
                int projNo = (int) ((lon - 1.5) / 3) + 1;
                CoordinateReferenceSystem destCRS = findDestProjectCRSByLon(projNo);
                // The lenient flag lets GeoTools build the transform even when datum shift
                // parameters are missing, instead of failing.
                MathTransform transform = CRS.findMathTransform(DefaultGeographicCRS.WGS84, destCRS, true);
                // The projected area divided by 666.7 is mj; a buffer covering 66,670 square
                // metres gives 100.0.
                Double mj = JTS.transform(geo, transform).getArea() / 666.7;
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
                // Polygons keep the normalised, unbuffered WKT as range.
                jsonObject.put("range", wkt);
            }
        }else {
            //面，投影后计算面积
            double lon = geo.getCentroid().getX();
            // A null dataType takes the same polygon path as an unrecognised one, with the same
            // zone arithmetic and the same 666.7 divisor.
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
        // lon and lat are the centroid of geo as it stands now, which for lines is the buffered
        // polygon.
        jsonObject.put("lon", geo.getCentroid().getX());
        jsonObject.put("lat", geo.getCentroid().getY());
        post.form("requestId", requestId);
        post.form("param", jsonObject.toJSONString());
        post.form("userId", userId);
        post.form("tag", tag);
        // The analyzeType form field is always the constant 0; the caller's analyzeType travels
        // only inside param as analyzetype.
        post.form("analyzeType", "0");

        HttpResponse response = post.execute();
        // HTTP 200 with status OK queues the request for sync and returns data. Status FAILURE
        // throws with the service's message, and any other body status or HTTP status throws a
        // generic GwValidateException.
        if (response.getStatus() == 200) {
            JSONObject body = JSONObject.parseObject(response.body());
            if (body.containsKey("status") && "OK".equalsIgnoreCase(body.getString("status"))) {
                // The sync message joins requestId, nodeId and the current time in milliseconds
                // with pipes, for example r1|n1|1234.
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

    /**
     * Parses WKT with JTS and stamps the given SRID on the result. Only the prefix SRID=4490; in
     * any letter case is cut, by its 10 characters; text with another SRID prefix is passed to the
     * reader unchanged. An empty string throws IllegalArgumentException and malformed WKT throws
     * ParseException.
     */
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
        // The subject is re-read from ProjectConfig and the key comes from generalKey, so a change
        // in configuration takes effect with the next token.
        Date now = new Date(nowMillis);
        //生成秘钥
        SecretKey secretKey = generalKey();
        // A null key ends the method with null, and callers pass that null on as their token
        // header.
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
        // Each token carries a random UUID as its id and the current time as its issue time, so
        // separate calls return different strings.
        String compact = builder.compact();

        //生成JWT
        return compact;
    }

    /**
     * 以节点的应用key和密钥签发token，其余同 getToken()
     */
    @Override
    public String getToken(String nodeId) {
        // If the lookup yields null, or the node has no app secret, the next line throws
        // NullPointerException before any token is built.
        CloudQueryNode node = cloudQueryNodeRepository.gwSearchByPK(nodeId);
        byte[] encodedKey = node.getAppSecret().getBytes(StandardCharsets.UTF_8);
        return Jwts.builder()
                .setId(UUID.randomUUID().toString())
                .setSubject(node.getAppKey())
                .setIssuer("user")
                .setIssuedAt(new Date())
                .signWith(SignatureAlgorithm.HS256, new SecretKeySpec(encodedKey, 0, encodedKey.length, "AES"))
                .compact();
    }
    /**
     * 根据使用权获取云查询项
     * @param userId 用户id
     * @param analyzeType 云查询类型
     * @param displaySet 展示设置
     */
    @Override
    public JSONArray queryMyCloudItemCQ(Long userId, Integer analyzeType,Integer displaySet) {
        // Collects the items of every role from findByUserId, merges them in a set so items shared
        // by roles count once, then groups them by node id. Each node becomes one JSON object
        // holding the node's own fields plus an items array; items on n1 and n2 give two objects,
        // in HashMap order. Null analyzeType and displaySet default to 0 and 2.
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
            // Items and nodes go through a JSON round trip, so the result holds plain JSONObjects
            // rather than entities.
            JSONObject obj = JSONObject.parseObject(JSON.toJSONString(item));
            if (map.containsKey(item.getNodeId())) {
                arr = map.get(item.getNodeId());
            }
            arr.add(obj);
            map.put(item.getNodeId(), arr);
        }

        for (String key : map.keySet()) {
            CloudQueryNode node = cloudQueryNodeRepository.gwSearchByPK(key);
            JSONObject obj = JSONObject.parseObject(JSON.toJSONString(node));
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
            // The UTF-8 bytes of the configured secret become the HS256 key. A missing config
            // value makes toString throw NullPointerException.
            encodedKey = ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_SECRET.getKey()).toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Returning null here makes getToken return null as well.
            return null;
        }
        SecretKey key = new SecretKeySpec(encodedKey, 0, encodedKey.length, "AES");

        return key;
    }

    /**
     * @param cloudQueryHost 云查询宿主地址，非空时直接向该地址提交
     */
    public JSONObject addCloudQueryThird(CloudQuery query, CloudQueryParam param, String nodeId, String cloudQueryHost) throws Exception {
        // Same remote add as the WKT overload, but mj, range, lon and lat are taken from param as
        // given, with no geometry work and no Accept or content-type header. A non-blank
        // cloudQueryHost replaces the configured base URL and also sends success to the
        // landwork-cloudquery-key_TEMP hash instead of the sync list. add passes an empty host, so
        // it always uses the configured URL and the sync list.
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
        // mj is forwarded as the caller's value; this overload never recomputes it.
        jsonObject.put("mj", param.getMj());

        jsonObject.put("height", param.getHeight());
        jsonObject.put("width", param.getWidth());
        jsonObject.put("analyzetype", param.getAnalyzetype());
        jsonObject.put("range", param.getRange());
        jsonObject.put("lon", param.getLon());
        jsonObject.put("lat", param.getLat());
        // requestId, userId and tag come from the query entity, not from param, so the entity must
        // be filled before this call.
        post.form("requestId", query.getRequestId());
        post.form("param", jsonObject.toJSONString());
        post.form("userId", query.getUserId());
        post.form("tag", query.getTag());
        post.form("analyzeType", "0");

        HttpResponse response = post.execute();
        if (response.getStatus() == 200) {
            JSONObject body = JSONObject.parseObject(response.body());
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
        // querytype is bound as a parameter; rows come back oldest f_time first with the keys
        // querytype, time and displayformat.
        String sql = "select f_querytype as querytype, f_time as time, f_displayformat as displayformat from tbcm_layerversions where f_querytype=? order by f_time";
        return jdbcTemplate.queryForList(sql, querytype);
    }
    /**
     * Same merging and grouping by node as queryMyCloudItemCQ, but each node is fetched through
     * cloudQueryNodeDao instead of cloudQueryNodeRepository.
     */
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
            temp.add(JSONObject.parseObject(com.alibaba.fastjson.JSON.toJSONString(cloudQueryItem)));
            map.put(cloudQueryItem.getNodeId(), temp);
        }

        for (String key : map.keySet()) {
            CloudQueryNode node = cloudQueryNodeDao.gwSearchByPK(key);
            JSONObject obj = JSONObject.parseObject(com.alibaba.fastjson.JSON.toJSONString(node));
            obj.put("items", map.get(key));
            results.add(obj);
        }

        return results;
    }
    @Override
    public List<Map<String,String>> getDataSourceList(){
        // Returns the top-level entries of the DIC_DATASOURCE dictionary as code and name pairs,
        // ordered by corder. With dicno 12 the filter is Q_dicno_N_EQ=12;Q_pid_N_EQ=-1, so only
        // entries whose pid is -1 are kept. If queryByKey yields null, getDicno throws
        // NullPointerException.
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
        // Returns every entry of the DIC_GDDB dictionary as code and name pairs, with no parent
        // filter and in the order queryAllByDicno gives.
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
    
    /**
     * Creates and submits a query for a single point, or resubmits an existing one. A new id is
     * named from the region lookups, posted through addCloudQueryThird with no host override and
     * saved under the id the service returns. A known id is only resubmitted with requestAgain;
     * unlike addCQ, its stored fields are not rewritten and nothing is saved.
     */
    @Override
    public CloudQuery add(String id, CloudQueryParam queryParam, String lon, String lat, Integer type, Integer queryLevel, Long userId,
                          String guid,String relId,String defaultName,String num,String nodeId,String requestId, String cloudTag, Integer analyzeType) throws Exception, FactoryException, ParseException, TransformException {
        // A missing mj counts as zero area.
        Double area = queryParam.getMj()==null?0:queryParam.getMj().doubleValue();
        // Limits are checked and usage is recorded in Redis before the zone check, so a point
        // outside the user's zone has already been counted when it is rejected.
        checkArea2(userId,area,requestId);
        checkZone(userId, queryParam.getRange());

        // lon and lat must be numeric strings, or NumberFormatException ends the call after the
        // quota has already been charged.
        double dLon = Double.parseDouble(lon);
        double dLat = Double.parseDouble(lat);
        // getOfCoord maps the point to the correction region whose id is stored as xzqdm.
        RegionCorrect regionCorrect = this.regionCorrectService.getOfCoord(dLon, dLat);
        if (regionCorrect == null) {
            throw new GwValidateException("未找到纠偏参数");
        }
        String xzqdm = regionCorrect.getId();

        // The caller's queryParam is changed in place: lat, lon and id are overwritten before it
        // is serialised and sent.
        queryParam.setLat(lat);
        queryParam.setLon(lon);
        queryParam.setId(id);
        // newparam is the fastjson text of queryParam; it is stored only until the service's
        // returned param replaces it below.
        String newparam = JSONObject.toJSONString(queryParam);

        // An existing id creates no new record. The stored query is resubmitted instead.
        CloudQuery query = this.cloudQueryDao.gwSearchByPK(id);
        if(query==null){
            query = new CloudQuery();
            query.setId(id);
            query.setIsCollect(0);
            query.setIsDeleted(0);
            if(StringUtils.isBlank(defaultName)){
                // The WKT is built from the parsed doubles, so lon "116.40" and lat "39.90" give
                // POINT(116.4 39.9).
                String wkt     ="POINT("+dLon+" "+dLat+")";
            	// The lookup falls back from level 3 to level 2, and then to level 2 with the
            	// extra 2000.0 argument. If none matches, the name stays unset.
            	RegionDetail region = regionService.queryRegionByGeom(wkt,4490,3);	//村
            	if(region==null)
            		region = regionService.queryRegionByGeom(wkt,4490,2);	//镇
            	if(region==null)
            		region = regionService.queryRegionByGeom(wkt,4490,2,2000.0);	//镇
                if(region!=null) {
                	 String name = region.getName();
                     
                     //搜索村和拼接
                	 RegionVillage village = regionService.queryVillageCotain(wkt,0);
                	 if(village!=null)
                		 name += village.getName();
                     query.setName(name);
            	}
            }else{
                query.setName(defaultName);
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
            // New records start with weight 100 and state 0; the sync methods later rewrite the
            // state from what the service reports.
            query.setWeight(100);
            query.setState(0);
            query.setNodeId(nodeId);
            query.setRequestId(requestId);
            query.setTag(cloudTag);
            // A null analyzeType is stored as 0.
            analyzeType=analyzeType==null?0:analyzeType;
            query.setMark(analyzeType);

            // A blank num leaves the field unset rather than storing the blank.
            if(!StringUtils.isBlank(num)){
                query.setNum(num);
            }
        	
        	

            // The empty host routes this add through the configured service URL and, on success,
            // onto the sync list.
            JSONObject jsonObject = addCloudQueryThird(query,queryParam,nodeId,"");

            // The local id and param are replaced by the ones in the returned JSON, and relId is
            // set to the new id before saving.
            query.setId(jsonObject.getString("id"));
            query.setParam(jsonObject.getString("param"));
            query.setRelId(query.getId());
            this.cloudQueryDao.gwAccess(query);
            return query;
        }
        else{
            // requestAgain either returns true or throws, so an existing query always ends with
            // state 0 or an exception.
            if(this.requestAgain(query)){//重新提交 修改状态未请求
                query.setState(0);
            }
            return query;
        }

    }
   
    /**
     * 判断用户权限和面积限额
     */
    @Override
    public boolean checkArea2(Long userId, Double queryArea, String reuqestId) throws Exception {
        // Returns true or throws GwValidateException. Checks run in order: a role must exist, the
        // single query must fit the per-query limit, then the monthly count and monthly area. If
        // getUserAreaAndCount returns null after a Redis error, both monthly checks are skipped.
        RoleCloudQuery roleCloudQuery = this.getRoleCloudQueryByUserId(userId);
        if (roleCloudQuery == null) {
            throw new GwValidateException("当前用户无查询限额配置！");
        }
        // String.valueOf keeps the double's printed digits, so 150.5 becomes exactly 150.5 in
        // BigDecimal rather than its binary expansion.
        BigDecimal queryMj = new BigDecimal(String.valueOf(queryArea));
        // Dividing a configured area by this factor gives the limit in 亩 that the messages report.
        // For example, 1,000,000 / 666.6666667 is about 1499.9999999, which rounds HALF_UP at
        // scale 0 to 1500.
        BigDecimal factor = new BigDecimal("666.6666667");

        //判断单次绘制面积是否超过限额
        BigDecimal area = roleCloudQuery.getArea() == null ? new BigDecimal("-1") : new BigDecimal(String.valueOf(roleCloudQuery.getArea()));
        // A null limit becomes -1 and disables the check, as does a stored -1; a stored 0 gives
        // threshold 0, so any positive query fails. Example: area 100,000 gives 100,000 /
        // 666.6666667 = 149.99999999, rounded to 150; a query of 150.5 exceeds it, while exactly
        // 150 passes because compareTo must return 1.
        if(area.compareTo(new BigDecimal("-1"))!= 0) {
        	BigDecimal areaThreshold = area.divide(factor, 0, RoundingMode.HALF_UP);
        	if(queryMj.compareTo(areaThreshold) == 1) {
        		throw new GwValidateException("绘制面积超限，单次最大查询面积为"+areaThreshold+"亩！");
        	}
        }
        
        // This already adds the current query to the monthly Redis totals, so the limits below are
        // compared with totals that include it, and a rejected query still counts. If num is 5,
        // the sixth query of the month fails because count is then 6.
        UserCloudQueryCA ca = this.getUserAreaAndCount(userId,reuqestId,queryArea);
        // A totalArea of null or 0 leaves the monthly area unchecked, since only positive values
        // pass the test below. A num of 0 or less likewise disables the monthly count limit.
        area = roleCloudQuery.getTotalArea() == null ? new BigDecimal("-1") : new BigDecimal(String.valueOf(roleCloudQuery.getTotalArea()));
        //判断月查询次数限额
        if(roleCloudQuery.getNum() > 0 && ca != null && ca.count >roleCloudQuery.getNum()) {
        	throw new GwValidateException("月查询次数超限，当月最大查询次数为"+roleCloudQuery.getNum()+"次!");
        }
        //判断月查询面积限额
        if(area.compareTo(BigDecimal.ZERO) > 0 && ca != null) {

        	// ca.area sums the raw query areas, the same unit as queryArea. Example: totalArea
        	// 2,000,000 gives 2999.99999985, rounded to 3000, and a month summing to 3000.5 is
        	// rejected.
        	BigDecimal caarea = ca == null ? new BigDecimal("-1"):new BigDecimal(String.valueOf(ca.area));
        	BigDecimal threshold = area.divide(factor, 0, RoundingMode.HALF_UP);
        	if(caarea.compareTo(threshold) == 1) {
	        	throw new GwValidateException("月查询面积超限，当月最大查询面积为"+threshold+"亩！");
        	}
        }

        return true;
    }

    // Returns null when the user has no roles. With several roles, area, totalArea and num each
    // take the largest value among them, written into the first role object, so the limits can
    // come from different roles.
    private RoleCloudQuery getRoleCloudQueryByUserId(Long userId){

        //如果有多个角色则获取最大的那条记录。
        RoleCloudQuery role = null;
        List<String> roleIds = this.roleCloudQueryRelDao.findByUid(userId.toString());
        if(roleIds!=null && roleIds.size()>0){
            List<RoleCloudQuery> roles = this.roleCloudQueryDao.findByIds(roleIds);
            for(RoleCloudQuery r:roles){
                if(role == null){
                    role = r;
                }
                else{
                    // area and num are unboxed in these comparisons, so every role needs both set;
                    // totalArea may be null, and any non-null value beats a null one. Example:
                    // roles with areas 100 and 300 and nums 5 and 2 give area 300 and num 5.
                    if(role.getArea() < r.getArea()){
                        role.setArea(r.getArea());
                    }
                    if(r.getTotalArea() != null && (role.getTotalArea() == null || role.getTotalArea() < r.getTotalArea())){
                        role.setTotalArea(r.getTotalArea());
                    }
                    if(role.getNum() < r.getNum()){
                        role.setNum(r.getNum());
                    }
                }
            }
        }
        return role;
    }
    
    @Override
    public boolean checkZone(Long userId, String wkt) throws Exception {
        // A user with no linked area codes is rejected before the WKT is parsed. Bad WKT throws
        // ParseException.
        Set<String> codes = new HashSet<>();
        List<UserCloudArea> cloudAreas =  userCloudAreaDao.getCloudArea(userId);
        List<String> cloudArea = cloudAreas.stream().map(UserCloudArea::getCode).collect(Collectors.toList());
        codes.addAll( cloudArea );

        if(codes.size()==0){
            throw new GwValidateException("当前用户没有挂接云查询区域");
        }

        WKTReader reader = new WKTReader();
        Geometry geo = reader.read(wkt);

        // Codes come from a HashSet, so the order is arbitrary; the outcome does not depend on it,
        // because any match returns true and the error is thrown only after every code fails.
        for(String regionCode:codes){
            //如果是全国 name(1)
            if(regionCode.trim().equals("1")) {
                return true;
            }

            // The default region version is fetched again for each code; without one, the town
            // lookup falls back to version 2018.
            RegionVersion defaultVersion = regionVersionRepository.getRegionVersionByDefault();
            //首先在区县数据中查询
            RegionDetail region = regionService.findRegionDetailByCode(regionCode);
            //如果没查数据，尝试在乡镇数据中查询
            RegionTown regionTown = regionTownRepository.getByCodeAndVersion(regionCode, defaultVersion != null ? defaultVersion.getVersion() : "2018");
            // County-level data wins: the town shape is tried only when findRegionDetailByCode
            // finds nothing, although the town lookup itself runs for every code.
            if (region != null) {
                Geometry geometry = region.getShape();
                //上下左右增加5千米范围内可查询
                Geometry buffered = geometry.buffer(0.0449661764705882);
                if (buffered.contains(geo)) {
                    return true;
                }
            } else if (regionTown != null) {
                Geometry geometry = regionTown.getShape();
                //上下左右增加5千米范围内可查询
                Geometry buffered = geometry.buffer(0.0449661764705882);
                if (buffered.contains(geo)) {
                    return true;
                }
            }
        }
        // Reached only when no linked region or town, after buffering, contains the geometry.
        throw new GwValidateException("只能查询云查询权限范围行政辖区");
    }

    /**
     * Asks the configured service to rerun the stored query by its id. The app key goes in both
     * the header and the appKey form field, and no nodeid header is sent. On OK the request is
     * queued for sync with the stored nodeId and true is returned; every other outcome throws
     * GwValidateException.
     */
    public Boolean requestAgain(CloudQuery query) throws Exception {
        //这块使用http提交：
        cloudQueryUrl = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_URL.getKey());

        HttpRequest post = HttpUtil.createPost(cloudQueryUrl+"/cloudQuery/v3/requestAgain");
        List<MediaType> accept = new ArrayList<>();
        accept.add(MediaType.ALL);
        post.header("Accept", MediaType.toString(accept));
        String token = this.getToken();
        appkey = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey());
        post.header("appkey", appkey);
        post.header("token", token);
        post.form("id",query.getId());
        post.form("appKey",appkey);

        HttpResponse response = post.execute();
        if (response.getStatus() == 200) {
            JSONObject body = JSONObject.parseObject(response.body());
            if (body.containsKey("status") && "OK".equalsIgnoreCase(body.getString("status"))) {
                // The sync message has the form requestId|nodeId|current milliseconds.
                String msg = query.getRequestId()+"|"+query.getNodeId()+"|"+System.currentTimeMillis();
                cloudQuerySyncRedisList.pushCloud(msg, false);
                return true;
            }	else if("FAILURE".equalsIgnoreCase(body.getString("status"))) {
                throw new GwValidateException(body.getString("message"));
            }	else {
                throw new GwValidateException("重新请求云查询出错");
            }
        }	else {
            throw new GwValidateException("重新请求云查询出错");
        }
    }
    /**
     * Used by getUserAreaAndCount for the per-request marker and the monthly key.
     */
    private boolean IsKeyExist(String key){
        return redisTemplate.hasKey(key);
    }
    /**
     * Stores the value with an expiry of the given number of days; writing the same key again
     * restarts that expiry.
     */
    private void write(String key,String value,int days){
        redisTemplate.opsForValue().set(key,value,days,TimeUnit.DAYS);
    }
    // Never throws. The value is expected as area_count, and a missing or unparsable part stays 0,
    // as does the whole result if Redis fails.
    private UserCloudQueryCA read(String key) {
        UserCloudQueryCA result = new UserCloudQueryCA();
        result.area = 0.0d;
        result.count = 0;
        try {
            if(redisTemplate.hasKey(key)){
                String value = (String)redisTemplate.opsForValue().get(key);
                if(!org.springframework.util.StringUtils.isEmpty(value)) {
                    // Example: "12.5_3" gives area 12.5 and count 3, while "12.5" gives area 12.5
                    // and count 0, because values[1] is out of range and that exception is
                    // swallowed.
                    String[] values = value.split("_");

                    double area = 0.0d;
                    try {
                        area = Double.parseDouble(values[0]);
                    } catch (Exception e) {
                    }
                    int count = 0;
                    try {
                        count = Integer.parseInt(values[1]);
                    } catch (Exception e) {
                    }
                    result.count = count;
                    result.area = area;
                }
            }
            return result;
        } catch (Exception ex) {
            return result;
        }
    }

    /**
     * 从redis中查询本月查询的面积和次数
     * @param userid
     * @return
     */
    public UserCloudQueryCA getUserAreaAndCount(Long userid,String requestId, double queryArea){
        // Charges the current query against the user's monthly totals and returns the totals after
        // charging. Example: stored "30.0_2" and a new request of 5.0 give area 35.0 and count 3,
        // which are written back; the same requestId again returns 35.0 and 3 unchanged.
        try {
            // The cloudquery_<requestId> marker makes a repeated requestId read the totals without
            // adding to them again.
            boolean isRequestIdExist = IsKeyExist("cloudquery_"+requestId);
            if(!isRequestIdExist){
                // The marker stores the area, but only its existence is ever checked. Once it
                // expires after 31 days, the same requestId would be charged again.
                write("cloudquery_"+requestId,String.valueOf(queryArea),31);
            }
            UserCloudQueryCA ca = null;
            Calendar cal = Calendar.getInstance();
            int month = cal.get(Calendar.MONTH);
            // Calendar.MONTH is zero-based and the key holds no year, so January is
            // cloudquery_<userid>_0 and the same key comes back every year. Each write resets the
            // 31-day expiry from the time of that write.
            String key = "cloudquery_"+userid+"_"+month;
            if(IsKeyExist(key)){
                ca = read(key);
                if(!isRequestIdExist){
                    ca.count++;
                    ca.area += queryArea;
                    write(key,ca.toString(),31);
                }
            }else{
                ca = new UserCloudQueryCA();
                ca.count++;
                ca.area += queryArea;
                write(key,ca.toString(),31);
            }
            return ca;
        }catch (Exception ex){
            // Any Redis or parsing error yields null, which checkArea2 treats as having no monthly
            // usage data.
            return null;
        }
    }
    @Override
    public Map<String,List<CloudQueryItem>> queryItemsByUserId(Long userId, Integer analyzeType, Integer displaySet) {
        // Null arguments default to analyzeType 0 and displaySet 2. The same defaults apply in the
        // other item queries.
        analyzeType = analyzeType == null ? 0 : analyzeType;
        displaySet = displaySet == null ? 2 : displaySet;

        // Role ids come from roleCloudQueryRelDao here, whereas queryMyCloudItem reads
        // RoleCloudQuery rows by user through roleCloudQueryDao.
        List<String> roles = roleCloudQueryRelDao.findByUid(userId.toString());
        // The set merges the items of all the user's roles, so an item shared by several roles
        // appears once, as judged by CloudQueryItem equality. The order within each tag list is
        // unspecified.
        Set<CloudQueryItem> sets = new HashSet<>();

        for(String id:roles){
            List<CloudQueryItem> items = cloudQueryItemDao.findByRoleId(id,analyzeType,displaySet);
            sets.addAll(items);
        }
        Map<String,List<CloudQueryItem>> map = new HashMap<>();
        for(CloudQueryItem i:sets){
            List<CloudQueryItem> list = new ArrayList<>();
            // Items tagged T1, T1 and T2 give {T1: [two items], T2: [one item]}.
            if(map.containsKey(i.getTag())){
                list = map.get(i.getTag());
            }
            list.add(i);
            map.put(i.getTag(),list);
        }
        return  map;
    }

    @Override
    public Map<String,List<CloudQueryItem>> queryItemsByUserIdCQ(Long userId, Integer analyzeType, Integer displaySet, String nodeId) {
        // Same merge and tag grouping as queryItemsByUserId, limited to one node by
        // findAndNodeByRoleId, which takes nodeId before displaySet.
        analyzeType = analyzeType == null ? 0 : analyzeType;
        displaySet = displaySet == null ? 2 : displaySet;
        List<String> roles = roleCloudQueryRelDao.findByUid(userId.toString());
        Set<CloudQueryItem> sets = new HashSet<>();

        for(String id:roles){
            List<CloudQueryItem> items = cloudQueryItemDao.findAndNodeByRoleId(id,analyzeType,nodeId,displaySet);
            sets.addAll(items);
        }
        Map<String,List<CloudQueryItem>> map = new HashMap<>();
        for(CloudQueryItem i:sets){
            List<CloudQueryItem> list = new ArrayList<>();
            if(map.containsKey(i.getTag())){
                list = map.get(i.getTag());
            }
            list.add(i);
            map.put(i.getTag(),list);
        }
        return  map;
    }

    @Override
    public Map<String,List<String>> queryTypesByUserId(Long userId, Integer analyzeType, Integer displaySet){
        // Returns labels for each tag instead of items. A new SimpleDateFormat per call keeps the
        // formatter unshared between threads. Two distinct items with the same name and time yield
        // the same label twice, since the set compares items, not labels.
        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        analyzeType = analyzeType == null ? 0 : analyzeType;
        displaySet = displaySet == null ? 2 : displaySet;
        List<String> roles = roleCloudQueryRelDao.findByUid(userId.toString());
        Set<CloudQueryItem> sets = new HashSet<>();

        for(String id:roles){
            List<CloudQueryItem> items = cloudQueryItemDao.findByRoleId(id,analyzeType,displaySet);
            sets.addAll(items);
        }
        Map<String,List<String>> map = new HashMap<>();

        for(CloudQueryItem i:sets){
            List<String> list = new ArrayList<>();
            if(map.containsKey(i.getTag())){
                list = map.get(i.getTag());
            }
            String querytype =null;
            if(i.getTime()==null) {
            	querytype= i.getName();
            }
            else {
                // Items with a time are listed as name_yyyyMMdd. Items without one are listed by
                // name only.
                querytype = String.format("%s_%s",i.getName(),df.format(i.getTime()));
            }
            list.add(querytype);
            map.put(i.getTag(),list);
        }
        return  map;
    }
    
    @Override
    public List<CloudQueryItem> queryItems(Integer analyzeType, Integer displaySet, String nodeId) {
        analyzeType = analyzeType == null ? 0 : analyzeType;
        displaySet = displaySet == null ? 2 : displaySet;
        // The DAO takes nodeId, displaySet and analyzeType in that order, unlike this method's own
        // parameter order.
        List<CloudQueryItem> items = cloudQueryItemDao.findByNodeIdAnd(nodeId, displaySet,analyzeType);
        return  items;
    }
    
    @Override
    public List<CloudQuery> queryByFilter(String filterParam, String sortParam){
    	// filterParam uses the Q_field_TYPE_OP=value syntax joined by semicolons, as getDetail
    	// builds it, and sortParam the SORT_field_DIR form, for example SORT_querytime_ASC.
    	return this.cloudQueryDao.findAll(new QuerySpecification(filterParam),QueryParamUtil.parseSortParams(sortParam));
    }
    
    @Override
    public Page<CloudQuery> queryByFilter(String filterParam, String sortParam,int start,int limit){
    	// start is passed as the page index, not a row offset. With start 2 and limit 10, rows 20
    	// to 29 are returned.
    	Page<CloudQuery> results = this.cloudQueryDao.findAll(new QuerySpecification(filterParam),PageRequest.of(start,limit,QueryParamUtil.parseSortParams(sortParam)));
    	return results;
    }    


    /**
     * One row per request id of the user's type-0, not-deleted queries, newest first by the
     * aggregated time. Here start is a row offset, unlike the paged queryByFilter: start 20 with
     * limit 10 returns groups 21 to 30. Columns map onto CloudQueryDTO by name through
     * BeanPropertyRowMapper.
     */
    public List<CloudQueryDTO> queryByFilter1(Long userId, String sortParam, int start, int limit) {
        BeanPropertyRowMapper<CloudQueryDTO> rowMapper = new BeanPropertyRowMapper<>(CloudQueryDTO.class);
        String sql = "SELECT\n" +
                "\tUnionNames ( f_name ),\n" +
                "\tUnionStates ( f_state ),\n" +
                "\tUnionTimes ( f_querytime ),\n" +
                "\tUnionNames (f_area::text) as mj,\n" +
                "\tUnionNames( f_param)::json->> 'lon' as lon,\n" +
                "\tUnionNames( f_param)::json->> 'lat' as lat,\n" +
                "\tUnionNames( f_param)::json->> 'range2000' as wkt,\n" +
                "\tf_requestid \n" +
                "FROM\n" +
                "\ttb_cloud_query \n" +
                "WHERE\n" +
                "\tf_useridstr = '" +
                userId +
                "' and f_isdeleted<>1 and f_type=0\n" +
                "GROUP BY\n" +
                "\tf_requestid \n" +
                "ORDER BY\n" +
                "\tuniontimes DESC \n" +
                "\tLIMIT " + limit + " OFFSET " + start;
        return jdbcTemplate.query(sql, rowMapper);
    }

    @Override
    public Boolean updateState(int state, List<String> ids) {
        // Always returns true; a DAO failure surfaces as an exception and rolls back the
        // transaction.
        cloudQueryDao.updateState(state, ids);
        return true;
    }

    @Override
    public Boolean syncData(String id, int state, String result, Date replyTime) {
        // The DAO takes state, result, replyTime and then id, the reverse of this method's
        // id-first order.
        cloudQueryDao.sync(state, result, replyTime, id);
        return true;
    }

    @Override
    public Boolean deleteOne(String id, long userId) {
        cloudQueryDao.gwDeleteByPK(id);
        return true;
    }

    @Override
    public Boolean deleteThird(String id) throws Exception {
        // Deletes one remote record by id, using the cloudQueryUrl field as last set. A non-200
        // reply or a non-OK status gives false rather than an exception; a body that is not JSON
        // still throws.
        String token = getToken();
        appkey = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey());

        String url = cloudQueryUrl + "/cloudQuery/v3/delete";

        HttpRequest post = HttpUtil.createPost(url);
        post.header("appkey", appkey);
        post.header("token", token);
        post.form("id", id);
        List<MediaType> accept = new ArrayList<>();
        accept.add(MediaType.ALL);
        post.header("Accept", MediaType.toString(accept));
        post.contentType("application/x-www-form-urlencoded");

        cn.hutool.http.HttpResponse response = post.execute();
        if (response.getStatus() == 200) {
            JSONObject body = JSONObject.parseObject(response.body());
            if (body.containsKey("status") && "OK".equalsIgnoreCase(body.getString("status"))) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }


    @Override
    public Boolean deleteThird(String requestId, Integer analyzeType) throws Exception {
        // Deletes every remote record of a request id through deleteByRequestId, with the same
        // base URL and the same true or false rule as the id variant.
        String token = getToken();
        appkey = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey());

        String url = cloudQueryUrl + "/cloudQuery/v3/deleteByRequestId";

        HttpRequest post = HttpUtil.createPost(url);
        post.header("appkey", appkey);
        post.header("token", token);
        post.form("requestId", requestId);
        List<MediaType> accept = new ArrayList<>();
        accept.add(MediaType.ALL);
        post.header("Accept", MediaType.toString(accept));
        post.contentType("application/x-www-form-urlencoded");

        cn.hutool.http.HttpResponse response = post.execute();
        if (response.getStatus() == 200) {
            JSONObject body = JSONObject.parseObject(response.body());
            if (body.containsKey("status") && "OK".equalsIgnoreCase(body.getString("status"))) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public void deleteByRequestIds(String[] requestIds) {
        // Removes local rows only; the remote records are handled separately by deleteThird.
        cloudQueryDao.deleteByRequestIds(requestIds);
    }

    @Override
    public Map<String, Integer> statisticByProvince(int topNum) {
        return null;
    }

    @Override
    public void deleteByRequestId(String requestId) {
        cloudQueryDao.deleteByRequestId(requestId);
    }


    @Override
    public AppShare findAppShareById(String id) {
        return appShareDao.gwSearchByPK(id);
    }

    @Override
    public String uploadShare(HttpServletRequest request, String cloudId) throws IOException, Exception {
        // Stores each uploaded file in object storage and records an AppShare for it. The request
        // must be multipart, or the cast throws ClassCastException. The method returns the share
        // page link of the last file, or an empty string when no file was sent.
        MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
        Iterator<String> itr = multipartRequest.getFileNames();
        String url = "";
        while (itr.hasNext()) {
            MultipartFile mpf = multipartRequest.getFile(itr.next());
            //oss储存图片
            long timestamp = System.currentTimeMillis();
            // This token is the share code shown on the page, not a JWT. For cloudId c1 at
            // millisecond 1234 the stored id is share/cloudquery_c1_cloudquery_1234.
            String token = "share/cloudquery_" + cloudId + "_cloudquery";
            String id = token + "_" + timestamp;
            InputStream inputStream = mpf.getInputStream();
            url = stsService.sendObject2Oss(id, inputStream);
            // The HTML embeds the object storage URL, so it has to be built before url is replaced
            // with the share page link below.
            String content = makeContent(url, token);

            AppShare appShare = new AppShare();
            appShare.setId(id);
            appShare.setContent(content);
            appShare.setCreatetime(new Date());
            appShare.setSharetimes(1);
            appShare.setCloudId(cloudId);

            shareUrl = (String) ProjectConfig.getConfig(ProjectConfigEnum.SHARE_URL.getKey());
            // The link is shareUrl followed directly by cloudQuery/share?id= and the id, so
            // shareUrl needs a trailing slash for the path to join.
            url = shareUrl + "cloudQuery/share?id=" + id;
            appShare.setUrl(url);
            this.appShareDao.gwAccess(appShare);

            // After each save, every share of the cloud query gets sharetimes set to the count
            // that getCountByCloudId returns.
            int count = this.appShareDao.getCountByCloudId(cloudId);
            this.appShareDao.updateSharetimes(cloudId, count);

        }
        return url;
    }

    @Override
    public List<CloudQuery> getByRequestIds(List<String> list) {
        return cloudQueryDao.getByRequestIds(list);
    }

    @Override
    public List<CloudQuery> getByRequestIdAndMark(List<String> list) {
        return this.cloudQueryDao.getByRequestIdAndMark(list);
    }

    @Override
    public List<CloudQuery> getByRequestId(final String requestid) {
        return this.cloudQueryDao.getByRequestId(requestid);
    }

    /**
     * Builds the share page body: a download link for the app, the share code and the result image
     * from the given URL. Both values are placed into the HTML exactly as given.
     */
    private String makeContent(String url, String token) throws Exception {
        shareUrl = (String) ProjectConfig.getConfig(ProjectConfigEnum.SHARE_URL.getKey());
        String downloadUrl = shareUrl + "apk/download.html";
        String content = "<div class=\"code\">" +
                "\t<div><img src=\"../images/app.png\"></div>" +
                "\t<a href='" + downloadUrl + "'>下载智能终端APP</a>" +
                "</div>" +
                "<div class=\"token\">" +
                "\t<p>扫描二维码或点击下载智能终端APP，复制下方口令，进入【智能终端APP】查看完整信息</p>" +
                "\t<div>" + token + "</div>" +
                "</div>" +
                "<div class=\"result\">" +
                "\t<p>查询结果概览</p>" +
                "\t<img src='" + url + "'>" +
                "</div>";
        return content;
    }


    @Override
    public String addCloudQueryFromPt(Long userId, String lon, String lat, Integer type, String param,
                                      Integer analyzeType, Integer displaySet) throws Exception {

        // Creates one query per tag of the user's items under a single requestId, which is
        // returned. Each tag's labels are joined with 、 into analyzetype, so items A and B give
        // A、B.
        String requestId = UUID.randomUUID().toString();
        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        Map<String, List<CloudQueryItem>> map = this.queryItemsByUserId(userId, analyzeType, displaySet);
        for (String key : map.keySet()) {

            List<String> queryType = new ArrayList<>();
            String nodeId = null;
            for (CloudQueryItem i : map.get(key)) {
                if (i.getTime() == null) {
                    queryType.add(i.getName());
                } else {
                    queryType.add(i.getName() + "_" + df.format(i.getTime()));
                }
                // nodeId ends as the node of the tag's last item, so all items under one tag are
                // taken to share a node.
                nodeId = i.getNodeId();
            }
            //查询范围信息
            double dLon = Double.parseDouble(lon);
            double dLat = Double.parseDouble(lat);
            // param is parsed again for every tag, so each add gets its own CloudQueryParam to
            // mutate.
            CloudQueryParam queryParam = JSONObject.toJavaObject(JSONObject.parseObject(param), CloudQueryParam.class);
            queryParam.setLon(dLon + "");
            queryParam.setLat(dLat + "");
            queryParam.setAnalyzetype(StringUtils.join(queryType, "、"));

            //添加云查询数据
            String id = UUID.randomUUID().toString();
            int queryLevel = 0;
            type = type == null ? 0 : type;
            // All adds share one requestId, so getUserAreaAndCount charges the monthly totals only
            // on the first; the rest read the totals without adding. If a later tag fails, earlier
            // tags were already submitted remotely, which the database rollback cannot undo.
            add(id, queryParam, lon, lat, type, queryLevel, userId, null, id, null, null, nodeId, requestId, key, analyzeType);
        }
        return requestId;
    }

    /**
     * 批量创建云查询
     *
     * @param userId
     * @param lon
     * @param lat
     * @param type
     * @param param
     * @param analyzeType
     * @param displaySet
     * @return
     * @throws Exception
     */
    @Override
    public String addCloudQueryFromPtCQ(Long userId, String lon, String lat, Integer type, String param, Integer analyzeType, Integer displaySet) throws Exception {
        // Like addCloudQueryFromPt, but walks every node and, within each node, every tag of the
        // user's items there, posting each as a non-batch query through addCQ under one shared
        // requestId.
        String requestId = UUID.randomUUID().toString();
        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        Iterable<CloudQueryNode> nodes = cloudQueryNodeRepository.findAll();
        for (Iterator it = nodes.iterator(); it.hasNext(); ) {
            CloudQueryNode node = (CloudQueryNode) it.next();
            String nodeId = node.getId();
            Map<String, List<CloudQueryItem>> map = this.queryItemsByUserIdCQ(userId, analyzeType, displaySet, nodeId);
            for (String key : map.keySet()) {
                List<String> queryType = new ArrayList<>();
                for (CloudQueryItem i : map.get(key)) {
                    if (i.getTime() == null) {
                        queryType.add(i.getName());
                    } else {
                        queryType.add(i.getName() + "_" + df.format(i.getTime()));
                    }
                }
                //查询范围信息
                double dLon = Double.parseDouble(lon);
                double dLat = Double.parseDouble(lat);
                // Gson parses param here, while addCloudQueryFromPt uses fastjson; the resulting
                // object is then mutated by addCQ.
                CloudQueryParam queryParam = new Gson().fromJson(param, CloudQueryParam.class);
                queryParam.setLon(dLon + "");
                queryParam.setLat(dLat + "");
                queryParam.setAnalyzetype(org.apache.commons.lang3.StringUtils.join(queryType, "、"));

                //添加云查询数据
                String id = UUID.randomUUID().toString();
                int queryLevel = 0;
                type = type == null ? 0 : type;
                addCQ(id, queryParam, lon, lat, type, queryLevel, userId, null, id, null, null, nodeId, requestId, key, analyzeType, false);

            }
        }
        return requestId;
    }

    /**
     * Returns 0 when the name matches a theme, 1 when it matches only an analysis report, and
     * throws when it matches neither. Themes take precedence when both exist.
     */
    @Override
    public Integer getCloudQueryThemeType(String theme) throws Exception {
        //判断是哪个配表
        CloudQueryTheme search = new CloudQueryTheme();
        search.setName(theme);
        List<CloudQueryTheme> themes = cloudQueryThemeDao.gwSearch(search);
        List<CloudAnalysisReport> reports = cloudAnalysisReportService.listByName(theme);

        if ((themes == null || themes.isEmpty()) && (reports == null || reports.isEmpty())) {
            throw new Exception("未找到当前专题数据");
        }
        if (themes != null && !themes.isEmpty()) {
            //云查询专题
            return 0;
        } else if (reports != null && !reports.isEmpty()) {
            //云侦查专题
            return 1;
        } else {
            return null;
        }
    }

    /**
     * 基于专题创建云查询
     *
     * @param userId
     * @param lon
     * @param lat
     * @param param
     * @param theme
     * @return
     */
    @Override
    public String addCloudQueryTheme(Long userId, String lon, String lat, String param, String theme) throws Exception {

        // Posts one type-3 query per node configured for a theme and returns the shared requestId.
        // Theme rows supply item ids per node and tag the queries with the theme name and mark 0;
        // analysis reports supply a tag and node, with items from findByTagAndNode and mark 1.
        // Type 3 with a tag is what the list and count queries select when a theme is given.
        String requestId = UUID.randomUUID().toString();
        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        //判断是哪个配表
        CloudQueryTheme search = new CloudQueryTheme();
        search.setName(theme);
        List<CloudQueryTheme> themes = cloudQueryThemeDao.gwSearch(search);
        List<CloudAnalysisReport> reports = cloudAnalysisReportService.listByName(theme);

        if ((themes == null || themes.isEmpty()) && (reports == null || reports.isEmpty())) {
            throw new Exception("未找到当前专题数据");
        }
        //获取各个节点所配置的查询项
        int analyzeType = 0;
        Map<String, String> mapTags = new HashMap<>();
        Map<String, List<CloudQueryItem>> mapItmes = new HashMap<>();
        if (themes != null && !themes.isEmpty()) {
            //云查询专题
            Map<String, List<CloudQueryTheme>> mapThemes = themes.stream()
                    .collect(Collectors.groupingBy(CloudQueryTheme::getNodeId));
            // groupingBy gathers each node's theme rows, so a node listed several times gets all
            // its item ids in one findByIds call.
            for (Map.Entry<String, List<CloudQueryTheme>> kv : mapThemes.entrySet()) {
                List<String> itemIds = kv.getValue().stream().map(CloudQueryTheme::getItemId).collect(Collectors.toList());
                List<CloudQueryItem> items = cloudQueryItemDao.findByIds(itemIds);
                if (items != null && !items.isEmpty()) {
                    analyzeType = 0;
                    mapItmes.put(kv.getKey(), items);
                    mapTags.put(kv.getKey(), theme);
                } else {
                    throw new Exception(theme + "配置错误，查询项为空");
                }
            }
        } else if (reports != null && !reports.isEmpty()) {
            //云侦查专题
            Map<String, List<CloudAnalysisReport>> mapReports = reports.stream()
                    .collect(Collectors.groupingBy(CloudAnalysisReport::getCloudQueryNode));
            for (Map.Entry<String, List<CloudAnalysisReport>> kv : mapReports.entrySet()) {
                // Only the first report of each node supplies the tag and the node used for the
                // item lookup.
                CloudAnalysisReport report = kv.getValue().get(0);
                List<CloudQueryItem> items = cloudQueryItemDao.findByTagAndNode(1, report.getTag(), report.getCloudQueryNode());
                if (items != null && !items.isEmpty()) {
                    analyzeType = 1;
                    mapItmes.put(kv.getKey(), items);
                    mapTags.put(kv.getKey(), report.getTag());
                } else {
                    throw new Exception(theme + "配置错误，查询项为空");
                }
            }
        }
        //查询范围信息
        double dLon = Double.parseDouble(lon);
        double dLat = Double.parseDouble(lat);
        // One CloudQueryParam is reused for every node. Each iteration resets lon, lat and
        // analyzetype, and addCQ resets id, so those fields are current for the node being sent.
        CloudQueryParam queryParam = new Gson().fromJson(param, CloudQueryParam.class);
        List<CloudQueryNode> nodes = cloudQueryNodeRepository.findAll().stream().collect(Collectors.toList());
        for (Map.Entry<String, List<CloudQueryItem>> kv : mapItmes.entrySet()) {
            // Every configured node id must exist in the node table, or the call stops with an
            // exception naming it; nodes handled before that point are already submitted.
            Optional<CloudQueryNode> opNode = nodes.stream().filter(t -> t.getId().equals(kv.getKey())).findFirst();
            if (!opNode.isPresent()) {
                throw new Exception(theme + "配置错误，未找到节点:" + kv.getKey());
            }
            List<CloudQueryItem> items = kv.getValue();

            List<String> queryType = new ArrayList<>();
            for (CloudQueryItem i : items) {
                if (i.getTime() == null) {
                    queryType.add(i.getName());
                } else {
                    queryType.add(i.getName() + "_" + df.format(i.getTime()));
                }
            }
            //添加云查询数据
            String id = UUID.randomUUID().toString();
            queryParam.setLon(dLon + "");
            queryParam.setLat(dLat + "");
            queryParam.setAnalyzetype(org.apache.commons.lang3.StringUtils.join(queryType, "、"));

            addCQ(id, queryParam, lon, lat, 3, 0, userId, null, id, null, null, kv.getKey(), requestId, mapTags.get(kv.getKey()), analyzeType, false);
        }
        return requestId;
    }

    /**
     * 获取当前专题关联的查询项
     *
     * @param theme
     * @return
     * @throws Exception
     */
    @Override
    public List<CloudQueryItem> getCloudQueryThemeItem(String theme) throws Exception {
        //判断是哪个配表
        CloudQueryTheme search = new CloudQueryTheme();
        search.setName(theme);
        List<CloudQueryTheme> themes = cloudQueryThemeDao.gwSearch(search);
        if (themes == null || themes.isEmpty()) {
            throw new Exception("当前云专题:" + theme + "不存在");
        }
        List<CloudQueryItem> items = cloudQueryItemDao.findByIds(themes.stream().map(CloudQueryTheme::getItemId).collect(Collectors.toList()));
        List<CloudQueryItem> results = new ArrayList<>();
        if (items != null) {
            for (CloudQueryItem item : items) {
                CloudQueryItem newItem = new CloudQueryItem();
                // Items are copied with BeanUtils so that replacing the tag with the theme name
                // leaves the objects the DAO returned untouched.
                BeanUtils.copyProperties(item, newItem);
                newItem.setTag(theme);
                results.add(newItem);
            }
        }
        return results;
    }

    /**
     * 基于范围生成批量查询数据
     *
     * @param userId
     * @param wkt
     * @return
     * @throws Exception
     */
    @Override
    public String addCloudQueryBatch(Long userId, String wkt, List<CloudQueryNode> nodes) throws Exception {
        // Posts one task query per given node for the same WKT and returns the shared requestId.
        // Each node's labels are gathered in a HashSet, so duplicate labels collapse and the
        // 、-joined order is arbitrary. Queries use type 1, tag 任务云查询, mark 0 and batch true, so
        // successes go through pushBatchCloud.
        String requestId = UUID.randomUUID().toString();
        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        for (CloudQueryNode node : nodes) {
            String nodeId = node.getId();
            List<CloudQueryItem> items = this.queryItems(0, 2, nodeId);
            Set<String> analyzeTypes = new HashSet<>();
            for (CloudQueryItem item : items) {
                if (item.getTime() == null) {
                    analyzeTypes.add(item.getName());
                } else {
                    analyzeTypes.add(item.getName() + "_" + df.format(item.getTime()));
                }
            }
            WKTReader wktReader = new WKTReader();
            // The WKT is parsed anew for each node; its centroid gives the lon and lat of the
            // query.
            Geometry geo = wktReader.read(wkt);
            Point point = geo.getCentroid();
            double dLon = point.getX();
            double dLat = point.getY();
            // util_computearea runs in the database with the WKT bound as a parameter; its result
            // divided by 666.667 is mj, so 6666.67 gives 10.0.
            Map<String, Object> map = jdbcTemplate.queryForMap("select util_computearea(?)/666.667 as mj", wkt);
            double mj = Double.parseDouble(map.get("mj").toString());
            //查询范围信息
            CloudQueryParam queryParam = new CloudQueryParam();
            queryParam.setMj(mj);
            // Batch queries request a fixed image size of 530 by 426.
            queryParam.setWidth(530);
            queryParam.setHeight(426);
            queryParam.setLon(dLon + "");
            queryParam.setLat(dLat + "");
            queryParam.setRange(geo.toText());
            queryParam.setAnalyzetype(org.apache.commons.lang3.StringUtils.join(analyzeTypes, "、"));
            //添加云查询数据
            String id = UUID.randomUUID().toString();
            addCQ(id, queryParam, String.valueOf(dLon), String.valueOf(dLat), 1, 0, userId, null, id, null, null, nodeId, requestId, "任务云查询", 0, true);
        }
        return requestId;
    }

    /**
     * One sort term is an identifier (letters, digits, underscore, dots), optionally followed by
     * asc/desc and then nulls first/last, all case-insensitive. "querytime desc, f_name asc nulls
     * last" matches; anything with quotes, parentheses or semicolons does not.
     */
    private static final String ORDER_TERM = "[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?(\\s+(?i:nulls\\s+(?:first|last)))?";
    /**
     * One term first, then any number of comma-separated terms, with whitespace allowed around
     * commas and at both ends.
     */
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

    /**
     * Creates or reworks a query and always posts it through addCloudQueryThirdCq before saving.
     * Unlike add, a known id is first resubmitted with requestAgain(query, nodeId) and then falls
     * through to the same field rewrite, remote add and save as a new record. The tag 永久基本农田补划选址
     * sends the add to the bhxz host, and batch picks the sync queue.
     */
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
        // Gson serialises param here; the text is replaced by the service's returned param before
        // saving.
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
        // num is set even when blank, unlike add, which leaves a blank num unset.
        query.setNum(num);
        String host = null;
        if("永久基本农田补划选址".equals(cloudTag)){
            host = bhxzCloudQueryUrl;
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
        // Posts the add with an Apache HttpClient built and closed per call. Unlike the hutool
        // overloads, the analyzeType form field carries the query's mark. The HTTP status is not
        // checked; the status field in the body alone decides, and FAILURE or any other value
        // throws.
        String token = getToken();

        CloseableHttpClient httpClient = HttpClientBuilder.create().build();//创建默认的httpClient实例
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
        // The form is URL-encoded as UTF-8, so Chinese tags and labels reach the service intact.
        UrlEncodedFormEntity paramEntity= new UrlEncodedFormEntity(formparams, "UTF-8");
        httpPost.setEntity(paramEntity);

        String httpEntityContent;
        try {
            // The body is read completely before the client is closed in finally, since closing
            // the client ends the stream.
            org.apache.http.HttpResponse response = httpClient.execute(httpPost);
            httpEntityContent = getHttpEntityContent(response);
        } finally {
            httpClient.close();
        }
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

    /**
     * Resubmits a stored query to the configured service with a nodeid header. The appkey header
     * uses the field as last set, since it is not reloaded here. On OK it queues
     * requestId|nodeid|millis through pushCloud and returns true; FAILURE or any other status
     * throws.
     */
    public Boolean requestAgain(CloudQuery query,String nodeid) throws Exception {
        String token = getToken();

        CloseableHttpClient httpClient = HttpClientBuilder.create().build();//创建默认的httpClient实例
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

        String httpEntityContent;
        try {
            org.apache.http.HttpResponse response = httpClient.execute(httpPost);
            httpEntityContent = getHttpEntityContent(response);
        } finally {
            httpClient.close();
        }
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

    /**
     * Lists a user's request groups, filtered by mark, optional name, theme tag and status, and
     * sorted by a validated sortParam.
     */
    @Override
    public List<CloudQueryDTO> queryByFilter1(String status, Long userId,int analyzeType, String name, String sortParam, String theme, int start, int limit) {
        BeanPropertyRowMapper<CloudQueryDTO> rowMapper = new BeanPropertyRowMapper<>(CloudQueryDTO.class);

        String tag = theme;
        //应需分析的theme传递的是分析报告名称
        if(analyzeType == 1){
            // For analyzeType 1 the theme is a report name and is swapped for that report's tag;
            // if no report matches, the name itself is used as the tag.
            List<CloudAnalysisReport> reports = cloudAnalysisReportService.listByName(theme);
            if(reports != null && !reports.isEmpty()){
                tag = reports.get(0).getTag();
            }
        }else{
            tag = theme;
        }
        String tempsql = "";
        if(analyzeType == 0){
            // analyzeType is an int, so only digits reach the SQL in the mark filter.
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
                (StringUtils.isNotBlank(tag)?" and f_type = 3 and f_tag = ?":" and f_type = 0")+" and f_isdeleted<>1 "+tempsql+"" +
                " GROUP BY\n" +
                "\tf_requestid \n" +
                "ORDER BY \n" + checkOrderBy(sortParam) + ") g " +
                " WHERE g.unionstates in ("+unionstates+") " +
                "\tLIMIT " + limit + " OFFSET " + start;
        // Placeholders are bound from args. sortParam has already passed checkOrderBy while the
        // SQL was built, so an invalid one throws IllegalArgumentException before any query runs.
        return jdbcTemplate.query(sql, rowMapper, args.toArray());
    }

    @Override
    public Long queryCountByFilter1(Long userId, String name,String status,int analyzeType,String theme) {
        //应需分析的theme传递的是分析报告名称
        if(analyzeType == 1){
            // Counts request groups with the same filters as the five-argument list query, written
            // in the same order so the placeholders line up with args.
            List<CloudAnalysisReport> reports = cloudAnalysisReportService.listByName(theme);
            if(reports != null && !reports.isEmpty()){
                theme = reports.get(0).getTag();
            }
        }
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
            }else {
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
        // The grouped subquery is filtered on the combined state outside, so a request counts once
        // however many rows it has.
        sql = sql + "group by f_requestid ) g where g.unionstates in ("+unionstates+")";
        return jdbcTemplate.queryForObject(sql, Long.class, args.toArray());
    }

    @Override
    public List<CloudQueryDTO2> queryByFilter2(Long userId,int analyzeType, String sortParam, int start, int limit,String nameParam) {
        // Lists the user's type-0 request groups newest first by aggregated time, with an optional
        // bound name filter. The ORDER BY is fixed, and start is a row offset.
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
        // Builds the detail view of one request: the first row with its user name, the
        // neighbouring request ids for paging, then the extracted result data of every row. Throws
        // GwValidateException when no row matches requestId, analyzeType and nodeId.
        CloudQueryResult result = new CloudQueryResult();
        List<CloudQuery> cloudQueryList = cloudQueryDao.findByRequestId(requestId,analyzeType,nodeId);
        if (cloudQueryList == null || cloudQueryList.size() < 1)
            throw new GwValidateException("数据错误，通过requestId没有找到云查询结果");
        // The first row supplies the user and the time used to find neighbours; userId must parse
        // as a Long.
        CloudQuery firstQuery = cloudQueryList.get(0);
        String useridStr = firstQuery.getUserId();
        Long userId = Long.valueOf(useridStr);
        // The user must exist, since getName is called on the result at once.
        LandUser user = landUserService.queryUserById(userId);
        firstQuery.setUserName(user.getName());
        result.setData(firstQuery);
        Date time = firstQuery.getQuerytime();
        // Times are compared as epoch milliseconds, so a querytime of 1000 ms yields
        // ;Q_querytime_D_GT=1000.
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
    
    /**
     * This fills the given result in place from the downloaded SQLite file and returns the same
     * object. A section is touched only when its tables exist, so missing tables leave that
     * section as it was passed in.
     */
    private CloudQueryResult extractQueryDb(CloudQuery query, long userId,
			CloudQueryResult result) throws Exception, MalformedURLException, SQLException {
    	// A blank URL from getDBUrl ends the extraction with a GwValidateException before anything
    	// is downloaded or opened.
    	String url = getDBUrl(query.getId(), query.getNodeId());
    	if(StringUtils.isBlank(url)) {
    		throw new GwValidateException("获取云查询结果返回result数据为空");
    	}
    	// The local file name is the last URL path segment with any query string removed. For
    	// example, ".../files/r123.db?t=9" becomes "r123.db".
    	String[] paths =url.split("/");
       	String fileName = paths[paths.length-1];
       	if(fileName.indexOf("?")>-1) {
       		fileName = fileName.substring(0,fileName.indexOf("?"));
       	}
       	// The download directory is read from project configuration on every call and stored in
       	// the shared field.
       	downloadDir = (String)ProjectConfig.getConfig(ProjectConfigEnum.DOWNLOAD_DIR.getKey());  
       	File lsFile = new File(downloadDir, fileName);
       	// The file is downloaded only when it is not already in the download directory. Any later
       	// URL ending in the same file name reuses that earlier copy.
       	if (!lsFile.exists()) {
              FileUtils.copyURLToFile(new URL(url), lsFile); // 从http下载文件  

       	}
       	// This maps dictionary codes to display names and is used only to translate the SJY value
       	// of image metadata. A duplicate code keeps the name that appears last.
       	List<EnumeratorDomain> dicts = enumeratorDomainDao.queryAllByDicno(10038L);
		HashMap<String,String>enumdicts = new HashMap<String,String>();
		for(EnumeratorDomain enumeratorDomain:dicts) {
			enumdicts.put(enumeratorDomain.getCode(), enumeratorDomain.getName());
		}
		Connection connection = null;
		Statement tbbhStatement = null;
		// Two statements are kept because a JDBC statement closes its open result set when it runs
		// another query. Each loop must read its rows through a statement that nothing inside the
		// loop reuses.
		Statement statement = null;
		ResultSet tbbhRs = null;
		ResultSet rs = null;

		// The SQLite connection is opened on the downloaded file's absolute path and closed in the
		// finally block below together with both statements.
		SqlliteConnTool connPool = new SqlliteConnTool(lsFile.getAbsolutePath());
		connection = connPool.getConnection();
		try {
		tbbhStatement = connection.createStatement();
		statement = connection.createStatement();
		// Both the analysis table and its image table must exist, or the section is skipped
		// entirely.
		if(SqlliteConnTool.isTableExists(statement, "LandType_Analyze")&&SqlliteConnTool.isTableExists(statement, "LandType_Analyze_Image")) {
			String querysql = "select * from LandType_Analyze where date is null";
			// A new query on tbbhStatement closes the previous tbbhRs, so each loop reads all its
			// rows before the next query runs on that statement.
			tbbhRs = tbbhStatement.executeQuery(querysql);
			List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
			while (tbbhRs.next()) {
				Map<String, Object> map = new HashMap<String, Object>();
				String name = tbbhRs.getString("name");
				String code = tbbhRs.getString("code");
				String mj = tbbhRs.getString("mj");
				String percent = tbbhRs.getString("percent");
				map.put("name", name);
				map.put("code", code);
				map.put("mj", mj);
				map.put("percent", percent);
				maps.add(map);
			}
			// The attributes are replaced only when at least one current row exists, so an empty
			// table keeps whatever the result already held. Ownership, approvals, nature reserve,
			// aggregate and land grade always set the list, even when it is empty.
			if(maps.size() > 0) {
			result.getLandType_Analyze().setAttributes(maps);
			}

			// The image cache is checked first, keyed by the database URL, the image table name
			// and the image type (0 for images, 1 for theme images). The SQLite file is read and
			// extractCloudImage is called only on a cache miss.
			CloudQueryImages clUrl = cloudQueryImagesDao.queryByFilter(url,"LandType_Analyze_Image",0);
			if (clUrl != null) {
				String tempUrl = getImgUrl(clUrl.getUrl(),query.getNodeId());
				result.getLandType_Analyze().setImages(tempUrl);
			} else {
				String sql = "select * from LandType_Analyze_Image where date is null";
				// Older files may lack image_type. There, every undated image row counts as a
				// regular image, and no theme image is read from the file.
				if(existField(statement,"LandType_Analyze_Image","image_type")) {
					sql = "select * from LandType_Analyze_Image where date is null and image_type=0";
				}
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					// extractCloudImage caches the raw image_path for later calls, and getImgUrl
					// then turns it into a fetchable URL through the node.
					String path = extractCloudImage(rs.getString("image_path"), userId, "LandType_Analyze_Image", url,0);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getLandType_Analyze().setImages(tempUrl);
				}
			}
			CloudQueryImages themeUrl = cloudQueryImagesDao.queryByFilter(url,"LandType_Analyze_Image",1);
			if (themeUrl != null) {
				String tempUrl = getImgUrl(themeUrl.getUrl(),query.getNodeId());
				result.getLandType_Analyze().setThemeImgs(tempUrl);
			} else if(existField(statement,"LandType_Analyze_Image","image_type")){
				String sql = "select * from LandType_Analyze_Image where date is null and image_type=1";
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "LandType_Analyze_Image", url,1);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getLandType_Analyze().setThemeImgs(tempUrl);
				}
			}
			// History rows come back newest first, and rows with the same date sit next to each
			// other. A new group is opened only when the date changes, so each date yields one
			// CloudQueryResultPair holding all of its rows.
			querysql = "select * from LandType_Analyze where date is not null order by date desc";
			tbbhRs = tbbhStatement.executeQuery(querysql);
			CloudQueryResultPair pare = new CloudQueryResultPair();
			while (tbbhRs.next()) {
				// Column 2 is read by position and taken as the date. A file whose second column
				// is not the date would group rows under the wrong values.
				String date = tbbhRs.getString(2);
				// The first row always opens a group, since a fresh pair has a null date and the
				// query excludes null dates.
				if (!date.equals(pare.getDate())) {
					pare = new CloudQueryResultPair();
					result.getLandType_Analyze_History().add(pare);
					pare.setAttributes(new ArrayList<>());
					pare.setDate(date);
					Map<String, Object> map = new HashMap<String, Object>();
					String name = tbbhRs.getString("name");
					String code = tbbhRs.getString("code");
					String mj = tbbhRs.getString("mj");
					String percent = tbbhRs.getString("percent");
					map.put("name", name);
					map.put("code", code);
					map.put("mj", mj);
					map.put("percent", percent);
					pare.getAttributes().add(map);
				} else {
					Map<String, Object> map = new HashMap<String, Object>();
					String name = tbbhRs.getString("name");
					String code = tbbhRs.getString("code");
					String mj = tbbhRs.getString("mj");
					String percent = tbbhRs.getString("percent");
					map.put("name", name);
					map.put("code", code);
					map.put("mj", mj);
					map.put("percent", percent);
					pare.getAttributes().add(map);
				}
			}
			String sql = "select * from LandType_Analyze_Image where date is not null order by date desc";
			if(existField(statement,"LandType_Analyze_Image","image_type")) {
				sql = "select * from LandType_Analyze_Image where date is not null and image_type=0 order by date desc ";
			}
			rs = statement.executeQuery(sql);
			// Each dated image goes to the first history group with the same date, and the loop
			// then breaks. An image whose date has no attribute group is dropped.
			while (rs.next()) {
				String date = rs.getString("date");
				for (CloudQueryResultPair cqrp : result.getLandType_Analyze_History()) {
					if (cqrp.getDate().equals(date)) {
						// Dated images are cached under "table|date", for example
						// "LandType_Analyze_Image|2020-05-01". This keeps them apart from the
						// current image cached under the bare table name.
						CloudQueryImages clUrl2 = cloudQueryImagesDao.queryByFilter(url,"LandType_Analyze_Image|" + date,0);
						if (clUrl2 != null) {
							String tempUrl = getImgUrl(clUrl2.getUrl(),query.getNodeId());
							cqrp.setImages(tempUrl);
							break;
						} else {
							String path = extractCloudImage(rs.getString("image_path"), userId, "LandType_Analyze_Image|" + date, url,0);
							String tempUrl = getImgUrl(path,query.getNodeId());
							cqrp.setImages(tempUrl);
							break;
						}
					}
				}
			}
			// Theme images for history groups exist only in files that have the image_type column.
			if(existField(statement,"LandType_Analyze_Image","image_type")) {
				String themeSql = "select * from LandType_Analyze_Image where date is not null and image_type=1 order by date desc ";
				rs = statement.executeQuery(themeSql);
				while (rs.next()) {
					String date = rs.getString("date");
					for (CloudQueryResultPair cqrp : result.getLandType_Analyze_History()) {
						if (cqrp.getDate().equals(date)) {
							CloudQueryImages clUrl2 = cloudQueryImagesDao.queryByFilter(url,"LandType_Analyze_Image|" + date,1);
							if (clUrl2 != null) {
								String tempUrl = getImgUrl(clUrl2.getUrl(),query.getNodeId());
								cqrp.setThemeImgs(tempUrl);
								break;
							} else {
								String path = extractCloudImage(rs.getString("image_path"), userId, "LandType_Analyze_Image|" + date, url,1);
								String tempUrl = getImgUrl(path,query.getNodeId());
								cqrp.setThemeImgs(tempUrl);
								break;
							}
						}
					}
				}
				
			}
		}
		// Ownership is filled whenever its two tables exist, replacing any attributes already in
		// the result, even with an empty list.
		if(SqlliteConnTool.isTableExists(statement, "Ownership_Analyze")&&SqlliteConnTool.isTableExists(statement, "Ownership_Analyze_Image")) {
			
			List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
			String querysql = "select * from Ownership_Analyze where date is null";
			tbbhRs = tbbhStatement.executeQuery(querysql);
			while (tbbhRs.next()) {
				Map<String, Object> map = new HashMap<String, Object>();
				String name = tbbhRs.getString("owner_dept_name");
				String code = tbbhRs.getString("owner_dept_code");
				String mj = tbbhRs.getString("mj");
				String percent = tbbhRs.getString("percent");
				map.put("name", name);
				map.put("code", code);
				map.put("mj", mj);
				map.put("percent", percent);
				maps.add(map);
			}
			// Ownership reads its name and code from owner_dept_name and owner_dept_code but uses
			// the same map keys as the other sections.
			result.getOwnership_Analyze().setAttributes(maps);
			
			CloudQueryImages clUrl = cloudQueryImagesDao.queryByFilter(url, "Ownership_Analyze_Image",0);
			if (clUrl != null) {
				String tempUrl = getImgUrl(clUrl.getUrl(),query.getNodeId());
				result.getOwnership_Analyze().setImages(tempUrl);
			} else {
				String sql = "select * from Ownership_Analyze_Image where date is null";
				if(existField(statement,"Ownership_Analyze_Image","image_type")) {
					sql = "select * from Ownership_Analyze_Image where date is null and image_type=0";
				}
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "Ownership_Analyze_Image", url,0);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getOwnership_Analyze().setImages(tempUrl);
				}
			}
			CloudQueryImages themeUrl = cloudQueryImagesDao.queryByFilter(url,"Ownership_Analyze_Image",1);
			if (themeUrl != null) {
				String tempUrl = getImgUrl(themeUrl.getUrl(), query.getNodeId());
				result.getOwnership_Analyze().setThemeImgs(tempUrl);
			}else if(existField(statement,"Ownership_Analyze_Image","image_type")){
				String sql = "select * from Ownership_Analyze_Image where date is null and image_type=1";
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "Ownership_Analyze_Image", url,1);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getOwnership_Analyze().setThemeImgs(tempUrl);
				}
			}
		}
		// Prime farmland is read only when the incoming result has no attributes for it yet.
		// Within the block, images and theme images are filled only where still null, so values
		// already set by the caller are kept.
		if(result.getPrimeFarm_Analyze().getAttributes()==null) {
		if(SqlliteConnTool.isTableExists(statement, "PrimeFarm_Analyze")&&SqlliteConnTool.isTableExists(statement, "PrimeFarm_Analyze_Image")) {
			List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
			String querysql = "select * from PrimeFarm_Analyze where date is null";
			tbbhRs = tbbhStatement.executeQuery(querysql);
			while (tbbhRs.next()) {
				Map<String, Object> map = new HashMap<String, Object>();
				// Prime farmland takes its name from the type column and has no code entry.
				String name = tbbhRs.getString("type");
				String mj = tbbhRs.getString("mj");
				String percent = tbbhRs.getString("percent");
				map.put("name", name);
				map.put("mj", mj);
				map.put("percent", percent);
				maps.add(map);
			}
			if(maps.size() > 0) {
			result.getPrimeFarm_Analyze().setAttributes(maps);
			}
			
			String img = result.getPrimeFarm_Analyze().getImages();
			if(img==null) {
			CloudQueryImages clUrl = cloudQueryImagesDao.queryByFilter(url,"PrimeFarm_Analyze_Image",0);
			if (clUrl != null) {
				String tempUrl = getImgUrl(clUrl.getUrl(),query.getNodeId());
				result.getPrimeFarm_Analyze().setImages(tempUrl);
			} else {
				String sql = "select * from PrimeFarm_Analyze_Image where date is null";
				if(existField(statement,"PrimeFarm_Analyze_Image","image_type")) {
					sql = "select * from PrimeFarm_Analyze_Image where date is null and image_type=0";
				}
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "PrimeFarm_Analyze_Image", url,0);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getPrimeFarm_Analyze().setImages(tempUrl);
				}
			}
			}
			String timg = result.getPrimeFarm_Analyze().getThemeImgs();
			if(timg==null) {
			CloudQueryImages themeUrl = cloudQueryImagesDao.queryByFilter(url,"PrimeFarm_Analyze_Image",1);
			if (themeUrl != null) {
				String tempUrl = getImgUrl(themeUrl.getUrl(),query.getNodeId());
				result.getPrimeFarm_Analyze().setThemeImgs(tempUrl);
			} else if(existField(statement,"PrimeFarm_Analyze_Image","image_type")){
				String sql = "select * from PrimeFarm_Analyze_Image where date is null and image_type=1";
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "PrimeFarm_Analyze_Image", url,1);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getPrimeFarm_Analyze().setThemeImgs(tempUrl);
				}
			}
			}
		}
		}
		// Plan takes its name from the type column but, unlike prime farmland, also keeps code.
		if(SqlliteConnTool.isTableExists(statement, "Plan_Analyze")&&SqlliteConnTool.isTableExists(statement, "Plan_Analyze_Image")) {
			List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
			String querysql = "select * from Plan_Analyze where date is null";
			tbbhRs = tbbhStatement.executeQuery(querysql);
			while (tbbhRs.next()) {
				Map<String, Object> map = new HashMap<String, Object>();
				String name = tbbhRs.getString("type");
				String code = tbbhRs.getString("code");
				String mj = tbbhRs.getString("mj");
				String percent = tbbhRs.getString("percent");
				map.put("name", name);
				map.put("code", code);
				map.put("mj", mj);
				map.put("percent", percent);
				maps.add(map);
			}
			if(maps.size() > 0) {
			result.getPlan_Analyze().setAttributes(maps);
			}
			
			CloudQueryImages clUrl = cloudQueryImagesDao.queryByFilter(url, "Plan_Analyze_Image",0);
			if (clUrl != null) {
				String tempUrl = getImgUrl(clUrl.getUrl(),query.getNodeId());
				result.getPlan_Analyze().setImages(tempUrl);
			} else {
				String sql = "select * from Plan_Analyze_Image where date is null";
				if(existField(statement, "Plan_Analyze_Image","image_type")) {
					sql = "select * from Plan_Analyze_Image where date is null and image_type=0";
				}
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "Plan_Analyze_Image", url,0);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getPlan_Analyze().setImages(tempUrl);
				}
			}
			CloudQueryImages themeUrl = cloudQueryImagesDao.queryByFilter(url,"Plan_Analyze_Image",1);
			if (themeUrl != null) {
				String tempUrl = getImgUrl(themeUrl.getUrl(),query.getNodeId());
				result.getPlan_Analyze().setThemeImgs(tempUrl);
			}else if(existField(statement,"Plan_Analyze_Image","image_type")){
				String sql = "select * from Plan_Analyze_Image where date is null and image_type=1";
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "Plan_Analyze_Image", url,1);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getPlan_Analyze().setThemeImgs(tempUrl);
				}
			}
		}
		// Approval rows carry no percent entry, unlike land type and ownership.
		if(SqlliteConnTool.isTableExists(statement, "Spba_Analyze")&&SqlliteConnTool.isTableExists(statement, "Spba_Analyze_Image")) {
			List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
			String querysql = "select * from Spba_Analyze where date is null";
			tbbhRs = tbbhStatement.executeQuery(querysql);
			while (tbbhRs.next()) {
				Map<String, Object> map = new HashMap<String, Object>();
				String block_bh="";
				// A null approval column becomes an empty string, so every map holds all keys. The
				// approved area is exposed under "mj" and the project name under "name" to match
				// the other sections.
				Object objblock_bh = tbbhRs.getObject("block_bh");
				if(objblock_bh!=null) {
					block_bh = objblock_bh.toString();
				}
				String license_number="";
				Object objlicense_number = tbbhRs.getObject("license_number");
				if(objlicense_number!=null) {
					license_number = objlicense_number.toString();
				}
				String project_name="";
				Object objproject_name = tbbhRs.getObject("project_name");
				if(objproject_name!=null) {
					project_name = objproject_name.toString();
				}
				String project_number="";
				Object objproject_number = tbbhRs.getObject("project_number");
				if(objproject_number!=null) {
					project_number = objproject_number.toString();
				}
				String project_type="";
				Object objproject_type = tbbhRs.getObject("project_type");
				if(objproject_type!=null) {
					project_type = objproject_type.toString();
				}
				String approval_date="";
				Object objapproval_date = tbbhRs.getObject("approval_date");
				if(objapproval_date!=null) {
					approval_date = objapproval_date.toString();
				}
				String approval_mj="";
				Object objapproval_mj = tbbhRs.getObject("approval_mj");
				if(objapproval_mj!=null) {
					approval_mj = objapproval_mj.toString();
				}
				
				map.put("license_number", license_number);
				map.put("name", project_name);
				map.put("project_number", project_number);
				map.put("project_type", project_type);
				map.put("approval_date", approval_date);
				map.put("mj", approval_mj);

				maps.add(map);
			}
			result.getSpba_Analyze().setAttributes(maps);
			
			CloudQueryImages clUrl = cloudQueryImagesDao.queryByFilter(url, "Spba_Analyze_Image",0);
			if (clUrl != null) {
				String tempUrl = getImgUrl(clUrl.getUrl(),query.getNodeId());
				result.getSpba_Analyze().setImages(tempUrl);
			} else {
				String sql = "select * from Spba_Analyze_Image where date is null";
				if(existField(statement, "Spba_Analyze_Image", "image_type")) {
					sql = "select * from Spba_Analyze_Image where date is null and image_type=0";
				}
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "Spba_Analyze_Image", url,0);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getSpba_Analyze().setImages(tempUrl);
				}
			}
			CloudQueryImages themeUrl = cloudQueryImagesDao.queryByFilter(url,"Spba_Analyze_Image",1);
			if (themeUrl != null) {
				String tempUrl = getImgUrl(themeUrl.getUrl(), query.getNodeId());
				result.getSpba_Analyze().setThemeImgs(tempUrl);
			}else if(existField(statement, "Spba_Analyze_Image", "image_type")){
				String sql = "select * from Spba_Analyze_Image where date is null and image_type=1";
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "Spba_Analyze_Image", url,1);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getSpba_Analyze().setThemeImgs(tempUrl);
				}
			}
		}
		if(SqlliteConnTool.isTableExists(statement, "NatureReserve_Analyze")&&SqlliteConnTool.isTableExists(statement, "NatureReserve_Analyze_Image")) {
			List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
			String querysql = "select * from NatureReserve_Analyze where date is null";
			tbbhRs = tbbhStatement.executeQuery(querysql);
			while (tbbhRs.next()) {
				Map<String, Object> map = new HashMap<String, Object>();
				// Null nature reserve columns become empty strings, and the reserve name bhqmc is
				// exposed as "name".
				String bhqmc="";
				Object objbhqmc = tbbhRs.getObject("bhqmc");
				if(objbhqmc!=null) {
					bhqmc = objbhqmc.toString();
				}
				String lx="";
				Object objlx = tbbhRs.getObject("lx");
				if(objlx!=null) {
					lx = objlx.toString();
				}
				String gnfq="";
				Object objgnfq = tbbhRs.getObject("gnfq");
				if(objgnfq!=null) {
					gnfq = objgnfq.toString();
				}
				String mj="";
				Object objmj = tbbhRs.getObject("mj");
				if(objmj!=null) {
					mj = objmj.toString();
				}
				String percent="";
				Object objpercent = tbbhRs.getObject("percent");
				if(objpercent!=null) {
					percent = objpercent.toString();
				}
				String xjbpz="";
				Object objxjbpz = tbbhRs.getObject("xjbpz");
				if(objxjbpz!=null) {
					xjbpz = objxjbpz.toString();
				}
				String tzpz="";
				Object objTzpz = tbbhRs.getObject("tzpz");
				if(objTzpz!=null) {
					tzpz = objTzpz.toString();
				}
				String sn="";
				Object objsn = tbbhRs.getObject("sn");
				if(objsn!=null) {
					sn = objsn.toString();
				}
				
				map.put("name", bhqmc);
				map.put("lx", lx);
				map.put("gnfq", gnfq);
				map.put("mj", mj);
				map.put("percent", percent);
				map.put("xjbpz", xjbpz);
				map.put("tzpz", tzpz);
				map.put("sn", sn);

				maps.add(map);
			}
			result.getNatureReserve_Analyze().setAttributes(maps);
			
			CloudQueryImages clUrl = cloudQueryImagesDao.queryByFilter(url, "NatureReserve_Analyze_Image",0);
			if (clUrl != null) {
				String tempUrl = getImgUrl(clUrl.getUrl(),query.getNodeId());
				result.getNatureReserve_Analyze().setImages(tempUrl);
			} else {
				String sql = "select * from NatureReserve_Analyze_Image where date is null";
				if(existField(statement, "NatureReserve_Analyze_Image", "image_type")) {
					sql = "select * from NatureReserve_Analyze_Image where date is null and image_type=0";
				}
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "NatureReserve_Analyze_Image",
							url,0);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getNatureReserve_Analyze().setImages(tempUrl);
				}
			}
			CloudQueryImages themeUrl = cloudQueryImagesDao.queryByFilter(url, "NatureReserve_Analyze_Image",1);
			if (themeUrl != null) {
				String tempUrl = getImgUrl(themeUrl.getUrl(),query.getNodeId());
				result.getNatureReserve_Analyze().setThemeImgs(tempUrl);
			} else if (existField(statement, "NatureReserve_Analyze_Image", "image_type")){
				String sql = "select * from NatureReserve_Analyze_Image where date is null and image_type=1";
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "NatureReserve_Analyze_Image",
							url,1);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getNatureReserve_Analyze().setThemeImgs(tempUrl);
				}
			}
		}
		if(SqlliteConnTool.isTableExists(statement, "Aggregate_Analyze")&&SqlliteConnTool.isTableExists(statement, "Aggregate_Analyze_Image")) {
			List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
			// The aggregate query has no date filter, so every row becomes an attribute.
			String querysql = "select * from Aggregate_Analyze";
			tbbhRs = tbbhStatement.executeQuery(querysql);
			while (tbbhRs.next()) {
				Map<String, Object> map = new HashMap<String, Object>();
				
				String name="";
				Object objname = tbbhRs.getObject("analyze_name");
				if(objname!=null) {
					name = objname.toString();
				}
				String content="";
				Object objresult = tbbhRs.getObject("content");
				if(objresult!=null) {
					content = objresult.toString();
				}
				
				map.put("name", name);
				map.put("result", content);
				
				maps.add(map);
			}
			result.getAggregate_Analyze().setAttributes(maps);
			
			CloudQueryImages clUrl = cloudQueryImagesDao.queryByFilter(url, "Aggregate_Analyze_Image",0);
			if (clUrl != null) {
				String tempUrl = getImgUrl(clUrl.getUrl(),query.getNodeId());
				result.getAggregate_Analyze().setImages(tempUrl);
			} else {
				// The aggregate image table is split by image_subtype instead of image_type and
				// has no date filter. The cache still uses types 0 and 1.
				String sql = "select * from Aggregate_Analyze_Image where image_subtype=0";
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "Aggregate_Analyze_Image",
							url,0);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getAggregate_Analyze().setImages(tempUrl);
				}
			}
			CloudQueryImages clUrlTheme = cloudQueryImagesDao.queryByFilter(url, "Aggregate_Analyze_Image",1);
			if (clUrlTheme != null) {
				String tempUrl = getImgUrl(clUrlTheme.getUrl(),query.getNodeId());
				result.getAggregate_Analyze().setThemeImgs(tempUrl);
			} else {
				String sql = "select * from Aggregate_Analyze_Image where image_subtype=1";
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "Aggregate_Analyze_Image",
							url,1);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getAggregate_Analyze().setThemeImgs(tempUrl);
				}
			}
		}
		if(SqlliteConnTool.isTableExists(statement, "Image_Analyze")) {
			// An empty date counts as current here, not only a null one. The history query below
			// takes the complement, so no row falls into both.
			String sql = "select * from Image_Analyze where date is null or date =''";
			rs = statement.executeQuery(sql);
			if(rs.next()) {
				List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
	
				Map<String, Object> map = new HashMap<String, Object>();
				byte[] bytes= new byte[12288];
				// Only rows whose layer_pic holds at least 12288 bytes are used. A shorter first
				// row leaves Image_Analyze with no attributes and no image. The byte array is only
				// used for its length.
				if(rs.getBytes("layer_pic").length >= bytes.length) {
				// Column 2 of the current row is parsed as a JSON object of metadata. Its SJY and
				// SX entries override the defaults below.
				JSONObject jsonObject = JSONObject.parseObject(rs.getString(2));
				Map<String, Object> metainfo = jsonObject.getInnerMap();
				map.put("sjy","未知");
				map.put("sx","未知");
				if(metainfo != null&&metainfo.containsKey("SJY")&&StringUtils.isNotBlank((String) metainfo.get("SJY"))) {
					map.replace("sjy", metainfo.get("SJY"));
					// SJY is shown through the dictionary loaded from enumeratorDomainDao when its
					// code is listed there. Otherwise the raw code is kept, and "未知" remains when
					// SJY is missing or blank.
					if(enumdicts.containsKey(metainfo.get("SJY"))) {
						map.replace("sjy", enumdicts.get(metainfo.get("SJY")));
					}
				}
				if(metainfo != null&&metainfo.containsKey("SX")&&StringUtils.isNotBlank((String) metainfo.get("SX"))) {
					map.replace("sx",  metainfo.get("SX"));
				}
				
				maps.add(map);
				result.getImage_Analyze().setAttributes(maps);
				
				// Image_Analyze cache entries are looked up without an image type.
				CloudQueryImages clUrl = cloudQueryImagesDao.queryByFilter(url, "Image_Analyze");
				if (clUrl != null) {
					String tempUrl = getImgUrl(clUrl.getUrl(),query.getNodeId());
					result.getImage_Analyze().setImages(tempUrl);
				} else {
						String path = extractCloudImage(rs.getString("image_path"), userId, "Image_Analyze", url,0);
						String tempUrl = getImgUrl(path,query.getNodeId());
						result.getImage_Analyze().setImages(tempUrl);
				}
				}
			}
			String querysql = "select * from Image_Analyze where date is not null and date <>'' order by date desc";
			tbbhRs = tbbhStatement.executeQuery(querysql);
			while (tbbhRs.next()) {
				byte[] bytes= new byte[12288];
				// Every dated row that passes the size check becomes its own pair, with no
				// grouping. Two rows from the same year therefore give two pairs.
				if(tbbhRs.getBytes("layer_pic").length >= bytes.length) {
				CloudQueryResultPair pare = new CloudQueryResultPair();
				String date = tbbhRs.getString("date");
				// The pair date is the first four characters of the stored date, for example
				// "2019-08-01" gives "2019". The stored date must have at least four characters.
				pare.setDate(date.substring(0, 4));
				List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
				Map<String, Object> map = new HashMap<String, Object>();
								
				// meta_info must hold a JSON object; a null or non-JSON value makes parsing or
				// getInnerMap fail and ends the whole extraction.
				Map<String, Object> metainfo = JSONObject.parseObject(tbbhRs.getString("meta_info")).getInnerMap();
				map.put("sjy","未知");
				// For history rows, SX defaults to the year rather than "未知". A non-blank SX in
				// meta_info still replaces it.
				map.put("sx",date.substring(0, 4));
				if(metainfo != null&&metainfo.containsKey("SJY")&&StringUtils.isNotBlank((String) metainfo.get("SJY"))) {
					map.replace("sjy", metainfo.get("SJY"));
					if(enumdicts.containsKey(metainfo.get("SJY"))) {
						map.replace("sjy", enumdicts.get(metainfo.get("SJY")));
					}
				}
				if(metainfo != null&&metainfo.containsKey("SX")&&StringUtils.isNotBlank((String) metainfo.get("SX"))) {
					map.replace("sx",  metainfo.get("SX"));
				}
				
				maps.add(map);
				pare.setAttributes(maps);
				
				// The image cache key uses the full date, while the pair only shows the year.
				CloudQueryImages clUrl2 = cloudQueryImagesDao.queryByFilter(url, "Image_Analyze|"+date);
				if(clUrl2!=null) {
					String tempUrl = getImgUrl(clUrl2.getUrl(),query.getNodeId());
					pare.setImages(tempUrl);
				}else {
					String path = extractCloudImage(tbbhRs.getString("image_path"), userId,"Image_Analyze|" +date, url,0);
					String tempUrl = getImgUrl(path,query.getNodeId());
					pare.setImages(tempUrl);
				}
				result.getImage_Analyze_History().add(pare);
			}
			}
		}
		if(SqlliteConnTool.isTableExists(statement, "LandGrade_Analyze")&&SqlliteConnTool.isTableExists(statement, "LandGrade_Analyze_Image")) {
			List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
			String querysql = "select * from LandGrade_Analyze where date is null";
			tbbhRs = tbbhStatement.executeQuery(querysql);
			while (tbbhRs.next()) {
				Map<String, Object> map = new HashMap<String, Object>();
				// Land grade exposes "grade" instead of "name" and has no code entry.
				String grade = tbbhRs.getString("land_grade");
				String mj = tbbhRs.getString("mj");
				String percent = tbbhRs.getString("percent");
				
				map.put("grade", grade);
				map.put("mj", mj);
				map.put("percent", percent);
				maps.add(map);
			}
			result.getLandGrade_Analyze().setAttributes(maps);
			
			CloudQueryImages clUrl = cloudQueryImagesDao.queryByFilter(url,"LandGrade_Analyze_Image",0);
			if (clUrl != null) {
				String tempUrl = getImgUrl(clUrl.getUrl(),query.getNodeId());
				result.getLandGrade_Analyze().setImages(tempUrl);
			} else {
				String sql = "select * from LandGrade_Analyze_Image where date is null";
				if(existField(statement, "LandGrade_Analyze_Image", "image_type")) {
					sql = "select * from LandGrade_Analyze_Image where date is null and image_type=0";
				}
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "LandGrade_Analyze_Image", url,0);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getLandGrade_Analyze().setImages(tempUrl);
				}
			}
			CloudQueryImages themeUrl = cloudQueryImagesDao.queryByFilter(url,"LandGrade_Analyze_Image",1);
			if (themeUrl != null) {
				String tempUrl = getImgUrl(themeUrl.getUrl(),query.getNodeId());
				result.getLandGrade_Analyze().setThemeImgs(tempUrl);
			}else if(existField(statement, "LandGrade_Analyze_Image", "image_type")){
				String sql = "select * from LandGrade_Analyze_Image where date is null and image_type=1";
				rs = statement.executeQuery(sql);
				if (rs.next()) {
					String path = extractCloudImage(rs.getString("image_path"), userId, "LandGrade_Analyze_Image", url,1);
					String tempUrl = getImgUrl(path,query.getNodeId());
					result.getLandGrade_Analyze().setThemeImgs(tempUrl);
				}
			}
		}
		} finally {
			// Closing each statement also closes the last result set opened on it.
			if(statement != null) statement.close();
			if(tbbhStatement != null) tbbhStatement.close();
			connection.close();
		}
		// The same result object that came in is returned, so getDetail's reassignment keeps one
		// object across all rows.
		return result;
	}

    /**
     * Looks up a record by id on the given node and returns the location of its result database,
     * taken from data.result.
     */
    public String getDBUrl(String id, String nodeId) throws Exception {
        // Reloads the app key and service URL from ProjectConfig on every call and writes them
        // into the shared fields. Other methods of this singleton then see these values.
        appkey = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey());
        cloudQueryUrl = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_URL.getKey());
        // The id is appended to the query string unencoded, while getResultJSONById URL-encodes
        // its id.
        String url = cloudQueryUrl+"/cloudQuery/v3/getRecordById?id="+id;
        HttpRequest post = HttpUtil.createGet(url);
        String token = getToken();
        post.header("appkey", appkey);
        post.header("token", token);
        post.header("nodeid", nodeId);
        HttpResponse response = post.execute();
        if (response.getStatus() == 200){
            JSONObject body = JSONObject.parseObject(response.body());
            if(body.containsKey("status") && ("OK".equalsIgnoreCase(body.getString("status")))){
                JSONObject data = body.getJSONObject("data");
                if(data != null){
                    // result may be null or blank, which extractQueryDb turns into its own
                    // GwValidateException.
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
    
    /**
     * Fetches the same record description as getDBUrl from a caller-chosen host, and leaves the
     * shared cloudQueryUrl untouched.
     */
    public String getDBUrl2(String id,String host) throws Exception {
        appkey = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey());
        // The caller chooses the host here, and no nodeid header is sent.
        String url = host+"/cloudQuery/v3/getRecordById?id="+id;
        HttpRequest post = HttpUtil.createGet(url);
        String token = getToken();
        post.header("appkey", appkey);
        post.header("token", token);
        HttpResponse response = post.execute();
        if (response.getStatus() == 200){
            JSONObject body = JSONObject.parseObject(response.body());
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

    /**
     * Exchanges a stored result or image path for a URL the client can fetch, through the node
     * named in the header. sourceUrl goes into the query string unencoded. FAILURE throws with the
     * service message and any other failure with a generic GwValidateException.
     */
    private String getImgUrl(String sourceUrl,String nodeId) throws Exception {
        appkey = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey());
        cloudQueryUrl = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_URL.getKey());
        String url = cloudQueryUrl+"/cloudQuery/v3/getDbUrl?dbUrl="+sourceUrl;
        HttpRequest post = HttpUtil.createGet(url);
        String token = getToken();
        post.header("appkey", appkey);
        post.header("token", token);
        post.header("nodeid", nodeId);
        HttpResponse response = post.execute();
        if (response.getStatus() == 200){
            JSONObject body = JSONObject.parseObject(response.body());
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
            // The loop only checks that at least one sqlite_master row matched; a SQL error leaves
            // the answer false.
            resultSet = statement.executeQuery(sql);
            while (resultSet.next()){
                exist =true;
            }
        } catch (SQLException e) {
        }
        return exist;
    }
    /**
     * Records a freshly read image path in the CloudQueryImages cache under the database URL, the
     * table key and imgType, and returns the path unchanged. Later calls find it through
     * queryByFilter and skip reading the SQLite file. The cache keeps the raw path, so cached and
     * fresh paths alike go through getImgUrl.
     */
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
        // Collects the remote rows of a request from every configured node into CloudQuery objects
        // that are not saved. Each row must carry numeric state and area, or parsing throws.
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
                // analyzeType, when given, is added as a form parameter of the GET; a null value
                // sends none.
                post.form("analyzeType", analyzeType.toString());
            }
            HttpResponse response = post.execute();
            // Any node that answers with a non-200 status or a non-OK status aborts the whole
            // call, and rows already collected from earlier nodes are discarded.
            if (response.getStatus() == 200){
                JSONObject body = JSONObject.parseObject(response.body());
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

    /**
     * Same first-row rule as the two-argument variant, narrowed to one node.
     */
    public CloudQuery findOneByRequestId(String requestId, int analyzeType, String nodeId) {
        List<CloudQuery> results = cloudQueryDao.findByRequestId(requestId,analyzeType,nodeId);
        if (results == null || results.isEmpty()) {
            return null;
        }
        return results.get(0);
    }

    /**
     * The RT variants filter by tag as well and return the first row the DAO gives, or null when
     * there is none.
     */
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

    /**
     * The DAO takes the user id as a string first and the collect flag second.
     */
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
                    // param must be a JSON object holding lon and lat; a null or unparsable param
                    // throws, and the outer catch logs it and returns 1, leaving the rest of the
                    // page unprocessed.
                    CloudQueryParam queryParam = JSONObject.parseObject(cloudQuery.getParam()).toJavaObject(CloudQueryParam.class);
                    // WKT puts x before y, so longitude comes first. 4490 is the CGCS2000
                    // geographic SRID.
                    String wkt ="POINT("+queryParam.getLon()+" "+queryParam.getLat()+")";
                    // Unlike add, there is no third lookup with the 2000.0 argument here.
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
        // Requires at least one role with both area and totalArea set; a null role or a null limit
        // throws NullPointerException when unboxed below.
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
                // Each row's detail JSON is fetched from its own node; a blank reply, which is how
                // getResultJSONById reports errors, is skipped.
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
                        // A top-level key already present has its inner entries merged, later
                        // values winning on clashes: {"a":{"x":1}} then {"a":{"y":2},"b":{}} give
                        // {"a":{"x":1,"y":2},"b":{}}. Top-level values of later results must be
                        // JSON objects, or getJSONObject throws and the method returns null.
                        if(jsonObject.containsKey(temp)){
                            JSONObject jsonObjTmp = jsObj.getJSONObject(temp);
                            for(String key:jsonObjTmp.keySet()){
                                jsonObject.getJSONObject(temp).put(key,jsonObjTmp.get(key));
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
                data.put("queryTime", querytime == null ? null : df.format(querytime));
                jsonObject.put("data", data);
            }
            return jsonObject.toJSONString(jsonObject);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Uploads the meta and detail JSON for requestId under the fixed node and returns the base URL
     * joined with the path the service gives back, so a returned /r/1 becomes cloudQueryUrl
     * followed by /r/1.
     */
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
        HttpResponse response = post.execute();
        if(response.getStatus() == 200){
            JSONObject body = JSONObject.parseObject(response.body());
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
        // mapToList turns a null f_state into -1, which counts as unfinished and keeps the polling
        // going.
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
        // mapToList never leaves state null, so the state check below cannot throw on a missing
        // state.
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
                // This branch unboxes getState without a null check, unlike the polling branch
                // below, so a null state here throws.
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
            String cloudQueryUrl = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_URL.getKey());
            // A given nodeId must exist, or getIp throws and the catch returns an empty string. No
            // nodeid header is sent, because the node is chosen by its address.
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

            HttpResponse response = get.execute();
            if (response.getStatus() == 200) {
                JSONObject body = JSONObject.parseObject(response.body());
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
            // The node's own IP is the base URL, and its id also goes into the nodeid header.
            String cloudQueryUrl = node.getIp();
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
            HttpResponse response = get.execute();

            // Report bytes are returned only for a 2xx reply; anything else gives null.
            if (response.isOk()) {
                return response.bodyBytes();
            }
            return null;
        } catch (Exception e) {
            // The frame list from getStackTrace is logged before the message; the caller sees only
            // null.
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
            // A Timestamp's text ends in fractional seconds, which parse ignores because it reads
            // the pattern only from the start of the string.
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
        // Gives a client what it needs to call the remote PDF service itself: app key, token and
        // the user's rname. The user must exist, or getRname throws NullPointerException.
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


    /**
     * Syncs request states node by node: keys are node ids, values the request ids on that node.
     * Each node is asked once, finished rows are written matched on id and node, and fully
     * finished requests are removed from the landwork-cloudquery-key hash, not the _TEMP one.
     */
    @Override
    @Transactional
    public void syncCloudQueryResult(Map<String, List<String>> listRequestIds) throws Exception {
        // A null or empty map does nothing.
        if (listRequestIds == null || listRequestIds.isEmpty()) {
            return;
        }
        // App key and token are fetched once and reused for every node in the map.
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
            // Request ids are joined with commas without encoding, so r1 and r2 give
            // requestIds=r1,r2.
            String url = cloudQueryUrl + "/cloudQuery/v3/getRecordStateByRequestIds?requestIds=" + String.join(",", kv.getValue());
            HttpRequest get = HttpUtil.createGet(url);
            //添加请求头
            get.header("appkey", appkey);
            get.header("token", token);
            get.header("nodeid", kv.getKey());
            HttpResponse response = get.execute();
            if (response.getStatus() == 200) {
                JSONObject body = JSONObject.parseObject(response.body());
                if (body.containsKey("status") && "OK".equalsIgnoreCase(body.getString("status"))) {
                    //更新记录
                    JSONArray arr = body.getJSONArray("data");
                    // A missing or empty data array skips this node with no writes.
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
                            Integer mergedState = map.get(requestid);
                            if(mergedState>0 && state!=1 && state!=2){//之前的结果为完成，但本次未完成，则作为未完成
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
                    // Non-OK statuses and non-200 replies only skip this node; the remaining nodes
                    // are still synced.
                    continue;
                }
            } else {
                continue;
            }
        }


    }


    /**
     * Syncs one node's requests, writing every returned state and requeuing requests still
     * unfinished within an hour of their queue time.
     */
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
            // mapRequestIds maps each request id to the millisecond time it was queued; only the
            // keys go into the URL, and the times decide requeuing below.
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

                // A missing data array makes arr.size() throw, which the catch below logs.
                Map<String, Integer> map = new HashMap<String, Integer>();

                for (int i = 0; i < arr.size(); i++) {
                    JSONObject job = arr.getJSONObject(i);
                    String requestid = job.getString("requestId");
                    String id = job.getString("id");
                    int state = job.getIntValue("state");

                    // Same merge rule as the older sync: any unfinished row marks the whole
                    // request -1.
                    if (map.containsKey(requestid)) {//有重复的requestid的情况
                        Integer mergedState = map.get(requestid);
                        if (mergedState > 0 && state != 1 && state != 2) {//之前的结果为完成，但本次未完成，则作为未完成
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

    public void changeData(String id, String nodeid) {
        // Copies mining and exploration right details from a finished query's result into the
        // business table the query came from. sourceId selects a clue source table and its clueId
        // row; otherwise taskId selects the task table and its tbId row. Both paths require all
        // five listed fields to be registered for that table and return quietly otherwise.
        String sql = "select f_param from tb_cloud_query where f_id = ?";
        // queryForObject throws when no row, or more than one, matches the id, so the query must
        // exist.
        String param = jdbcTemplate.queryForObject(sql, String.class, id);
        JSONObject paramJSON = JSONObject.parseObject(param);
        String sourceId = paramJSON.getString("sourceId");
        String taskId = paramJSON.getString("taskId");
        String tableName = null;
        String clueIdOrTbId = null;
        // When both are set, sourceId wins and taskId is ignored.
        if(StringUtils.isNotBlank(sourceId) || StringUtils.isNotBlank(taskId)){
            if(StringUtils.isNotBlank(sourceId)){
                clueIdOrTbId = paramJSON.getString("clueId");
                String tableSql = "select f_tablename from jc_clue_source where f_id = ?";
                tableName = jdbcTemplate.queryForObject(tableSql, String.class, sourceId);
                String fieldsSql = " select count(1) from jc_clue_fields where f_tablename = ?"
                        + " and f_fieldname in ('f_kckz_n1','f_ckqmjm','f_ckqyxqz','f_ckqksmc','f_requestid') ";
                Integer fieldCount = jdbcTemplate.queryForObject(fieldsSql, Integer.class, tableName);
                if(fieldCount.intValue() != 5){
                    return;
                }
            }else if(StringUtils.isNotBlank(taskId)){
                clueIdOrTbId = paramJSON.getString("tbId");
                String bizSql = "select f_tableid from tbtsk_task_biz where f_id = ?";
                String tableId = jdbcTemplate.queryForObject(bizSql, String.class, taskId);
                String tableSql = "select f_tablename from tbtsk_fields where f_tableid = ? limit 1";
                tableName = jdbcTemplate.queryForObject(tableSql, String.class, tableId);
                String fieldsSql = " select count(1) from tbtsk_fields where f_tableid = ?"
                        + " and f_fieldname in ('f_kckz_n1','f_ckqmjm','f_ckqyxqz','f_ckqksmc','f_requestid') ";
                Integer fieldCount = jdbcTemplate.queryForObject(fieldsSql, Integer.class, tableId);
                if(fieldCount.intValue() != 5){
                    return;
                }
            }
        }
        // Nothing is written unless both a table name and a target row id were found; a param
        // without sourceId or taskId ends here.
        if(!StringUtils.isBlank(tableName) && !StringUtils.isBlank(clueIdOrTbId)){
            String resultJSONById = getResultJSONById(id, nodeid);
            // An empty reply from getResultJSONById parses to null and ends the method.
            JSONObject result = JSONObject.parseObject(resultJSONById);
            if(result == null){
                return;
            }
            // 采矿权：取第一个年份下的第一条属性
            if(result.containsKey("ckq")){
                JSONObject ckq = result.getJSONObject("ckq");
                if(ckq.keySet().size() > 0){
                    // Only the first key the JSONObject yields is used, and only the first
                    // attribute under it.
                    Iterator<String> iterator = ckq.keySet().iterator();
                    if(iterator.hasNext()){
                        String ny = iterator.next();
                        JSONObject jsonObject = ckq.getJSONObject(ny);
                        if(jsonObject.containsKey("attributes")){
                            JSONArray attributes = jsonObject.getJSONArray("attributes");
                            if(attributes.size() > 0){
                                JSONObject info = attributes.getJSONObject(0);
                                String kcfs = info.getString("开采方式");
                                String mj = info.getString("面积(亩)");
                                String ksmc = info.getString("矿山名称");
                                String kckz = info.getString("开采矿种");
                                String yxqz = info.getString("有效期止");
                                // The values are bound with explicit SQL types; mj is sent as
                                // NUMERIC and the rest as VARCHAR, with the target row id last.
                                String updateSql = "update " + tableName + " set f_ckqksmc=?,f_ckqyxqz=?"
                                        + ",f_kckz=?,f_ckqmjm=?,f_tkqkffs=?"
                                        + " where f_id = ?";
                                jdbcTemplate.update(updateSql,
                                        new Object[]{ksmc, yxqz, kckz, mj, kcfs, clueIdOrTbId},
                                        new int[]{Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.NUMERIC, Types.VARCHAR, Types.VARCHAR});
                            }
                        }
                    }
                }
            }
            // 探矿权：取第一个年份下的第一条属性
            if(result.containsKey("tkq")){
                // The exploration right block mirrors the mining right one and writes its own
                // columns, including the licence number.
                JSONObject ckq = result.getJSONObject("tkq");
                if(ckq.keySet().size() > 0){
                    Iterator<String> iterator = ckq.keySet().iterator();
                    if(iterator.hasNext()){
                        String ny = iterator.next();
                        JSONObject jsonObject = ckq.getJSONObject(ny);
                        if(jsonObject.containsKey("attributes")){
                            JSONArray attributes = jsonObject.getJSONArray("attributes");
                            if(attributes.size() > 0){
                                JSONObject info = attributes.getJSONObject(0);
                                String ksmc = info.getString("项目名称");
                                String yxqz = info.getString("有效期止");
                                String mj = info.getString("面积(亩)");
                                String xkzh = info.getString("许可证号");
                                String kckz = info.getString("勘查矿种");
                                String updateSql = "update " + tableName + " set f_tkqksmc=?,f_tkqyxqz=?"
                                        + ",f_kckz_n1=?,f_xkzh=?,f_tkqmjm=?"
                                        + "  where f_id = ?";
                                jdbcTemplate.update(updateSql,
                                        new Object[]{ksmc, yxqz, kckz, xkzh, mj, clueIdOrTbId},
                                        new int[]{Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.NUMERIC, Types.VARCHAR});
                            }
                        }
                    }
                }
            }
            return;
        }
    }

    @Transactional
    public void syncCloudQueryResultTemp(List<String> listRequestIds, String host) throws Exception {
        // Syncs requests that were sent straight to another host and recorded in the
        // landwork-cloudquery-key_TEMP hash. listRequestIds must be non-null. The base URL and app
        // key come from the shared fields as last set, and no nodeid header is sent.
        if(listRequestIds.isEmpty()){
            return;
        }
        String url = cloudQueryUrl;
        if(org.apache.commons.lang3.StringUtils.isNotBlank(host)){
            url = host;
        }

        String token = this.getToken();
        Map<String, String> headers = new HashMap<>();
        headers.put("appkey", appkey);
        headers.put("token", token);
        url = url + "/cloudQuery/v3/getRecordStateByRequestIds?requestIds=" + String.join(",", listRequestIds);
        String res = cn.hutool.http.HttpUtil.createGet(url)
                .addHeaders(headers)
                .execute().body();
        if(org.apache.commons.lang3.StringUtils.isBlank(res)){
            logger.error("云查询同步接口调用失败");
            return;
        }
        JSONObject body = JSONObject.parseObject(res);

        List<Object[]> stateArgs = new ArrayList<>();
        if(body.containsKey("status") && "OK".equalsIgnoreCase(body.getString("status"))) {
            JSONArray arr = body.getJSONArray("data");
            Map<String,Integer> map = new HashMap<>();
            for (int i = 0; i < arr.size(); i++) {
                JSONObject job = arr.getJSONObject(i);
                String requestid = job.getString("requestId");
                String id = job.getString("id");
                int state = job.getIntValue("state");

                // A request stays 1 only while every row is 1 or 2, and any other state sets -1
                // for good. States 1, 2 give 1; states 1, 0, 1 give -1.
                if(!map.containsKey(requestid)){
                    if(state==1 || state==2) {
                        map.put(requestid, 1);
                    }else{
                        map.put(requestid, -1);
                    }
                }else {
                    Integer mergedState = map.get(requestid);
                    if (mergedState < 0) {
                        map.put(requestid, -1);
                    } else if (state == 1 || state == 2) {
                        map.put(requestid, 1);
                    } else {
                        map.put(requestid, -1);
                    }
                }
                // Every row's state is written, finished or not, and f_replytime is left unchanged
                // here.
                stateArgs.add(new Object[]{state, id});
            }
            for (String key : map.keySet()) {
                Integer mergedState = map.get(key);
                if (mergedState > 0) {
                    redisTemplate.opsForHash().delete("landwork-cloudquery-key_TEMP", key);
                }
            }
            if (!stateArgs.isEmpty()) {
                String sql = "update tb_cloud_query set f_state=? where f_id=?";
                // batchUpdate binds each state and id pair and runs the same statement once per
                // row.
                jdbcTemplate.batchUpdate(sql, stateArgs);
            }
        }
    }

    /**
     * For each group of a request that still has a row without a result, fetches the group's
     * remote rows and copies them into the local rows once all are done. Rows are grouped by
     * requestId, nodeId and mark joined without separators, so r1, n1 and mark 0 give the key
     * r1n10. cloudQueryNodeMap must hold every node id that appears, or getIp throws.
     */
    public void handResult(String requestid,Map<String,CloudQueryNode> cloudQueryNodeMap) {
        int completeNum = 0;

        List<CloudQuery> cloudList = getByRequestId(requestid);

        Map<String, CloudQuery> dataMap = new HashMap<>();
        Map<String, List<CloudQuery>> nodeMap = new HashMap<>();
        for (int i = 0; i < cloudList.size(); i++) {
            CloudQuery obj = cloudList.get(i);
            String key = obj.getRequestId() + obj.getNodeId() + obj.getMark();
            if(nodeMap.containsKey(key)){
                nodeMap.get(key).add(obj);
            }else{
                List<CloudQuery> temp = new ArrayList<>();
                temp.add(obj);
                nodeMap.put(key,temp);
            }

            // dataMap keeps, per group, the last row with an empty result; groups without such a
            // row are not fetched.
            if(org.apache.commons.lang3.StringUtils.isEmpty(obj.getResult())) {
                dataMap.put(key, obj);
            }
        }
        Iterator<Map.Entry<String, List<CloudQuery>>> nodecompleteit = nodeMap.entrySet().iterator();
        Set<String> completeSet = new HashSet<String>();
        while (nodecompleteit.hasNext()){
            Map.Entry<String, List<CloudQuery>> entry = nodecompleteit.next();
            String nodeid = entry.getKey();
            List<CloudQuery> templist = entry.getValue();
            boolean flag = true;
            for (int i = 0; i < templist.size(); i++) {
                CloudQuery cloudQuery  = templist.get(i);
                if(org.apache.commons.lang3.StringUtils.isEmpty(cloudQuery.getResult())) {
                    flag = false;
                    break;
                }
            }
            if(flag){
                completeSet.add(nodeid);
                completeNum++;
            }
        }

        Iterator<Map.Entry<String,CloudQuery>> it = dataMap.entrySet().iterator();
        while (it.hasNext()){
            Map.Entry<String,CloudQuery> entry = it.next();
            CloudQuery value = entry.getValue();
            String requestId =value.getRequestId();
            String nodeid = value.getNodeId();
            if(completeSet.contains(nodeid)){
                continue;
            }

            Integer mark = value.getMark();
            CloudQueryNode node = cloudQueryNodeMap.get(nodeid);
            String cloudQueryUrl = node.getIp();
            Integer requestSize = nodeMap.get(requestId+nodeid+mark).size();
            try {
                List<CloudQuery> result  = queryThirdCQ(requestId,mark, cloudQueryUrl);
                int success = 0;

                //该节点的选址类查询需等待另一节点上同标签的分析结果返回后，才计为成功
                for (int i = 0; i < result.size(); i++) {
                    CloudQuery query  = result.get(i);
                    if("dc155516-9f49-4857-878a-45746cb0b434".equals(nodeid) && ("建设用地选址".equals(query.getTag()) || "村镇选址".equals(query.getTag()) || "乡村建设有红线".equals(query.getTag()))
                            && "dc155516-9f49-4857-878a-45746cb0b434".equals(value.getNodeId())){
                        // On the fixed node, the three site-selection tags wait for
                        // isAnalyzeCqComplete; a row still waiting is skipped and does not count
                        // toward success.
                        boolean isAnalyzeCqComplete = isAnalyzeCqComplete(value.getRequestId(), query.getTag());
                        if(!isAnalyzeCqComplete){
                            continue;
                        }
                    }
                    if(query.getState()==1){
                        success++;
                    }
                }
                // Only when the number of state-1 rows equals the local group size is every remote
                // row written through updateCloudQuerySuccess. A group of 3 with remote states 1,
                // 1, 0 gives 2, and nothing is written.
                if(success ==requestSize){
                    for (int i = 0; i < result.size(); i++) {
                        CloudQuery query  = result.get(i);
                        updateCloudQuerySuccess(query);
                    }
                    completeNum += 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An error stops processing of the remaining groups; writes already made stay in
                // place.
                break;
            }
        }
    }

    /**
     * Fetches a request's remote rows from the given base URL with Apache HttpClient. querytime
     * and replyTime must be epoch millisecond strings when present, and state and area must be
     * numeric. The HTTP status is not checked; only a body status of OK returns rows, and anything
     * else throws.
     */
    public List<CloudQuery> queryThirdCQ(String requestId, Integer analyzeType,String cloudQueryUrl) throws Exception {
        String token = this.getToken();
        appkey = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey());
        CloseableHttpClient  httpClient = HttpClientBuilder.create().build();
        HttpGet httpGet=new HttpGet();
        httpGet.setHeader("appkey",appkey);
        httpGet.setHeader("token",token);
        String url = cloudQueryUrl+ "/cloudQuery/v3/getRecordByRequestId?requestId=" + requestId;
        if(analyzeType!=null){
            url = url + "&analyzeType=" + analyzeType.toString();
        }
        httpGet.setURI(URI.create(url));
        String httpEntityContent;
        try {
            org.apache.http.HttpResponse response =  httpClient.execute(httpGet);

            httpEntityContent = getHttpEntityContent(response);
        } finally {
            httpClient.close();
        }
        JSONObject result = JSONObject.parseObject(httpEntityContent);
        if("OK".equalsIgnoreCase(result.getString("status"))) {
            JSONArray arr = result.getJSONArray("data");
            List<CloudQuery> temp = new ArrayList<>();
            for (int i = 0; i < arr.size(); i++) {
                JSONObject job = arr.getJSONObject(i);
                String id = job.getString("id");
                String param = job.getString("param");
                String xzqdm = job.getString("xzqdm");
                String queryTime = job.getString("querytime");
                String resultPath = job.getString("result");
                String replyTime = job.getString("replyTime");
                String state = job.getString("state");
                String area = job.getString("area");
                String userId = job.getString("userId");
                String tag = job.getString("tag");
                String anaType = job.getString("analyzeType");

                CloudQuery query = new CloudQuery();
                query.setId(id);
                query.setParam(param);
                query.setXzqdm(xzqdm);
                if(!org.apache.commons.lang3.StringUtils.isEmpty(queryTime)){
                    query.setQuerytime(new Date(Long.valueOf(queryTime)));
                }
                query.setResult(resultPath);
                if(!org.apache.commons.lang3.StringUtils.isEmpty(replyTime)){
                    query.setReplyTime(new Date(Long.valueOf(replyTime)));
                }
                query.setState(Integer.parseInt(state));
                query.setArea(Double.parseDouble(area));
                query.setUserId(userId);
                query.setTag(tag);
                query.setRequestId(requestId);
                int mark = 0;
                try{
                    mark = Integer.parseInt(anaType);
                }catch (Exception ex){}
                query.setMark(mark);
                temp.add(query);
            }
            return temp;
        }
        throw new Exception("查询出错");
    }

    public void updateCloudQuerySuccess(CloudQuery query) {
        // Only state, weight, result and reply time are copied onto the stored row; a row missing
        // locally is skipped.
        CloudQuery temp = cloudQueryDao.gwSearchByPK(query.getId());
        if(temp==null){
            return;
        }
        temp.setState(query.getState());
        temp.setWeight(query.getWeight());
        temp.setResult(query.getResult());
        temp.setReplyTime(query.getReplyTime());
        cloudQueryDao.gwUpdateByPKSelective(temp);
    }

    /**
     * Finds the first row of the request with the given tag on a second fixed node and reports
     * whether its result is set. With no such row the answer is true, so nothing waits.
     */
    private boolean isAnalyzeCqComplete(String requestid, String tag) {
        List<CloudQuery> cloudList = cloudQueryDao.getByRequestId(requestid);

        for (int i = 0; i < cloudList.size(); i++) {
            CloudQuery obj = cloudList.get(i);
            if(tag.equals(obj.getTag()) && "1c2d2f5f-f722-4598-91db-457f416dbf22".equals(obj.getNodeId())){
                if(obj.getResult()!=null){
                    return true;
                }else{
                    return false;
                }
            }
        }
        return true;
    }

    public List<CloudQuery> getCloudQueryList(String filterParam, String sortParam, int start, int limit) {
        return null;
    }


    private CoordinateReferenceSystem findDestProjectCRSByLon(int projNo) {
        // Returns null for zone numbers above 60, and also when the WKT from SRWKTTemplate fails
        // to parse, after printing the stack trace.
        if (projNo > 60)
            return null;

        CoordinateReferenceSystem destCRS = null;
        String wkt = SRWKTTemplate.findCGS2000GaussPrjSRWKTWithPrjNo(projNo);
        try {
            destCRS = CRS.parseWKT(wkt);
        } catch (FactoryException e) {
            e.printStackTrace();
        }
        return destCRS;
    }

    @Override
    public void addCloudQueryError(HttpServletRequest request,CloudQueryErrorDesc cloudQueryErrorDesc, Long userId) throws IOException{
        // Saves the error report with status 0, no answer and no reply time, then stores each
        // uploaded file under a key built from the user id, the report id and the original file
        // name, linked as attach type 1. The report is saved first so its id can go into the keys.
        // The request must be multipart.
        cloudQueryErrorDesc.setUserId(userId);
        cloudQueryErrorDesc.setCreatetime(new Date());
        cloudQueryErrorDesc.setReplytime(null);
        cloudQueryErrorDesc.setStatus(0);
        cloudQueryErrorDesc.setAnswer(null);
        cloudQueryErrorDescRepository.gwAccessSelective(cloudQueryErrorDesc);
        String id  = cloudQueryErrorDesc.getId();

        MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
        Iterator<String> keys = multipartRequest.getFileNames();
        while (keys.hasNext()) {
            String key = keys.next();
            MultipartFile file = multipartRequest.getFile(key);
            String fileName = file.getOriginalFilename();
            String keyname = "cloudQuery/attach/cloudQueryErrorDescAttach/"+userId+"/"+id+"/"+fileName;
            String url = stsService.sendObject2Oss(keyname,file.getInputStream());
            CloudQueryErrorDescAttach entity = new CloudQueryErrorDescAttach();
            entity.setAttachType(1);
            entity.setAttachUrl(url);
            entity.setCloudQueryErrorDescId(id);
            cloudQueryErrorDescAttachRepository.gwAccessSelective(entity);
        }
    }

    @Override
    public Page<CloudQueryErrorDesc> getCloudQueryError(Long userId,int page) {
        // Returns one page of 30 of the user's reports, newest first, with page zero-based as
        // PageRequest expects. Attachments are loaded with one query per report.
        String sortParam  = "SORT_createtime_DESC";
        String filterParam  = "Q_userId_N_EQ="+userId;

        Page<CloudQueryErrorDesc> basics = cloudQueryErrorDescRepository.findAll(new QuerySpecification(filterParam), PageRequest.of(page,30,QueryParamUtil.parseSortParams(sortParam)));
        for (CloudQueryErrorDesc share : basics) {
            share.setAttachList(cloudQueryErrorDescAttachRepository.getList(share.getId()));
        }
        return basics;
    }
}
