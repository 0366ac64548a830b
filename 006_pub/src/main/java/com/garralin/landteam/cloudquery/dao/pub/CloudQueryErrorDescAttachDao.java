/*
 * Data access contract for CloudQueryErrorDescAttach rows with String ids.
 */
package com.garralin.landteam.cloudquery.dao.pub;

import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryErrorDescAttach;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * 页面简介：数据纠错附件
 */
public interface CloudQueryErrorDescAttachDao extends GiEntityDao<CloudQueryErrorDescAttach, String> {

    /**
     * Returns attachments as a List, so one error description id can map to several rows.
     */
    List<CloudQueryErrorDescAttach> getList(String errorDescId);

    List<CloudQueryErrorDescAttach> getAttachsById(String id);
}
