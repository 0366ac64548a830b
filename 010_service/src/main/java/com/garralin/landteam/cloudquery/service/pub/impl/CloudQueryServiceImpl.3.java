package com.garralin.landteam.cloudquery.service.pub.impl;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.cloudquery.dao.pub.AppShareDao;
import com.garralin.landteam.cloudquery.dao.pub.CloudQueryDao;
import com.garralin.landteam.cloudquery.dao.pub.CloudQueryItemDao;
import com.garralin.landteam.cloudquery.dao.pub.CloudQueryThemeDao;
import com.garralin.landteam.cloudquery.model.pub.dto.CloudQueryDTO;
import com.garralin.landteam.cloudquery.model.pub.entity.AppShare;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudAnalysisReport;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQuery;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryItem;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryNode;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryTheme;
import com.garralin.landteam.cloudquery.repository.pub.CloudQueryNodeRepository;
import com.garralin.landteam.cloudquery.servface.pub.CloudAnalysisReportService;
import com.garralin.landteam.cloudquery.servface.pub.CloudQueryService;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.common.util.http.HttpUtil;
import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;
import com.garralin.landteam.landcloud.core.model.pub.dto.CloudQueryParam;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.core.service.pub.impl.ProjectConfig;
import com.google.gson.Gson;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.io.WKTReader;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Service
@Transactional(rollbackFor = Exception.class)
public class CloudQueryServiceImpl implements CloudQueryService {
    protected String shareUrl;
    @Value("${cloudService.url}")
    private String cloudQueryUrl;
    @Autowired
    private CloudQueryNodeRepository cloudQueryNodeRepository;

    @Resource
    CloudQueryItemDao cloudQueryItemDao;

    @Resource
    CloudQueryDao cloudQueryDao;

    @Resource
    CloudQueryThemeDao cloudQueryThemeDao;

    @Autowired
    CloudAnalysisReportService cloudAnalysisReportService;

    @Value("${oauth.appkey}")
    protected String appkey;

    @Resource
    JdbcTemplate jdbcTemplate;

    @Resource
    AppShareDao appShareDao;

    @Resource
    DefaultOssOperatorService stsService;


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
        cloudQueryDao.updateState(state, ids);
        return true;
    }

    @Override
    public Boolean syncData(String id, int state, String result, Date replyTime) {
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

        cn.hutool.http.HttpResponse execute = post.execute();
        if (execute.getStatus() == 200) {
            JSONObject body = JSONObject.parseObject(execute.body());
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

        cn.hutool.http.HttpResponse execute = post.execute();
        if (execute.getStatus() == 200) {
            JSONObject body = JSONObject.parseObject(execute.body());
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
        MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
        Iterator<String> itr = multipartRequest.getFileNames();
        String url = "";
        while (itr.hasNext()) {
            String str = itr.next();
            MultipartFile mpf = multipartRequest.getFile(str);
            //oss储存图片
            long timestamp = System.currentTimeMillis();
            String token = "share/cloudquery_" + cloudId + "_cloudquery";
            String id = token + "_" + timestamp;
            InputStream inputStream = mpf.getInputStream();
            url = stsService.sendObject2Oss(id, inputStream);
            String content = makeContent(url, token);

            AppShare appShare = new AppShare();
            appShare.setId(id);
            appShare.setContent(content);
            appShare.setCreatetime(new Date());
            appShare.setSharetimes(1);
            appShare.setCloudId(cloudId);

            shareUrl = (String) ProjectConfig.getConfig(ProjectConfigEnum.SHARE_URL.getKey());
            url = shareUrl + "cloudQuery/share?id=" + id;
            appShare.setUrl(url);
            this.appShareDao.gwAccess(appShare);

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
                nodeId = i.getNodeId();
            }
            //查询范围信息
            double dLon = Double.parseDouble(lon);
            double dLat = Double.parseDouble(lat);
            CloudQueryParam queryParam = JSONObject.toJavaObject(JSONObject.parseObject(param), CloudQueryParam.class);
            queryParam.setLon(dLon + "");
            queryParam.setLat(dLat + "");
            queryParam.setAnalyzetype(StringUtils.join(queryType, "、"));

            //添加云查询数据
            String id = UUID.randomUUID().toString();
            int queryLevel = 0;
            type = type == null ? 0 : type;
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
        CloudQueryParam queryParam = new Gson().fromJson(param, CloudQueryParam.class);
        List<CloudQueryNode> nodes = cloudQueryNodeRepository.findAll().stream().collect(Collectors.toList());
        for (Map.Entry<String, List<CloudQueryItem>> kv : mapItmes.entrySet()) {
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
        List<CloudQueryItem> resuls = new ArrayList<>();
        if (items != null) {
            for (CloudQueryItem item : items) {
                CloudQueryItem newItem = new CloudQueryItem();
                BeanUtils.copyProperties(item, newItem);
                newItem.setTag(theme);
                resuls.add(newItem);
            }
        }
        return resuls;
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
            Geometry geo = wktReader.read(wkt);
            Point point = geo.getCentroid();
            double dLon = point.getX();
            double dLat = point.getY();
            Map<String, Object> map = jdbcTemplate.queryForMap("select util_computearea(?)/666.667 as mj", wkt);
            double mj = Double.parseDouble(map.get("mj").toString());
            //查询范围信息
            CloudQueryParam queryParam = new CloudQueryParam();
            queryParam.setMj(mj);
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


}
