/*
 * Records shares of cloud queries from one user to individual users or work groups, sends
 * instant-message notices through CloudMsgUtil, and lets recipients copy shared queries into their
 * own records. The sharing methods split comma-separated ids and targets and build one share
 * record (status 0) for each id/target pair, then optionally notify the target. The accept methods
 * check that the share exists and that the caller is its target or a member of the target group.
 * They then copy either the single source query or every query with that request id under a fresh
 * id owned by the caller. The class-level transaction rolls back on any Exception, so a failed
 * notice or lookup undoes the records written earlier in the same call.
 */
package com.garralin.landteam.cloudquery.service.pub.impl;

import com.alibaba.fastjson.JSON;
import com.garralin.landteam.cloudquery.dao.pub.CloudQueryDao;
import com.garralin.landteam.cloudquery.dao.pub.CloudQueryShareDao;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQuery;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryShare;
import com.garralin.landteam.cloudquery.servface.pub.CloudQueryService;
import com.garralin.landteam.cloudquery.servface.pub.CloudQueryShareService;
import com.garralin.landteam.landcloud.common.util.bean.BeanUtil;
import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;
import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.garralin.landteam.landcloud.core.model.user.entity.WorkGroup;
import com.garralin.landteam.landcloud.core.model.user.entity.YXUser;
import com.garralin.landteam.landcloud.core.repository.user.LandUserRepository;
import com.garralin.landteam.landcloud.core.repository.user.WorkGroupMemberRepository;
import com.garralin.landteam.landcloud.core.repository.user.WorkGroupRepository;
import com.garralin.landteam.landcloud.core.repository.user.YXUserRepository;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.core.service.pub.impl.ProjectConfig;
import com.garralin.landteam.landcloud.core.service.util.CloudMsgUtil;
import com.gw.base.util.GutilStr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class CloudQueryShareServiceImpl implements CloudQueryShareService {

    @Autowired
    CloudQueryService cloudQueryService;
    @Autowired
    CloudQueryShareDao cloudQueryShareDao;
    @Autowired
    CloudQueryDao cloudQueryDao;
    @Autowired
    LandUserRepository landUserDao;
    @Autowired
    YXUserRepository yxUserDao;
    @Autowired
    WorkGroupRepository workGroupDao;
    @Autowired
    WorkGroupMemberRepository workGroupMemberDao;
    @Autowired
    DefaultOssOperatorService ossOperatorService;
    /**
     * Reassigned from project config each time a notice payload is built; it holds the prefix that
     * goes in front of the sharer's stored image path.
     */
    protected String innerImgUrl;//内网头像路径


    /**
     * Shares each id with each target, so the result size is ids × targets; for example, ids "a,b"
     * and targets "7,9" give four records. Only records for targets with a YX account are
     * persisted, but the others are still returned with targetHasYXAccount false.
     */
    @Override
    public List<CloudQueryShare> addOne(Long userId, String ids, String targetUsers, boolean sm, String message) throws Exception {
        // A blank list on either side stops the call before anything is written.
        if (GutilStr.isBlank(ids) || GutilStr.isBlank(targetUsers)) {
            throw new RuntimeException("参数不正确");
        }
        List<CloudQueryShare> cloudQueryShareList = new ArrayList<>();
        // The split does no trimming, so a target such as " 9" (with a space) fails when it is
        // later parsed as a Long.
        String[] idArr = ids.split(",");
        String[] targetUserArr = targetUsers.split(",");

        for (String id : idArr) {
            for (String targetUser : targetUserArr) {
                //判断targetUser在yx_user表里面有无账号
                boolean flag = hasYXAccount(targetUser);
                //创建CloudQueryShare,有账号时入库
                CloudQueryShare cloudQueryShare = generateCloudQueryShareRecord(userId, id, targetUser, flag);
                //如果有账号且sm为true，发送云消息
                if (sm && flag) {
                    // The record's generated id is passed as shareId so that the notice can refer
                    // back to this share.
                    sendYXMessage(userId, id, cloudQueryShare.getId(), targetUser, message);
                }
                cloudQueryShare.setTargetHasYXAccount(flag);
                // Looks up the target's display name in the land user table by the numeric target
                // id.
                String userTargetName = landUserDao.findById(Long.valueOf(targetUser)).orElse(null).getName();
                cloudQueryShare.setUserTargetName(userTargetName);
                cloudQueryShareList.add(cloudQueryShare);
            }
        }
        return cloudQueryShareList;
    }

    /**
     * Returns true when a YX user row exists for the numeric id; a non-numeric id throws
     * NumberFormatException.
     */
    private boolean hasYXAccount(String userId) {
        YXUser yxUser = yxUserDao.findOneByUserId(Long.parseLong(userId));
        if (yxUser == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds a personal share (type 1, status 0) with a random UUID id and the current time. It is
     * written through gwAccess only when flag is true, so an unsaved record still carries an id
     * for the caller's list.
     */
    private CloudQueryShare generateCloudQueryShareRecord(Long userId, String id, String targetUser, boolean flag) {
        CloudQueryShare cloudQueryShare = new CloudQueryShare();
        cloudQueryShare.setId(UUID.randomUUID().toString());
        cloudQueryShare.setOldId(id);
        cloudQueryShare.setUserShare(userId);
        cloudQueryShare.setUserTarget(targetUser);
        cloudQueryShare.setShareTime(new Date());
        cloudQueryShare.setStatus(0);//0:分享成功，未接收,1：已接收
        cloudQueryShare.setShareType(1);//1:发给个人，2：发给工作组
        if (flag) {
            cloudQueryShareDao.gwAccess(cloudQueryShare);
        }
        return cloudQueryShare;
    }

    /**
     * Resolves id as a request id first, taking the first row of findByRequestId(id, 0), and falls
     * back to a primary-key lookup, so id may be either kind. The map carries the id, the query's
     * num and the name of the query's owner.
     */
    private Map<String, String> createYXMessageMap(String id) throws Exception {
        List<CloudQuery> cqs = cloudQueryDao.findByRequestId(id, 0);
        CloudQuery cloudQuery = null;
        if (cqs == null || cqs.size() == 0) {
            cloudQuery = this.cloudQueryDao.gwSearchByPK(id);
        } else {
            cloudQuery = cqs.get(0);
        }
        if (cloudQuery == null) {
            throw new RuntimeException("该云查询暂时不支持分享功能");
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("num", cloudQuery.getNum());
        LandUser cloudQueryOwner = landUserDao.findById(Long.valueOf(cloudQuery.getUserId())).orElse(null);
        map.put("username_from", cloudQueryOwner.getName());
        return map;
    }

    /**
     * Same payload as createYXMessageMap, but id is resolved only as a primary key.
     */
    private Map<String, String> createYXMessageMap2(String id) throws Exception {
        CloudQuery cloudQuery = this.cloudQueryDao.gwSearchByPK(id);
        if (cloudQuery == null) {
            throw new RuntimeException("该云查询暂时不支持分享功能");
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("num", cloudQuery.getNum());
        LandUser cloudQueryOwner = landUserDao.findById(Long.valueOf(cloudQuery.getUserId())).orElse(null);
        map.put("username_from", cloudQueryOwner.getName());
        return map;
    }

    /**
     * Builds the ext JSON of a notice: the query map nested as a JSON string under shareJson, the
     * sharer and receiver names, the share record id, and the sharer's avatar URL, which is the
     * configured inner image URL joined to the stored path. sendYXMessage passes "2" as shareType
     * for the fixed notice and "0" for the free-text note.
     */
    private String createOuterMap(YXUser sharer, String id, YXUser receiver, String shareId, String shareType) throws Exception {
        Map<String, String> map = createYXMessageMap(id);
        Map<String, String> outerMap = new HashMap<>();
        outerMap.put("shareJson", JSON.toJSONString(map));
        //分享者姓名
        outerMap.put("name", sharer.getName());
        outerMap.put("userId", sharer.getId().toString());
        outerMap.put("shareType", shareType);
        outerMap.put("userName", sharer.getName());
        outerMap.put("receiverName", receiver.getName());
        //分享记录主键
        outerMap.put("shareId", shareId);
        LandUser landUser = landUserDao.findById(sharer.getId()).orElse(null);
        innerImgUrl = (String) ProjectConfig.getConfig(ProjectConfigEnum.OSS_INNER_IMAGEURL.getKey());
        outerMap.put("userIconUrl", innerImgUrl + landUser.getImgUrl());
        return JSON.toJSONString(outerMap);
    }

    /**
     * Returns without sending when the sharer has no YX account. Otherwise it sends a fixed notice
     * and, if message is not blank, a second message with that text; both go from the sharer's
     * accid to the receiver's accid.
     */
    private void sendYXMessage(Long userId, String id, String shareId, String targetUser, String message) throws Exception {
        YXUser sharer = yxUserDao.findOneByUserId(userId);
        if (sharer == null) {
            return;
        }
        YXUser receiver = yxUserDao.findOneByUserId(Long.parseLong(targetUser));
        // ope is "0" for a person here and "1" in sendYXMessageToWorkGroup, where the receiving
        // accid belongs to a work group.
        String ope = "0";
        String type = "0";
        String ext = createOuterMap(sharer, id, receiver, shareId, "2");
        String body = "{'msg':'云查询分享'}";
        CloudMsgUtil.sendMsg(sharer.getAccid(), ope, receiver.getAccid(), type, body, ext);
        if (GutilStr.isNotBlank(message)) {
            String ext2 = createOuterMap(sharer, id, receiver, shareId, "0");
            // Serialising through JSON quotes and escapes the user's free text inside the body.
            String body2 = JSON.toJSONString(Collections.singletonMap("msg", message));
            CloudMsgUtil.sendMsg(sharer.getAccid(), ope, receiver.getAccid(), type, body2, ext2);
        }
    }

    /**
     * Only the sharer may cancel. Deleting the share record makes later preview and accept calls
     * fail, while copies that recipients have already accepted are left in place.
     */
    @Override
    public Boolean cancel(Long userId, String shareId) throws Exception {
        checkShareRecordBySharer(userId, shareId);
        this.cloudQueryShareDao.gwDeleteByPK(shareId);
        return true;
    }

    /**
     * Returns the source query without copying it or changing the share's status.
     */
    @Override
    public CloudQuery preview(String shareId) throws Exception {
        CloudQueryShare cloudQueryShare = this.cloudQueryShareDao.gwSearchByPK(shareId);
        if (cloudQueryShare == null) {
            throw new RuntimeException("该分享已被取消");
        }
        return checkCloudQuery(cloudQueryShare);
    }

    /**
     * List variant: treats the share's oldId as a request id and returns all non-deleted queries
     * of that request, with result paths expanded to https URLs.
     */
    @Override
    public List<CloudQuery> previewByRequestId(String shareId) throws Exception {
        CloudQueryShare cloudQueryShare = this.cloudQueryShareDao.gwSearchByPK(shareId);
        if (cloudQueryShare == null) {
            throw new RuntimeException("该分享已被取消");
        }
        return checkCloudQuery2(cloudQueryShare);
    }

    /**
     * A personal target can accept only once, because status 1 blocks a repeat. The share is
     * marked accepted and given a newId first, and acceptCloudQuery then uses that newId as the
     * copy's id, so the share and the copy share one value.
     */
    @Override
    public CloudQuery accept(Long userId, String shareId) throws Exception {
        CloudQueryShare cloudQueryShare = checkShareRecordByReceiver(userId, shareId);
        if (cloudQueryShare.getStatus() == 1) {
            throw new RuntimeException("该云查询已被接收,请勿重复接收");
        }
        // This must run before acceptCloudQuery, which reads the newId set here.
        setShareRecordAccepted(cloudQueryShare);
        return acceptCloudQuery(userId, cloudQueryShare);
    }

    /**
     * Same checks as accept, but it copies every query of the shared request, and each copy gets
     * its own UUID instead of the share's newId.
     */
    @Override
    public List<CloudQuery> acceptByRequestId(Long userId, String shareId) throws Exception {
        CloudQueryShare cloudQueryShare = checkShareRecordByReceiver(userId, shareId);
        if (cloudQueryShare.getStatus() == 1) {
            throw new RuntimeException("该云查询已被接收,请勿重复接收");
        }
        setShareRecordAccepted(cloudQueryShare);
        return acceptCloudQuery2(userId, cloudQueryShare);
    }

    /**
     * Sets status 1, stamps acceptTime and assigns a random newId, then saves the record through
     * gwAccess.
     */
    private void setShareRecordAccepted(CloudQueryShare cloudQueryShare) {
        cloudQueryShare.setStatus(1);
        cloudQueryShare.setAcceptTime(new Date());
        cloudQueryShare.setNewId(UUID.randomUUID().toString());
        cloudQueryShareDao.gwAccess(cloudQueryShare);
    }

    /**
     * Copies each query of the shared request for userId, giving all copies one new request id so
     * they stay grouped. The inputs come from checkCloudQuery2, so relative results are already
     * full https URLs when they are stored.
     */
    private List<CloudQuery> acceptCloudQuery2(Long userId, CloudQueryShare cloudQueryShare) {
        List<CloudQuery> list = checkCloudQuery2(cloudQueryShare);
        List<CloudQuery> results = new ArrayList<>();
        String newRequestId = UUID.randomUUID().toString();
        String bucketName = ossOperatorService.getDefaultOssConfig().getBucketName();
        String endpoint = ossOperatorService.getEndPoint();
        for(CloudQuery cloudQuery : list){
            CloudQuery newCloudQuery = new CloudQuery();
            BeanUtil.copyProperties(cloudQuery, newCloudQuery);
            String newId = UUID.randomUUID().toString();
            newCloudQuery.setUserId(userId.toString());
            newCloudQuery.setId(newId);
            // A copy whose source pointed relId at itself now points at its own new id; any other
            // relId is kept unchanged.
            if (cloudQuery.getId().equals(cloudQuery.getRelId())) {
                newCloudQuery.setRelId(newId);
            }
            newCloudQuery.setShareUser(cloudQueryShare.getUserShare());
            // shareId on the copy holds the share's oldId (the source query or request id), not
            // the share record's id.
            newCloudQuery.setShareId(cloudQueryShare.getOldId());
            newCloudQuery.setRequestId(newRequestId);
            cloudQueryDao.gwAccess(newCloudQuery);
            // Any result still without an http prefix is expanded only in the returned object; the
            // stored copy keeps the raw path.
            if ((newCloudQuery.getResult()!=null)&&(!newCloudQuery.getResult().startsWith("http"))){
                CloudQuery cloudQueryResult = new CloudQuery();
                BeanUtil.copyProperties(newCloudQuery, cloudQueryResult);

                cloudQueryResult.setResult("https://" + bucketName + "." + endpoint + "/" + newCloudQuery.getResult());
                results.add(cloudQueryResult);
            }else{
                results.add(newCloudQuery);
            }
        }
        return results;
    }

    /**
     * Copies the one source query for userId. It reuses the share's newId, which is set on the
     * personal accept path, and uses a fresh UUID when newId is blank, as on the work-group path,
     * which never assigns one.
     */
    private CloudQuery acceptCloudQuery(Long userId, CloudQueryShare cloudQueryShare) {
        CloudQuery cloudQuery = checkCloudQuery(cloudQueryShare);
        //入库
        CloudQuery newCloudQuery = new CloudQuery();
        BeanUtil.copyProperties(cloudQuery, newCloudQuery);

        String newId = cloudQueryShare.getNewId();
        newCloudQuery.setUserId(userId.toString());

        if (GutilStr.isBlank(newId)) {
            newId = UUID.randomUUID().toString();
        }

        newCloudQuery.setId(newId);
        if (cloudQuery.getId().equals(cloudQuery.getRelId())) {
            //id和relId相同时，关联ID同步为新id
            newCloudQuery.setRelId(newId);
        }
        newCloudQuery.setShareUser(cloudQueryShare.getUserShare());
        newCloudQuery.setShareId(cloudQueryShare.getOldId());
        cloudQueryDao.gwAccess(newCloudQuery);
        return newCloudQuery;
    }

    /**
     * Guard for sharer actions: the id must not be blank, the record must exist, and the caller
     * must equal userShare (compared as Longs).
     */
    private CloudQueryShare checkShareRecordBySharer(Long userId, String shareId) throws Exception {
        if (GutilStr.isBlank(shareId)) {
            throw new RuntimeException("分享id不能为空");
        }
        CloudQueryShare cloudQueryShare = this.cloudQueryShareDao.gwSearchByPK(shareId);
        if (cloudQueryShare == null) {
            throw new RuntimeException("该云查询分享不存在或已被取消");
        }
        if (!userId.equals(cloudQueryShare.getUserShare())) {
            throw new RuntimeException("无权限");
        }
        return cloudQueryShare;
    }

    /**
     * Guard for receiver actions: it compares the caller id as a string because userTarget holds
     * text. A work-group share fails here, since its userTarget is a group id.
     */
    private CloudQueryShare checkShareRecordByReceiver(Long userId, String shareId) {
        if (GutilStr.isBlank(shareId)) {
            throw new RuntimeException("分享id不能为空");
        }
        CloudQueryShare cloudQueryShare = this.cloudQueryShareDao.gwSearchByPK(shareId);
        if (cloudQueryShare == null) {
            throw new RuntimeException("该云查询分享已被取消");
        }
        if (!userId.toString().equals(cloudQueryShare.getUserTarget())) {
            throw new RuntimeException("无权限");
        }
        return cloudQueryShare;
    }

    /**
     * Rejects a source query that is missing or has isDeleted equal to 1.
     */
    private CloudQuery checkCloudQuery(CloudQueryShare cloudQueryShare) {
        CloudQuery cloudQuery = this.cloudQueryDao.gwSearchByPK(cloudQueryShare.getOldId());
        if (cloudQuery == null || cloudQuery.getIsDeleted() == 1) {
            throw new RuntimeException("该云查询不存在或已被删除");
        }
        return cloudQuery;
    }

    private List<CloudQuery> checkCloudQuery2(CloudQueryShare cloudQueryShare) {
        List<CloudQuery> list = cloudQueryDao.findByRequestIdNotDel(cloudQueryShare.getOldId());
        String bucketName = ossOperatorService.getDefaultOssConfig().getBucketName();
        String endpoint = ossOperatorService.getEndPoint();
        List<CloudQuery> result = new ArrayList<>();
        for(int i =0;i<list.size();i++){
            CloudQuery cloudQuery = new CloudQuery();
            BeanUtil.copyProperties(list.get(i), cloudQuery);
            if ((cloudQuery.getResult()!=null)&&(!cloudQuery.getResult().startsWith("http"))){
                cloudQuery.setResult("https://" + bucketName + "." + endpoint + "/" +cloudQuery.getResult());
            }
            result.add(cloudQuery);
        }
        if (list == null || list.size() == 0) {
            throw new RuntimeException("该云查询不存在或已被删除");
        }
        return result;
    }

    /**
     * Work-group counterpart of addOne. Targets are group ids, every record is persisted as type 2
     * whatever account the group has, and the notice is sent whenever sm is true.
     */
    @Override
    public List<CloudQueryShare> addOneToWorkGroups(Long userId, String ids, String targetUsers, boolean sm, String message) throws Exception {
        if (GutilStr.isBlank(ids) || GutilStr.isBlank(targetUsers)) {
            throw new RuntimeException("参数不正确");
        }

        List<CloudQueryShare> cloudQueryShareList = new ArrayList<>();
        String[] idArr = ids.split(",");
        String[] targetUserArr = targetUsers.split(",");

        for (String id : idArr) {
            for (String targetUser : targetUserArr) {
                //创建CloudQueryShare,并且入库
                CloudQueryShare cloudQueryShare = shareToWorkGroup(userId, id, targetUser);
                //sm为true时发送云消息
                if (sm) {
                    sendYXMessageToWorkGroup(userId, id, cloudQueryShare.getId(), targetUser, message);
                }
                // Looks up the group's name by the group id string.
                String userTargetName = workGroupDao.findById(targetUser).orElse(null).getName();
                cloudQueryShare.setUserTargetName(userTargetName);
                cloudQueryShareList.add(cloudQueryShare);
            }
        }
        return cloudQueryShareList;
    }

    private CloudQueryShare shareToWorkGroup(Long userId, String id, String targetUser) {
        CloudQueryShare cloudQueryShare = new CloudQueryShare();
        cloudQueryShare.setId(UUID.randomUUID().toString());
        cloudQueryShare.setOldId(id);
        cloudQueryShare.setUserShare(userId);
        cloudQueryShare.setShareTime(new Date());
        cloudQueryShare.setUserTarget(targetUser);
        cloudQueryShare.setStatus(0);//0:分享成功，未接收,1：已接收
        cloudQueryShare.setShareType(2);//1:发给个人，2：发给工作组
        cloudQueryShareDao.gwAccess(cloudQueryShare);
        return cloudQueryShare;
    }

    /**
     * Returns without sending when the sharer has no YX account. Otherwise it sends to the group's
     * accid with ope "1", following the same two-message pattern as sendYXMessage.
     */
    private void sendYXMessageToWorkGroup(Long userId, String id, String shareId, String targetUser, String message) throws Exception {
        YXUser sharer = yxUserDao.findOneByUserId(userId);
        if (sharer == null) {
            return;
        }
        WorkGroup workGroup = workGroupDao.findById(targetUser).orElse(null);
        String ope = "1";
        String type = "0";
        String ext = createOuterMapForWorkGroup(sharer, id, workGroup, shareId, "2");
        String body = "{'msg':'云查询分享'}";
        CloudMsgUtil.sendMsg(sharer.getAccid(), ope, workGroup.getAccid(), type, body, ext);
        if (GutilStr.isNotBlank(message)) {
            String ext2 = createOuterMapForWorkGroup(sharer, id, workGroup, shareId, "0");
            String body2 = JSON.toJSONString(Collections.singletonMap("msg", message));
            CloudMsgUtil.sendMsg(sharer.getAccid(), ope, workGroup.getAccid(), type, body2, ext2);
        }
    }

    /**
     * Unlike createOuterMap, both name and receiverName hold the group's name, and workId carries
     * the group id.
     */
    private String createOuterMapForWorkGroup(YXUser sharer, String id, WorkGroup workGroup, String shareId, String shareType) throws Exception {
        Map<String, String> map = createYXMessageMap(id);
        Map<String, String> outerMap = new HashMap<>();
        outerMap.put("shareJson", JSON.toJSONString(map));
        outerMap.put("shareType", shareType);
        outerMap.put("userName", sharer.getName());
        outerMap.put("userId", sharer.getId().toString());
        outerMap.put("name", workGroup.getName());
        outerMap.put("receiverName", workGroup.getName());
        outerMap.put("workId", workGroup.getId());
        outerMap.put("shareId", shareId);
        LandUser landUser = landUserDao.findById(sharer.getId()).orElse(null);
        innerImgUrl = (String) ProjectConfig.getConfig(ProjectConfigEnum.OSS_INNER_IMAGEURL.getKey());
        outerMap.put("userIconUrl", innerImgUrl + landUser.getImgUrl());
        return JSON.toJSONString(outerMap);
    }

    /**
     * Any member of the target group may accept once for themselves. The share's status stays 0,
     * so other members can still accept, and a repeat by the same member is caught by
     * checkReceived rather than by status.
     */
    @Override
    public CloudQuery acceptInWorkGroup(Long userId, String shareId) {
        CloudQueryShare cloudQueryShare = this.cloudQueryShareDao.gwSearchByPK(shareId);
        if (cloudQueryShare == null) {
            throw new RuntimeException("云查询分享已被取消");
        }
        // The membership check uses userTarget as the group id.
        if (workGroupMemberDao.queryByUserIdAndGroupId(userId, cloudQueryShare.getUserTarget()) == null) {
            throw new RuntimeException("无权限");
        }
        checkReceived(userId, cloudQueryShare);
        return acceptCloudQuery(userId, cloudQueryShare);
    }

    /**
     * List variant of acceptInWorkGroup: it copies every query of the shared request under one new
     * request id.
     */
    @Override
    public List<CloudQuery> acceptInWorkGroup2(Long userId, String shareId) {
        CloudQueryShare cloudQueryShare = this.cloudQueryShareDao.gwSearchByPK(shareId);
        if (cloudQueryShare == null) {
            throw new RuntimeException("云查询分享已被取消");
        }
        if (workGroupMemberDao.queryByUserIdAndGroupId(userId, cloudQueryShare.getUserTarget()) == null) {
            throw new RuntimeException("无权限");
        }
        checkReceived(userId, cloudQueryShare);
        return acceptCloudQuery2(userId, cloudQueryShare);
    }

    /**
     * Throws when queryByOldId finds a query for this share's oldId and the caller's id.
     */
    private void checkReceived(Long userId, CloudQueryShare cloudQueryShare) {
        CloudQuery cloudQuery = cloudQueryDao.queryByOldId(cloudQueryShare.getOldId(), userId.toString());
        if (cloudQuery != null) {
            throw new RuntimeException("已经接收过该分享");
        }
    }

}
