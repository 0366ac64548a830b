/* Stand-in for the platform business service: its business-user routes /res3/bususer/*. */
package com.garralin.platform.standin.business;

import com.garralin.landteam.platform.business.res3.api.bususer.BusUserRes3Service;
import com.garralin.landteam.platform.business.res3.api.bususer.exp.BusUserNotFoundRes3Exception;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserAddReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserApplyReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserInfoReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserUpdateReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.UserAddReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.UserReso;
import com.garralin.platform.standin.business.BusinessStore.BusUser;
import com.garralin.platform.standin.business.BusinessStore.User;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class BusUserRes3ServiceImpl implements BusUserRes3Service {

    @Autowired
    private BusinessStore store;

    @Override
    public BusUserInfoReso updateBusUser(BusUserUpdateReso updateReso) {
        BusUser busUser = store.busUser(updateReso.getBusUserId());
        if (updateReso.getOrgId() != null) {
            busUser.orgId = updateReso.getOrgId();
        }
        if (updateReso.getRegionCode() != null) {
            busUser.regionCode = updateReso.getRegionCode();
        }
        if (updateReso.getOrgRole() != null) {
            busUser.orgRole = updateReso.getOrgRole();
        }
        return store.info(busUser);
    }

    @Override
    public void updateEnable(String busUserId, Integer edit) {
        store.busUser(busUserId).enable = edit;
    }

    @Override
    public BusUserInfoReso registerBusUser(BusUserAddReso addReso) {
        return store.info(store.addBusUser(addReso.getMidUserId(), addReso.getOrgId(), addReso.getRegionCode(), addReso.getOrgRole()));
    }

    @Override
    public void applyBusUser(BusUserApplyReso applyReso) {
        if (!store.users.containsKey(applyReso.getMidUserId())) {
            throw new BusUserNotFoundRes3Exception("未找到统一用户" + applyReso.getMidUserId());
        }
        store.addApply(applyReso.getMidUserId(), applyReso.getOrgId(), applyReso.getRegionCode(), applyReso.getOrgRole(), applyReso.getRemark());
    }

    @Override
    public UserReso registerUser(UserAddReso addReso) {
        User user = store.addUser(addReso);
        store.addBusUser(user.midUserId, addReso.getOrgId(), addReso.getRegionCode(), addReso.getOrgRole());
        return store.userReso(user);
    }

    @Override
    public UserReso registerUserAndApplyBusUser(UserAddReso addReso) {
        User user = store.addUser(addReso);
        store.addApply(user.midUserId, addReso.getOrgId(), addReso.getRegionCode(), addReso.getOrgRole(), null);
        return store.userReso(user);
    }

    @Override
    public BusUserInfoReso userInfo(String busUserId) {
        BusUser busUser = busUserId == null ? null : store.busUsers.get(busUserId);
        return busUser == null ? null : store.info(busUser);
    }

    /** False when there is no such business user or the app and client were granted already. */
    @Override
    public boolean addBusUserAc(String busUserId, String appId, String clientId) {
        BusUser busUser = busUserId == null ? null : store.busUsers.get(busUserId);
        return busUser != null && busUser.grants.add(appId + "/" + clientId);
    }

    /** The business user of unified user userId, of the given organization and region and granted app appId where given. */
    @Override
    public BusUserInfoReso getUserInfo(String userId, String appId, String regionCode, String orgId) {
        return store.busUsers.values().stream()
                .filter(b -> b.midUserId.equals(userId)
                        && (appId == null || b.grants.stream().anyMatch(g -> g.startsWith(appId + "/")))
                        && (regionCode == null || regionCode.equals(b.regionCode))
                        && (orgId == null || orgId.equals(b.orgId)))
                .findFirst().map(store::info).orElse(null);
    }
}
