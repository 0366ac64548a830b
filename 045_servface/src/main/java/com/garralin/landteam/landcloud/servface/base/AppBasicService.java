/*
 * Declares the service contract for AppBasic records and their AppMedia. Creation works from an
 * HttpServletRequest and user id, and several variants return BasicIdInfo lists. Reads cover
 * paging, extent search, lookup by id or owner, and shared detail. Deletion comes in soft, recover
 * and permanent forms. No state or call order is declared here; each method stands alone in the
 * interface.
 */
package com.garralin.landteam.landcloud.servface.base;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.core.model.base.entity.AppBasic;
import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;
import com.garralin.landteam.landcloud.core.model.pub.dto.BasicIdInfo;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.data.domain.Page;

public interface AppBasicService {

    /**
     * The only add variant whose checked exceptions are narrowed to IOException and SQLException;
     * the other add variants throw plain Exception.
     */
    public void add(HttpServletRequest request, Long userId, boolean needCheck) throws IOException, SQLException;

    void addOfRestructure(HttpServletRequest request,Long userId,boolean needCheck) throws Exception;

    List<BasicIdInfo> add2OfRestructure(HttpServletRequest request, Long userId, boolean needCheck) throws Exception;

    List<BasicIdInfo> add2OfRestructureBySc(HttpServletRequest request,Long userId,boolean needCheck,String sckey) throws Exception;

    List<BasicIdInfo> add2(HttpServletRequest request, Long userId, boolean needCheck) throws Exception;

    Page<AppBasic> getPageByFilter(String keywords, String areacode, int page, Integer size);

    /**
     * Returns a raw List, so callers must cast its elements themselves.
     */
    List getBasicListByExtent(String extent, Float minLng, Float minLat, Float maxLng, Float maxLat);

    void save(AppBasic basic);

    public AppBasic findOne(String id);

    public boolean exist(String id);

    void saveAll(List<AppBasic> basics);

    void deleteBasics(List<AppBasic> basics);

    AppBasic uploadMyCloudId(String id, String cloud_id, String userId);
    //获取详情
    AppBasic getDetailById(String id, String measuretype, String camman, String caliberation);

    AppBasic getDetailById(String id, String measuretype);

    AppBasic getDetailById(String id) throws Exception;
    //获取概要照片
    public AppMedia  getFirstPhont(String id);
    //获取数量
    long queryOfPhotoCount(String id);
    //  采集数据
    public  void doCollect(List ids,int type);
    public List<AppBasic> getAppBasicByCollect(int collectType,Long userId);

    AppBasic deleteOne(String id);
    //假删除
    int deleteByIds(String ids);
    /**
     * Unlike the String overload, this List form returns no count.
     */
    void deleteByIds(List<String> idList);

    void updateServerPath();
    int recoverByIds(String ids)throws Exception;

    void recoverAll(Long userId)throws Exception;

    /**
     * Takes the same comma-style id string as deleteByIds and recoverByIds and returns an int, but
     * declares Exception where deleteByIds does not.
     */
    int shiftDeleteByIds(String ids)throws Exception;


    Page<AppBasic> getMyOrgList(Long userId, int page, int size, String filter, String ordername, String ordertyep)throws Exception;

    AppBasic getDetailByIdAndOwnerId(Long userId, String resourceId, String measuretype, String camman, String caliberation);

    //获取 已分享详情
    AppBasic getMyShareDetail(String id, Long userId,String fecthType);

    List<AppBasic>getBasicListByIds(List ids,long userId);

    JSONObject buildJSONParam(String ids, String zoom);
    //计算经纬度
    boolean   updateLonLatById(String id);



}
