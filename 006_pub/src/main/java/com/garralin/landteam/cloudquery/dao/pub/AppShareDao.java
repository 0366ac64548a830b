package com.garralin.landteam.cloudquery.dao.pub;

import com.garralin.landteam.cloudquery.model.pub.entity.AppShare;
import com.gw.base.gpa.dao.GiEntityDao;

/**
 * 应用分享Dao
 */
public interface AppShareDao extends GiEntityDao<AppShare, String> {
    /**
     * 根据分享的应用id获取分享的数量
     *
     * @param cloudId
     * @return
     */
    int getCountByCloudId(String cloudId);

    /**
     * 更新分享次数
     *
     * @param id
     * @param sharetimes
     */
    void updateSharetimes(String id, int sharetimes);
}
