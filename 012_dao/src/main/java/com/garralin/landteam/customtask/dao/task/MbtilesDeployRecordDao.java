package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.MbtilesDeployRecord;
import com.gw.base.gpa.dao.GiEntityDao;

/**
 * Description:矢量切片部署记录
 */
public interface MbtilesDeployRecordDao extends GiEntityDao<MbtilesDeployRecord,String> {
}
