package com.garralin.landteam.landcloud.servface.suishoupai;

import com.garralin.landteam.landcloud.core.model.base.entity.AppBasic;
import com.garralin.landteam.landcloud.servface.base.dto.AppBasicSimpleInfo;

import java.util.List;

import org.springframework.data.domain.Page;

/**
 * Recycle bin operations at personal, work group and organization scope, all returning AppBasic
 * records. Only getOrgDeletedList and getWorkGroupAppBasics take page and size; getMyDeletedList
 * and getWorkGroupDeletedList take no paging arguments.
 */
public interface JctbService{

    /**
     * 用户个人的回收站列表
     * @param userId
     * @param fileType
     * @param keyword
     * @return
     */
    Page<AppBasic> getMyDeletedList(String userId, String fileType ,String keyword, String startTime, String endTime);


    /**
     * 个人清空回收站
     * @param userId
     * @return
     */
    int cleanRecycleBin(String userId) throws Exception;

    /**
     * 工作组App列表查询
     * @param groupId
     * @param keyword
     * @param page
     * @param size
     * @return
     */
    Page<AppBasic> getWorkGroupAppBasics(Long groupId, String keyword, int page, int size) throws Exception;

    /**
     * 工作组内删除App
     * @param groupId
     * @param appId
     * @param userId
     * @return
     */
    int deleteInWorkGroup(Long groupId, String appId, String userId) throws Exception;

    /**
     * 工作组内恢复App
     * @param groupId
     * @param appId
     * @param userId
     * @return
     */
    int recoverInWorkGroup(Long groupId, String appId, String userId) throws Exception;

    /**
     * 工作组内彻底删除App
     * @param groupId
     * @param appId
     * @param userId
     * @return
     */
    int shiftDeleteInWorkGroup(Long groupId, String appId, String userId) throws Exception;

    /**
     * 工作组内清空回收站
     * @param groupId
     * @return
     */
    @Deprecated
    int cleanWorkGroupRecycleBin(Long groupId) throws Exception;

    /**
     * 工作组内清空回收站
     * @param appIds
     * @return
     */
    int cleanWorkGroupRecycleBin(List<String> appIds) throws Exception;

    /**
     * 工作组内删除App列表查询
     * @param groupId
     * @param keyword
     * @param startTime
     * @param endTime
     * @param remarkAppTypeCode
     * @param userId
     * @return
     */
    Page<AppBasic> getWorkGroupDeletedList(Long groupId, String keyword, String startTime, String endTime, String remarkAppTypeCode, String userId) throws Exception;

    /**
     * 组织内删除App
     * @param orgId
     * @param appId
     * @return
     */
    int deleteInOrganization(Long orgId, String appId) throws Exception;

    /**
     * 组织内已删除App列表查询
     * @param orgId
     * @param page
     * @param size
     * @param keyword
     * @return
     */
    Page<AppBasic> getOrgDeletedList(Long orgId, int page, int size, String keyword, String startTime, String endTime);

    /**
     * 组织内恢复App
     * @param orgId
     * @param appId
     * @return
     */
    int recoverInOrg(Long orgId, String appId) throws Exception;

    /**
     * 组织内清空回收站
     * @param orgId
     * @param userId
     * @return
     */
    int cleanOrgRecycleBin(Long orgId, String userId) throws Exception;

    /**
     * 组织内恢复所有已删除App
     * @param orgId
     * @param userId
     * @return
     */
    int recoverAllInOrg(Long orgId, String userId);

    /**
     * Deprecated. It takes only a group id, unlike recoverAllInOrg, which also takes a user id,
     * and unlike the group methods above, which take a user id.
     */
    @Deprecated
    int recoverAllInGroup(Long groupId);

    /**
     * Unlike the other mutating methods here, it returns no int and declares no checked exception.
     * It takes the AppBasicSimpleInfo DTO rather than the AppBasic entity.
     */
    void updateAppBasic(AppBasicSimpleInfo appBasicInfo);


}
