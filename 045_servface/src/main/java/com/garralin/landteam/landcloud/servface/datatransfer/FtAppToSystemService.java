/*
 * Declares create, update, lookup, delete and paged query operations for FtApplicationToSystem
 * records. addEntity takes a DTO plus a Long timestamp and returns a String. findPageList filters
 * by name and task name and returns a Spring Data Page for the given page number and size.
 */
package com.garralin.landteam.landcloud.servface.datatransfer;

import com.garralin.landteam.landcloud.model.pub.dto.FtApplicationDto;
import com.garralin.landteam.landcloud.model.pub.entity.FtApplicationToSystem;

import java.util.List;

import org.springframework.data.domain.Page;

public interface FtAppToSystemService {
    void updateEntity(FtApplicationDto dto);
    String addEntity(FtApplicationDto dto, Long optTimetamp);
    FtApplicationToSystem findByName(String name);
    void delete(FtApplicationToSystem entity);
    List<FtApplicationToSystem> findAll();

    /**
     * 查询
     * @param name 名称
     * @param taskname 任务名称
     * @param page 页号
     * @param size 页大小
     * @return
     */
    Page<FtApplicationToSystem> findPageList(String name, String taskname, int page, int size);
}
