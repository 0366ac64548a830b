/*
 * Returns either String values or NoticeTopic entities. String lists come from a bizId, from a
 * userid with xzqdm, or from those plus a role list and bizid. Entities come by bizId, region,
 * role and type, or for several bizids.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.NoticeTopic;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface NoticeTopicDao extends GiEntityDao<NoticeTopic,String> {
    List<String> getTopicIdByType(String bizId);

    List<String> getTopicByUserId(String  userid,String xzqdm );

    List<String> getTopicByUserIdAndRoleAndBizid(String userId, String xzqdm, List<Integer> role, String bizid);

    List<NoticeTopic> queryNoticeTopicByBizidAndRegionAndRoleAndType(String bizId, String region, Integer role, String type);

    List<NoticeTopic> getNoticeTopicsByBizid(List<String> bizids);

    List<String> getNoticeIdByBizidAndRoleAndRegion(String bizId, Integer role, List<String> xzqh);
}
