/*
 * Manages work groups by keeping WorkGroup and WorkGroupMember rows in step with a matching remote
 * chat group, which the code comments call 云信 and reach through CloudMsgGroupUtil. Mutating
 * methods usually write the local rows first, then make the remote call, and pass its reply to
 * checkYXResult, which throws on any non-200 code so that the class-wide transaction rolls the
 * local writes back. Most remote calls use the creator's account as operator; getCreatorAccid
 * finds it from the member with role 2. Per the messages here, role 2 is the creator, role 1 an
 * admin and role 0 a plain member. Listing methods build a filter string, page WorkGroup rows
 * through getWorkGroupByGroupIds, then fill display fields through completeWorkGroupInfo.
 */
package com.garralin.landteam.landcloud.service.user;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.repository.task.NoticeNewRepository;
import com.garralin.landteam.customtask.repository.task.NoticeRepository;
import com.garralin.landteam.customtask.repository.task.NoticeSubscribeRepository;
import com.garralin.landteam.customtask.repository.task.NoticeTopicRepository;
import com.garralin.landteam.customtask.service.task.TaskNoticeServiceImpl;
import com.garralin.landteam.customtask.task.entity.NoticeNew;
import com.garralin.landteam.customtask.task.entity.NoticeSubscribe;
import com.garralin.landteam.customtask.task.entity.NoticeTopic;
import com.garralin.landteam.customtask.task.entity.TaskNotice;
import com.garralin.landteam.customtask.task.entity.TaskNoticeUser;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.common.util.orm.QueryParamUtil;
import com.garralin.landteam.landcloud.common.util.orm.QuerySpecification;
import com.garralin.landteam.landcloud.core.model.pub.entity.CloudDiskOfGroup;
import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.garralin.landteam.landcloud.core.model.user.entity.WorkGroup;
import com.garralin.landteam.landcloud.core.model.user.entity.WorkGroupMember;
import com.garralin.landteam.landcloud.core.model.user.entity.YXUser;
import com.garralin.landteam.landcloud.core.repository.pub.CloudDiskOfGroupRepository;
import com.garralin.landteam.landcloud.core.repository.user.LandUserRepository;
import com.garralin.landteam.landcloud.core.repository.user.WorkGroupMemberRepository;
import com.garralin.landteam.landcloud.core.repository.user.WorkGroupRepository;
import com.garralin.landteam.landcloud.core.repository.user.YXUserRepository;
import com.garralin.landteam.landcloud.core.servface.user.LandUserService;
import com.garralin.landteam.landcloud.core.service.user.FriendsServiceImpl;
import com.garralin.landteam.landcloud.core.service.util.CloudMsgGroupUtil;
import com.garralin.landteam.landcloud.core.service.util.message.MixPushServer;
import com.garralin.landteam.landcloud.servface.oauth.OauthUserService;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserInfoReso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.time.DateUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * With rollbackFor set to Exception, any exception thrown out of a public method undoes that
 * call's database writes, including the RuntimeExceptions from checkYXResult and the permission
 * checks. Remote calls that already succeeded are not undone by the rollback.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class MWorkGroupService {
    @Autowired
    WorkGroupRepository workGroupDao;
    @Autowired
    WorkGroupMemberRepository workGroupMemberDao;
    @Autowired
    YXUserRepository yxUserDao;
    @Autowired
    LandUserRepository landUserDao;
    @Autowired
    FriendsServiceImpl friendsService;
    @Autowired
    LandUserService landUserService;
    @Autowired
    CloudDiskOfGroupRepository cloudDiskOfGroupDao;
    @Autowired
    TaskNoticeServiceImpl taskNoticeService;
    @Autowired
    NoticeRepository noticeRepository;
    @Autowired
    NoticeTopicRepository noticeTopicRepository;
    @Autowired
    NoticeNewRepository noticeNewRepository;
    @Autowired
    NoticeSubscribeRepository noticeSubscribeRepository;

    /**
     * Supplies organisation and region details for group owners and members; a null reply leaves
     * those display fields unset.
     */
    @Autowired
    OauthUserService oauthUserService;

    //1、创建工作组
    public WorkGroup createWorkGroup(Long userId, String ids, String groupName) throws Exception {
        // The group is created with state 0, which the listing filters treat as not dissolved, and
        // it gets a random UUID as its id.
        WorkGroup workGroup = new WorkGroup();
        workGroup.setId(UUID.randomUUID().toString());
        workGroup.setName(groupName);
        workGroup.setState(0);
        workGroup.setCreateTime(new Date());

        //去掉idSet中userId
        Set<String> idSet = new HashSet<>();
        // The creator's own id is dropped so that it is not stored twice. The HashSet also removes
        // duplicates. For example, ids "5,7,7,3" with userId 3 give {5,7}. A non-numeric entry
        // makes Long.valueOf throw in generateMemberJsonStr before anything is saved.
        for (String id: ids.split(",")) {
            if(!userId.toString().equals(id)){
                idSet.add(id);
            }
        }
        //调接口得到云信accid
        String accid = createYXGroup(userId,idSet,groupName);
        workGroup.setAccid(accid);
        // The accid stores the remote group's tid, and every later remote call on this group uses
        // it.
        workGroupDao.save(workGroup);

        List<WorkGroupMember> memberList = new ArrayList<>();
        WorkGroupMember workGroupOwner = new WorkGroupMember();
        workGroupOwner.setId(UUID.randomUUID().toString());
        // The creator gets role 2 and every invited user gets role 0. All rows are written
        // together by saveAll.
        workGroupOwner.setRole(2);
        workGroupOwner.setCreateTime(new Date());
        workGroupOwner.setUserId(userId);
        workGroupOwner.setGroupId(workGroup.getId());
        memberList.add(workGroupOwner);
        for (String id : idSet) {
            WorkGroupMember member = new WorkGroupMember();
            member.setId(UUID.randomUUID().toString());
            member.setRole(0);
            member.setCreateTime(new Date());
            member.setUserId(Long.valueOf(id));
            member.setGroupId(workGroup.getId());
            memberList.add(member);
        }
        workGroupMemberDao.saveAll(memberList);
        return workGroup;
    }


    /**
     *@method 创建cron表达式
     */
    private String buildCronExpression() {
        // 获取当前时间
        Date now = new Date();
        // 计算5分钟后的时间
        Date DateOf30DaysLater = DateUtils.addMinutes(now, 5);
        // 将日期转为cron表达式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        // The time five minutes ahead is split into its fields and reordered as second, minute,
        // hour, day, month, a "?" placeholder, and year. For example, 14:05:09 on day 03 of month
        // 07 gives "09 05 14 03 07 ? " followed by the four-digit year.
        String format = sdf.format(DateOf30DaysLater);
        StringBuilder cronExpression = new StringBuilder();
        String[] strArr = format.split("-");
        cronExpression.append(strArr[5]).append(" ");
        cronExpression.append(strArr[4]).append(" ");
        cronExpression.append(strArr[3]).append(" ");
        cronExpression.append(strArr[2]).append(" ");
        cronExpression.append(strArr[1]).append(" ");
        // The "?" fills the day-of-week slot because the day of the month is already fixed.
        cronExpression.append("?").append(" ");
        cronExpression.append(strArr[0]);
        return cronExpression.toString();
    }

    /**
     * @descript 创建云信群
     */
    private String createYXGroup(Long userId,Set<String> idSet,String groupName) {
        // Throws if any invited user is disabled or has no remote account, so the group is never
        // created with part of its members.
        String members = generateMemberJsonStr(idSet,userId);
        // The creator must have a YXUser row, because its accid is the owner of the new remote
        // group.
        YXUser owner = yxUserDao.findById(userId).orElse(null);
        //调接口得到云信accid
        String result = CloudMsgGroupUtil.createYxGroup(groupName,owner.getAccid(),members,"邀请信息","0","0");
        // The reply is parsed as JSON, and its "tid" value becomes the group's accid.
        Map<String, Object> map = (Map<String, Object>) JSON.parse(result);
        if (map != null && map.get("tid") != null) {
            return map.get("tid").toString();
        } else {
            // A reply without a tid aborts creation, and the transaction discards any later
            // writes.
            throw new RuntimeException("创建云信工作组失败!");
        }
    }



    /**
     * Builds a list of remote account ids such as "['a1','a2']" and skips operaterId. A user is
     * added only if it has both a YXUser and a LandUser row and its state is not 0. State 0 throws
     * a disabled-account error, and a missing row throws a no-account error.
     */
    private String generateMemberJsonStr(Set<String> idSet,Long operaterId) {
        StringBuilder sb = new StringBuilder("[");
        for (String userId : idSet) {
            if ((operaterId.toString().equals(userId))) {
                continue;
            }

            YXUser yxUser = yxUserDao.findById(Long.valueOf(userId)).orElse(null);
            LandUser landUser = landUserDao.findById(Long.valueOf(userId)).orElse(null);
            if (yxUser != null && landUser != null && landUser.getState() != 0) {
                sb.append("'" + yxUser.getAccid() + "'");
                sb.append(",");
            } else if (landUser != null && landUser.getState() == 0) {
                throw new RuntimeException("用户 [" + landUser.getRname() + "] 为禁用账号");
            } else {
                throw new RuntimeException("用户 [" + (landUser != null ? landUser.getRname() : userId) + "] 没有云信账号,请先注册账号");
            }
        }
        // Removes the trailing comma. With an empty set it removes the "[" instead, so the result
        // is "]", and callers compare against "]" to detect "nobody to send". One accid "abc" goes
        // "['abc'," to "['abc'" to "['abc']".
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        return sb.toString();
    }

    /**
     * Unlike generateMemberJsonStr, this skips no id and checks no state. It throws as soon as any
     * id lacks a YXUser row. An empty list yields "]".
     */
    private String generateMemberJsonStr1(List<Long> idList) {
        StringBuilder sb = new StringBuilder("[");
        for (Long userId : idList) {
            YXUser yxUser = yxUserDao.findById(userId).orElse(null);
            if (yxUser == null) {
                LandUser landUser = landUserDao.findById(userId).orElse(null);
                throw new RuntimeException("用户 [" + (landUser != null ? landUser.getName() : userId) + "] 未启用账号");
            }
            sb.append("'" + yxUser.getAccid() + "'");
            sb.append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        return sb.toString();
    }

    /**
     * Users without a remote account are skipped silently rather than throwing, so removing them
     * locally is not blocked. If no one qualifies, the result is "]".
     */
    private String generateRemoveMemberJsonStr(Set<String> idSet, Long operaterId) {
        StringBuilder sb = new StringBuilder("[");
        for (String userId : idSet) {
            if (operaterId.toString().equals(userId)) {
                continue;
            }
            YXUser yxUser = yxUserDao.findById(Long.valueOf(userId)).orElse(null);
            if (yxUser != null) {
                sb.append("'" + yxUser.getAccid() + "'");
                sb.append(",");
            }
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        return sb.toString();
    }

    //2、 查询userId创建的工作组信息
    public Page<WorkGroup> getWorkGroupsICreate(Long userId, String filterParam, String sortParam, int start, int limit) {
        //workGroupId
        List<String> groupIds = workGroupMemberDao.queryGroupIdOfICreate(userId);
        // Filters are ";"-separated tokens read by QuerySpecification. This one keeps only groups
        // not dissolved, per the comment on the same token in getWorkGroupsIManage.
        filterParam = filterParam + ";Q_state_N_EQ=0";

        // start is passed as a zero-based page index, not a row offset. PageRequest.of rejects a
        // negative page or a limit below 1.
        Page<WorkGroup> workGroups = getWorkGroupByGroupIds(groupIds, filterParam, sortParam, start, limit);
        if (workGroups != null) {
            for (WorkGroup workGroup : workGroups) {
                // Fills owner, member preview, caller role and counts on each WorkGroup of the
                // page.
                completeWorkGroupInfo(workGroup, userId);
            }
        }
        return workGroups;
    }

    //3、 查询userId加入的工作组信息
    public Page<WorkGroup> getWorkGroupsIHave(Long userId, String filterParam, String sortParam, int start, int limit) {
        List<String> groupIds = workGroupMemberDao.queryGroupIdOfIHave(userId);
        filterParam = filterParam + ";Q_state_N_EQ=0";
        Page<WorkGroup> workGroups = getWorkGroupByGroupIds(groupIds, filterParam, sortParam, start, limit);

        if (workGroups != null) {
            for (WorkGroup workGroup : workGroups) {
                completeWorkGroupInfo(workGroup, userId);
            }
        }
        return workGroups;
    }

    /**
     * @descri 设置用户角色
     */
    public void updateUserRole(String workGroupId, String userId, Integer role) {
        // No one can be assigned role 2 through this method. The creator role only changes hands
        // in quitFromWorkGroup.
        if (role.equals(2)) {
            throw new RuntimeException("不能设置创建者角色");
        }
        WorkGroupMember workGroupMember = workGroupMemberDao.queryByUserIdAndGroupId(Long.valueOf(userId), workGroupId);
        // The creator's own role is also protected, so neither the target role nor the target
        // member may involve role 2.
        if (workGroupMember.getRole() == 2) {
            throw new RuntimeException("不能修改创建者角色");
        }
        // Only the local row changes here; no remote admin call is made.
        workGroupMember.setRole(role);
        workGroupMemberDao.save(workGroupMember);
    }

    public Page<WorkGroup> getMyWorkGroups(Long userId, String groupname, int pageIndex, int rows) {
        List<String> groupIds = workGroupMemberDao.queryGroupIdOfIHave(userId);
        StringBuilder stringBuilder = new StringBuilder();
        // A non-empty name adds a LIKE token. For example, "dev" gives
        // "Q_name_S_LK=dev;Q_state_N_EQ=0", and "" gives just ";Q_state_N_EQ=0".
        if (!"".equals(groupname)) {
            stringBuilder.append("Q_name_S_LK=" + groupname);
        }
        stringBuilder.append(";Q_state_N_EQ=0");

        String filterParam = stringBuilder.toString();
        // A null sortParam is handed to QueryParamUtil.parseSortParams.
        Page<WorkGroup> workGroups = getWorkGroupByGroupIds(groupIds, filterParam, null, pageIndex, rows);
        if (workGroups != null) {
            for (WorkGroup workGroup : workGroups) {
                completeWorkGroupInfo(workGroup, userId);
            }
        }
        return workGroups;
    }

    public Page<WorkGroup> getWorkGroupsIManage(Long userId, String filterParam, String sortParam, int start, int limit) {
        //workGroupId
        List<String> groupIds = workGroupMemberDao.queryGroupIdIManage(userId);
        // Restricts to groups where the user's membership is returned by queryGroupIdIManage,
        // limited to state 0.
        filterParam = filterParam + ";Q_state_N_EQ=0";//未解散的
        Page<WorkGroup> workGroups = getWorkGroupByGroupIds(groupIds, filterParam, sortParam, start, limit);
        if (workGroups != null) {
            for (WorkGroup workGroup : workGroups) {
                completeWorkGroupInfo(workGroup, userId);
            }
        }
        return workGroups;
    }

    private void completeWorkGroupInfo(WorkGroup workGroup, Long userId) {
        // The creator id comes from the member table, not from the WorkGroup row.
        Long ownerId = workGroupMemberDao.queryOwnerId(workGroup.getId());
        workGroup.setOwner(ownerId);

        LandUser owner = landUserDao.findById(ownerId).orElse(null);
        if (null != owner) {
            workGroup.setOwnerName(owner.getRname());
        }

        //单位
        BusUserInfoReso busUserInfoReso = oauthUserService.getBusUser(ownerId);

        if(busUserInfoReso != null) {
            workGroup.setOrgNameOfOwner(busUserInfoReso.getOrgName());
        }


        // Builds a preview of at most six names. Missing users and users with isdel 1 are skipped
        // and do not count. Reaching the sixth name replaces the trailing comma with "等". For
        // example, members A to G give "A,B,C,D,E,F等".
        List<Long> memberIdList = workGroupMemberDao.querySomeOfMembers(workGroup.getId());
        String names = "";
        int count = 0;

        for (Long memberId : memberIdList) {
            LandUser member = landUserDao.findById(memberId).orElse(null);
            if (member == null) {
                continue;
            }
            if (new Integer(1).equals(member.getIsdel())) {
                continue;
            }

            String memberName = member.getRname();
            names += memberName + ",";
            count++;
            if (count >= 6) {
                names = names.substring(0, names.length() - 1);
                names += "等";
                break;
            }
        }
        // When the loop ends before six names, the string still ends with a comma, which is
        // stripped here. For example, "A,B,C," becomes "A,B,C".
        if (StringUtils.isNotBlank(names))
            workGroup.setSomeOfmembers(names.endsWith(",") ? names.substring(0, names.length() - 1) : names);

        //用户在工作组角色
        WorkGroupMember member = workGroupMemberDao.queryByUserIdAndGroupId(userId, workGroup.getId());
        if (member != null) {
            // myRole stays unset when the viewing user is not a member of the group.
            workGroup.setMyRole(member.getRole());
        }
        List<WorkGroupMember> list = workGroupMemberDao.queryByWorkGroupId(workGroup.getId());
        // membersNum counts every member row, including users skipped from the name preview.
        workGroup.setMembersNum(list.size());
        //组内管理员列表
        List<Long> glylist = list.stream().filter(r -> r.getRole() == 1 || r.getRole() == 2).map(r -> r.getUserId()).collect(Collectors.toList());
        // isowner is true for any admin as well as the creator, not only for the role-2 member.
        if (glylist.isEmpty() || glylist.indexOf(userId) <= -1) {
            workGroup.setIsowner(false);
        } else {
            workGroup.setIsowner(true);
        }
    }

    private Page<WorkGroup> getWorkGroupByGroupIds(List<String> groupIds, String filterParam, String sortParam, int page, int limit) {
        // With no ids, an IN token would be empty. Instead a state of -1 is required, a value this
        // class never writes, so the query still returns a well-formed empty page rather than an
        // unrestricted one.
        if (groupIds.isEmpty()) {
            filterParam += ";Q_state_N_EQ=-1";
            return workGroupDao.findAll(new QuerySpecification<WorkGroup>(filterParam), PageRequest.of(page, limit, QueryParamUtil.parseSortParams(sortParam)));
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String groupId : groupIds) {
            stringBuilder.append(groupId);
            stringBuilder.append(",");
        }
        // The ids are joined with a trailing comma. For example, ["g1","g2"] gives
        // "Q_id_S_IN=g1,g2,". The state-0 token is appended again even if the caller already added
        // it.
        filterParam += ";Q_state_N_EQ=0;Q_id_S_IN=" + stringBuilder.toString();
        return workGroupDao.findAll(new QuerySpecification<WorkGroup>(filterParam), PageRequest.of(page, limit, QueryParamUtil.parseSortParams(sortParam)));
    }

    //8、删除工作组
    public void deleteWorkGroup(String id, Long userId) throws Exception {
        // Only the creator can dissolve the group. queryOfICreate returns null for anyone else,
        // and this throws.
        WorkGroupMember member = workGroupMemberDao.queryOfICreate(id, userId);

        if (member == null) {
            throw new RuntimeException("无法解散不是自己创建的工作组");
        }
        // 创建一个解散群最新通知
        deleteWorkGroupNotice(id,userId);
        WorkGroup myWorkGroup = workGroupDao.findById(id).orElse(null);
        // The row is kept and only marked with state 1. Listing filters and rename treat state 1
        // as gone.
        myWorkGroup.setState(1);
        workGroupDao.save(myWorkGroup);

        //调接口删除群组
        YXUser yxUser = yxUserDao.findById(userId).orElse(null);
        // If the remote dismissal fails, the local state change rolls back. This needs the
        // caller's YXUser row.
        checkYXResult(CloudMsgGroupUtil.deleteYxGroup(myWorkGroup.getAccid(), yxUser.getAccid()));
        // 删除对应文件夹
        CloudDiskOfGroup cloudDiskOfGroup = cloudDiskOfGroupDao.findById(id).orElse(null);
        if (cloudDiskOfGroup != null) {
            cloudDiskOfGroup.setIsDeleted(1);
            cloudDiskOfGroupDao.save(cloudDiskOfGroup);
        }
        //发通知
        LandUser one = landUserDao.findById(userId).orElse(null);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The time format here stops at minutes, while deleteWorkGroupNotice formats to seconds.
        String content = String.format("【工作组解散通知】。%s工作组，已被群主%s解散，时间：%s", myWorkGroup.getName(), one.getRname(), format.format(new Date()));
        TaskNotice taskNotice = new TaskNotice();
        // The notice's data field carries the remote group id so that receivers can match it to
        // their chat group.
        taskNotice.setData(myWorkGroup.getAccid());
        taskNotice.setContent(content);
        taskNotice.setId(UUID.randomUUID().toString());
        taskNotice.setState(1);
        taskNotice.setSendUser(userId);
        taskNotice.setTitle("工作组解散通知");
        taskNotice.setSendTime(new Date());
        taskNotice.setType(7);
        taskNotice.setAction(18);
        taskNotice = taskNoticeService.save(taskNotice);
        List<String> alias = new ArrayList<>();
        // Members are read before deleteByGroupId below. Each member, including the creator, gets
        // a TaskNoticeUser row with an empty JSON object as data.
        List<WorkGroupMember> workGroupMembers = workGroupMemberDao.queryByWorkGroupId(id);
        for (int i = 0; i < workGroupMembers.size(); i++) {
            TaskNoticeUser taskNoticeUser = new TaskNoticeUser();
            taskNoticeUser.setId(UUID.randomUUID().toString());
            JSONObject data = new JSONObject();
            taskNoticeUser.setData(data.toJSONString());
            taskNoticeUser.setState(0);
            taskNoticeUser.setCreatetime(new Date());
            taskNoticeUser.setNoticeId(taskNotice.getId());
            taskNoticeUser.setUserId(workGroupMembers.get(i).getUserId().toString());
            taskNoticeService.save(taskNoticeUser);
            alias.add(workGroupMembers.get(i).getUserId().toString());
        }
        // Member rows are removed only after the notice recipients and push aliases have been
        // collected from them.
        workGroupMemberDao.deleteByGroupId(id);
        Map<String, Object> message = new HashMap<>();
        message.put("type", 2);
        //发送
        MixPushServer.sendNotifyToAlias(alias, "工作组解散通知", content, JSON.toJSONString(message));
    }

    /**
     * @param userIds     群成员id集合
     * @param workGroupId 唯一标识
     * @descript 添加群成员
     */
    public void addUsers(Long ownerId, String workGroupId, String userIds) {
        // Any existing member may invite, whatever the role. Non-members are refused.
        WorkGroupMember workGroupMember = workGroupMemberDao.queryByUserIdAndGroupId(ownerId, workGroupId);
        if (workGroupMember == null) {
            throw new RuntimeException("无权限");
        }
        List<Long> memberIds = workGroupMemberDao.queryMembersId(workGroupId);

        Set<String> idSet = new HashSet<>();
        for (String id : userIds.split(",")) {
            // Ids that are already members are dropped and duplicates collapse in the set. A
            // non-numeric id throws NumberFormatException.
            if (!memberIds.contains(Long.valueOf(id))) {
                idSet.add(id);
            }
        }
        // When every id was already a member, the method returns with no writes and no remote
        // call.
        if (idSet.isEmpty()) {
            return;
        }

        for (String userId : idSet) {
            WorkGroupMember member = new WorkGroupMember();
            member.setId(UUID.randomUUID().toString());
            member.setRole(0);
            member.setCreateTime(new Date());
            member.setUserId(Long.valueOf(userId));
            member.setGroupId(workGroupId);
            workGroupMemberDao.save(member);
        }
        WorkGroup workGroup = workGroupDao.findById(workGroupId).orElse(null);
        // The group state is checked after the member rows are saved. If the group is missing or
        // dissolved, the throw rolls those saves back.
        if (workGroup != null && workGroup.getState() == 0) {
            //若未解散
            String membersJsonStr = generateMemberJsonStr(idSet, ownerId);
            // A "]" result means only the caller was new, so there is no one to add remotely.
            if (!"]".equals(membersJsonStr)) {
                //调接口调接口添加云信群成员
                String result = CloudMsgGroupUtil.addUsersToYxGroup(workGroup.getAccid(), getCreatorAccid(workGroupId), membersJsonStr, "0", "邀请加入群聊");
                checkYXResult(result);
            }
        } else {
            throw new RuntimeException("工作组不存在");
        }
    }

    /**
     * @param workGroupId 工作组id
     * @param userId      用户id
     * @descript 添加群成员
     */
    public void addUser(String workGroupId, Long userId) {
        // A null from queryByID is reported as a dissolved group.
        WorkGroup workGroup = workGroupDao.queryByID(workGroupId);
        if (workGroup == null) {
            throw new RuntimeException("工作组已解散");
        }
        List<Long> memberIds = workGroupMemberDao.queryMembersId(workGroupId);
        if (memberIds.contains(userId)) {
            throw new RuntimeException("无需加入，已在工作组内");
        }

        WorkGroupMember member = new WorkGroupMember();
        member.setId(UUID.randomUUID().toString());
        member.setRole(0);
        member.setCreateTime(new Date());
        member.setUserId(userId);
        member.setGroupId(workGroupId);
        workGroupMemberDao.save(member);

        //若未解散
        Set<String> idSet = new HashSet<>();
        idSet.add(userId.toString());
        // Passing 0L as operator means only a user id of 0 would be skipped, so the joining user
        // is always included.
        String membersJsonStr = generateMemberJsonStr(idSet, 0L);
        if (!"]".equals(membersJsonStr)) {
            //调接口调接口添加云信群成员
            String result = CloudMsgGroupUtil.addUsersToYxGroup(workGroup.getAccid(), getCreatorAccid(workGroupId), membersJsonStr, "0", "邀请加入群聊");
            checkYXResult(result);
        }
    }

    /**
     * @descript 移除群成员（只有管理员和创建者可操作）
     */
    public void removeUsers(Long ownerId, String workGroupId, String userIds) {
        // The caller must be in the admin-and-owner list for the group.
        List<Long> adminIdList = workGroupMemberDao.queryAdminAndOwnerId(workGroupId);
        Long creatorId = workGroupMemberDao.queryOwnerId(workGroupId);
        if (!adminIdList.contains(ownerId)) {
            throw new RuntimeException("无权限");
        }
        Set<String> idSet = new HashSet<>();
        for (String id : userIds.split(",")) {
            idSet.add(id);
        }
        for (String id : idSet) {
            WorkGroupMember member = workGroupMemberDao.queryByWorkGroupIdAndUserId(workGroupId, Long.valueOf(id));
            if (null != member) {
                // The creator can never be removed, and an admin can be removed only when the
                // caller is the creator. For example, admin 5 removing admin 6 throws, while the
                // creator removing 6 succeeds. Ids that are not members are ignored.
                if (member.getRole() == 2 || (member.getRole() == 1 && !ownerId.equals(creatorId))) {
                    throw new RuntimeException("无权限");
                }
                workGroupMemberDao.delete(member);
            }
        }
        WorkGroup workGroup = workGroupDao.findById(workGroupId).orElse(null);
        if (workGroup != null && workGroup.getState() == 0) {
            //若未解散
            String memberJsonStr = generateRemoveMemberJsonStr(idSet, ownerId);
            if (!"]".equals(memberJsonStr)) {
                //调接口移除云信群成员
                String result = CloudMsgGroupUtil.removeUsersFromYxGroup(workGroup.getAccid(), getCreatorAccid(workGroupId), memberJsonStr);
                checkYXResult(result);
            }
        } else {
            throw new RuntimeException("工作组不存在");
        }
    }

    /**
     * @descript 退出工作组
     */
    public void quitFromWorkGroup(Long ownerId, String workGroupId, String nextGroupOwnerId) {
        // ownerId is the user who is leaving, whatever that user's role.
        WorkGroupMember workGroupMember = workGroupMemberDao.queryByUserIdAndGroupId(ownerId, workGroupId);
        if (workGroupMember == null) {
            throw new RuntimeException("已经不在此工作组");
        }
        Long creatorId = workGroupMemberDao.queryOwnerId(workGroupId);
        if (workGroupMember.getRole() == 2) {
            //群主退出，需由管理员接替群主
            WorkGroupMember nextLeader = null;
            // With no successor given, the first admin returned by getAdmins takes over. If there
            // is no admin, the creator cannot leave.
            if (StringUtils.isBlank(nextGroupOwnerId)) {
                List<WorkGroupMember> admins = workGroupMemberDao.getAdmins(workGroupId);
                if (admins.isEmpty()) {
                    throw new RuntimeException("退出群组失败！当前工作组中没有可接替群主的管理员，请先指定管理员后退出！");
                }
                nextLeader = admins.get(0);
            } else {
                nextLeader = workGroupMemberDao.queryByUserIdAndGroupId(Long.valueOf(nextGroupOwnerId), workGroupId);
                // An explicit successor must be a member of this group with role 1.
                if (nextLeader == null || nextLeader.getRole()!=1) {
                    throw new RuntimeException("必须指定工作组管理员为群主");
                }
            }
            // The successor is promoted before the old creator's row is deleted, so the group
            // keeps a role-2 member.
            nextLeader.setRole(2);
            workGroupMemberDao.save(nextLeader);
            workGroupMemberDao.delete(workGroupMember);
            WorkGroup workGroup = workGroupDao.findById(workGroupId).orElse(null);
            YXUser yxUserOfOwner = yxUserDao.findById(ownerId).orElse(null);
            YXUser yxUserOfNextOwner = yxUserDao.findById(nextLeader.getUserId()).orElse(null);
            // The remote owner change is made only when both users have remote accounts, and its
            // reply is not passed to checkYXResult.
            if (yxUserOfOwner != null && yxUserOfNextOwner != null) {
                CloudMsgGroupUtil.changeOwner(workGroup.getAccid(), yxUserOfOwner.getAccid(), yxUserOfNextOwner.getAccid(), "1");
            }

        } else if (workGroupMember.getRole() == 1) {
            List<Long> list = new ArrayList<>();
            list.add(workGroupMember.getUserId());
            // An admin is first demoted both locally and remotely, then removed as a member.
            this.removeAdmins(list, workGroupId, creatorId);
            // Acting as the creator means the skipped operator id is the creator's, so the leaving
            // user is included in the remote removal list.
            this.removeUsers(creatorId, workGroupId, ownerId.toString());
        } else {
            this.removeUsers(creatorId, workGroupId, ownerId.toString());
        }
    }

    public Map<String, Object> getMembers(String workGroupId, int start, int limit, String filterParam, String sortParam, String username) {
        List<WorkGroupMember> members = workGroupMemberDao.queryByWorkGroupId(workGroupId);
        // An empty map signals a group with no members. getWorkGroupById and getMyWorkGroupsTree
        // test for it with isEmpty.
        if (members.isEmpty()) {
            return new HashMap<>();
        }
        StringBuilder userIds = new StringBuilder();
        List<Long> membersIdList = new ArrayList<>();
        for (WorkGroupMember member : members) {
            userIds.append(member.getUserId());
            userIds.append(",");
            membersIdList.add(member.getUserId().longValue());
        }
        List<LandUser> landUsers;
        // A blank username lists every member. Otherwise it must be JSON such as
        // {"type":"username","name":"li"}, which searches with "%li%". Any other type yields no
        // users.
        if (StringUtils.isBlank(username)) {
            landUsers = landUserDao.queryUserForWorkGroup(membersIdList, workGroupId);
        } else {
            JSONObject jsonObject = JSONObject.parseObject(username);
            if (jsonObject != null && jsonObject.get("type").equals("username")) {
                landUsers = landUserDao.queryForWorkGroupWithUserName(membersIdList, workGroupId, "%" + jsonObject.get("name") + "%");
            } else {
                landUsers = new ArrayList<>();
            }
        }

        //分页处理
        List<LandUser> result = new ArrayList<>();
        // start is a page index. For example, start 2, limit 10 and 25 users give currIdx 20, and
        // the loop copies entries 20 to 24. An index past the end copies nothing.
        int currIdx = start > 0 ? start * limit : 0;
        for (int i = 0; i < limit && i < landUsers.size() - currIdx; i++) {
            result.add(landUsers.get(currIdx + i));
        }

        for (LandUser user : result) {
            for (WorkGroupMember member : members) {
                // Each user on the page gets its role from the matching member row.
                if (user.getId().equals(member.getUserId())) {
                    user.setWorkGroupRole(member.getRole());
                }
            }
        }

        //添加云信accid
        for (LandUser user : result) {
            YXUser yxUser = yxUserDao.findById(user.getId()).orElse(null);
            if (yxUser != null) {
                user.setAccid(yxUser.getAccid());
            }
        }

        if (result.size() != 0) {
            for (LandUser curUser : result) {

                // Business info is looked up by subjectUserId, not by the LandUser id, and gives
                // the region name and the organisation name.
                BusUserInfoReso busUserInfoReso = oauthUserService.getBusUser(curUser.getSubjectUserId());
                if(busUserInfoReso != null) {
                    curUser.setSjsf(busUserInfoReso.getRegionCodeName());
                    curUser.setDepNo(busUserInfoReso.getOrgName());
                }
            }
            Map<String, Object> map = new HashMap<>();
            // total is the size of the filtered list before paging. A page past the end falls
            // through to the branch below and reports total 0. For example, 25 users with start 3
            // and limit 10 give total 0.
            map.put("total", landUsers.size());
            map.put("content", result);
            return map;
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("total", 0);
            map.put("content", Collections.emptyList());
            return map;
        }
    }

    public Long getMemberCount(String workGroupId) {
        // Counts member rows whose groupId equals the given id, using a JPA Specification.
        return workGroupMemberDao.count((Specification<WorkGroupMember>) (root, query, cb) -> cb.equal(root.get("groupId"), workGroupId));
    }


    /**
     * @descript 获取移除、邀请群成员所需联系人列表
     */
    public Map<String, Object> getContactsForWorkGroup(Long ownerId, String workGroupId) throws Exception {
        // Returns the caller's friends and the first 500 colleagues ordered by name, taken from
        // page 0.
        List<LandUser> myFriends = friendsService.getMyFriends(ownerId);
        Page<LandUser> myColleagues = landUserService.getMyColleagues1(ownerId, 0, 500, "", "SORT_name_ASC");

        List<WorkGroupMember> workGroupMembers = workGroupMemberDao.queryByWorkGroupId(workGroupId);
        // Contacts who are already members get their group role. The others keep whatever
        // workGroupRole they had, so callers can tell the two apart.
        for (WorkGroupMember member : workGroupMembers) {
            for (LandUser friend : myFriends) {
                if (member.getUserId().equals(friend.getId())) {
                    friend.setWorkGroupRole(member.getRole());
                }
            }
            for (LandUser colleague : myColleagues) {
                if (member.getUserId().equals(colleague.getId())) {
                    colleague.setWorkGroupRole(member.getRole());
                }
            }
        }

        Map<String, Object> myContacts = new HashMap<>();
        myContacts.put("myFriends", myFriends);
        myContacts.put("myColleagues", myColleagues.getContent());

        return myContacts;
    }

    private void checkYXResult(String result) {
        // The reply must parse to JSON whose "code" reads "200". Anything else throws with the raw
        // reply, which rolls back the caller's transaction.
        Map<String, Object> map = (Map<String, Object>) JSON.parse(result);
        if (map == null || !"200".equals(map.get("code").toString())) {
            throw new RuntimeException("操作失败! 原因:" + result);
        }
    }

    /**
     * @descri 更新群成员 --- 该方法区别于addUsers，需要对比userIds与工作组群成员关系，
     */

    public void updateUsers(Long ownerId, String workGroupId, String newUserIds) {
        List<Long> oldUserIds = workGroupMemberDao.queryMembersId(workGroupId);
        StringBuilder userIdsOfAdd = new StringBuilder();
        StringBuilder userIdsOfRemove = new StringBuilder();

        Set<Long> oldUserIdSet = new HashSet<>(oldUserIds);
        Set<Long> newUserIdSet = new HashSet<>();

        Long creatorId = workGroupMemberDao.queryOwnerId(workGroupId);
        // The creator and the caller are always added to the wanted set, so neither can end up in
        // the removal list. Blank pieces, such as those from an empty newUserIds, are skipped
        // below.
        newUserIds = newUserIds + "," + creatorId.toString() + "," + ownerId.toString();
        for (String userId : newUserIds.split(",")) {
            if (StringUtils.isNotBlank(userId)) {
                newUserIdSet.add(Long.valueOf(userId));
            }
        }
        //求差集
        Set<Long> tempSet = new HashSet<>();
        tempSet.addAll(newUserIdSet);
        // New minus old gives the users to add, and old minus new gives the users to remove. For
        // example, old {1,2,3} with creator 1, caller 2 and newUserIds "4" gives a wanted set
        // {4,1,2}, adds {4} and removes {3}.
        tempSet.removeAll(oldUserIdSet);
        for (Long userIdOfAdd : tempSet) {
            userIdsOfAdd.append(userIdOfAdd);
            userIdsOfAdd.append(",");
        }
        tempSet.clear();
        tempSet.addAll(oldUserIds);
        tempSet.removeAll(newUserIdSet);
        for (Long userIdOfRemove : tempSet) {
            userIdsOfRemove.append(userIdOfRemove);
            userIdsOfRemove.append(",");
        }

        if (StringUtils.isNotBlank(userIdsOfAdd)) {
            //调接口调接口批量添加群成员
            addUsers(ownerId, workGroupId, userIdsOfAdd.toString());
        }

        if (StringUtils.isNotBlank(userIdsOfRemove)) {
            // Removal needs the caller to have role 1 or higher before removeUsers applies its own
            // admin and creator rules.
            checkCreatorOrAdmin(ownerId, workGroupId);
            //调接口移除群成员
            removeUsers(ownerId, workGroupId, userIdsOfRemove.toString());
        }
    }

    /**
     * @descript 判断用户是否为群主
     */
    private WorkGroupMember checkCreator(Long ownerId, String workGroupId) {
        WorkGroupMember member = workGroupMemberDao.queryByUserIdAndGroupId(ownerId, workGroupId);
        // Passes only for the member holding role 2; a missing member or any other role throws.
        if (member != null && member.getRole() == 2) {
            return member;
        } else {
            throw new RuntimeException("无权限");
        }
    }

    /**
     * @descript 检查用户是否拥有管理权限
     */
    private WorkGroupMember checkCreatorOrAdmin(Long ownerId, String workGroupId) {
        WorkGroupMember member = workGroupMemberDao.queryByUserIdAndGroupId(ownerId, workGroupId);
        // Role 1 or 2 passes; role 0 or a missing member throws.
        if (member != null && member.getRole() >= 1) {
            return member;
        } else {
            throw new RuntimeException("无权限");
        }
    }

    /**
     * @descript 更新群管理员
     */
    public void updateAdmins(Long ownerId, String workGroupId, String adminIds) {
        // Only the creator may change the admin list.
        checkCreator(ownerId, workGroupId);
        // A blank list demotes everyone. The old admin ids are read first so that removeAdmins can
        // still sync them remotely after removeAllAdmins clears them locally.
        if (StringUtils.isBlank(adminIds)) {
            List<Long> oldAdminIds = workGroupMemberDao.queryAdminIds(workGroupId);
            workGroupMemberDao.removeAllAdmins(workGroupId);
            if (!oldAdminIds.isEmpty()) {
                removeAdmins(oldAdminIds, workGroupId, ownerId);
            }
            return;
        }
        List<Long> adminsIdList = workGroupMemberDao.queryAdminIds(workGroupId);
        Set<Long> oldAdminIdSet = new HashSet<>(adminsIdList);
        Set<Long> newAdminIdSet = new HashSet<>();

        for (String adminId : adminIds.split(",")) {
            // Ids are parsed but not checked for membership here.
            newAdminIdSet.add(Long.valueOf(adminId));
        }

        //求差集
        Set<Long> tempSet = new HashSet<>();
        tempSet.addAll(newAdminIdSet);
        // New minus old gives the admins to promote, and old minus new gives those to demote. For
        // example, old {5,6} and new "6,7" add [7] and remove [5].
        tempSet.removeAll(oldAdminIdSet);
        List<Long> idsOfAddAdminList = new ArrayList<>(tempSet);
        if (!idsOfAddAdminList.isEmpty()) {
            //添加管理员
            addAdmins(idsOfAddAdminList, workGroupId, ownerId);
        }

        tempSet.clear();
        tempSet.addAll(oldAdminIdSet);
        tempSet.removeAll(newAdminIdSet);
        List<Long> idsOfRemoveAdminList = new ArrayList<>(tempSet);
        if (!idsOfRemoveAdminList.isEmpty()) {
            removeAdmins(idsOfRemoveAdminList, workGroupId, ownerId);
        }
    }

    /**
     * @descript 添加管理员
     */
    public void addAdmins(List<Long> idsOfAddAdminList, String workGroupId, Long ownerId) {
        // Makes no permission check of its own; updateAdmins checks for the creator first. The
        // local change is written before the remote call, so a user without a remote account
        // throws and rolls it back.
        workGroupMemberDao.addAdmins(idsOfAddAdminList, workGroupId);
        WorkGroup workGroup = workGroupDao.findById(workGroupId).orElse(null);
        String memberJsonStr = generateMemberJsonStr1(idsOfAddAdminList);
        checkYXResult(CloudMsgGroupUtil.addAdmins(workGroup.getAccid(), getCreatorAccid(workGroupId), memberJsonStr));
    }

    /**
     * @descript 移除管理员
     */
    public void removeAdmins(List<Long> idsOfRemoveAdminList, String workGroupId, Long ownerId) {
        // Follows the same order as addAdmins: local demotion first, then the remote call made as
        // the creator, with any failure rolling the local change back.
        workGroupMemberDao.removeAdmins(idsOfRemoveAdminList, workGroupId);
        WorkGroup workGroup = workGroupDao.findById(workGroupId).orElse(null);
        String memberJsonStr = generateMemberJsonStr1(idsOfRemoveAdminList);
        checkYXResult(CloudMsgGroupUtil.removeAdmins(workGroup.getAccid(), getCreatorAccid(workGroupId), memberJsonStr));
    }

    public void deleteWorkGroupsInTime() throws Exception {
    }

    // 28、根据工作组id获取工作组
    public WorkGroup getWorkGroupById(String workGroupId, Long userId) throws Exception {
        // findById does not filter by state, so a dissolved group (state 1) is still returned
        // here.
        WorkGroup workGroup = workGroupDao.findById(workGroupId).orElse(null);
        if (workGroup == null) {
            throw new RuntimeException("工作组已被解散");
        }
        // Loads up to 1000 members on page 0. The map is empty only when the group has no member
        // rows, and then the extra fields stay unset.
        Map<String, Object> map = getMembers(workGroupId, 0, 1000, "", "SORT_name_ASC", "");
        if (!map.isEmpty()) {
            workGroup.setMembers((List<LandUser>) map.get("content"));
            workGroup.setMembersNum((Integer) map.get("total"));
            // completeWorkGroupInfo resets membersNum to the count of all member rows, replacing
            // the total set just above.
            completeWorkGroupInfo(workGroup, userId);
        }
        return workGroup;
    }

    public WorkGroup rename(String workGroupId, Long ownerId, String newName) {
        WorkGroup workGroup = workGroupDao.findById(workGroupId).orElse(null);
        // State 1 is checked before permission, so a dissolved group reports "不存在" even to its
        // creator.
        if (workGroup == null || workGroup.getState() == 1) {
            throw new RuntimeException("工作组不存在");
        }
        checkCreatorOrAdmin(ownerId, workGroupId);
        workGroup.setName(newName);
        workGroupDao.save(workGroup);
        // The new name is saved first. A failed remote rename throws and rolls the saved name
        // back.
        checkYXResult(CloudMsgGroupUtil.renameYxGroup(workGroup.getAccid(), getCreatorAccid(workGroupId), newName));
        return workGroup;
    }

    private String getCreatorAccid(String workGroupId) {
        // A missing creator row means the group id is unknown. A creator without a remote account
        // blocks every remote call that needs an operator.
        Long creatorId = workGroupMemberDao.queryOwnerId(workGroupId);
        if (creatorId == null) {
            throw new RuntimeException("工作组id有误");
        }
        YXUser yxUserOfCreator = yxUserDao.findById(creatorId).orElse(null);
        if (yxUserOfCreator == null) {
            throw new RuntimeException("群主无云信账号");
        }
        return yxUserOfCreator.getAccid();
    }

    /**
     * @descript 通过云信接口获取群成员列表
     */
    public Map<String, Object> getYxMembers(String workGroupId) {
        WorkGroup workGroup = workGroupDao.findById(workGroupId).orElse(null);
        // Returns the remote service's reply as a parsed JSON object, unchanged.
        String result = CloudMsgGroupUtil.getYxGroup(workGroup.getAccid());
        return JSON.parseObject(result);
    }

    public Page<WorkGroup> getMyWorkGroupsTree(Long ownerId) {
        List<String> groupIds = workGroupMemberDao.queryGroupIdOfIHave(ownerId);
        // Takes up to 100 of the user's groups on page 0, oldest first by createTime, with no
        // extra filter beyond the state and id tokens.
        Page<WorkGroup> workGroups = getWorkGroupByGroupIds(groupIds, "", "SORT_createTime_ASC", 0, 100);

        if (workGroups.getContent().isEmpty()) {
            return workGroups;
        }
        for (WorkGroup workGroup : workGroups) {
            // Loads up to 200 members per group, one getMembers call for each group on the page.
            Map<String, Object> menbersMap = getMembers(workGroup.getId(), 0, 200, "", "SORT_createTime_ASC", "");
            if (!menbersMap.isEmpty()) {
                List<LandUser> members = (List<LandUser>) menbersMap.get("content");
                workGroup.setMembers(members);
            }
        }
        return workGroups;
    }

    public List<String> getMyWorkGroupIdsByUserId(Long userId) {
        return workGroupMemberDao.queryGroupIdOfIHave(userId);
    }
    public List<WorkGroup> getMyWorkGroupsByUserId(Long userId) {
        // Uses queryGroupIdByUserId rather than queryGroupIdOfIHave and applies no state filter.
        // It returns an empty list without querying when there are no ids.
        List<String> ids = workGroupMemberDao.queryGroupIdByUserId(userId);
        List<WorkGroup> wgs = new ArrayList<>();
        if(ids!=null && !ids.isEmpty()){
            wgs = workGroupDao.queryWorkGroupByIds(ids);
        }
        return wgs;
    }

    /**
     * @description 删除工作组时，创建一个解散群最新通知给对应用户
     */
    @Transactional
    public void deleteWorkGroupNotice(String workGroupId,Long userId) {
        // Called from deleteWorkGroup through this, so Spring's proxy is not involved and the work
        // runs in the caller's transaction. With no members, nothing is written.
        List<Long> userIds = workGroupMemberDao.queryMembersId(workGroupId);
        // 创建一个解散群最新通知
        if (!userIds.isEmpty()) {
            // One topic with type "anc" is shared by the single NoticeNew and by every member's
            // subscription, all linked through the topic id.
            NoticeTopic noticeTopic = new NoticeTopic();
            String id = UUID.randomUUID().toString();
            noticeTopic.setId(id);
            noticeTopic.setDate(new Date());
            noticeTopic.setType("anc");
            noticeTopicRepository.save(noticeTopic);

            NoticeNew noticeNew = new NoticeNew();
            noticeNew.setTopicId(id);
            noticeNew.setSendUser(userId.toString());
            noticeNew.setSendDate(new Date());
            noticeNew.setTitle("工作组解散通知");
            LandUser landUser = landUserDao.findById(userId).orElse(null);
            WorkGroup workGroup = workGroupDao.queryByID(workGroupId);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Needs the caller's LandUser row and the WorkGroup row by id. The text matches the
            // push notice in deleteWorkGroup except that the time here includes seconds.
            noticeNew.setContent(String.format("【工作组解散通知】。%s工作组，已被群主%s解散，时间：%s", workGroup.getName(), landUser.getRname(), simpleDateFormat.format(new Date())));
            noticeNewRepository.save(noticeNew);

            List<NoticeSubscribe> noticeSubscribes = new ArrayList<>();
            // Each member, including the creator, gets one subscription to the topic, and all are
            // saved in a single saveAll.
            for (Long uId : userIds) {
                NoticeSubscribe noticeSubscribe = new NoticeSubscribe();
                noticeSubscribe.setCreateTime(new Date());
                noticeSubscribe.setTopicId(id);
                noticeSubscribe.setUserId(uId.toString());
                noticeSubscribes.add(noticeSubscribe);
            }
            noticeSubscribeRepository.saveAll(noticeSubscribes);

        }

    }


}
