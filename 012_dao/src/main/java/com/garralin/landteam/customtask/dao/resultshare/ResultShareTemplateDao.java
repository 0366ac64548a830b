/*
 * Lists ResultShareTemplate rows through selectByTaskid, whose parameter is named taskname, and
 * counts by name.
 */
package com.garralin.landteam.customtask.dao.resultshare;

import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTemplate;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * @Description 共享分析结果模板
 */
public interface ResultShareTemplateDao extends GiEntityDao<ResultShareTemplate, String> {

    List<ResultShareTemplate> selectByTaskid(String taskname);

    Integer countByName(String name);
}
