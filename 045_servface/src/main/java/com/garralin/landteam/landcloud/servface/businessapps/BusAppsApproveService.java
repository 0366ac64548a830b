/*
 * Declares one read: the approval records of a business application, as DTOs, for an app id.
 */
package com.garralin.landteam.landcloud.servface.businessapps;

import com.garralin.landteam.landcloud.model.businessapps.dto.BusAppsApproveRecordDto;

import java.util.List;

public interface BusAppsApproveService {

    /**
     * 获取业务应用的审批记录
     * @param appId 业务应用id
     * @return
     */
    List<BusAppsApproveRecordDto> findApproveRecords(String appId);
}
