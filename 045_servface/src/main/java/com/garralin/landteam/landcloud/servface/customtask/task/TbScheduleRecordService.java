/*
 * Declares schedule-record operations for a task. They list records by status within a Date range,
 * start a record at a point with a target and distance, end a record, and page through nearby
 * users and drones. The two nearby queries declare the JTS io ParseException, so callers must
 * catch or rethrow it.
 */
package com.garralin.landteam.landcloud.servface.customtask.task;

import com.garralin.landteam.landcloud.model.pub.entity.TbScheduleRecord;
import com.garralin.landteam.landcloud.model.pub.entity.TbScheduleTarget;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.locationtech.jts.io.ParseException;

public interface TbScheduleRecordService {

    List<TbScheduleRecord> getScheduleRecordList(String taskId, String status, Date startTime, Date endTime);

    String startScheduleRecord(String taskId, String pointGeom, Long renterId, String targetId, String targetName, String targetType, String distance, String distanceType);

    boolean endScheduleRecord(String recordId, String taskId, String userId, String remark);

    /**
     * page is a boxed Integer and may be null, while pageNo and pageSize are primitive ints and
     * must always be given. Distance and its type are both passed as Strings.
     */
    Map<String, Object> getNearUserList(String taskId, Integer page, int pageNo, int pageSize, String distance, String distanceType) throws ParseException;

    Map<String, Object> getNearDroneList(String taskId, Integer page, int pageNo, int pageSize, String distance, String distanceType) throws ParseException;

    List<TbScheduleTarget> getScheduleTargetList(String taskId, String type, String recordId);

    List<TbScheduleRecord> getScheduleRecordByChannelId(String taskId);
}
