package com.garralin.landteam.cloudquery.dao.pub;

import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryConfigEnum;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * 云查询配置参数枚举Dao
 */
public interface CloudQueryConfigEnmuDao extends GiEntityDao<CloudQueryConfigEnum, String> {

    /**
     * 根据配置id删除其对应的参数枚举
     *
     * @param cloudQueyConfigId
     */
    void deleteByCloudQueryConfigId(String cloudQueyConfigId);
    
    /**
     * 根据配置id查询其对应的参数枚举列表
     * 
     * @param cloudQueyConfigId 配置id
     * @return
     */
    List<CloudQueryConfigEnum> findByCloudQueryConfigId(String cloudQueyConfigId);
}
