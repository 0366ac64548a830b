/*
 * Pushes notifications for an imported SQLite task package opened through SqlliteConnTool.
 * sendMessage walks the business codes in the package's tbtsk_task_biz table and runs a
 * code-specific handler: a GeoJSON message sent asynchronously through the thread pool, a status
 * update of imported records in the main database, or lookups against configured application APIs.
 * When at least one other row is reached before any BYSXZ row, sendUniversalMessage follows. It
 * builds payloads from a configured field mapping, attaches child-table rows and media records,
 * and posts each through sendMessageByConfig, which logs every attempt through LogService.
 */
package com.garralin.landteam.landcloud.service.datatransfer.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.repository.task.TskTaskBizRepository;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.landcloud.common.util.ResultSetInfo;
import com.garralin.landteam.landcloud.common.util.geometry.WKTUtil;
import com.garralin.landteam.landcloud.common.util.http.HttpUtil;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;
import com.garralin.landteam.landcloud.model.pub.constants.ApiNameType;
import com.garralin.landteam.landcloud.model.pub.constants.LogType;
import com.garralin.landteam.landcloud.model.pub.entity.TbtskApplicationApi;
import com.garralin.landteam.landcloud.repository.pub.TbtskApplicationApiRepository;
import com.garralin.landteam.landcloud.servface.datacq.LogService;
import com.garralin.landteam.landcloud.servface.datacq.TaskResouceService;
import com.garralin.landteam.landcloud.servface.datatransfer.ImportMessageService;
import com.garralin.landteam.landcloud.service.thirddata.utils.SendMessage;

import java.io.StringWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.geotools.geojson.geom.GeometryJSON;
import org.locationtech.jts.geom.Geometry;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;

@Service
public class ImportMessageServiceImpl implements ImportMessageService {
    /**
     * Same single-dot identifier rule as the JSON import; here it gates the table name that
     * saveJcjgMessage writes into an update.
     */
    private static final Pattern IDENTIFIER_PATTERN =
            Pattern.compile("[\\p{L}_][\\p{L}\\p{N}_$]*(\\.[\\p{L}_][\\p{L}\\p{N}_$]*)?");
    /**
     * Empty when the property is absent; only the exact text "true" keeps media server paths
     * unchanged in getMediaArray.
     */
    @Value("${project.minioModel:}")
    protected String minioModel;

    /**
     * Placed before "/media" when getMediaArray rebuilds a server path.
     */
    @Value("${project.mediaUrlPrefix}")
    protected String mediaUrlPrefix;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private TskTaskBizRepository bizDao;

    @Autowired
    private DataBizService dataBizService;

    @Autowired
    private TbtskApplicationApiRepository tbtskApplicationApiDao;

    @Autowired
    private TaskResouceService taskResouceService;

    @Autowired
    private LogService logService;

    @Autowired
    private ThreadPoolTaskExecutor threadPoolTaskExecutor;

    @Autowired
    private TbtskObjectinfoRepository tbtskObjectinfoDao;

    @Override
    public void sendMessage(SqlliteConnTool connTool) throws Exception {
        String sql3 = "select * from tbtsk_task_biz";
        ResultSetInfo result3 = connTool.doQuery(sql3);
        ResultSet rs3 = result3.getResultSet();
        boolean sendUniversal = false;
        // A BYSXZ row breaks out of the loop, so later rows are never dispatched, and the
        // universal message follows only if an earlier row already set the flag.
        while (rs3.next()){
            String f_busicode = rs3.getString("f_busicode");
            if ("BYSXZ".equals(f_busicode)){
                sendBysxzMessage(connTool);
                break;
            }

            if ("GDBH_SPBA".equals(f_busicode)) {
                sendSpbaMessage(connTool);
            } else if ("GDBH_JCJG".equals(f_busicode)) {
                saveJcjgMessage(connTool);
            } else if ("PHJG".equals(f_busicode)) {
                savePhjgMessage(connTool);
            }

            // Set for every non-BYSXZ row, including codes that have no specific handler.
            sendUniversal = true;
        }
        if (sendUniversal) {
            sendUniversalMessage(connTool);
        }
    }


