/*
 * Notice paging, saving and reply handling. queryByFilter and queryTaskNoticeUserByFilter return
 * Spring Data Page objects, while queryPendingTaskNoticeResult and getHomeSysMessage return plain
 * Maps. createNotice reads from the servlet request and can fail with IOException.
 */
package com.garralin.landteam.customtask.servface.task;

import com.garralin.landteam.customtask.task.entity.Notice;
import com.garralin.landteam.customtask.task.entity.TaskNoticeUser;
import com.garralin.landteam.landcloud.core.model.pub.dto.NoticeDTO;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.data.domain.Page;

public interface NoticeService {

    Page<Notice> queryByFilter(String filter, String userId, int curPage, int pageSize);

    /**
     * isRead and result are primitive ints, so neither can be null, while taskOfficialId is a
     * boxed Long.
     */
    void saveNotice(String bizId, int isRead, String taskIds, String noticeState, int result, Long taskOfficialId);

    void processReplyNotice(String id, String bizId);

    List<NoticeDTO> queryPendingTaskNotice(Long userId);

    Page<TaskNoticeUser> queryTaskNoticeUserByFilter(String taskNoticeId, String filter, int curPage, int pagesize);

    Map queryPendingTaskNoticeResult(String filter, String orgCode, int curPage, int pageSize);

    List<NoticeDTO> findTaskNoticesBySendTimeAndBizId(String bizId,String userId,Date date);

    NoticeDTO findLastedTaskNotice(String userId);

    Map<String,Object> getHomeSysMessage(String unitId, Date startTime, Date endTime, String keyword, int page, int pagesize);

    void createNotice(HttpServletRequest request, Long taskId) throws IOException;
}
