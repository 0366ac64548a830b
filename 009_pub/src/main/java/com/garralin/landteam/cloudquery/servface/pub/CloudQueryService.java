/*
 * Declares the main cloud query service contract. It covers creating requests (single, batch,
 * theme, from Pt and third-party), and listing or counting them by role, tag, area or request id.
 * It also covers changing state, collecting and deleting, fetching results as entities, JSON, URLs
 * or report bytes, syncing results, issuing tokens and parsing geometry. Several operations come
 * in look-alike pairs whose second name ends in CQ or a digit. Some listings return a Spring Data
 * Page, while others return plain lists driven by int page and size arguments.
 */
package com.garralin.landteam.cloudquery.servface.pub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.cloudquery.model.pub.dto.CloudQueryDTO;
import com.garralin.landteam.cloudquery.model.pub.dto.CloudQueryDTO2;
import com.garralin.landteam.cloudquery.model.pub.dto.CloudQueryResult;
import com.garralin.landteam.cloudquery.model.pub.dto.UserCloudQueryCA;
import com.garralin.landteam.cloudquery.model.pub.entity.AppShare;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQuery;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryConfig;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryErrorDesc;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryItem;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryNode;
import com.garralin.landteam.cloudquery.model.pub.entity.RoleCloudQuery;
import com.garralin.landteam.landcloud.core.model.pub.dto.CloudQueryParam;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.ParseException;
import org.springframework.data.domain.Page;

public interface CloudQueryService {

    /**
     * 云查询接口，新增云查询申请，记录业务信息到数据库
     *
     * @param queryParam 查询参数
     * @param name       申请名称
     * @param dataType   数据类型，fk_base_info表示基础信息，fk_local_fk表示双标图斑，btzltb表示不停止图斑
     * @param level      1、2、3表示国家软件重点县、省级软件重点县、普通县
     * @param state      1表示法科基础信息，2表示不停批算法结果
     * @param requestId  外部业务的关联id
     * @param areaCode   外部业务的行政区划代码,云查询生成的是叶子行政区，在查询区域权限的时候需要判断多个叶子行政区
     * @param areaName   外部业务的行政区划名称，接口返回时设置
     * @param startTime  开始时间
     * @param endTime    结束时间
     * @param remark     备注
     * @param otherArea  其他行政区划范围
     * @return com.garralin.landteam.cloudquery.model.pub.entity.CloudQuery
     * @throws Exception
     * @title add
     */
    CloudQuery add(String id, CloudQueryParam queryParam, String name, String dataType, Integer level, Integer state, Long roleId, String requestId, String areaCode, String areaName, String startTime, String endTime, String remark, String otherArea, Integer sort) throws Exception;

    /**
     * Takes every parameter of add in the same order, plus a trailing boxed Boolean conflict that
     * may be null. Like add, it returns a CloudQuery and declares a checked Exception.
     */
    CloudQuery addCQ(String id, CloudQueryParam queryParam, String name, String dataType, Integer level, Integer state, Long roleId, String requestId, String areaCode, String areaName, String startTime, String endTime, String remark, String otherArea, Integer sort,Boolean conflict) throws Exception;

    String uploadShare(HttpServletRequest request, String frontUrl) throws Exception;

    List<CloudQuery> getByRequestIds(List<String> requestIds);

    List<CloudQuery> findByIds(List<String> ids);

    List<CloudQuery> getByRequestIdAndMark(List<String> requestIds);

    List<CloudQuery> getByRequestId(String requestId);

    List<CloudQuery> queryByFilter(String name, String type);

    /**
     * savaOne and save declare no checked exception and report through a boxed Boolean, so
     * comparing with Boolean.TRUE also covers a null result.
     */
    Boolean savaOne(CloudQuery cloudQuery);

    Boolean save(List<CloudQuery> cloudQueries);

    //用于后台查询
    Page<CloudQuery> queryByFilter(String areaCode, String startTime, int size, int page);
    //用于"我的云查询"查询
    List<CloudQueryDTO> queryByFilter1(Long roleId, String tag, int page, int size);

    /**
     * Counts with name, isAll and areaCode filters, while the three-argument overload below drops
     * name and isAll.
     */
    Long queryCountByFilter1(Long roleId, String tag,String name,int isAll, String areaCode);

