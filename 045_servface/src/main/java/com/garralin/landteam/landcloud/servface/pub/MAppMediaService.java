package com.garralin.landteam.landcloud.servface.pub;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;
import com.garralin.landteam.landcloud.core.model.pub.dto.CommonNum;
import com.garralin.landteam.landcloud.model.resultshare.AppMediaCopyDto2;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.data.domain.Page;

/**
 * Service contract for media files. Tile coordinates arrive as Strings in getMedia but as Integers
 * in getByXYZ. In the bounds queries, longitudes and latitudes are all passed as Strings.
 */
public interface MAppMediaService {
    /**
     * 获取业务对应的文件列表
     *
     * @param typeCode 业务编码
     * @param mediaid
     * @param listnum
     * @param x 瓦片列号
     * @param y 瓦片行号
     * @param level 瓦片级别
     * ---------------------------------------------------------------------------
     * @return
     * @throws Exception
     */
    List<AppMedia> getMedia(String typeCode,String mediaid,String listnum,String x,String y,Integer level) throws Exception;

    /**
     * 图斑确界外业调查数据文件上传
     *
     * @param request http请求
     * @param tbId 图斑id
     * @param type 文件类型
     * @param regionCode 行政编码
     * ---------------------------------------------------------------------------
     * @return 结果列表
     */
    List<Map> uploadTbTxt(HttpServletRequest request, String tbId, String type, String regionCode);

    /**
     * 图斑确界删除外业调查数据文件
     *
     * @param picId 文件id
     * @param minioEndpoint
     * @param minioKey
     * @param minioSecret
     * ---------------------------------------------------------------------------
     * @return 结果列表
     */
    String delTbTxt(Long picId, String minioEndpoint, String minioKey, String minioSecret,String minioBucket);

    /**
     * 根据多个galleryid从数据库中获取数据
     *
     * @param galleryIds galleryId列表
     * ---------------------------------------------------------------------------
     * @return
     */
    List<AppMedia> queryByGalleryids(List<String> galleryIds);

    /**
     * 判断图片是否已存在
     *
     * @param galleryId 图片id
     * @param name
     * ---------------------------------------------------------------------------
     * @return
     */
    boolean isExist(String galleryId, String name);

    /**
     * 保存多个图片信息
     *
     * @param mediaList 图片信息
     */
    void save(List<AppMedia> mediaList);

    /**
     * 保存单个图片
     *
     * @param media 图片信息
     * ---------------------------------------------------------------------------
     * @return 主键
     */
    int saveOne(AppMedia media);

    /**
     * 删除图片以及关联文件
     *
     * @param ids 图片id列表
     * @return
     */
    boolean deleteRecordAndStorage(List<String> ids);

    /**
     * 根据瓦片坐标获取图斑和照片列表
     *
     * @param x 瓦片列号
     * @param y 瓦片行号
     * @param z 瓦片级别
     * @return 结果列表
     */
    List<AppMedia> getByXYZ(Integer x, Integer y, Integer z) throws IOException;

    /**
     * 根据bounds应用图片列表
     *
     * @param minLng 最小经度
     * @param minLat 最小维度
     * @param maxLng 最大经度
     * @param maxLat 最大维度
     * @param photoNum 数量
     * @return 结果列表
     */
    List<AppMedia> getMediaByBounds(String minLng, String minLat, String maxLng, String maxLat, Integer photoNum);

    /**
     * 根据bounds所有图片列表
     *
     * @param minLng 最小经度
     * @param minLat 最小维度
     * @param maxLng 最大经度
     * @param maxLat 最大维度
     * @param photoNum 数量
     * @return 结果列表
     */
    List<AppMedia> getAllByBounds(String minLng, String minLat, String maxLng, String maxLat, Integer photoNum);

    /**
     * 根据不同类型，显示不同数量的
     *
     * @param list 所有图片集合
     * @return 应用类型照片集合
     */
    List<AppMedia> getAppMedia(List<AppMedia> list);

    /**
     * Takes no filter and returns one CommonNum per type.
     */
    List<CommonNum> getStatisticsByType();

    /**
     *
     * @param galleryid
     * @param regionCode
     * @param params
     */
    void mediaMount(String galleryid, String regionCode, JSONObject params);

    /**
     * Returns a Spring Data Page rather than the Map used by the other paged queries here.
     */
    Page<AppMedia> findMediaList(String type, String keyword, int page, int size);

    /**
     * The tile column and row are boxed Integers, while startDate and endDate are Strings.
     */
    Map<String,Object> findMediaDroneList(Integer x,Integer y,String type,int page,int size,String startDate,String endDate);

    /**
     * isExport and state are Strings, and there are no paging parameters, unlike
     * findMediaDroneList.
     */
    Map<String, Object> getMediaGroupList(Long userId, String planId,String taskId, String startTime, String endTime, String isExport, String state, String regionCode);

    /**
     * bufferDistance is a boxed Integer, so null can reach the implementation. typeIds is a single
     * String.
     */
    List<AppMediaCopyDto2> getMediaForHebei(String typeIds, String type, String mediaid, String userId, String key, Integer bufferDistance) throws Exception;
}
