/*
 * Data-access contract for CloudCalculationTask entities with String keys, offering lookups by
 * status, task id, user id, id list and status bit masks, plus status and start-time writes keyed
 * by task id.
 */
package com.garralin.landteam.landcloud.dao.atlas;

import com.garralin.landteam.landcloud.model.atlas.entity.CloudCalculationTask;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface CloudCalculationTaskDao extends GiEntityDao<CloudCalculationTask, String> {

    /**
     * Besides the status filter, the Integer maxsize lets a caller bound how many tasks come back.
     */
    List<CloudCalculationTask> findByStatusOrderByStarttime(Integer status, Integer maxsize);

    List<CloudCalculationTask> queryByTaskid(String taskid);

    //将status标志位与flag进行or位运算 然后与mask相比较  来判断是否有匹配
    List<CloudCalculationTask> queryByStatusMaskOr(Integer mask,Integer flag);
    //将status标志位与flag进行and位运算 然后与mask相比较  来判断是否有匹配
    List<CloudCalculationTask> queryByStatusMaskAnd(Integer mask,Integer flag);

    List<CloudCalculationTask> queryByStatus(Integer status);

    List<CloudCalculationTask> queryByUserid(Long userid);
    List<CloudCalculationTask> queryByIds(List<String> ids);

    List<String> queryFinished();

    /**
     * Status is a primitive int here while the query methods take Integer, so a null status cannot
     * be written.
     */
    void updataStatusByTaskid(String taskid, int status);

    /**
     * 更新开始时间
     */
    void setStarted(String taskid, String start);
}