    /**
     * This overload and the four-argument one put page and size in different positions, both as
     * int, so a swapped argument still compiles. Check the order at each call.
     */
    List<CloudQueryDTO> queryByFilter1(String name,Long roleId,int page,String tag,String date,String areaCode,int isAll, int size);

    List<CloudQueryDTO2> queryByFilter2(Long roleId, int page, String tag, int size, int isAll, String areaCode);

    Long queryCountByFilter1(Long roleId, String tag, String areaCode);

    /**
     * Takes one int state together with a list of ids and reports through a boxed Boolean.
     */
    Boolean updateState(int state, List<String> ids);

    Boolean syncData(String appId,int userId,String tag, Date startDate);

    /**
     * roleId is a primitive long here, so passing a null Long throws NullPointerException on
     * unboxing before the method is entered.
     */
    Boolean deleteOne(String id, long roleId);

    void deleteByRequestId(String requestId);

    /**
     * Takes a String array, whereas getByRequestIds and the other bulk request-id methods take a
     * List.
     */
    void deleteByRequestIds(String[] requestIds);

    Map<String, Integer> statisticByProvince(int cqState);

    AppShare findAppShareById(String id);

    List<Map<String, Object>> queryLayerVersion(String areaCode);

    String addCloudQueryFromPt(Long roleId, String name,String areaCode, Integer type, String appId,Integer userId,Integer isAll) throws Exception;
    /**
     * Has exactly the same signature as addCloudQueryFromPt, so only the method name decides which
     * variant runs.
     */
    String addCloudQueryFromPtCQ(Long roleId, String name,String areaCode, Integer type, String appId,Integer userId,Integer isAll) throws Exception;

    /**
     * Identifies the caller both by a Long roleId and by a String user_id, alongside tag and
     * workspace.
     */
    String addCloudQueryTheme(Long roleId, String name,String tag, String user_id, String workspace) throws Exception;
    Integer getCloudQueryThemeType(String id)throws Exception;
    List<CloudQueryItem> getCloudQueryThemeItem(String id) throws Exception;

    String addCloudQueryBatch(Long roleId,String name,List<CloudQueryNode> nodes) throws Exception;

    Map<String,List<CloudQueryItem>> queryItemsByUserId(Long roleId,Integer page,Integer size);

    Map<String, List<CloudQueryItem>> queryItemsByUserIdCQ(Long roleId, Integer page, Integer size,String nodeId);

    Map<String,List<String>> queryTypesByUserId(Long roleId, Integer page, Integer size);

    List<CloudQueryItem> queryItems(Integer analyzeType, Integer displaySet, String nodeId);

    List<Map<String, String>> getDataSourceList();

    List<Map<String, String>> getGDDBDescribeList();

    /**
     * search_area is a boxed Double while the result is a primitive boolean, and checkZone follows
     * the same role and area code pattern without an area.
     */
    boolean checkArea2(Long roleId,Double search_area, String areaCode) throws Exception;

    boolean checkZone(Long roleId, String areaCode)throws Exception;

    Boolean doCollect(List<String> ids, int state);

    List<CloudQuery> getCloudQueryByCollect(int pageNo, Long userId);

    CloudQuery findOne(String id);

    CloudQuery findOneByRequestId(String requestId, int sourceFlag);

    /**
     * Each lookup here comes as a base form and an overload that appends an areaCode string, with
     * the int sourceFlag kept in both.
     */
    CloudQuery findOneByRequestId(String requestId, int sourceFlag, String areaCode);

    /**
     * rT and aT are used as they stand, and sourceFlag and the optional trailing areaCode follow
     * the findOneByRequestId pattern.
     */
    CloudQuery findOneByRT(String rT, int sourceFlag, String aT);

    CloudQuery findOneByRT(String rT, int sourceFlag, String aT, String areaCode);

    List<CloudQuery> findByRequestId(String correctId, int sourceFlag);

    List<CloudQuery> findByRequestId(String correctId, int sourceFlag, String areaCode);

    CloudQueryResult getDetail(String id, String name, int page, String areaCode)throws Exception;

    String getDBUrl(String id, String areaSource) throws Exception;

    /**
     * Has the same signature as getDBUrl, so only the name selects which one runs.
     */
    String getDBUrl2(String id, String areaSource) throws Exception;

    int updateArea(int size);

    /**
     * Takes a raw List, so the compiler checks no element type and any list compiles at the call
     * site.
     */
    void addCloudQueryAreaRight(Long roleId, List areaRights);

