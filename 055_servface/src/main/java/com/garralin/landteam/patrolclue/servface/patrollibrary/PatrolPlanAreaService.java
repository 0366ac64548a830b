/*
 * Declares the operations on the users of a patrol plan's area: a paged lookup returned as a
 * generic map, removal by a codes string, role changes passed as a JSON array, and spot-check
 * approval of a patrol task.
 */
package com.garralin.landteam.patrolclue.servface.patrollibrary;

import com.alibaba.fastjson.JSONArray;

import java.util.Map;

public interface PatrolPlanAreaService {

    //获取测区下的人员
    public Map<String,Object> getUsersByPlanId(String planId, String userName, Integer pageNo, Integer pageSize);

    //巡查工作抽查
    void patrolGzqkApprove(Long taskId, String approveResult, String userid, String username);

    //移除测区下的用户
    void removeUserByPlanId(String id, String codes);

    //修改用户职务
    public void changeUserRoleByPlanId(String testId, JSONArray array) ;
}
