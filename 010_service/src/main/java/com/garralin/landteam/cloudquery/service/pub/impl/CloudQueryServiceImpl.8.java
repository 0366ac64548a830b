package com.garralin.landteam.cloudquery.service.pub.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.cloudquery.dao.pub.CloudQueryDao;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQuery;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryErrorDesc;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryErrorDescAttach;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryNode;
import com.garralin.landteam.cloudquery.repository.pub.CloudQueryErrorDescAttachRepository;
import com.garralin.landteam.cloudquery.repository.pub.CloudQueryErrorDescRepository;
import com.garralin.landteam.cloudquery.servface.pub.CloudQueryService;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.common.util.geometry.SRWKTTemplate;
import com.garralin.landteam.landcloud.common.util.orm.QueryParamUtil;
import com.garralin.landteam.landcloud.common.util.orm.QuerySpecification;
import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.core.service.pub.impl.ProjectConfig;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import java.io.IOException;
import java.net.URI;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.HttpClientBuilder;
import org.geotools.referencing.CRS;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Service
@Transactional(rollbackFor = Exception.class)
public class CloudQueryServiceImpl implements CloudQueryService {
    private GiLoger logger = GwLoger.getLoger(CloudQueryServiceImpl.class);

    @Value("${cloudService.url}")
    private String cloudQueryUrl;

    @Autowired
    CloudQueryErrorDescAttachRepository cloudQueryErrorDescAttachRepository;

    @Autowired
    CloudQueryErrorDescRepository cloudQueryErrorDescRepository;

    @Resource
    RedisTemplate redisTemplate;

    @Resource
    CloudQueryDao cloudQueryDao;

    @Value("${oauth.appkey}")
    protected  String appkey;

    @Resource
    JdbcTemplate jdbcTemplate;

    @Resource
    DefaultOssOperatorService stsService;

    public void changeData(String id, String nodeid) {
        String sql = "select f_param from tb_cloud_query where f_id = ?";
        String param = jdbcTemplate.queryForObject(sql, String.class, id);
        JSONObject paramJSON = JSONObject.parseObject(param);
        String sourceId = paramJSON.getString("sourceId");
        String taskId = paramJSON.getString("taskId");
        String tableName = null;
        String clueIdOrTbId = null;
        if(StringUtils.isNotBlank(sourceId) || StringUtils.isNotBlank(taskId)){
            if(StringUtils.isNotBlank(sourceId)){
                clueIdOrTbId = paramJSON.getString("clueId");
                String tableSql = "select f_tablename from jc_clue_source where f_id = ?";
                tableName = jdbcTemplate.queryForObject(tableSql, String.class, sourceId);
                String fieldsSql = " select count(1) from jc_clue_fields where f_tablename = ?"
                        + " and f_fieldname in ('f_kckz_n1','f_ckqmjm','f_ckqyxqz','f_ckqksmc','f_requestid') ";
                Integer integer = jdbcTemplate.queryForObject(fieldsSql, Integer.class, sourceId);
                if(integer.intValue() != 5){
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
                Integer integer = jdbcTemplate.queryForObject(fieldsSql, Integer.class, tableId);
                if(integer.intValue() != 5){
                    return;
                }
            }
        }
        if(!StringUtils.isBlank(tableName) && !StringUtils.isBlank(clueIdOrTbId)){
            String resultJSONById = getResultJSONById(id, nodeid);
            JSONObject result = JSONObject.parseObject(resultJSONById);
            // 采矿权：取第一个年份下的第一条属性
            if(result.containsKey("ckq")){
                JSONObject ckq = result.getJSONObject("ckq");
                if(ckq.keySet().size() > 0){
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

                if(!map.containsKey(requestid)){
                    if(state==1 || state==2) {
                        map.put(requestid, 1);
                    }else{
                        map.put(requestid, -1);
                    }
                }else {
                    Integer integer = map.get(requestid);
                    if (integer < 0) {
                        map.put(requestid, -1);
                    } else if (state == 1 || state == 2) {
                        map.put(requestid, 1);
                    } else {
                        map.put(requestid, -1);
                    }
                }
                stateArgs.add(new Object[]{state, id});
            }
            for (String key : map.keySet()) {
                Integer integer = map.get(key);
                if (integer > 0) {
                    redisTemplate.opsForHash().delete("landwork-cloudquery-key_TEMP", key);
                }
            }
            if (!stateArgs.isEmpty()) {
                String sql = "update tb_cloud_query set f_state=? where f_id=?";
                jdbcTemplate.batchUpdate(sql, stateArgs);
            }
        }
    }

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
                        boolean isAnalyzeCqComplete = isAnalyzeCqComplete(value.getRequestId(), query.getTag());
                        if(!isAnalyzeCqComplete){
                            continue;
                        }
                    }
                    if(query.getState()==1){
                        success++;
                    }
                }
                if(success ==requestSize){
                    for (int i = 0; i < result.size(); i++) {
                        CloudQuery query  = result.get(i);
                        updateCloudQuerySuccess(query);
                    }
                    completeNum += 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
    }

    public List<CloudQuery> queryThirdCQ(String requestId, Integer analyzeType,String cloudQueryUrl) throws Exception {
        String token = this.getToken();
        appkey = (String) ProjectConfig.getConfig(ProjectConfigEnum.CLOUD_SERVICE_APP_KEY.getKey());
        HttpClient  httpClient = HttpClientBuilder.create().build();
        HttpGet httpGet=new HttpGet();
        httpGet.setHeader("appkey",appkey);
        httpGet.setHeader("token",token);
        String url = cloudQueryUrl+ "/cloudQuery/v3/getRecordByRequestId?requestId=" + requestId;
        if(analyzeType!=null){
            url = url + "&analyzeType=" + analyzeType.toString();
        }
        httpGet.setURI(URI.create(url));
        org.apache.http.HttpResponse response =  httpClient.execute(httpGet);

        String httpEntityContent = getHttpEntityContent(response);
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
        String sortParam  = "SORT_createtime_DESC";
        String filterParam  = "Q_userId_N_EQ="+userId;

        Page<CloudQueryErrorDesc> basics = cloudQueryErrorDescRepository.findAll(new QuerySpecification(filterParam), PageRequest.of(page,30,QueryParamUtil.parseSortParams(sortParam)));
        for (CloudQueryErrorDesc share : basics) {
            share.setAttachList(cloudQueryErrorDescAttachRepository.getList(share.getId()));
        }
        return basics;
    }
}
