/*
 * Declares MyBatis access for ResultShareTemplate rows, adding a list query by target task id and
 * a count by name.
 */
package com.garralin.landteam.customtask.mapper.resultshare;

import com.garralin.landteam.customtask.dao.resultshare.ResultShareTemplateDao;
import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTemplate;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ResultShareTemplateMapper extends ResultShareTemplateDao, TkEntityMapper<ResultShareTemplate, String> {

    List<ResultShareTemplate> selectByTaskid(@Param("targetTaskId") String targetTaskId);

    /**
     * Unlike the list query, this returns an Integer count rather than rows, with the name bound
     * as name.
     */
    Integer countByName(@Param("name") String name);
}
