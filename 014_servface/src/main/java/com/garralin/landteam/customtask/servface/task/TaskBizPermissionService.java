/*
 * Declares how platform resources are looked up by role, app and user, and how a list of
 * permissions is updated.
 */
package com.garralin.landteam.customtask.servface.task;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.task.dto.PermissionDTO;
import com.garralin.landteam.customtask.task.entity.BusPlantformResource;

import java.util.List;

public interface TaskBizPermissionService {

    /**
     * 通过角色id获取权限
     * @param roleId
     * @param appId
     * @param userId
     * @return
     */
    public List<BusPlantformResource> getPermissionByRole(String roleId, String appId, String userId);

    /**
     * Extra parameters travel in a fastjson object beside the list, and nothing is returned.
     */
    void updatePermission(List<PermissionDTO> permissionList, JSONObject param);

}
