/* Stand-in for the platform bus-user service: its approval routes /res3user/busUserApprove/*. */
package com.garralin.platform.standin.business;

import com.garralin.landteam.platform.business.res3.api.bususer.em.BusUserApproveStatusEm;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserApproveAddReso;
import com.garralin.landteam.platform.business.res3user.api.user.BusUserApproveRes3UserService;
import com.garralin.landteam.platform.business.res3user.api.user.em.BusApplyApproveEm;
import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserApplyDetailReso;
import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserApplyDetailResoPager;
import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserApproveSearchReso;
import com.garralin.platform.standin.Rows;
import com.garralin.platform.standin.business.BusinessStore.Apply;
import com.garralin.platform.standin.business.BusinessStore.BusUser;
import com.gw.base.data.page.support.GwPageParam;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class BusUserApproveRes3UserServiceImpl implements BusUserApproveRes3UserService {

    @Autowired
    private BusinessStore store;

    /** Decides a waiting application; an approved one makes (or re-enables) the applicant's business user. */
    @Override
    public String busUserApprove(BusUserApproveAddReso approveReso) {
        Apply apply = store.apply(approveReso.getApplyId());
        synchronized (apply) {
            if (!BusApplyApproveEm.未审批.value().equals(apply.applyApprove)) {
                throw new IllegalStateException("申请" + apply.applyId + "已" + BusApplyApproveEm.valueOf(apply.applyApprove, null).display());
            }
            apply.applyApprove = BusUserApproveStatusEm.valueOf(approveReso.getStatusApprove(), null).value();
            apply.approveReason = approveReso.getApproveReason();
        }
        if (BusUserApproveStatusEm.通过.value().equals(apply.applyApprove)) {
            BusUser busUser = store.busUserOf(apply.midUserId);
            if (busUser == null) {
                busUser = store.addBusUser(apply.midUserId, apply.orgId, apply.regionCode, apply.orgRole);
            } else {
                busUser.orgId = apply.orgId;
                busUser.regionCode = apply.regionCode;
                busUser.orgRole = apply.orgRole;
                busUser.enable = 1;
            }
            apply.busUserId = busUser.busUserId;
        }
        return apply.applyId;
    }

    @Override
    public BusUserApplyDetailResoPager busUserApprovePage(BusUserApproveSearchReso searchReso, GwPageParam pageParam) {
        List<BusUserApplyDetailReso> rows = store.applies.values().stream()
                .filter(a -> (searchReso.getApplyApprove() == null || searchReso.getApplyApprove().equals(a.applyApprove))
                        && (searchReso.getOrgId() == null || searchReso.getOrgId().equals(a.orgId))
                        && (searchReso.getRegionCode() == null || searchReso.getRegionCode().equals(a.regionCode)))
                .map(store::applyDetail).collect(Collectors.toList());
        BusUserApplyDetailResoPager pager = new BusUserApplyDetailResoPager();
        pager.put(Rows.page(rows, pageParam.getPageNum(), pageParam.getPageSize()), rows.size(), pageParam);
        return pager;
    }
}
