package com.garralin.landteam.cloudquery.service.pub.impl;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.cloudquery.dao.pub.CloudQueryDao;
import com.garralin.landteam.cloudquery.dao.pub.CloudQueryItemDao;
import com.garralin.landteam.cloudquery.dao.pub.RoleCloudQueryDao;
import com.garralin.landteam.cloudquery.dao.pub.RoleCloudQueryRelDao;
import com.garralin.landteam.cloudquery.model.pub.dto.UserCloudQueryCA;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQuery;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryItem;
import com.garralin.landteam.cloudquery.model.pub.entity.RoleCloudQuery;
import com.garralin.landteam.cloudquery.servface.pub.CloudQueryService;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.common.util.http.HttpUtil;
import com.garralin.landteam.landcloud.common.util.orm.QueryParamUtil;
import com.garralin.landteam.landcloud.common.util.orm.QuerySpecification;
import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionCorrect;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionDetail;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionTown;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionVersion;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionVillage;
import com.garralin.landteam.landcloud.core.model.pub.dto.CloudQueryParam;
import com.garralin.landteam.landcloud.core.model.pub.entity.UserCloudArea;
import com.garralin.landteam.landcloud.core.repository.base.RegionTownRepository;
import com.garralin.landteam.landcloud.core.repository.base.RegionVersionRepository;
import com.garralin.landteam.landcloud.core.repository.pub.UserCloudAreaRepository;
import com.garralin.landteam.landcloud.core.servface.region.RegionCorrectService;
import com.garralin.landteam.landcloud.core.servface.region.RegionService;
import com.garralin.landteam.landcloud.core.service.pub.impl.ProjectConfig;
import com.gw.base.data.GwValidateException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKTReader;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.operation.TransformException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor={Exception.class})
public class CloudQueryServiceImpl implements CloudQueryService {

    @Value("${cloudService.url}")
    private String cloudQueryUrl;

    @Resource
    RegionTownRepository regionTownRepository;

    @Resource
    UserCloudAreaRepository userCloudAreaDao;

    @Resource
    RegionVersionRepository regionVersionRepository;

    @Resource
    RoleCloudQueryRelDao roleCloudQueryRelDao;
    
    @Resource
    CloudQueryItemDao cloudQueryItemDao;
    
    @Resource
    RoleCloudQueryDao roleCloudQueryDao;
    
    @Resource
    RegionCorrectService regionCorrectService;
    
    @Resource
    CloudQueryDao cloudQueryDao;
    
    @Resource
    RedisTemplate redisTemplate;
    @Autowired
    CloudQuerySyncRedisList cloudQuerySyncRedisList;
    @Value("${oauth.appkey}")
    protected String appkey ;
    @Resource
    RegionService regionService;
    
