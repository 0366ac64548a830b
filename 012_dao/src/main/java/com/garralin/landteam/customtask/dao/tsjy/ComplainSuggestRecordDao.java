package com.garralin.landteam.customtask.dao.tsjy;

import com.garralin.landteam.customtask.tsjy.entity.ComplainSuggestRecord;
import com.gw.base.gpa.dao.GiEntityDao;

/**
 * 投诉与意见数据dao层
 */
public interface ComplainSuggestRecordDao extends GiEntityDao<ComplainSuggestRecord,String> {

}
