/*
 * One operation storing a subscription from user, role, url and topic ids.
 */
package com.garralin.landteam.customtask.servface.task;

public interface NoticeSubscribeService {
    void saveNoticeSubscribes(String userId, String roleId, String url, String topicId);
}