    /**
     * 将第一条记录组装为GeoJSON后异步推送消息
     */
    private void sendBysxzMessage(SqlliteConnTool connTool) throws Exception {
        String sql = "select * from tbtsk_fields";
        ResultSetInfo result = connTool.doQuery(sql);
        ResultSet rs = result.getResultSet();
        String f_tablename = "";
        // Only the first row of tbtsk_fields is read to find the data table.
        if (rs.next()){
            f_tablename = rs.getString("f_tablename");
        }
        String sql2 = "select * from " + f_tablename;
        ResultSetInfo result2 = connTool.doQuery(sql2);
        ResultSet rs2 = result2.getResultSet();
        // Only the first data row becomes the message; an empty table sends nothing.
        if (!rs2.next()) {
            return;
        }
        JSONObject geojson = createGeojson(rs2);
        JSONObject obj = new JSONObject();
        obj.put("bjbh", rs2.getString("f_bjbh"));
        obj.put("feature", geojson);
        // 查询消息通知配置
        TbtskApplicationApi applicationApi = tbtskApplicationApiDao.queryApplicationApi(ApiNameType.bysxzSendMessage[0], ApiNameType.bysxzSendMessage[1]);
        // Endpoint settings are JSON stored in the API's sqlfilterstr, read for url, appId and
        // template.
        JSONObject config = JSONObject.parseObject(applicationApi.getSqlfilterstr());
        String url = config.getString("url");
        // 开启线程请求接口
        Thread thread= new Thread(()->{
            String sendResult = SendMessage.SendXxzxMessage(config.getString("appId"),config.getString("template"), obj.toString(), url);
            logService.saveLog(LogType.sendBysxzMessage, sendResult);
        });
        // The Thread serves only as a Runnable for the pool, so sending and logging run off the
        // caller's thread and their failures never reach sendMessage.
        threadPoolTaskExecutor.execute(thread);
    }


    private void sendSpbaMessage(SqlliteConnTool connTool) throws Exception {
        String sql = "select * from tbtsk_fields";
        ResultSetInfo result = connTool.doQuery(sql);
        ResultSet rs = result.getResultSet();
        String f_tablename = "";
        if (rs.next()){
            f_tablename = rs.getString("f_tablename");
        }
        String sql2 = "select * from " + f_tablename;
        ResultSetInfo result2 = connTool.doQuery(sql2);
        ResultSet rs2 = result2.getResultSet();
        // Collects f_xmbh from every data row; null or empty values are skipped before the
        // completion check below.
        List<String> xmbhList = new ArrayList<>();
        while (rs2.next()) {
            xmbhList.add(rs2.getString("f_xmbh"));
        }
        if (!xmbhList.isEmpty()) {
            for (int i = 0; i < xmbhList.size(); i++) {
                String xmbh = xmbhList.get(i);
                if (!StringUtils.isEmpty(xmbh) &&
                        taskResouceService.hasComplete(xmbh)) {
                }
            }
        }
    }

    /**
     * 更新导入图斑的状态
     */
    private void saveJcjgMessage (SqlliteConnTool connTool) throws Exception {
        String sql = "select * from tbtsk_fields";
        ResultSetInfo result = connTool.doQuery(sql);
        ResultSet rs = result.getResultSet();
        String f_tableid = "";
        String f_tablename = "";
        if (rs.next()){
            f_tableid = rs.getString("f_tableid");
            f_tablename = rs.getString("f_tablename");
        }
        // An API bound to the data table marks a configured task, which rules out the status
        // update at the end.
        List<TbtskApplicationApi> apiList =  tbtskApplicationApiDao.queryByTableid(f_tableid);
        Boolean jgtask = !apiList.isEmpty();
        TbtskApplicationApi api = null;
        String projecttype = "1";
        if (jgtask) {
            api = apiList.get(0);
            if (api.getApiname().equals(ApiNameType.assginLsyd[1])) {
                projecttype = "2";
            }
        }
        String sql2 = "select * from " + f_tablename;
        ResultSetInfo result2 = connTool.doQuery(sql2);
        ResultSet rs2 = result2.getResultSet();
        String spotIds = "";
        while (rs2.next()) {
            String f_id = rs2.getString("f_id");
            // Builds a comma-terminated id list with apostrophes doubled; ids A and B give "A,B,",
            // which the update below turns into f_id in ('A','B',''), ending with an empty
            // literal.
            spotIds += String.valueOf(f_id).replace("'", "''") + ",";
            if (jgtask) {
            }
        }
        String bizSql = "select * from tbtsk_task_biz";
        ResultSetInfo bizResult = connTool.doQuery(bizSql);
        ResultSet bizRs = bizResult.getResultSet();
        String bizid = "";
        // Keeps the f_id of the last business row.
        while (bizRs.next()){
            bizid = bizRs.getString("f_id");
        }
        // Without the remediation API the id is empty, so the comparison below then only excludes
        // an empty bizid.
        TbtskApplicationApi zgApi = tbtskApplicationApiDao.queryApplicationApi("JCJG", "gdzyjczg");
        String zgBizId = zgApi != null? zgApi.getTableid(): "";
        // The table name is written into the update text, so a name failing IDENTIFIER_PATTERN
        // skips the update silently.
        if (!zgBizId.equals(bizid) && !jgtask && IDENTIFIER_PATTERN.matcher(f_tablename).matches()) {
            // 非整改业务且未配置接口时，更新图斑状态
            dataBizService.updateBySql(f_tablename, "f_gzzt = '2'", "f_id in ('" + spotIds.replaceAll(",", "','") + "')");
        }
    }

