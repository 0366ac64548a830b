package com.garralin.landteam.customtask.dao.resultshare;

import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTbShare;
import com.gw.base.gpa.dao.GiEntityDao;

/**
 * @Description 共享分析结果直接共享的范围
 */
public interface ResultShareTbShareDao extends GiEntityDao<ResultShareTbShare, String> {

}
