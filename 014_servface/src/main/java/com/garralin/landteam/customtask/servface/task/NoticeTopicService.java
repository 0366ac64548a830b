/*
 * Looks up topic id strings by type, and saves topics together with their subscriptions for a
 * task.
 */
package com.garralin.landteam.customtask.servface.task;

import java.util.List;

public interface NoticeTopicService {
    List<String> getTopicIdByType(String type);

    void saveTopicNoticeTopicAndSubscribe(String orgCode, Long taskId, String zj, String bljzsj, String id);
}