    @Override
    public CloudQuery add(String id, CloudQueryParam queryParam, String lon, String lat, Integer type, Integer queryLevel, Long userId,
                          String guid,String relId,String defaultName,String num,String nodeId,String requestId, String cloudTag, Integer analyzeType) throws Exception, FactoryException, ParseException, TransformException {
        // A missing mj counts as zero area.
        Double area = queryParam.getMj()==null?0:queryParam.getMj().doubleValue();
        // Limits are checked and usage is recorded in Redis before the zone check, so a point
        // outside the user's zone has already been counted when it is rejected.
        checkArea2(userId,area,requestId);
        checkZone(userId, queryParam.getRange());

        double dLon = Double.parseDouble(lon);
        double dLat = Double.parseDouble(lat);
        RegionCorrect regionCorrect = this.regionCorrectService.getOfCoord(dLon, dLat);
        if (regionCorrect == null) {
            throw new GwValidateException("未找到纠偏参数");
        }
        String xzqdm = regionCorrect.getId();

        queryParam.setLat(lat);
        queryParam.setLon(lon);
        queryParam.setId(id);
        String newparam = JSONObject.toJSONString(queryParam);

        // An existing id creates no new record. The stored query is resubmitted instead.
        CloudQuery query = this.cloudQueryDao.gwSearchByPK(id);
        if(query==null){
            query = new CloudQuery();
            query.setId(id);
            query.setIsCollect(0);
            query.setIsDeleted(0);
            if(StringUtils.isBlank(defaultName)){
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
            query.setWeight(100);
            query.setState(0);
            query.setNodeId(nodeId);
            query.setRequestId(requestId);
            query.setTag(cloudTag);
            // A null analyzeType is stored as 0.
            analyzeType=analyzeType==null?0:analyzeType;
            query.setMark(analyzeType);

            if(!StringUtils.isBlank(num)){
                query.setNum(num);
            }
        	
        	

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
        RoleCloudQuery roleCloudQuery = this.getRoleCloudQueryByUserId(userId);
        if (roleCloudQuery == null) {
            throw new GwValidateException("当前用户无查询限额配置！");
        }
        BigDecimal queryMj = new BigDecimal(String.valueOf(queryArea));
        // Dividing a configured area by this factor gives the limit in 亩 that the messages report.
        // For example, 1,000,000 / 666.6666667 is about 1499.9999999, which rounds HALF_UP at
        // scale 0 to 1500.
        BigDecimal factor = new BigDecimal("666.6666667");

        //判断单次绘制面积是否超过限额
        BigDecimal area = roleCloudQuery.getArea() == null ? new BigDecimal("-1") : new BigDecimal(String.valueOf(roleCloudQuery.getArea()));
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
        area = roleCloudQuery.getTotalArea() == null ? new BigDecimal("-1") : new BigDecimal(String.valueOf(roleCloudQuery.getTotalArea()));
        //判断月查询次数限额
        if(roleCloudQuery.getNum() > 0 && ca != null && ca.count >roleCloudQuery.getNum()) {
        	throw new GwValidateException("月查询次数超限，当月最大查询次数为"+roleCloudQuery.getNum()+"次!");
        }
        //判断月查询面积限额
        if(roleCloudQuery.getTotalArea() > 0 && ca != null && area.compareTo(new BigDecimal("-1"))!= 0) {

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
                    if(role.getArea() < r.getArea()){
                        role.setArea(r.getArea());
                    }
                    if(role.getTotalArea() < r.getTotalArea()){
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

        for(String regionCode:codes){
            //如果是全国 name(1)
            if(regionCode.trim().equals("1")) {
                return true;
            }

            RegionVersion defaultVersion = regionVersionRepository.getRegionVersionByDefault();
            //首先在区县数据中查询
            RegionDetail region = regionService.findRegionDetailByCode(regionCode);
            //如果没查数据，尝试在乡镇数据中查询
            RegionTown regionTown = regionTownRepository.getByCodeAndVersion(regionCode, defaultVersion != null ? defaultVersion.getVersion() : "2018");
            if (region != null) {
                Geometry geometry = region.getShape();
                //上下左右增加5千米范围内可查询
                Geometry geometry2 = geometry.buffer(0.0449661764705882);
                if (geometry2.contains(geo)) {
                    return true;
                }
            } else if (regionTown != null) {
                Geometry geometry = regionTown.getShape();
                //上下左右增加5千米范围内可查询
                Geometry geometry2 = geometry.buffer(0.0449661764705882);
                if (geometry2.contains(geo)) {
                    return true;
                }
            }
        }
        // Reached only when no linked region or town, after buffering, contains the geometry.
        throw new GwValidateException("只能查询云查询权限范围行政辖区");
    }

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

        HttpResponse execute = post.execute();
        if (execute.getStatus() == 200) {
            JSONObject body = JSONObject.parseObject(execute.body());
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
    private boolean IsKeyExist(String key){
        return redisTemplate.hasKey(key);
    }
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
        try {
            // The cloudquery_<requestId> marker makes a repeated requestId read the totals without
            // adding to them again.
            boolean isRequestIdExist = IsKeyExist("cloudquery_"+requestId);
            if(!isRequestIdExist){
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
            return null;
        }
    }
    @Override
    public Map<String,List<CloudQueryItem>> queryItemsByUserId(Long userId, Integer analyzeType, Integer displaySet) {
        // Null arguments default to analyzeType 0 and displaySet 2. The same defaults apply in the
        // other item queries.
        analyzeType = analyzeType == null ? 0 : analyzeType;
        displaySet = displaySet == null ? 2 : displaySet;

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
        List<CloudQueryItem> items = cloudQueryItemDao.findByNodeIdAnd(nodeId, displaySet,analyzeType);
        return  items;
    }
    
    @Override
    public List<CloudQuery> queryByFilter(String filterParam, String sortParam){
    	List<CloudQuery> result = this.cloudQueryDao.findAll(new QuerySpecification(filterParam),QueryParamUtil.parseSortParams(sortParam));
    	return result;
    }
    
    @Override
    public Page<CloudQuery> queryByFilter(String filterParam, String sortParam,int start,int limit){
    	// start is passed as the page index, not a row offset. With start 2 and limit 10, rows 20
    	// to 29 are returned.
    	Page<CloudQuery> results = this.cloudQueryDao.findAll(new QuerySpecification(filterParam),PageRequest.of(start,limit,QueryParamUtil.parseSortParams(sortParam)));
    	return results;
    }    
}
