/* Stand-in for the platform bus-user service: its routes /res3user/bususer/*, which act for the calling platform user. */
package com.garralin.platform.standin.business;

import com.garralin.landteam.platform.business.res3.api.bususer.exp.BusUserNotFoundRes3Exception;
import com.garralin.landteam.platform.business.res3user.api.user.BusUserRes3UserService;
import com.garralin.landteam.platform.business.res3user.api.user.em.BusApplyApproveEm;
import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserApplyAddReso;
import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserApplyDetailReso;
import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserInfoByUserReso;
import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserStatusByUserReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationReso;
import com.garralin.platform.standin.PlatformServerApplication;
import com.garralin.platform.standin.business.BusinessStore.Apply;
import com.garralin.platform.standin.business.BusinessStore.BusUser;
import com.garralin.platform.standin.business.BusinessStore.User;
import com.garralin.platform.standin.organization.OrganizationStore;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class BusUserRes3UserServiceImpl implements BusUserRes3UserService {

    @Autowired
    private BusinessStore store;

    @Autowired
    private OrganizationStore organizationStore;

    @Autowired
    private HttpServletRequest request;

    private User user() {
        return (User) request.getAttribute(PlatformServerApplication.USER_ATTRIBUTE);
    }

    /** One of the user's own applications, still waiting for approval when pending is set. */
    private Apply ownApply(String applyId, boolean pending) {
        Apply apply = store.apply(applyId);
        if (!apply.midUserId.equals(user().midUserId)) {
            throw new BusUserNotFoundRes3Exception("未找到申请" + applyId);
        }
        if (pending && !BusApplyApproveEm.未审批.value().equals(apply.applyApprove)) {
            throw new IllegalStateException("申请" + applyId + "已" + BusApplyApproveEm.valueOf(apply.applyApprove, null).display());
        }
        return apply;
    }

    @Override
    public BusUserInfoByUserReso userInfo() {
        BusUser busUser = store.busUserOf(user().midUserId);
        if (busUser == null) {
            return null;
        }
        BusUserInfoByUserReso reso = new BusUserInfoByUserReso();
        BeanUtils.copyProperties(store.info(busUser), reso);
        OrganizationReso org = organizationStore.get(busUser.orgId);
        if (org != null) {
            reso.setOrgFullId(organizationStore.fullId(org));
            reso.setOrgFullName(organizationStore.fullName(org));
        }
        return reso;
    }

    @Override
    public BusUserStatusByUserReso userStatus() {
        User user = user();
        BusUserStatusByUserReso reso = new BusUserStatusByUserReso();
        reso.setMidUserid(user.midUserId);
        BusUser busUser = store.busUserOf(user.midUserId);
        reso.setBusUserId(busUser == null ? null : busUser.busUserId);
        Apply apply = store.lastApply(user.midUserId);
        reso.setApplyId(apply == null ? null : apply.applyId);
        reso.setStatus(store.status(user.midUserId));
        return reso;
    }

    @Override
    public String cancelApplyById(String applyId, String busUserId, String reason) {
        Apply apply = ownApply(applyId, true);
        apply.applyApprove = BusApplyApproveEm.已撤销.value();
        apply.approveReason = reason;
        return apply.applyId;
    }

    @Override
    public BusUserApplyDetailReso loadBusUserApplyById(String applyId) {
        return store.applyDetail(ownApply(applyId, false));
    }

    @Override
    public String addBusUserApply(BusUserApplyAddReso applyReso) {
        if (applyReso.getApplyId() == null) {
            return store.addApply(user().midUserId, applyReso.getOrgId(), applyReso.getRegionCode(),
                    applyReso.getOrgRole(), applyReso.getRemark()).applyId;
        }
        Apply apply = ownApply(applyReso.getApplyId(), true);
        apply.orgId = applyReso.getOrgId();
        apply.regionCode = applyReso.getRegionCode();
        apply.orgRole = applyReso.getOrgRole();
        apply.remark = applyReso.getRemark();
        return apply.applyId;
    }

    @Override
    public BusUserApplyDetailReso loadLastBusUserApply() {
        Apply apply = store.lastApply(user().midUserId);
        return apply == null ? null : store.applyDetail(apply);
    }
}