    RoleCloudQuery getRoleCloudQuery(Long roleId);

    CloudQueryConfig getCloudQueryConfig(Long roleId);

    JSONArray queryMyCloudItem(Long roleId, Integer withResult, Integer isPDF);

    JSONArray queryMyCloudItemCQ(Long roleId, Integer withResult, Integer isPDF);

    String getResultJSON(String id);

    /**
     * 外部接口，根据业务requestId 查询云查询结果
     * @title getQueryList
     *
     * @param  requestId
     * @param  isDetail 是否接口详细信息，1:否 0：是 默认1
     * @return java.util.List<com.garralin.landteam.cloudquery.model.pub.entity.CloudQuery>
     * @throws Exception
     */
    List<CloudQuery> getQueryList(String requestId, int isDetail) throws Exception;
    /**
     * 外部接口，根据云查询id 查询云查询结果
     * @title getQueryById
     *
     * @param  id
     * @param  state
     * @param  isDetail 是否接口详细信息，1:否 0：是 默认1
     * @return com.garralin.landteam.cloudquery.model.pub.entity.CloudQuery
     * @throws Exception
     */
    CloudQuery getQueryById(String id,int state,int isDetail) throws Exception;

    /**
     * The list form of getQueryById, with one int state and isDetail shared across the whole id
     * list.
     */
    List<CloudQuery> getQueryByIds(List<String> ids,int state,int isDetail) throws Exception;

    String getResultJSONById(String id, String token);

    /**
     * Returns the report as raw bytes and declares no checked exception. isOwn is a boxed Integer
     * that may be null.
     */
    byte[] getCloudAnalysisReport(String requestId, String token, String areaCode, Integer isOwn, CloudQueryNode node);

    JSONObject addCloudQueryThird(String userId, String remark, Integer implVal, Integer type, String areaCode, String appId, String checkType, String token, String scope)throws Exception;

    /**
     * Overloads addCloudQueryThird with a prepared CloudQuery and CloudQueryParam in place of the
     * flat string arguments, and both forms return a fastjson JSONObject.
     */
    JSONObject addCloudQueryThird(CloudQuery cloudQuery, CloudQueryParam queryParam, String areaCode, String scope) throws Exception;

    Boolean requestAgain(CloudQuery queryById) throws Exception;

    JSONObject getPDFThirdInfo(Long user_id);


    String getDetailUrl(String global_bh, String tag, String user_id)throws Exception;

    JSONObject getCloudParams();

    Boolean deleteThird(String user_id, Integer type) throws Exception;
    /**
     * deleteThird is overloaded by a user_id and Integer type pair or by a single global_bh.
     */
    Boolean deleteThird(String global_bh) throws Exception;
    List<CloudQuery> queryThird(String tag, Integer cloudState)throws Exception;

    void syncCloudQueryResult(Map<String, List<String>> map) throws Exception;

    /**
     * Unlike syncCloudQueryResult, this takes a requestId, a map with Long values and a boxed
     * Boolean flag.
     */
    void syncCloudQueryResultNew(String requestId, Map<String, Long> map, Boolean flag) throws Exception;
    void syncCloudQueryResultTemp(List<String> objIds, String requestId) throws Exception;

    void handResult(String areaCode, Map<String, CloudQueryNode> nodeMap);

    /**
     * @Description 云查询列表
     */
    List<CloudQuery> getCloudQueryList(String field, String requestId, int page, int size);

    String getToken();

    /**
     * 以节点的应用key和密钥签发的token
     */
    String getToken(String nodeId);

    /**
     * area is a primitive double, so a null area cannot reach this method.
     */
    UserCloudQueryCA getUserAreaAndCount(Long roleId, String areaCode, double area);

    List<CloudQuery> queryThirdCQ(String tag, Integer cloudState, String requestId) throws Exception;

    void updateCloudQuerySuccess(CloudQuery query);

    /**
     * IOException is the only checked exception declared here, where most neighbouring methods
     * declare Exception.
     */
    void addCloudQueryError(HttpServletRequest request, CloudQueryErrorDesc errorDesc, Long roleId) throws IOException;

    Page<CloudQueryErrorDesc> getCloudQueryError(Long roleId, int page);

    /**
     * ParseException here is the JTS org.locationtech.jts.io type, not java.text.ParseException.
     */
    Geometry parseGeometry(String wkt, Integer type) throws ParseException;
}
