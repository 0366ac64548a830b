/*
 * Declares TbtskRejectRecord queries scoped to one task id, matching one tb id or a list of them.
 * It also declares a single-record lookup and an int count over a range of String times.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskRejectRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbtskRejectRecordDao extends GiEntityDao<TbtskRejectRecord, String> {
    List<TbtskRejectRecord> findByTaskIdAndTbId(String taskId, String tbId);
    List<TbtskRejectRecord> findByTaskId(String taskId);

    /**
     * The list form of findByTaskIdAndTbId: it takes several tb ids within the same task in one
     * call.
     */
    List<TbtskRejectRecord> findByTaskIdAndTbIds(String taskId, List<String> tbIds);

    //获取当前计划项目最新的打回记录
    TbtskRejectRecord findTopOneByTbIdOrderByRejectTime(String taskId, String tbId);



    //统计时间范围内的打回记录数
    public int countByTaskidAndTbidAndTimerange(String taskid,
                                                        String tbid,
                                                        String starttime,
                                                        String endtime);

}