    private void savePhjgMessage(SqlliteConnTool connTool) throws SQLException {
        String sql = "select * from tbtsk_fields";
        ResultSetInfo result = connTool.doQuery(sql);
        ResultSet rs = result.getResultSet();
        String f_tableid = "";
        String f_tablename = "";
        if (rs.next()){
            f_tableid = rs.getString("f_tableid");
            f_tablename = rs.getString("f_tablename");
        }
        List<TbtskApplicationApi> apiList =  tbtskApplicationApiDao.queryByTableid(f_tableid);
        // Without an API bound to the data table, nothing more is read.
        if (apiList.isEmpty()) {
            return;
        }

        TbtskApplicationApi api = apiList.get(0);
        bizDao.findByTableId(api.getTableid());
        String sql2 = "select * from " + f_tablename;
        ResultSetInfo result2 = connTool.doQuery(sql2);
        ResultSet rs2 = result2.getResultSet();
        List<String> tbIds = new ArrayList<>();
        while (rs2.next()) {
            String f_id = rs2.getString("f_id");
            tbIds.add(f_id);
        }
    }

    /**
     * Builds a GeoJSON Feature from the current row: geometry from f_shape with its SRID prefix
     * stripped so the WKT parser gets plain WKT, a fixed set of text properties, and the
     * submitting user's name.
     */
    private JSONObject createGeojson(ResultSet rs2) throws Exception {
        JSONObject result = new JSONObject();
        // 构造result
        Geometry geometry = WKTUtil.wktToGeom(rs2.getString("f_shape").replace("SRID=4490;", ""));
        StringWriter writer = new StringWriter();
        GeometryJSON g = new GeometryJSON();
        g.write(geometry, writer);
        String geometryJson = writer.toString();
        // The geometry text is reparsed so that it nests as a JSON object rather than as a quoted
        // string.
        result.put("geometry", JSONObject.parse(geometryJson, new Feature[0]));
        // 构造properties
        JSONObject properties = new JSONObject();
        String[] array = {"f_tbmc","f_tbbh","f_tbmj","f_xzqdm","f_xzqmc","f_czmz","f_bjbh","f_xmmz","f_xmfzr","f_bjsj","f_njsgm",
                "f_nydmj","f_sqlx","f_lxr","f_lxrdh","f_sfzhm","f_ydhxsfqd","f_bz","f_xzqmc1","f_committime"};
        for (int i = 0; i < array.length; i++){
            properties.put(array[i], rs2.getString(array[i]));
        }
        // f_sendto holds a mobile number, resolved to a name in the main database.
        String submitUser = getSubmitUser(rs2.getString("f_sendto"));
        properties.put("f_submitUser", submitUser);
        result.put("properties", properties);
        // 构造其他特殊字段
        result.put("type", "Feature");
        return result;
    }

