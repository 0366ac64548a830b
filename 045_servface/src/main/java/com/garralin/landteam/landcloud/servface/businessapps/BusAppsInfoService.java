/*
 * Declares management of business applications: create, update, detail, delete, config save,
 * manager assignment, publish, cancel and approval records. Create and update take the application
 * entity, three optional uploaded files and a list of manager jbpm ids. Queries return DTOs, and
 * writes return persistence entities. The interface itself shares no state and fixes no call
 * order.
 */
package com.garralin.landteam.landcloud.servface.businessapps;

import com.garralin.landteam.landcloud.model.businessapps.dto.BusAppsInfoDto;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsApproveRecordPo;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsInfoPo;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsManagerPo;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface BusAppsInfoService {

    /**
     * Declares no checked exception, while the matching update and approval-record methods declare
     * Exception.
     */
    BusAppsInfoPo addBusApps(String orgOid, MultipartFile iconFile, MultipartFile coverImgFile, MultipartFile instrumentPackageFile, BusAppsInfoPo busAppsPo, List<String> managerJbpmIds);

    /**
     * Identifies the target by appId and takes the replacement fields in newApp; it returns the
     * resulting entity.
     */
    BusAppsInfoPo updateBusApps(String appId, MultipartFile iconFile, MultipartFile coverImgFile, MultipartFile instrumentPackageFile, BusAppsInfoPo newApp, List<String> managerJbpmIds) throws Exception;

    BusAppsInfoDto findBusAppsDetailsById(String appId);

    void delBusApps(String appId, String orgOid);

    void saveBusAppsConfig(String appId, String configFileName, String configInfo) throws Exception;

    /***
     * 增加业务系统管理员
     * @param appId 业务应用id
     * @param managerJbpmIds 待增加的业务系统管理员jbpmid列表
     */
    void addBusAppsManagers(String appId, List<String> managerJbpmIds);

    /**
     * 增加或更新业务系统管理员。本方法会同时处理应用成员和业务系统管理员的数据，如果数据不在应用成员中，则会加入应用成员
     * @param appId 业务应用id
     * @param bussAppsManagers 需要增加或更新的业务系统管理员
     */
    void addOrUpdateBusAppsManagers(String appId, List<BusAppsManagerPo> bussAppsManagers);

    void publishBusApplication(String appId);

    void cancelBusApplication(String appId);

    /**
     * Needs both the acting user's jbpm id and an org id alongside the record to add.
     */
    BusAppsApproveRecordPo addBusAppsApproveRecord(String loginJbpmId, String orgOId, BusAppsApproveRecordPo busAppsApproveRecordPo) throws Exception;

    List<BusAppsInfoDto> loginInfo(String jbpmid);

    /**
     * Returns an int computed from a password and jbpm id; the meaning of the count is set by the
     * implementation.
     */
    int getCount(String password, String jbpmid);
}
