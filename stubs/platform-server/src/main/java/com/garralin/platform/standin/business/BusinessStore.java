/* Stand-in for the platform business / bus-user service's data: unified users, business users with their granted apps, and applications, held in memory. */
package com.garralin.platform.standin.business;

import com.garralin.landteam.platform.business.res3.api.bususer.em.BusUserStatusEm;
import com.garralin.landteam.platform.business.res3.api.bususer.exp.BusUserExistRes3Exception;
import com.garralin.landteam.platform.business.res3.api.bususer.exp.BusUserNotFoundRes3Exception;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserInfoReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.UserAddReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.UserReso;
import com.garralin.landteam.platform.business.res3user.api.user.em.BusApplyApproveEm;
import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserApplyDetailReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationReso;
import com.garralin.platform.standin.Rows;
import com.garralin.platform.standin.organization.OrganizationStore;

import java.util.Comparator;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class BusinessStore {

    public static class User {
        public String midUserId, userName, realName, phone, email;
    }

    /** A user's membership of an organization; grants holds "appId/clientId". */
    public static class BusUser {
        public String busUserId, midUserId, orgId, regionCode, orgRole;
        public Integer enable = 1;
        public Date timeCreate = new Date();
        public final Set<String> grants = ConcurrentHashMap.newKeySet();
    }

    public static class Apply {
        public String applyId, midUserId, busUserId, orgId, regionCode, orgRole, remark, approveReason;
        public Integer applyApprove = BusApplyApproveEm.未审批.value();
        public Date timeCreate = new Date();
    }

    public final Map<String, User> users = new ConcurrentSkipListMap<>(Rows.BY_ID);
    public final Map<String, BusUser> busUsers = new ConcurrentSkipListMap<>(Rows.BY_ID);
    public final Map<String, Apply> applies = new ConcurrentSkipListMap<>(Rows.BY_ID);

    @Autowired
    private OrganizationStore organizationStore;

    public User addUser(UserAddReso reso) {
        if (reso.getUserName() == null) {
            throw new IllegalArgumentException("userName is required");
        }
        synchronized (users) {
            if (users.values().stream().anyMatch(u -> u.userName.equals(reso.getUserName()))) {
                throw new BusUserExistRes3Exception();
            }
            User user = new User();
            user.midUserId = Rows.nextId();
            user.userName = reso.getUserName();
            user.realName = reso.getRealName();
            user.phone = reso.getPhone();
            user.email = reso.getEmail();
            users.put(user.midUserId, user);
            return user;
        }
    }

    public BusUser addBusUser(String midUserId, String orgId, String regionCode, String orgRole) {
        if (!users.containsKey(midUserId)) {
            throw new BusUserNotFoundRes3Exception("未找到统一用户" + midUserId);
        }
        BusUser busUser = new BusUser();
        busUser.busUserId = Rows.nextId();
        busUser.midUserId = midUserId;
        busUser.orgId = orgId;
        busUser.regionCode = regionCode;
        busUser.orgRole = orgRole;
        busUsers.put(busUser.busUserId, busUser);
        return busUser;
    }

    public Apply addApply(String midUserId, String orgId, String regionCode, String orgRole, String remark) {
        Apply apply = new Apply();
        apply.applyId = Rows.nextId();
        apply.midUserId = midUserId;
        apply.orgId = orgId;
        apply.regionCode = regionCode;
        apply.orgRole = orgRole;
        apply.remark = remark;
        applies.put(apply.applyId, apply);
        return apply;
    }

    public BusUser busUser(String busUserId) {
        BusUser busUser = busUserId == null ? null : busUsers.get(busUserId);
        if (busUser == null) {
            throw new BusUserNotFoundRes3Exception();
        }
        return busUser;
    }

    public BusUser busUserOf(String midUserId) {
        return busUsers.values().stream().filter(b -> b.midUserId.equals(midUserId)).findFirst().orElse(null);
    }

    public Apply lastApply(String midUserId) {
        return applies.values().stream().filter(a -> a.midUserId.equals(midUserId))
                .max(Comparator.comparing(a -> a.applyId, Rows.BY_ID)).orElse(null);
    }

    public Apply apply(String applyId) {
        Apply apply = applyId == null ? null : applies.get(applyId);
        if (apply == null) {
            throw new BusUserNotFoundRes3Exception("未找到申请" + applyId);
        }
        return apply;
    }

    /** The business status of a unified user: by business user if any, else by the last application. */
    public Integer status(String midUserId) {
        BusUser busUser = busUserOf(midUserId);
        if (busUser != null) {
            return (Integer.valueOf(1).equals(busUser.enable) ? BusUserStatusEm.可用 : BusUserStatusEm.不可用).value();
        }
        Apply apply = lastApply(midUserId);
        if (apply != null && BusApplyApproveEm.未审批.value().equals(apply.applyApprove)) {
            return BusUserStatusEm.审核中.value();
        }
        if (apply != null && BusApplyApproveEm.不通过.value().equals(apply.applyApprove)) {
            return BusUserStatusEm.审核不通过.value();
        }
        return BusUserStatusEm.非业务用户.value();
    }

    public UserReso userReso(User user) {
        UserReso reso = new UserReso();
        reso.setMidUserId(user.midUserId);
        BusUser busUser = busUserOf(user.midUserId);
        reso.setBusUserId(busUser == null ? null : busUser.busUserId);
        reso.setUserName(user.userName);
        reso.setRealName(user.realName);
        reso.setPhone(user.phone);
        reso.setEmail(user.email);
        reso.setStatus(status(user.midUserId));
        return reso;
    }

    public BusUserInfoReso info(BusUser busUser) {
        BusUserInfoReso reso = new BusUserInfoReso();
        reso.setBusUserId(busUser.busUserId);
        reso.setMidUserId(busUser.midUserId);
        reso.setOrgId(busUser.orgId);
        reso.setRegionCode(busUser.regionCode);
        reso.setOrgRole(busUser.orgRole);
        reso.setEnable(busUser.enable);
        OrganizationReso org = organizationStore.get(busUser.orgId);
        if (org != null) {
            reso.setOrgName(org.getOrgName());
            reso.setOrgRegion(org.getRegionCode());
        }
        User user = users.get(busUser.midUserId);
        reso.setUserName(user.userName);
        reso.setRealName(user.realName);
        reso.setPhone(user.phone);
        reso.setEmail(user.email);
        return reso;
    }

    public BusUserApplyDetailReso applyDetail(Apply apply) {
        BusUserApplyDetailReso reso = new BusUserApplyDetailReso();
        reso.setApplyId(apply.applyId);
        reso.setBusUserId(apply.busUserId);
        reso.setMidUserId(apply.midUserId);
        reso.setOrgId(apply.orgId);
        reso.setRegionCode(apply.regionCode);
        reso.setOrgRole(apply.orgRole);
        reso.setRemark(apply.remark);
        reso.setApproveReason(apply.approveReason);
        reso.setApplyApprove(apply.applyApprove);
        reso.setApplyApproveName(BusApplyApproveEm.valueOf(apply.applyApprove, null).display());
        reso.setTimeCreate(apply.timeCreate);
        OrganizationReso org = organizationStore.get(apply.orgId);
        if (org != null) {
            reso.setOrgName(org.getOrgName());
            reso.setOrgType(org.getOrgType());
            reso.setOrgTypeCode(org.getOrgTypeCode());
            reso.setOrgRegion(org.getRegionCode());
        }
        User user = users.get(apply.midUserId);
        reso.setUserName(user.userName);
        reso.setRealName(user.realName);
        reso.setPhone(user.phone);
        reso.setEmail(user.email);
        return reso;
    }

    /** The region of a business user's organization, or the user's own work region without one. */
    public String orgRegion(BusUser busUser) {
        OrganizationReso org = organizationStore.get(busUser.orgId);
        return org != null && org.getRegionCode() != null ? org.getRegionCode() : busUser.regionCode;
    }
}
