/*
 * Fetches BizCustomFields for a bizId and ver, in the same shape as BizCustomConfigDao.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.BizCustomFields;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * @Description 业务DAO接口
 */
public interface BizCustomFieldsDao extends GiEntityDao<BizCustomFields, String> {
    List<BizCustomFields> getFieldsByBizId(String bizId,String ver);
}
