/*
 * Keeps a list of drone patrol targets and drives a remote flight service with it, then takes that
 * service's callbacks back into local tables. Each tbtsk_drone_patrol row links a target id (tbId)
 * to a task table (type 1), a clue source (type 2) or a tb_ks_main mine record (type 3).
 * addPatrolList stores new pending rows. getPatrolList re-reads them, and addBaseInfo fills in
 * names and shapes. The two prepareJob methods open a namespace, upload the spots and ask for a
 * job check, and createTask then makes the job and writes the namespace id back onto the rows.
 * JSON calls go out through send with a freshly signed token from createToken. The rollBack and
 * addClue callbacks first log the raw payload in fc_rollback, then download files, store media or
 * clue rows, and set the logged status at the end.
 */
package com.garralin.landteam.landcloud.service.ks;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.SmUtil;
import cn.hutool.crypto.asymmetric.SM2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.dao.task.TbtskDronePatrolDao;
import com.garralin.landteam.customtask.repository.task.TbtskDronePatrolRepository;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.task.dto.DronePatrolDTO;
import com.garralin.landteam.customtask.task.entity.TbtskDronePatrol;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.common.util.geometry.WKTUtil;
import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;
import com.garralin.landteam.landcloud.core.model.base.entity.Region;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionDetail;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionTown;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionVillage;
import com.garralin.landteam.landcloud.core.model.pub.entity.SysConfig;
import com.garralin.landteam.landcloud.core.repository.base.AppMediaRepository;
import com.garralin.landteam.landcloud.core.repository.base.RegionDetailRepository;
import com.garralin.landteam.landcloud.core.repository.base.RegionRepository;
import com.garralin.landteam.landcloud.core.repository.base.RegionTownRepository;
import com.garralin.landteam.landcloud.core.repository.base.RegionVillageRepository;
import com.garralin.landteam.landcloud.core.servface.base.SysConfigService;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.repository.ks.KsMainRepository;
import com.garralin.landteam.landcloud.servface.ks.TbtskDronePatrolService;
import com.garralin.landteam.landcloud.servface.oauth.OauthUserService;
import com.garralin.landteam.landcloud.service.attachpush.AttachPushCgkService;
import com.garralin.landteam.landcloud.service.pub.PDFService;
import com.garralin.landteam.landcloud.service.util.ImageWatermarkUtils;
import com.garralin.landteam.patrolclue.dao.cluelibrary.JcClueImportRecordDao;
import com.garralin.landteam.patrolclue.mapper.cluelibrary.JcClueSourceMapper;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSource;
import com.garralin.landteam.patrolclue.servface.cluelibrary.JcClueFieldsService;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserInfoReso;
import com.gw.base.data.GwValidateException;
import com.gw.base.exception.GwException;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * A Spring singleton, so the injected fields and the shared HTTP client serve every concurrent
 * request. None of the methods keep per-request state in fields; SimpleDateFormat instances are
 * created locally where they are used.
 */
@Service
public class TbtskDronePatrolServiceImpl implements TbtskDronePatrolService {

    private final GiLoger logger = GwLoger.getLoger(TbtskDronePatrolServiceImpl.class);

    private static final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * One client is created with the bean and reused by every method that calls send. send closes
     * each response in try-with-resources, and nothing in this class closes the client itself.
     */
    private final CloseableHttpClient sharedHttpClient = HttpClients.createDefault();

    /**
     * Used only by createTask to write the namespace id onto the rows whose ids the make-job
     * response returns.
     */
    @Autowired
    TbtskDronePatrolDao tbtskDronePatrolDao;

    @Autowired
    TbtskDronePatrolRepository tbtskDronePatrolRepository;

    @Autowired
    TskTaskBizService tskTaskBizService;

    @Autowired
    TbtskObjectinfoRepository tbtskObjectinfoRepository;

    @Autowired
    DataBizService dataBizService;

    @Autowired
    JcClueSourceMapper jcClueSourceMapper;

    @Autowired
    JcClueImportRecordDao jcClueImportRecordDao;

    /**
     * Base address of the remote flight service. Endpoint paths such as /fczx-server/api/... are
     * appended to it, and rollBack and saveMedia also use it to download original files by object
     * key.
     */
    @Value("${fc.url}")
    String url;

    /**
     * Base address of this application as the remote service sees it; createListen appends the two
     * callback action paths to it when registering.
     */
    @Value("${fc.listen}")
    String listen;

    /**
     * Client id that starts both the signed content and the token string built in createToken.
     */
    @Value("${fc.id}")
    String id;

    /**
     * Private key handed to SmUtil.sm2 in createToken; only signing is done, so no public key is
     * supplied.
     */
    @Value("${fc.secretkey}")
    String sk;

    /**
     * Path of the image that addWaterMark overlays onto downloaded drone photos before they go to
     * object storage.
     */
    @Value("${fc.watermarkimg}")
    String watermarkimg;

    @Autowired
    RegionDetailRepository regionDetailRepository;

    @Autowired
    JdbcTemplate jdbcTemplate;

    @Autowired
    AppMediaRepository appMediaRepository;

    @Autowired
    DefaultOssOperatorService defaultOssOperatorService;

    /**
     * Local directory for temporary downloads and watermark outputs; rollBack, saveMedia and
     * addWaterMark name their files from a random UUID plus the original extension and delete them
     * after upload.
     */
    @Value("${project.uploadDir}")
    String uploadUrl;

    @Autowired
    JcClueFieldsService jcClueFieldsService;

    @Autowired
    SysConfigService sysConfigService;

    @Autowired
    RegionVillageRepository regionVillageRepository;

    @Autowired
    RegionTownRepository regionTownRepository;

    @Autowired
    RegionRepository regionRepository;

    @Autowired
    OauthUserService oauthUserService;

    @Autowired
    KsMainRepository ksMainRepository;

    @Autowired
    AttachPushCgkService attachPushCgkService;

    @Autowired
    PDFService pdfService;

    /**
     * Stores only the DTOs whose (taskId, tbId) pair is not already pending. The lookup map is
     * built from getPatrolList, so stored rows whose target row no longer exists do not block a
     * re-add. Entries within addList are not checked against each other.
     */
    @Override
    public void addPatrolList(Long userId, List<DronePatrolDTO> addList) {
        // getPatrolList also runs addBaseInfo, which sets the taskId of every mine (type 3) row to
        // "KS". Stored mine rows are therefore keyed under "KS" in this map, not under their saved
        // taskId.
        List<TbtskDronePatrol> patrolList = getPatrolList();
        Map<String, List<String>> map = new HashMap<>();
        for (TbtskDronePatrol tbtskDronePatrol : patrolList) {
            if (map.containsKey(tbtskDronePatrol.getTaskId())) {
                List<String> temp = map.get(tbtskDronePatrol.getTaskId());
                if (!temp.contains(tbtskDronePatrol.getTbId())) {
                    temp.add(tbtskDronePatrol.getTbId());
                    map.put(tbtskDronePatrol.getTaskId(), temp);
                }
            } else {
                List<String> temp = new ArrayList<>();
                temp.add(tbtskDronePatrol.getTbId());
                map.put(tbtskDronePatrol.getTaskId(), temp);
            }
        }
        // New rows are gathered first and written in one saveAll. If createDomainAndAdd throws for
        // a missing mine, nothing from this call is saved.
        List<TbtskDronePatrol> list = new ArrayList<>();
        for (DronePatrolDTO dronePatrolDTO : addList) {
            if (map.containsKey(dronePatrolDTO.getTaskId())) {
                List<String> temp = map.get(dronePatrolDTO.getTaskId());
                if (!temp.contains(dronePatrolDTO.getTbId())) {
                    createDomainAndAdd(dronePatrolDTO, list, userId);
                }
            } else {
                createDomainAndAdd(dronePatrolDTO, list, userId);
            }
        }
        // saveAll is skipped when every DTO was already present.
        if (!list.isEmpty()) {
            tbtskDronePatrolRepository.saveAll(list);
        }
    }

    @Override
    public void removePatrolList(String id) {
        tbtskDronePatrolRepository.deleteById(id);
    }

