/*
 * Declares primary-key CRUD on JcClueGroup and one view query that returns a String-keyed Map for
 * a table id, filtered by a keyword.
 */
package com.garralin.landteam.patrolclue.servface.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueGroup;

import java.util.Map;

/**
 * <p>
 *   服务类
 * </p>
 *
 */
public interface JcClueGroupService {

    int deleteByPrimaryKey(String id);

    int insert(JcClueGroup record);

    int insertSelective(JcClueGroup record);

    JcClueGroup selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(JcClueGroup record);

    int updateByPrimaryKey(JcClueGroup record);

    Map<String,Object> getFieldGroupView(String tableId,String keyword);

}
