package com.garralin.landteam.landcloud.servface.datatransfer;

import com.garralin.landteam.landcloud.model.pub.dto.FtApplicationDto;
import com.garralin.landteam.landcloud.model.pub.entity.FtApplicationToBusiness;

import java.util.List;

import org.springframework.data.domain.Page;

public interface FtAppToBusinessService {

    void updateEntity(FtApplicationDto dto);
    /**
     * optTimetamp is a boxed Long. The String result is returned to the caller.
     */
    String addEntity(FtApplicationDto dto, Long optTimetamp);
    List<FtApplicationToBusiness> findAll();

    /**
     * 查询
     * @param name 名称
     * @param taskname 任务名称
     * @param page 页号
     * @param size 页大小
     * @return
     */
    Page<FtApplicationToBusiness> findPageList(String name, String taskname, int page, int size);
}