    /**
     * Queries the main database, not the package; a missing row or any query error gives an empty
     * string, while a row with a null f_rname returns null.
     */
    private String getSubmitUser(String phone) {
        if (StringUtils.isEmpty(phone)) {
            return "";
        }
        String sql = "select f_rname from tbsys_user where f_phonemobile = ? limit 1";
        try {
            Map<String, Object> map = jdbcTemplate.queryForMap(sql, phone);
            return (String) map.get("f_rname");
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * Returns false without sending when no table id, object info, API, send config or field
     * mapping is found; sendMessage ignores the return value.
     */
    private boolean sendUniversalMessage(SqlliteConnTool connTool) throws Exception {
        String sql = "select * from tbtsk_task_biz";
        ResultSetInfo result = connTool.doQuery(sql);
        ResultSet rs = result.getResultSet();
        String parentTableid = "";
        // Keeps the f_tableid of the last business row as the parent table.
        while (rs.next()){
            parentTableid = rs.getString("f_tableid");
        }
        if (StringUtils.isEmpty(parentTableid)) {
            return false;
        }
        TbtskObjectinfo parentInfo = tbtskObjectinfoDao.gwSearchByPK(parentTableid);
        if (null == parentInfo) {
            return false;
        }
        String parentTablename = parentInfo.getfTablename();
        String childTableid = "";
        String childTablename = "";
        // Only the first child table is handled.
        List<TbtskObjectinfo> childList = tbtskObjectinfoDao.queryAllByParentId(parentTableid);
        if (!childList.isEmpty()) {
            childTableid = childList.get(0).getfId();
            childTablename = childList.get(0).getfTablename();
        }
        List<TbtskApplicationApi> apiList = tbtskApplicationApiDao.queryByTableOrAssign(parentTableid);
        if (apiList.isEmpty()) {
            return false;
        }
        TbtskApplicationApi api = apiList.get(0);
        String send = api.getSend();
        if (StringUtils.isEmpty(send)) {
            return false;
        }
        JSONObject sendConfig = JSONObject.parseObject(send);
        String configTableId = api.getTableid();
        // The mapping comes from the table id stored on the API, not from parentTableid.
        Map<String, String> parentMapping = getFieldMapping(configTableId);
        if (null == parentMapping) {
            return false;
        }
        // The top-level call passes no relation field, so every parent row is sent, each as its
        // own message.
        JSONArray sendArray = sendData(connTool,parentTablename, childTableid, childTablename, parentMapping, sendConfig, null, null);
        for (int i = 0; i < sendArray.size(); i++) {
            JSONObject sendObj = sendArray.getJSONObject(i);
            sendMessageByConfig(sendConfig, sendObj);
        }


        return true;

    }

    /**
     * Maps source column to output key; any exception is swallowed and returned as null, which
     * stops the top level and leaves a child level without children.
     */
    private Map<String, String> getFieldMapping(String tableid) {
        Map<String, String> mapping = null;
        try {
            mapping = taskResouceService.getFiledMap(tableid, "1");
            return mapping;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Builds one JSON object per row of parentTablename. When relField is set, only rows whose
     * relField column equals relValue are kept, and a null relValue keeps none. Child calls pass
     * no child table, so nesting stops at one level.
     */
    private JSONArray sendData(SqlliteConnTool connTool, String parentTablename, String childTableid, String childTablename, Map<String, String> fieldMapping, JSONObject sendConfig, String relField, String relValue) throws SQLException{
        JSONArray resultArray = new JSONArray();
        String sql = "select * from " + parentTablename;
        ResultSetInfo result = connTool.doQuery(sql);
        ResultSet rs = result.getResultSet();
        while (rs.next()) {
            // 子表只取关联字段与父表当前行相同的数据
            if (null != relField && (null == relValue || !relValue.equals(rs.getString(relField)))) {
                continue;
            }
            JSONObject obj = getSendData(connTool, rs, fieldMapping, sendConfig);
            // 存在子表时处理子表数据
            if (!StringUtils.isEmpty(childTableid)) {
                // The child API, mapping and relation config are looked up again for every parent
                // row, and the child table is queried again each time.
                List<TbtskApplicationApi> apiList = tbtskApplicationApiDao.queryByTableOrAssign(childTableid);
                if (apiList.isEmpty()) {
                    resultArray.add(obj);
                    continue;
                }
                TbtskApplicationApi api = apiList.get(0);
                String configTableId = api.getTableid();
                Map<String, String> childMapping = getFieldMapping(configTableId);
                if (null == childMapping) {
                    resultArray.add(obj);
                    continue;
                }
                // 递归处理，按子表配置的关联字段（relfield）取本行的子数据
                String relfield = tbtskObjectinfoDao.gwSearchByPK(childTableid).getRelfield();
                // relfield names parentFieldName, a parent column, and fieldName, the matching
                // child column: {"parentFieldName":"f_id","fieldName":"f_pid"} with parent f_id 7
                // attaches child rows whose f_pid is "7". An empty relfield leaves fieldName null,
                // so no filter applies and every child row goes under each parent.
                JSONObject relJson = StringUtils.isEmpty(relfield) ? new JSONObject() : JSONObject.parseObject(relfield);
                String parentField = relJson.getString("parentFieldName");
                // Children reuse the parent's sendConfig, so the shape and media flags apply at
                // both levels, while their field names come from the child mapping.
                JSONArray childObj = sendData(connTool, childTablename, null, null, childMapping, sendConfig, relJson.getString("fieldName"), null == parentField ? null : rs.getString(parentField));
                obj.put("children", childObj);
            }
            resultArray.add(obj);
        }
        return resultArray;
    }

    /**
     * Copies each mapped column under its output key. It adds the WKT shape only when hasShp is
     * true and shpType is "wkt", and adds media records only when hasMedia is true.
     */
    private JSONObject getSendData(SqlliteConnTool connTool, ResultSet rs, Map<String, String> fieldMapping, JSONObject sendConfig) throws SQLException{
        JSONObject result = new JSONObject();
        // 字段
        for (Map.Entry<String, String> entry : fieldMapping.entrySet()) {
            result.put(entry.getValue(), rs.getString(entry.getKey()));
        }
        if (sendConfig.containsKey("hasShp") && sendConfig.getBoolean("hasShp")) {
            String shpType = sendConfig.getString("shpType");
            if ("wkt".equals(shpType)) {
                result.put("shape", rs.getString("f_shape"));
            }

        }

        // 多媒体信息
        if (sendConfig.containsKey("hasMedia") && sendConfig.getBoolean("hasMedia")) {
            String f_id = rs.getString("f_id");
            JSONArray mediaArray = getMediaArray(connTool, f_id, sendConfig);
            result.put("media", mediaArray);
        }
        return result;
    }

    private JSONArray getMediaArray(SqlliteConnTool connTool, String f_id, JSONObject sendConfig) throws SQLException{
        JSONArray result = new JSONArray();
        // Media rows link to the record through f_galleryid.
        String mediaSql = "select * from tb_app_media where f_galleryid = '" + f_id + "'";
        ResultSetInfo medisInfo = connTool.doQuery(mediaSql);
        ResultSet rsMedia = medisInfo.getResultSet();
        // mediaFields is a comma-separated list of media column names and must be present whenever
        // hasMedia is set, since split is called on it directly.
        String [] fields = sendConfig.getString("mediaFields").split(",");
        while (rsMedia.next()) {
            JSONObject obj = new JSONObject();
            for (int i = 0; i < fields.length; i++) {
                String fieldname = fields[i];
                if ("f_serverpath".equals(fieldname)) {
                    String path = rsMedia.getString(fieldname);
                    // The path is split on every "media" and rewritten only when exactly two
                    // pieces result. For example, "/data/media/x/a.jpg" gives "/data/" and
                    // "/x/a.jpg", so the result is mediaUrlPrefix + "/media/x/a.jpg".
                    String[] pathArray = path.split("media");
                    String resultPath = "";
                    if (pathArray.length != 2) {
                        resultPath = path;
                    } else {
                        if (!"true".equals(minioModel)) {
                            resultPath = mediaUrlPrefix + "/media" + pathArray[1];
                        } else {
                            resultPath = path;
                        }
                    }
                    obj.put("serverpath", resultPath);
                } else {
                    // The output key is the text after the first "f_": "f_filename" becomes
                    // "filename"; a field without "f_" has no second piece and throws
                    // ArrayIndexOutOfBoundsException.
                    obj.put(fieldname.split("f_")[1], rsMedia.getString(fieldname));
                }
            }
            result.add(obj);
        }
        return result;
    }


    /**
     * Only sendtype "post" sends, posting sendObj as JSON to sendurl, and an exception's message
     * is logged as the result instead of being thrown. Other types log the payload without a
     * result, and a log entry is written in every case.
     */
    @Override
    public void sendMessageByConfig (JSONObject sendConfig, JSONObject sendObj) {
        JSONObject logData = new JSONObject();
        String url = sendConfig.getString("sendurl");
        String type = sendConfig.getString("sendtype");
        logData.put("send", sendObj);
        if ("post".equals(type)) {
            String result = null;
            try {
                result = HttpUtil.JsonPostInvoke(url, sendObj.toJSONString());
            } catch (Exception e) {
                result = e.getMessage();
            }
            logData.put("result", result);
        }
        logService.saveLog(LogType.send_message, logData.toString());
    }


}
