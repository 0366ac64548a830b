/*
 * Data access contract for CloudQueryErrorDesc rows with String ids.
 */
package com.garralin.landteam.cloudquery.dao.pub;

import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryErrorDesc;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.springframework.data.domain.Pageable;

/**
 * 页面简介：数据纠错主表
 */
public interface CloudQueryErrorDescDao extends GiEntityDao<CloudQueryErrorDesc, String> {

    /**
     * Paging comes from the Pageable, but the result is a plain List without page totals.
     */
    List<CloudQueryErrorDesc> getList(Long userId, Pageable pageable);

    /**
     * Returns a raw List whose elements callers must cast.
     */
    List getStatusCountByGroup();
}