    /**
     * Builds a pending row (state 0, taskType 1) with a random UUID and appends it to the caller's
     * list; saving is left to the caller. userId must be non-null because it is stored as its
     * string form.
     */
    public void createDomainAndAdd(DronePatrolDTO dronePatrolDTO, List<TbtskDronePatrol> list, Long userId) {
        TbtskDronePatrol tbtskDronePatrol = new TbtskDronePatrol();
        tbtskDronePatrol.setId(UUID.randomUUID().toString());
        tbtskDronePatrol.setState(0);
        tbtskDronePatrol.setCreateTime(new Date());
        tbtskDronePatrol.setTaskId(dronePatrolDTO.getTaskId());
        tbtskDronePatrol.setTbId(dronePatrolDTO.getTbId());
        tbtskDronePatrol.setType(dronePatrolDTO.getType());
        tbtskDronePatrol.setUserId(userId.toString());
        tbtskDronePatrol.setTaskType(1);
        // The DTO's extra object is kept as a JSON string. For mines, the block below replaces it.
        if (dronePatrolDTO.getExtra() != null) {
            tbtskDronePatrol.setExtra(JSONObject.toJSONString(dronePatrolDTO.getExtra()));
        }
        // For a mine, tbId is the tb_ks_main id. The region code, shape text and node name are
        // copied into extra as {xzqdm, wkt, name}, so later reads need no second query on
        // tb_ks_main.
        if (dronePatrolDTO.getType().equals(3)) {
            String sql = "select xzqhdm,nodename,st_astext(shape) shape from tb_ks_main where id = ?";
            try {
                // queryForMap throws a DataAccessException subtype when there is no row or more
                // than one. Either case becomes the GwException below.
                Map<String, Object> map = jdbcTemplate.queryForMap(sql, dronePatrolDTO.getTbId());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("xzqdm", map.get("xzqhdm").toString());
                jsonObject.put("wkt", map.get("shape").toString());
                jsonObject.put("name", map.get("nodename").toString());
                tbtskDronePatrol.setExtra(jsonObject.toJSONString());
            } catch (DataAccessException e) {
                e.printStackTrace();
                throw new GwException("未找到矿山");
            }
        }
        list.add(tbtskDronePatrol);
    }

