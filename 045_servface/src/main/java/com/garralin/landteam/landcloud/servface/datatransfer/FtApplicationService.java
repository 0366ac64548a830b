/*
 * Declares create, update, delete, list and paged query operations for FtApplication records fed
 * from FtApplicationDto. It also declares forwarded, which maps one string to another and may
 * throw IOException, and dealData, which takes a fastjson object and returns a String.
 */
package com.garralin.landteam.landcloud.servface.datatransfer;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.model.pub.dto.FtApplicationDto;
import com.garralin.landteam.landcloud.model.pub.entity.FtApplication;

import java.io.IOException;
import java.util.List;

import org.springframework.data.domain.Page;

public interface FtApplicationService {
    void updateEntity(FtApplicationDto dto);

    String addEntity(FtApplicationDto dto, Long optTimetamp);
    void delete(FtApplication entity);
    List<FtApplication> findAll();
    /**
     * 按名称查询
     * @param name 名称
     * @param createtime 创建时间
     * @param page 页号
     * @param size 页大小
     * @return
     */
    Page<FtApplication> findPageList(String name, String createtime, int page, int size);


    String forwarded(String zh)throws IOException;

    String dealData(JSONObject data);
}