    /**
     * Returns pending rows (state 0) whose target still exists. For types 1 and 2 that is a count
     * query on the target table by f_id. Mine rows are always kept. Rows of any other type are
     * dropped. The survivors then get names from addBaseInfo, without shapes.
     */
    @Override
    public List<TbtskDronePatrol> getPatrolList() {
        List<TbtskDronePatrol> candidates = tbtskDronePatrolRepository.getTbtskDronePatrolByState(0);
        List<TbtskDronePatrol> result = new ArrayList<>();
        for (TbtskDronePatrol tbtskDronePatrol : candidates) {
            if (tbtskDronePatrol.getType().equals(1)) {
                TskTaskBiz tskTaskBizById = tskTaskBizService.getTskTaskBizById(tbtskDronePatrol.getTaskId());
                // Type 1 resolves the table through two lookups: the task's tableId, then the
                // object-info row that holds the physical table name. The table name is
                // concatenated into the SQL; only tbId is a bound parameter.
                TbtskObjectinfo objectByTableId = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBizById.getTableId());
                String sql = "select count(1) from " + objectByTableId.getfTablename() + " where f_id = ?";
                Integer count = jdbcTemplate.queryForObject(sql, Integer.class, tbtskDronePatrol.getTbId());
                if (count > 0) {
                    result.add(tbtskDronePatrol);
                }
            } else if (tbtskDronePatrol.getType().equals(2)) {
                // For type 2, the row's taskId is the clue source's primary key, and the source
                // record holds the table name.
                JcClueSource jcClueSource = jcClueSourceMapper.selectByPrimaryKey(tbtskDronePatrol.getTaskId());
                String sql = "select count(1) from " + jcClueSource.getfTablename() + " where f_id = ?";
                Integer count = jdbcTemplate.queryForObject(sql, Integer.class, tbtskDronePatrol.getTbId());
                if (count > 0) {
                    result.add(tbtskDronePatrol);
                }
            } else if (tbtskDronePatrol.getType().equals(3)) {
                // Mine rows carry their own name inside extra, so no table lookup is needed here;
                // addBaseInfo sets it again from the same JSON.
                if (StringUtils.isNotBlank(tbtskDronePatrol.getExtra())) {
                    JSONObject object = JSONObject.parseObject(tbtskDronePatrol.getExtra());
                    tbtskDronePatrol.setName(object.getString("name"));
                }
                result.add(tbtskDronePatrol);
            }
        }
        addBaseInfo(result, false);
        return result;
    }

    /**
     * Opens a remote patrol namespace for all pending rows with a shape, uploads them as spots,
     * and asks the service to check them. The result is {namespaceId, check}, and createTask needs
     * the returned namespaceId. The order matters: the namespace must exist before spots can be
     * inserted, and the check refers to the inserted spot ids.
     */
    @Override
    public JSONObject prepareJob(Long userId) {
        CloseableHttpClient httpClient = sharedHttpClient;
        BusUserInfoReso busUser = oauthUserService.getBusUser(userId);
        JSONObject res = new JSONObject();
        try {
            List<TbtskDronePatrol> resultPatrolList = getPatrolList();
            // getPatrolList already ran addBaseInfo without shapes. This second pass with hasShape
            // true adds wkt, xzqdm, xzqmc and tbmj to the same objects.
            addBaseInfo(resultPatrolList, true);
            List<TbtskDronePatrol> patrolList = new ArrayList<>();
            for (TbtskDronePatrol tbtskDronePatrol : resultPatrolList) {
                // Rows whose target was not found in addBaseInfo keep a blank wkt and are left out
                // of the job. An empty remainder raises the error below.
                if (StringUtils.isBlank(tbtskDronePatrol.getWkt())) {
                    continue;
                }
                patrolList.add(tbtskDronePatrol);
            }
            if (patrolList.isEmpty()) {
                throw new GwException("巡查清单无内容");
            }
            // The union of all shapes gives one centroid to centre the namespace map on. For
            // example, unit squares at x 0–1 and 2–3 with the same y range give a centroid at x
            // 1.5.
            Geometry geometry = null;
            WKTReader wktReader = new WKTReader();
            for (TbtskDronePatrol tbtskDronePatrol : patrolList) {
                if (geometry == null) {
                    geometry = wktReader.read(tbtskDronePatrol.getWkt());
                } else {
                    Geometry newGeo = wktReader.read(tbtskDronePatrol.getWkt());
                    geometry = geometry.union(newGeo);
                }
            }
            if (geometry != null) {
                double x = geometry.getCentroid().getX();
                double y = geometry.getCentroid().getY();
                JSONObject jsonObject = new JSONObject();
                Date date = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The namespace name is the current time in yyyy-MM-dd HH:mm:ss followed by a
                // fixed suffix, and the same string is sent as the alias. The map zoom is always
                // 16.
                String name = simpleDateFormat.format(date) + "巡查任务";
                jsonObject.put("alias", name);
                jsonObject.put("name", name);
                JSONObject metadata = new JSONObject();
                metadata.put("lon", x);
                metadata.put("lat", y);
                metadata.put("zoom", 16);
                jsonObject.put("metadata", metadata);
                // The PUT response body is used as the namespace id. It can arrive as a JSON
                // string literal, so the double quotes are removed: a body of "abc" in quotes
                // becomes abc.
                String namespaceId = send(userId.toString(), busUser.getUserName(), "PUT", httpClient, url + "/fczx-server/api/namespaces/v1/info", jsonObject, busUser.getUserName());
                if (StringUtils.isNotBlank(namespaceId)) {
                    namespaceId = namespaceId.replaceAll("\"", "");
                    JSONObject batchJSON = new JSONObject();
                    batchJSON.put("namespaceId", namespaceId);
                    List<JSONObject> spots = new ArrayList<>();
                    for (TbtskDronePatrol tbtskDronePatrol : patrolList) {
                        JSONObject tb = new JSONObject();
                        // Each spot uses tbId as bsm and the plain WKT from addBaseInfo. tbmj is
                        // always sent as 0, not the tbmj value looked up on the row.
                        tb.put("bsm", tbtskDronePatrol.getTbId());
                        tb.put("geom", tbtskDronePatrol.getWkt());
                        tb.put("tbmj", 0);
                        tb.put("zldwdm", tbtskDronePatrol.getXzqdm());
                        tb.put("zldwmc", tbtskDronePatrol.getXzqmc());
                        spots.add(tb);
                    }
                    batchJSON.put("spots", spots);
                    // The batch-insert response is not read; an HTTP-level failure only shows up
                    // through the check call that follows.
                    send(userId.toString(), busUser.getUserName(), "POST", httpClient, url + "/fczx-server/api/spots/v1/insert/batch", batchJSON, busUser.getUserName());
                    JSONObject checkJson = new JSONObject();
                    List<String> list = new ArrayList<>();
                    for (TbtskDronePatrol tbtskDronePatrol : patrolList) {
                        list.add(tbtskDronePatrol.getTbId());
                    }
                    checkJson.put("ids", list);
                    checkJson.put("namespaceId", namespaceId);
                    // The check request names the spots by the same tbIds that were sent as bsm.
                    // Its response is parsed as a JSON object and returned under "check".
                    String result = send(userId.toString(), busUser.getUserName(), "POST", httpClient, url + "/fczx-server/api/waylines/v1/prepare/job", checkJson, busUser.getUserName());
                    if (result != null) {
                        res.put("namespaceId", namespaceId);
                        res.put("check", JSONObject.parseObject(result));
                    } else {
                        throw new GwException("检查航线失败");
                    }
                } else {
                    throw new GwException("创建巡查任务失败");
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            throw new GwException("解析巡查图形失败");
        }
        return res;
    }

    /**
     * Same namespace, spot and check sequence as the no-argument prepareJob, but for one mine
     * found by its node name in tb_ks_main instead of the pending list. The mine's id serves as
     * both bsm and the checked id.
     */
    @Override
    public JSONObject prepareJob(Long userId, String ksName) {
        CloseableHttpClient httpClient = sharedHttpClient;
        BusUserInfoReso busUser = oauthUserService.getBusUser(userId);
        JSONObject res = new JSONObject();
        try {
            Geometry geometry = null;
            String sql = "select id,xzqhdm,xzqhmc,st_astext(shape) shape from tb_ks_main where nodename = ?";
            List<Map<String, Object>> maps = jdbcTemplate.queryForList(sql, ksName);
            // The name must match exactly one row. Zero rows and duplicates are rejected before
            // any remote call is made.
            if (maps == null || maps.isEmpty()) {
                throw new GwException("未找到矿山信息");
            }
            if (maps.size() > 1) {
                throw new GwException("存在重复矿山信息");
            }
            Map<String, Object> ksMain = maps.get(0);
            // The shape comes from st_astext, so it is plain WKT that WKTReader can parse without
            // stripping a prefix.
            geometry = new WKTReader().read(ksMain.get("shape").toString());
            if (geometry != null) {
                double x = geometry.getCentroid().getX();
                double y = geometry.getCentroid().getY();
                JSONObject jsonObject = new JSONObject();
                Date date = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String name = simpleDateFormat.format(date) + "巡查任务";
                jsonObject.put("alias", name);
                jsonObject.put("name", name);
                JSONObject metadata = new JSONObject();
                metadata.put("lon", x);
                metadata.put("lat", y);
                metadata.put("zoom", 16);
                jsonObject.put("metadata", metadata);
                String namespaceId = send(userId.toString(), busUser.getUserName(), "PUT", httpClient, url + "/fczx-server/api/namespaces/v1/info", jsonObject, busUser.getUserName());
                if (StringUtils.isNotBlank(namespaceId)) {
                    namespaceId = namespaceId.replaceAll("\"", "");
                    JSONObject batchJSON = new JSONObject();
                    batchJSON.put("namespaceId", namespaceId);
                    List<JSONObject> spots = new ArrayList<>();
                    // The mine's xzqhdm and xzqhmc fill the zldwdm and zldwmc spot fields, and
                    // tbmj is fixed at 0 as in the list version.
                    JSONObject tb = new JSONObject();
                    tb.put("bsm", ksMain.get("id").toString());
                    tb.put("geom", ksMain.get("shape").toString());
                    tb.put("tbmj", 0);
                    tb.put("zldwdm", ksMain.get("xzqhdm").toString());
                    tb.put("zldwmc", ksMain.get("xzqhmc").toString());
                    spots.add(tb);
                    batchJSON.put("spots", spots);
                    send(userId.toString(), busUser.getUserName(), "POST", httpClient, url + "/fczx-server/api/spots/v1/insert/batch", batchJSON, busUser.getUserName());
                    JSONObject checkJson = new JSONObject();
                    List<String> list = new ArrayList<>();
                    list.add(ksMain.get("id").toString());
                    checkJson.put("ids", list);
                    checkJson.put("namespaceId", namespaceId);
                    String result = send(userId.toString(), busUser.getUserName(), "POST", httpClient, url + "/fczx-server/api/waylines/v1/prepare/job", checkJson, busUser.getUserName());
                    if (result != null) {
                        res.put("namespaceId", namespaceId);
                        res.put("check", JSONObject.parseObject(result));
                    } else {
                        throw new GwException("检查航线失败");
                    }
                } else {
                    throw new GwException("创建巡查任务失败");
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            throw new GwException("解析巡查图形失败");
        }
        return res;
    }

    /**
     * Gathers the photos linked to one target from all completed patrols (state 1) that covered
     * it. Each distinct namespace id stored in f_patrolid is queried for its flights, and only
     * attachments whose linkTbIds contain the target id are kept. Within this method the parameter
     * id shadows the client-id field.
     */
    @Override
    public List<JSONObject> getHistoryAttach(Long userId, String id) {
        CloseableHttpClient httpClient = sharedHttpClient;
        String sql = "select distinct(f_patrolid) f_patrolid from tbtsk_drone_patrol where f_tbid = ? and f_state = 1";
        List<String> namespaceIds = new ArrayList<>();
        BusUserInfoReso busUser = oauthUserService.getBusUser(userId);
        List<JSONObject> result = new ArrayList<>();
        // Attachment times arrive as ISO date-times with a T separator and are rewritten as
        // yyyy-MM-dd HH:mm:ss, the fixed-width form that the final sort compares as plain strings.
        DateTimeFormatter isoFormatter = DateTimeFormatter.ISO_DATE_TIME;
        DateTimeFormatter localFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        try {
            namespaceIds = jdbcTemplate.queryForList(sql, String.class, id);
            for (String namespaceId : namespaceIds) {
                // One GET per namespace; the response is expected to be a JSON array of flights,
                // each with an optional attachs array.
                String get = send(userId.toString(), busUser.getUserName(), "GET", httpClient, url + "/fczx-server/api/namespaces/v1/" + namespaceId + "/flights", null, busUser.getUserName());
                JSONArray array = JSONArray.parseArray(get);
                for (int i = 0; i < array.size(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    JSONArray attachs = jsonObject.getJSONArray("attachs");
                    if (attachs != null) {
                        for (int j = 0; j < attachs.size(); j++) {
                            JSONObject attach = attachs.getJSONObject(j);
                            JSONArray linkTbIds = attach.getJSONArray("linkTbIds");
                            Boolean connect = false;
                            // The whole linkTbIds array is scanned and matched by string form, so
                            // numeric and string ids compare the same way.
                            for (Object linkTbId : linkTbIds) {
                                if (linkTbId.toString().equals(id)) {
                                    connect = true;
                                }
                            }
                            if (connect) {
                                JSONObject file = attach.getJSONObject("file");
                                String object_key = file.getString("object_key");
                                // Attachments with a blank object_key are skipped. The position is
                                // added only when shoot_position is present, and getDoubleValue
                                // gives 0 for a missing lng or lat.
                                if (StringUtils.isNotBlank(object_key)) {
                                    JSONObject media = new JSONObject();
                                    media.put("name", file.getString("name"));
                                    media.put("objectkey", object_key);
                                    JSONObject metadata = file.getJSONObject("metadata");
                                    LocalDateTime dateTime = LocalDateTime.parse(metadata.getString("created_time"), isoFormatter);
                                    media.put("time", dateTime.format(localFormatter));
                                    JSONObject shoot_position = metadata.getJSONObject("shoot_position");
                                    if (shoot_position != null) {
                                        media.put("lng", shoot_position.getDoubleValue("lng"));
                                        media.put("lat", shoot_position.getDoubleValue("lat"));
                                    }
                                    result.add(media);
                                }
                            }
                        }
                    }
                }
            }
        } catch (DataAccessException e) {
            e.printStackTrace();
        }
        if (!result.isEmpty()) {
            // Sorting by the formatted time string gives chronological order, oldest first,
            // because every value has the same fixed-width pattern.
            result = result.stream().sorted(Comparator.comparing(obj -> obj.getString("time"))).collect(Collectors.toList());
        }
        return result;
    }

    /**
     * Builds the token for the xfc-token header in four dot-separated parts: client id, current
     * epoch milliseconds, Base64 of the JSON payload {uId, uName, power:["flight"]}, and a Base64
     * SM2 signature. The signature covers id, timestamp and payload joined with no separators.
     * send calls this for each request, so every request carries a new timestamp.
     */
    public String createToken(String userId, String userName) {
        String privateKey = sk;

        JSONObject object = new JSONObject();
        object.put("uId", userId);
        object.put("uName", userName);
        object.put("power", Arrays.asList("flight"));
        String payload = object.toJSONString();
        // Standard Base64 (with + and / and padding) is used, not the URL-safe variant. The
        // payload is encoded as UTF-8 so Chinese user names survive.
        String payloadBase64 = Base64.getEncoder().encodeToString(payload.getBytes(StandardCharsets.UTF_8));
        long timestamp = System.currentTimeMillis();
        // 签名内容：id + 时间戳 + payloadBase64，使用 SM2 签名
        String content = id + timestamp + payloadBase64;
        byte[] contentBytes = content.getBytes(StandardCharsets.UTF_8);
        SM2 sm2 = SmUtil.sm2(privateKey, null);
        // Plain encoding makes hutool output the signature as raw r and s values instead of a DER
        // structure, and that raw form is what gets Base64-encoded below.
        sm2.usePlainEncoding();
        byte[] signBytes = sm2.sign(contentBytes);
        String signature = Base64.getEncoder().encodeToString(signBytes);
        // 拼接生成的token
        String token = id + "." + timestamp + "." + payloadBase64 + "." + signature;
        return token;
    }

    /**
     * Performs one HTTP call and returns the response body as a string whatever the status code.
     * Callers detect failures from the body's content. Any method other than POST, PUT or GET
     * returns null without a request. param must be non-null for POST and PUT. The parameter url
     * shadows the base-address field. The userName argument only goes into the token;
     * thirdUserName becomes a header.
     */
    public String send(String userId, String userName, String method, CloseableHttpClient client, String url, JSONObject param, String thirdUserName) {
        String result = null;
        String token = createToken(userId, userName);
        if (method.equals("POST")) {
            HttpPost httpPost = new HttpPost(url);
            StringEntity stringEntity = new StringEntity(param.toJSONString(), StandardCharsets.UTF_8);
            httpPost.setHeader("Content-Type", "application/json");
            httpPost.setHeader("xfc-token", token);
            // The third-user-name header is added only when a name is given; createListen passes
            // null, so its registration call carries just the token.
            if (StringUtils.isNotBlank(thirdUserName)) {
                httpPost.setHeader("third-user-name", thirdUserName);
            }
            httpPost.setEntity(stringEntity);
            try (CloseableHttpResponse execute = client.execute(httpPost)) {
                result = EntityUtils.toString(execute.getEntity());
            } catch (IOException e) {
                throw new GwValidateException(e.getMessage());
            }
        } else if (method.equals("PUT")) {
            HttpPut httpPut = new HttpPut(url);
            StringEntity stringEntity = new StringEntity(param.toJSONString(), StandardCharsets.UTF_8);
            httpPut.setHeader("Content-Type", "application/json");
            httpPut.setHeader("xfc-token", token);
            if (StringUtils.isNotBlank(thirdUserName)) {
                httpPut.setHeader("third-user-name", thirdUserName);
            }
            httpPut.setEntity(stringEntity);
            try (CloseableHttpResponse execute = client.execute(httpPut)) {
                result = EntityUtils.toString(execute.getEntity());
            } catch (IOException e) {
                throw new GwValidateException(e.getMessage());
            }
        } else if (method.equals("GET")) {
            HttpGet httpGet = new HttpGet(url);
            if (StringUtils.isNotBlank(thirdUserName)) {
                httpGet.setHeader("third-user-name", thirdUserName);
            }
            httpGet.setHeader("xfc-token", token);
            try (CloseableHttpResponse execute = client.execute(httpGet)) {
                result = EntityUtils.toString(execute.getEntity());
            } catch (IOException e) {
                throw new GwValidateException(e.getMessage());
            }
        }
        return result;
    }

    /**
     * Asks the service to build a flight job from the checked spot ids, then records the namespace
     * id as the plan on the affected rows. A blank response returns an empty JSON object and
     * changes nothing locally. A response with status "error" raises its message.
     */
    @Override
    public JSONObject createTask(Long userId, String namespaceId, List<String> ids, Integer height, Boolean lowPowerContinue, String jobType) {
        CloseableHttpClient httpClient = sharedHttpClient;
        JSONObject flyJSon = new JSONObject();
        BusUserInfoReso busUser = oauthUserService.getBusUser(userId);
        flyJSon.put("namespaceId", namespaceId);
        flyJSon.put("ids", ids);
        // The height argument is sent as rthAltitude. The job name is the region name from
        // getRegionName, a space, and the current time, so an unknown region leaves a leading
        // space.
        flyJSon.put("rthAltitude", height);
        flyJSon.put("lowPowerContinue", lowPowerContinue);
        flyJSon.put("username", busUser.getUserName());
        flyJSon.put("name", getRegionName(ids) + " " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        flyJSon.put("jobType", jobType);
        JSONObject result = new JSONObject();
        String resultStr = send(userId.toString(), busUser.getUserName(), "POST", httpClient, url + "/fczx-server/api/waylines/v1/make/job", flyJSon, busUser.getUserName());
        if (StringUtils.isNotBlank(resultStr)) {
            result = JSONObject.parseObject(resultStr);
            if (StringUtils.isNotBlank(result.getString("status")) && result.getString("status").equals("error")) {
                throw new GwException(result.getString("message"));
            }
            //创建航线成功，更新ids对应的计划
            for (String key : result.keySet()) {
                JSONArray jsonArray = result.getJSONArray(key);
                List<String> idList = new ArrayList<>();
                for (Object item : jsonArray) {
                    idList.add(item.toString());
                }
                tbtskDronePatrolDao.updatePlanIdByIds(namespaceId, idList);
            }
        }
        return result;
    }

    /**
     * Derives a display name for the job from the first patrol row among the given tbIds. Its
     * region code is reduced to four characters plus "00" and looked up in Region. Any gap (no
     * ids, no row, no task, no code or no Region) yields "".
     */
    private String getRegionName(List<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return "";
        }
        // One ? placeholder per id keeps every tbId a bound parameter; only the table names from
        // configuration are concatenated into the SQL.
        String placeholders = ids.stream().map(i -> "?").collect(Collectors.joining(","));
        String sql = "select * from tbtsk_drone_patrol where f_tbid in (" + placeholders + ")";
        List<Map<String, Object>> maps = jdbcTemplate.queryForList(sql, ids.toArray());
        if (!maps.isEmpty()) {
            Map<String, Object> map = maps.get(0);
            String region = "";
            String f_taskid = map.get("f_taskid").toString();
            if (map.get("f_type").toString().equals("1")) {
                TskTaskBiz tskTaskBizById = tskTaskBizService.getTskTaskBizById(f_taskid);
                if (tskTaskBizById != null) {
                    TbtskObjectinfo objectByTableId = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBizById.getTableId());
                    if (objectByTableId != null) {
                        // The reduction is done in SQL with substr and ||; for example, an f_xzqdm
                        // of 330106 becomes 330100.
                        String dataSql = " select substr(f_xzqdm,1,4)||'00' from " + objectByTableId.getfTablename() + " where f_id = ?";
                        region = jdbcTemplate.queryForObject(dataSql, String.class, map.get("f_tbid").toString());
                    }
                }
            } else if (map.get("f_type").toString().equals("2")) {
                JcClueSource clueSource = jcClueSourceMapper.selectByPrimaryKey(f_taskid);
                if (clueSource != null) {
                    String dataSql = " select substr(f_xzqdm,1,4)||'00' from " + clueSource.getfTablename() + " where f_id = ?";
                    region = jdbcTemplate.queryForObject(dataSql, String.class, map.get("f_tbid").toString());
                }
            } else if (map.get("f_type").toString().equals("3")) {
                try {
                    // Mine rows carry xzqdm in their extra JSON, and the same
                    // four-characters-plus-00 reduction is done in Java. A missing or short code
                    // is printed and leaves region empty.
                    region = JSONObject.parseObject(map.get("f_extra").toString()).getString("xzqdm").substring(0, 4) + "00";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (StringUtils.isNotBlank(region)) {
                Region region1 = regionRepository.findById(region).orElse(null);
                if (region1 != null) {
                    return region1.getName();
                }
            }
        }
        return "";
    }

    /**
     * Returns every row for the type, task and target, newest first. distinct() runs after the
     * sort, so among entries equal by the entity's equals the newest one is kept.
     */
    @Override
    public List<TbtskDronePatrol> getDispatchId(Integer type, String taskId, String tbId) {
        List<TbtskDronePatrol> result = tbtskDronePatrolRepository.getTbtskDronePatrolByTypeAndTaskIdAndTbId(type, taskId, tbId);
        if (result.isEmpty()) {
            return new ArrayList<>();
        } else {
            List<TbtskDronePatrol> res = result.stream().sorted(Comparator.comparing(TbtskDronePatrol::getCreateTime).reversed()).distinct().collect(Collectors.toList());
            return res;
        }
    }

    /**
     * Returns the first row in repository order, or null when there is none.
     */
    @Override
    public TbtskDronePatrol getDronePatrol(Integer type, String taskId, String tbId) {
        List<TbtskDronePatrol> result = tbtskDronePatrolRepository.getDronePatrol(type, taskId, tbId);
        if (result.isEmpty()) {
            return null;
        } else {
            return result.get(0);
        }
    }

    /**
     * Registers a callback with the remote service once per type. A row in fc_listen for that type
     * means registration already happened, and the call does nothing. Type "1" subscribes rollBack
     * to FILE_UPLOAD, and type "2" subscribes addClue to CLUE_CREATE. Any other type leaves call
     * and listenType null.
     */
    @Override
    public void createListen(String type) {
        String countSql = "select count(1) from fc_listen where f_type = cast(? as numeric)";
        Integer count = jdbcTemplate.queryForObject(countSql, Integer.class, type);
        String addUrl = null;
        String regist = url + "/fczx-server/api/clues/v1/listen/create";
        String listenType = null;
        if (type.equals("1")) {
            addUrl = listen + "/landCloudWork-outer/ksPatrol/rollBack.action";
            listenType = "FILE_UPLOAD";
        } else if (type.equals("2")) {
            listenType = "CLUE_CREATE";
            addUrl = listen + "/landCloudWork-outer/ksPatrol/addClue.action";
        }
        if (count == 0) {
            CloseableHttpClient client = sharedHttpClient;
            JSONObject param = new JSONObject();
            param.put("call", addUrl);
            param.put("listenType", listenType);
            param.put("tenant", "<tenant-id>");
            // The registration is signed with fixed user id "1" and name "test", and the null last
            // argument sends no third-user-name header.
            String post = send("1", "test", "POST", client, regist, param, null);
            // Any response containing the text "error" counts as a failure, even where that word
            // appears inside a valid body. On success the listenId from the JSON is stored with
            // the callback URL.
            if (post.contains("error")) {
                throw new GwException("注册失败");
            }
            JSONObject object = JSONObject.parseObject(post);
            String listenId = object.getString("listenId");
            //注册成功
            String insertSql = "insert into fc_listen (f_id,f_registurl,f_type,f_listenid) values(?,?,cast(? as numeric),?)";
            jdbcTemplate.update(insertSql, UUID.randomUUID().toString(), addUrl, type, listenId);
        }
    }

    @Override
    public void rollBack(JSONObject param) {
        String uuid = UUID.randomUUID().toString();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String insertSql = "insert into fc_rollback (f_id,f_param,f_time,f_status,f_type) values('%s','%s','%s',null,'1')";
        // The insert is built with String.format. Doubling single quotes keeps a payload such as
        // it's inside the SQL literal as it''s.
        insertSql = String.format(insertSql, uuid, param.toJSONString().replace("'", "''"), sf.format(new Date()));
        jdbcTemplate.execute(insertSql);
        logger.info("1.保存订阅记录至fc_rollback表");
        try {
            JSONObject payload = param.getJSONObject("payload");
            String nameSpaceId = payload.getString("namespaceId");
            JSONArray linkTbIds = payload.getJSONArray("linkTbIds");
            JSONObject file = payload.getJSONObject("file");
            JSONObject track = payload.getJSONObject("track");
            logger.info("2.解析返回数据");
            // One uuid serves the whole callback, so every linked target reuses the same local
            // file names and updates the same fc_rollback row.
            for (Object linkTbId : linkTbIds) {
                logger.info("3.遍历linkTbIds: " + linkTbId);
                if (file != null) {
                    logger.info("4.file存在");
                    //获取记录
                    List<TbtskDronePatrol> recordList = tbtskDronePatrolRepository.getTbtskDronePatrolByTbIdAndPatrolId(linkTbId.toString(), nameSpaceId);
                    // The first linked id without a local row for this namespace ends the entire
                    // callback with status 2, and any remaining linkTbIds are not processed.
                    if (recordList == null || recordList.isEmpty()) {
                        logger.info("记录不存在，非市级回调");
                        String updateSql = "update fc_rollback set f_status = 2 where f_id = '" + uuid + "'";
                        jdbcTemplate.execute(updateSql);
                        return;
                    }
                    logger.info("5.记录存在，市自巡");
                    // Photos saved from this callback are tagged with deviceSource 4; saveMedia
                    // uses 2 for clue attachments.
                    Integer source = 4;
                    TbtskDronePatrol record = recordList.stream().filter(f -> f.getTbId().equals(linkTbId.toString())).findFirst().get();
                    String bizid = record.getTaskId();
                    String userId = record.getUserId();
                    // The row's userId is concatenated straight into the SQL, and the resolved
                    // user name is used both on the media record and in the watermark text.
                    String userSql = "select f_username from tbsys_user where f_userid=" + userId;
                    String userName = jdbcTemplate.queryForObject(userSql, String.class);
                    String objectKey = file.getString("objectKey");
                    String object_key = file.getString("object_key");
                    // The camelCase objectKey is preferred, and object_key is the fallback. The
                    // extension keeps its dot: IMG_01.JPG gives .JPG.
                    objectKey = StringUtils.isNotBlank(objectKey) ? objectKey : object_key;
                    logger.info("6.objectKey：" + objectKey);
                    String name = file.getString("name");
                    String end = name.substring(name.lastIndexOf("."));
                    if (StringUtils.isNotBlank(objectKey)) {
                        // The original file is fetched with a plain HttpURLConnection instead of
                        // send, so no token header is set. Only a 3-second connect timeout is
                        // configured. Inside this block a local variable named url shadows the
                        // field, but the path was already built from the field.
                        String tempPath = url + "/fczx-server/api/files/v1/original?objectKey=" + objectKey;
                        URL url = new URL(tempPath);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestMethod("GET");
                        connection.setConnectTimeout(3000);
                        connection.connect();
                        InputStream inputStream = connection.getInputStream();
                        String FilePath = uploadUrl + "/" + uuid + end;
                        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                        FileOutputStream fileOutputStream = new FileOutputStream(FilePath);
                        File uploadFile = new File(FilePath);
                        File resultImg = null;
                        try {
                            byte[] buffer = new byte[2048];
                            int size;
                            while ((size = bufferedInputStream.read(buffer)) != -1) {
                                fileOutputStream.write(buffer, 0, size);
                            }
                            logger.info("7.下载本地：" + uploadFile);
                            AppMedia appMedia = new AppMedia();
                            // Without track data the downloaded file is deleted in the finally
                            // block and nothing is saved, so the log row keeps status null.
                            if (track != null) {
                                logger.info("11.获取track信息");
                                appMedia.setPitch(track.getString("attitudePitch"));
                                appMedia.setRoll(track.getInteger("attitudeRoll"));
                                // psfyj receives the same attitudePitch value as pitch. The
                                // azimuth falls back to "0" when attitudeHead is blank, because
                                // Float.parseFloat below needs a number.
                                appMedia.setPsfyj(track.getString("attitudePitch"));
                                String attitudeHead = track.getString("attitudeHead");
                                appMedia.setAzimuth(StringUtils.isNotBlank(attitudeHead) ? attitudeHead : "0");
                                appMedia.setJdgd(track.getDouble("elevation"));
                                appMedia.setPsgd(track.getDouble("rth"));
                                appMedia.setUsername(userName);
                                // The coordinates are rounded to 7 decimal places only for the
                                // watermark text; the media record keeps the unrounded lng and
                                // lat.
                                BigDecimal lng = NumberUtil.round(new BigDecimal(track.getDouble("lng").toString()), 7);
                                BigDecimal lat = NumberUtil.round(new BigDecimal(track.getDouble("lat").toString()), 7);
                                appMedia.setLon(track.getDouble("lng"));
                                appMedia.setLat(track.getDouble("lat"));
                                String timestamp = track.getString("timestamp");
                                appMedia.setTime(timestamp);
                                // The track timestamp is epoch milliseconds as a string. It is
                                // stored unchanged on the media record and formatted only for the
                                // watermark.
                                String formatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(timestamp)));
                                //添加水印
                                String azimuthStr = pdfService.getAzimuthStr(Float.parseFloat(appMedia.getAzimuth()));
                                resultImg = addWaterMark(uploadFile, uuid, end, lng.toString(), lat.toString(), userName, azimuthStr, formatTime);
                                // A missing watermark output throws, and the outer catch logs it.
                                // The finally block still removes the temporary files, and the log
                                // row stays null.
                                if (!resultImg.exists()) {
                                    throw new RuntimeException("水印处理失败");
                                }
                                try {
                                    // jym is computed from the MD5 of the watermarked file, so it
                                    // matches what is uploaded. The angles go through truncate,
                                    // and a failure only logs, so the media is still saved without
                                    // a jym.
                                    appMedia.setJym(attachPushCgkService.generateJym(SecureUtil.md5(resultImg), DateUtil.date(track.getLongValue("timestamp")), track.getBigDecimal("lng"), track.getBigDecimal("lat"), truncate(track.getString("attitudePitch")), truncate(track.getString("attitudeHead")), truncate(track.getString("attitudeRoll")), userName));
                                } catch (Exception e) {
                                    logger.error("10.重新计算jym失败");
                                }
                                // The object path groups photos by target:
                                // dronePatrol/<linkTbId>/<uuid><ext>. A blank server path skips
                                // the save and the status update.
                                String path = "dronePatrol/" + linkTbId.toString() + "/" + uuid + end;
                                logger.info("8.上传对象存储：" + path);
                                String serverPath = defaultOssOperatorService.sendObject2Oss(path, resultImg);
                                if (StringUtils.isNotBlank(serverPath)) {
                                    logger.info("9.上传成功：" + serverPath);
                                    appMedia.setId(UUID.randomUUID().toString());
                                    appMedia.setBizId(bizid);
                                    appMedia.setServerpath(serverPath);
                                    appMedia.setDeviceSource(source);
                                    appMedia.setZsdm(file.getString("zsdm"));
                                    appMedia.setMediasize((double) resultImg.length());
                                    appMedia.setDimWidth(file.getInteger("originalWidth"));
                                    appMedia.setDimHeight(file.getInteger("originalHeight"));
                                    appMedia.setGalleryid(linkTbId.toString());
                                    appMedia.setType(1);
                                    logger.info("12.构造对象完成：" + appMedia.toString());
                                    appMediaRepository.save(appMedia);
                                    logger.info("13.保存至media表成功：" + uuid);
                                    String updateSQl = "update fc_rollback set f_status = 1 where f_id = '" + uuid + "'";
                                    jdbcTemplate.execute(updateSQl);
                                    logger.info("14.更新fc_rollback表状态为已同步");
                                }
                            }
                        } finally {
                            // Streams are closed and the downloaded and watermarked files are
                            // removed whether or not the upload succeeded. The connection's input
                            // stream is closed through the buffered wrapper.
                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                            }
                            if (bufferedInputStream != null) {
                                bufferedInputStream.close();
                            }
                            if (uploadFile != null) {
                                uploadFile.delete();
                            }
                            if (resultImg != null) {
                                resultImg.delete();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.error("解析返回数据报错：" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Applies two watermark passes. The image overlay writes <uuid>_2<ext>, and the two text lines
     * (coordinates, then user, azimuth and time joined by full-width commas) go into
     * <uuid>_result<ext> with size factor 0.013. The intermediate file is deleted, and the caller
     * checks that the result exists and removes it.
     */
    private File addWaterMark(File uploadFile, String uuid, String end, String lng, String lat, String userName, String azimuthStr, String formatTime) {
        File waterMarkImg = new File(watermarkimg);
        String outputImgPath = uploadUrl + "/" + uuid + "_2" + end;
        File outputImg = new File(outputImgPath);
        ImageWatermarkUtils.addPictureWaterMark(uploadFile, waterMarkImg, outputImg);
        File resultImg = new File(uploadUrl + "/" + uuid + "_result" + end);
        ImageWatermarkUtils.addWordWaterMarkForDronePhoto(outputImg, "Lon:" + lng + ". Lat:" + lat, userName + "，" + azimuthStr + "，" + formatTime, resultImg, 0.013);
        if (outputImg.exists()) {
            outputImg.delete();
        }
        return resultImg;
    }

    @Override
    public void addClue(JSONObject param) {
        if (param.containsKey("payload")) {
            param = param.getJSONObject("payload");
        }
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String uuid = UUID.randomUUID().toString();
        String insertSql = "insert into fc_rollback (f_id,f_param,f_time,f_status,f_type) values('%s','%s','%s',null,'2')";
        insertSql = String.format(insertSql, uuid, param.toJSONString().replace("'", "''"), sf.format(new Date()));
        jdbcTemplate.execute(insertSql);

        String sourceId = "22f40661-fec0-4ca6-bc58-e42abc4b69cf";
        // The clue source id can be overridden by the ksInsertClue system config value; a missing
        // or blank value keeps the built-in id.
        SysConfig ksInsertClue = sysConfigService.findOne("ksInsertClue");
        if (ksInsertClue != null && StringUtils.isNotBlank(ksInsertClue.getValue())) {
            sourceId = ksInsertClue.getValue();
        }
        JcClueSource clueSource = jcClueSourceMapper.selectByPrimaryKey(sourceId);
        Map map = new HashMap();
        String clueId = param.getString("clueId");
        map.put("f_id", clueId);
        // The same clueNo fills both f_wfxwbh and f_xsbh, and clueId becomes the row key f_id,
        // which makes the existence check below possible.
        map.put("f_wfxwbh", param.getString("clueNo"));
        map.put("f_xsbh", param.getString("clueNo"));
        map.put("f_xsly", param.getString("clueSource"));
        map.put("f_wfxwms", param.getString("description"));
        map.put("f_status", 1);
        if (StringUtils.isBlank(param.getString("geom"))) {
            throw new GwValidateException("未找到图形");
        }
        String wkt = param.getString("geom");
        // The shape is stored as EWKT with an SRID=4490 prefix. f_createtime is epoch seconds,
        // while f_wfxwfssj is the receipt time, not a time taken from the payload.
        map.put("f_shape", "SRID=4490;" + wkt);
        map.put("f_createtime", System.currentTimeMillis() / 1000);
        map.put("f_userid", 520031475);
        map.put("f_sourceid", sourceId);
        map.put("f_wfxwfssj", sf.format(new Date()));
        // The area is computed in the database: the shape is transformed to SRID 4547, st_area is
        // taken, and the result is multiplied by 0.0015.
        String sql = "select st_area(st_transform(st_geometryfromtext(?),4547))*0.0015 ";
        Double mj = jdbcTemplate.queryForObject(sql, Double.class, "SRID=4490;" + wkt);
        map.put("f_area", mj);
        // The first village containing the shape supplies the codes by prefix. For a village code
        // of 330106001001 the town is 330106001, the county and n5 code are 330106, and the city
        // is 330100.
        List<RegionVillage> villages = regionVillageRepository.queryContains1(wkt);
        if (!villages.isEmpty()) {
            RegionVillage regionVillage = villages.get(0);
            map.put("f_xzqdmvillage", regionVillage.getCode());
            map.put("f_xzqdm", regionVillage.getCode());
            map.put("f_cmc", regionVillage.getName());
            map.put("f_xzqmc", regionVillage.getName());
            map.put("f_xzqdmtown", regionVillage.getCode().substring(0, 9));
            map.put("f_xzqdmcounty", regionVillage.getCode().substring(0, 6));
            map.put("f_xzqdm_n5", regionVillage.getCode().substring(0, 6));
            map.put("f_xzqdmcity", regionVillage.getCode().substring(0, 4) + "00");
            Region region = regionRepository.findById(regionVillage.getCode().substring(0, 6)).orElse(null);
            if (region != null) {
                map.put("f_xmc", region.getName());
            }
            RegionTown regionTown = regionTownRepository.findById(regionVillage.getCode().substring(0, 9)).orElse(null);
            if (regionTown != null) {
                map.put("f_xzmc", regionTown.getName());
            }
            Region region1 = regionRepository.findById(regionVillage.getCode().substring(0, 4) + "00").orElse(null);
            if (region1 != null) {
                map.put("f_smc", region1.getName());
            }
        } else {
            // When no village contains the shape, the first containing town supplies the same
            // prefix-derived codes, and f_cmc and the village codes stay unset.
            List<RegionTown> regionTowns = regionTownRepository.queryContains1(wkt);
            if (!regionTowns.isEmpty()) {
                RegionTown regionTown = regionTowns.get(0);
                map.put("f_xzqdmtown", regionTown.getCode());
                map.put("f_xzmc", regionTown.getName());
                map.put("f_xzqdmcounty", regionTown.getCode().substring(0, 6));
                map.put("f_xzqdm_n5", regionTown.getCode().substring(0, 6));
                map.put("f_xzqdmcity", regionTown.getCode().substring(0, 4) + "00");
                Region region = regionRepository.findById(regionTown.getCode().substring(0, 6)).orElse(null);
                if (region != null) {
                    map.put("f_xmc", region.getName());
                }
                Region region1 = regionRepository.findById(regionTown.getCode().substring(0, 4) + "00").orElse(null);
                if (region1 != null) {
                    map.put("f_smc", region1.getName());
                }
            }
        }
        // The location joins whichever of the city, county, town and village names were found, in
        // that order, and absent names contribute nothing.
        String location = (map.get("f_smc") != null ? map.get("f_smc").toString() : "") + (map.get("f_xmc") != null ? map.get("f_xmc").toString() : "") + (map.get("f_xzmc") != null ? map.get("f_xzmc").toString() : "") + (map.get("f_cmc") != null ? map.get("f_cmc").toString() : "");
        map.put("f_location", location);
        map.put("f_fxsb", param.getString("dockSn"));
        map.put("f_xslx", param.getString("clueType"));
        String countSql = "select count(1) from " + clueSource.getfTablename() + " where f_id = ?";
        Integer count = jdbcTemplate.queryForObject(countSql, Integer.class, clueId);
        // A clue whose id is already in the table is neither re-inserted nor given attachments or
        // a new link row, but its log row is still marked status 1. Attachments are saved before
        // the data row, and each failure is only printed so the others continue.
        if (count == 0) {
            JSONArray attachs = param.getJSONArray("attachs");
            if (attachs != null && !attachs.isEmpty()) {
                for (int i = 0; i < attachs.size(); i++) {
                    try {
                        saveMedia(attachs.getJSONObject(i), sourceId, clueId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (count == 0) {
            dataBizService.insertData(clueSource.getfTablename(), map, "f_shape");
            //保存计划与线索的关系
            TbtskDronePatrol tbtskDronePatrol = new TbtskDronePatrol();
            tbtskDronePatrol.setId(UUID.randomUUID().toString());
            tbtskDronePatrol.setType(2);
            tbtskDronePatrol.setTbId(clueId);
            tbtskDronePatrol.setCreateTime(new Date());
            tbtskDronePatrol.setState(1);
            tbtskDronePatrol.setTaskType(1);
            tbtskDronePatrol.setTaskId(sourceId);
            tbtskDronePatrolRepository.save(tbtskDronePatrol);
        }
        String updateSQl = "update fc_rollback set f_status = 1 where f_id = '" + uuid + "'";
        jdbcTemplate.execute(updateSQl);
    }

    /**
     * Downloads one clue attachment by object key, uploads it to ksClue/<clueId>/<uuid><ext> and
     * saves an AppMedia row whose id is the same uuid. A blank objectKey does nothing. The name
     * must contain a dot, because lastIndexOf returns -1 otherwise and substring throws.
     */
    @Override
    public void saveMedia(JSONObject obj, String sourceId, String clueId) throws Exception {
        String objectKey = obj.getString("objectKey");
        String name = obj.getString("name");
        String time = obj.getString("createTime");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String uuid = UUID.randomUUID().toString();
        String type = obj.getString("type");
        String end = name.substring(name.lastIndexOf("."));
        if (StringUtils.isNotBlank(objectKey)) {
            String tempPath = url + "/fczx-server/api/files/v1/original?objectKey=" + objectKey;
            URL url = new URL(tempPath);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(3000);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            String FilePath = uploadUrl + "/" + uuid + end;
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            FileOutputStream fileOutputStream = new FileOutputStream(FilePath);
            File uploadFile = new File(FilePath);
            try {
                byte[] buffer = new byte[2048];
                int size;
                while ((size = bufferedInputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, size);
                }
                String path = "ksClue/" + clueId + "/" + uuid + end;
                String serverPath = defaultOssOperatorService.sendObject2Oss(path, uploadFile);
                if (StringUtils.isNotBlank(serverPath)) {
                    AppMedia appMedia = new AppMedia();
                    appMedia.setId(uuid);
                    appMedia.setBizId(sourceId);
                    appMedia.setServerpath(serverPath);
                    appMedia.setDeviceSource(2);
                    appMedia.setUsername("智慧巡矿推送");
                    // createTime must match yyyy-MM-dd HH:mm:ss; it is stored as epoch
                    // milliseconds in string form, and a parse failure propagates to the caller
                    // after the upload.
                    appMedia.setTime(simpleDateFormat.parse(time).getTime() + "");
                    appMedia.setMediasize((double) uploadFile.length());
                    appMedia.setGalleryid(clueId);
                    // Only the exact type "photo" is stored as media type 1; every other value,
                    // including null, becomes type 2.
                    if ("photo".equals(type)) {
                        appMedia.setType(1);
                    } else {
                        appMedia.setType(2);
                    }
                    appMediaRepository.save(appMedia);
                }
            } finally {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (uploadFile != null) {
                    uploadFile.delete();
                }
            }
        }
    }

    /**
     * Fills in the display name, and with hasShape also wkt, xzqdm, xzqmc and tbmj, on the given
     * rows in place. Rows are grouped per taskId so that each task or clue table is read with one
     * IN query. Each group takes the type of its first row, and a row is updated only when both
     * its tbId and taskId match a returned record.
     */
    @Override
    public void addBaseInfo(List<TbtskDronePatrol> result, Boolean hasShape) {
        Map<String, Pair<Integer, List<String>>> map = new HashMap<>();
        for (TbtskDronePatrol tbtskDronePatrol : result) {
            // All mine rows are merged into one group under the key "KS". The change is made on
            // the row objects themselves, so callers see taskId "KS" afterwards.
            if (tbtskDronePatrol.getType().equals(3)) {
                tbtskDronePatrol.setTaskId("KS");
            }
            if (map.containsKey(tbtskDronePatrol.getTaskId())) {
                Pair<Integer, List<String>> temp = map.get(tbtskDronePatrol.getTaskId());
                if (!temp.getValue().contains(tbtskDronePatrol.getTbId())) {
                    temp.getValue().add(tbtskDronePatrol.getTbId());
                    map.put(tbtskDronePatrol.getTaskId(), temp);
                }
            } else {
                List<String> temp = new ArrayList<>();
                temp.add(tbtskDronePatrol.getTbId());
                map.put(tbtskDronePatrol.getTaskId(), Pair.of(tbtskDronePatrol.getType(), temp));
            }
        }
        for (String taskId : map.keySet()) {
            if (map.get(taskId).getKey().equals(1)) {
                //查找数据
                TskTaskBiz tskTaskBizById = tskTaskBizService.getTskTaskBizById(taskId);
                if (tskTaskBizById != null) {
                    TbtskObjectinfo objectByTableId = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBizById.getTableId());
                    if (objectByTableId != null) {
                        // Without shapes only the id and tbbh columns are read. With shapes the
                        // EWKT, region columns and tbmj are added, and coalesce turns a null tbmj
                        // into 0.
                        String fields = " f_id,f_tbbh ";
                        if (hasShape) {
                            fields = " f_id,f_tbbh,st_asewkt(f_shape) wkt,f_xzqdm,f_xzqmc,coalesce(f_tbmj,0) f_tbmj ";
                        }
                        String sql = "select " + fields + " from " + objectByTableId.getfTablename() + " where f_id in (" + map.get(taskId).getValue().stream().map(i -> "?").collect(Collectors.joining(",")) + ")";
                        List<Map<String, Object>> mapList = jdbcTemplate.queryForList(sql, map.get(taskId).getValue().toArray());
                        for (Map map1 : mapList) {
                            for (TbtskDronePatrol tbtskDronePatrol : result) {
                                if (map1.get("f_id").toString().equals(tbtskDronePatrol.getTbId()) && tbtskDronePatrol.getTaskId().equals(taskId)) {
                                    tbtskDronePatrol.setName(map1.get("f_tbbh").toString());
                                    if (hasShape) {
                                        // st_asewkt output starts with SRID=4490;. Removing that
                                        // prefix leaves plain WKT that the WKTReader in prepareJob
                                        // can parse.
                                        tbtskDronePatrol.setWkt(map1.get("wkt").toString().replace("SRID=4490;", ""));
                                        tbtskDronePatrol.setXzqdm(map1.get("f_xzqdm").toString());
                                        tbtskDronePatrol.setXzqmc(map1.get("f_xzqmc").toString());
                                        tbtskDronePatrol.setTbmj(Double.valueOf(map1.get("f_tbmj").toString()));
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (map.get(taskId).getKey().equals(2)) {
                //查找数据
                JcClueSource jcClueSource = jcClueSourceMapper.selectByPrimaryKey(taskId);
                if (jcClueSource != null) {
                    if (jcClueSource != null) {
                        List<String> fieldLists = jcClueFieldsService.findByTableId(jcClueSource.getfId()).stream().map(r -> r.getfFieldname()).collect(Collectors.toList());
                        String fields = " f_id,f_xsbh ";
                        // Clue tables without an f_xsbh column alias f_id as f_xsbh, so the row's
                        // name falls back to its own id. The area comes from f_area instead of
                        // f_tbmj.
                        if (!fieldLists.contains("f_xsbh")) {
                            fields = " f_id,f_id f_xsbh ";
                        }
                        if (hasShape) {
                            fields += " ,st_asewkt(f_shape) wkt,f_xzqdm,f_xzqmc,coalesce(f_area,0) f_tbmj ";
                        }
                        String sql = "select " + fields + " from " + jcClueSource.getfTablename() + " where f_id in (" + map.get(taskId).getValue().stream().map(i -> "?").collect(Collectors.joining(",")) + ")";
                        List<Map<String, Object>> mapList = jdbcTemplate.queryForList(sql, map.get(taskId).getValue().toArray());
                        for (Map map1 : mapList) {
                            for (TbtskDronePatrol tbtskDronePatrol : result) {
                                if (map1.get("f_id").toString().equals(tbtskDronePatrol.getTbId()) && tbtskDronePatrol.getTaskId().equals(taskId)) {
                                    tbtskDronePatrol.setName(map1.get("f_xsbh") != null ? map1.get("f_xsbh").toString() : "");
                                    if (hasShape) {
                                        tbtskDronePatrol.setWkt(map1.get("wkt").toString().replace("SRID=4490;", ""));
                                        tbtskDronePatrol.setXzqdm(map1.get("f_xzqdm") != null ? map1.get("f_xzqdm").toString() : "");
                                        tbtskDronePatrol.setXzqmc(map1.get("f_xzqmc") != null ? map1.get("f_xzqmc").toString() : "");
                                        tbtskDronePatrol.setTbmj(Double.valueOf(map1.get("f_tbmj") != null ? map1.get("f_tbmj").toString() : "0"));
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (map.get(taskId).getKey().equals(3)) {
                // Mine rows get everything from their extra JSON. Rows with a blank extra keep no
                // name or shape, and prepareJob then skips them for lacking wkt.
                List<String> ksIds = map.get(taskId).getValue();
                for (String ksId : ksIds) {
                    for (TbtskDronePatrol tbtskDronePatrol : result) {
                        if (ksId.equals(tbtskDronePatrol.getTbId())) {
                            if (StringUtils.isNotBlank(tbtskDronePatrol.getExtra())) {
                                JSONObject jsonObject = JSONObject.parseObject(tbtskDronePatrol.getExtra());
                                tbtskDronePatrol.setName(jsonObject.get("name").toString());
                                if (hasShape) {
                                    tbtskDronePatrol.setWkt(jsonObject.get("wkt").toString());
                                    tbtskDronePatrol.setXzqdm(jsonObject.get("xzqdm").toString());
                                    try {
                                        // WKTUtil returns an org.locationtech JTS geometry, a
                                        // different class from the com.vividsolutions Geometry
                                        // imported at the top, hence the qualified names. getArea
                                        // is planar and in the shape's own coordinate units.
                                        org.locationtech.jts.geom.Geometry geometry = WKTUtil.wktToGeom(jsonObject.getString("wkt"));
                                        double area = geometry.getArea();
                                        tbtskDronePatrol.setTbmj(area);
                                        geometry.setSRID(4490);
                                        // The SRID is set before the region query, and the first
                                        // RegionDetail returned for level 3 names the region. A
                                        // parse error is printed, and the name and wkt already set
                                        // remain.
                                        List<RegionDetail> regionDetails = regionDetailRepository.queryRegionByGeomAndLevel2(geometry, 3);
                                        if (!regionDetails.isEmpty()) {
                                            tbtskDronePatrol.setXzqmc(regionDetails.get(0).getName());
                                        }
                                    } catch (org.locationtech.jts.io.ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Reduces an attitude angle string to the integer the jym generator takes. The cast drops the
     * fraction toward zero, so "12.9" gives 12 and "-3.7" gives -3.
     */
    public static Integer truncate(String decimalStr) {
        // 输入为空时返回 0
        if (decimalStr == null || decimalStr.trim().isEmpty()) {
            return 0;
        }

        try {
            // 尝试将输入转换为 double类型
            double num = Double.parseDouble(decimalStr);
            // 强制类型转换为 int 类型，只保留整数部分
            return (int) num;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // 如果输入不是有效的数字，返回 0
            return 0;
        }
    }
}
