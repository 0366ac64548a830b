/*
 * Declares user account operations built on the platform permission, business-user and ucs APIs:
 * role and resource lookups, user creation and registration, enable flags, profile updates, phone
 * and password changes, deletion and organization membership. Several operations are overloaded on
 * a Long or a String user id, and those overloads can differ in whether they declare checked
 * exceptions. syncAddBusUser and syncUpdateBusUser accept the SyncUserInfo type that setUserInfo,
 * addBusUser and addUser(AddUserInfo) return.
 */
package com.garralin.landteam.landcloud.servface.oauth;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.core.model.pub.dto.UserSimpleInfo;
import com.garralin.landteam.landcloud.core.model.user.dto.RegUserInfo;
import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.garralin.landteam.landcloud.model.oauth.AddUserInfo;
import com.garralin.landteam.landcloud.model.oauth.ApproveUserInfo;
import com.garralin.landteam.landcloud.model.oauth.AuthUserInfo;
import com.garralin.landteam.landcloud.model.oauth.BusUserDetailPagerDto;
import com.garralin.landteam.landcloud.model.oauth.RegUserDetialDto;
import com.garralin.landteam.landcloud.model.oauth.SyncUserInfo;
import com.garralin.landteam.landcloud.model.oauth.WebRegUserInfo;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserInfoReso;
import com.garralin.landteam.platform.business.res3.api.orguser.reso.BusUserDetailReso;
import com.garralin.landteam.platform.business.res3.api.orguser.reso.BusUserSearchReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationReso;
import com.garralin.landteam.platform.permission.res3.api.pmc.reso.RoleRelReso;
import com.garralin.landteam.platform.permission.res3.api.pmc.reso.RoleUserPager;
import com.garralin.landteam.platform.permission.res3.api.pmc.reso.RolesReso;
import com.garralin.landteam.platform.permission.res3user.api.pmc.ro.RoleRelRo;
import com.garralin.landteam.platform.permission.res3user.api.pmc.ro.RoleResourceDetailRo;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserReso;

import java.util.List;

public interface OauthUserService {
    /**
     * Has the same signature as getRoleUsers2, and nothing in this interface tells the two apart.
     */
    RoleUserPager getRoleUsers1(String roleId, Integer pageNo, Integer pageSize);

    RoleUserPager getRoleUsers2(String roleId, Integer pageNo, Integer pageSize);

    List<RolesReso> getAllRoles();

    /**
     * The no-argument form returns res3user RoleRelRo values. The userId overload below returns
     * res3 RoleRelReso values.
     */
    List<RoleRelRo> getUserRoles();

    List<RoleRelReso> getUserRoles(String userId);

    /**
     * Returns a core LandUser and declares no checked exception. The addUser(AddUserInfo) overload
     * returns SyncUserInfo and declares Exception.
     */
    LandUser addUser(String userName, String realName, String phone, String password);

    List<RoleResourceDetailRo> getUserResource();

    BusUserInfoReso getBusUser(String userId);

    BusUserInfoReso getBusUserByPhone(String phone);

    EpaUserReso getMidtUserByUserName(String userName);

    EpaUserReso getMidtUser(String userId);

    EpaUserReso getMidtUserByPhone(String phone);

    String getUserpasswordByMidUserId(String midUserId);

    /**
     * The raw password comes first and the encoded password second.
     */
    boolean match(String rawPassword, String encodedPassword);

    String getUserRegion(Long userId) throws Exception;

    BusUserDetailPagerDto listOrganizationAndBusUserPage(BusUserSearchReso searchReso, Integer pageNo, Integer pageSize);

    RegUserDetialDto getRegUserDetial(String userid);

    /**
     * The Long-id form declares a checked exception, but the String-id overload below does not.
     */
    void setUserEnable(Long userId, Integer enable) throws Exception;

    void setUserEnable(String userId, Integer enable);

    /**
     * Unlike setUserInfo2, this form also takes an organization id and a user type code and
     * returns SyncUserInfo.
     */
    SyncUserInfo setUserInfo(Long userId, String userName, String realName, String phone, String orgId, String userTypeCode) throws Exception;

    void setUserInfo2(Long id, String userName, String realName, String phone) throws Exception;

    UserSimpleInfo getUserInfo(Long userId, Long appId) throws Exception;

    boolean isPhoneRegistered(String phone);

    /**
     * One overload names the user by Long id. The other takes only the new phone and the auth
     * code.
     */
    void renewPhoneNum(Long userId, String newPhone, String authCode);

    void renewPhoneNum(String newPhone, String authCode);

    /**
     * This variant needs the old password and an auth code. The two-argument overload below takes
     * only the new password, and both declare Exception.
     */
    void changePasswordByUsername(String userName, String oldPassword, String newPassword, String authCode) throws Exception;

    void changePasswordByPhone(String phone, String oldPassword, String newPassword, String authCode) throws Exception;

    void resetPasswordByAdmin(Long userId, String newPassword) throws Exception;

    void changePasswordByUsername(String userName, String newPassword) throws Exception;

    void registerByWeb(WebRegUserInfo regUserInfo) throws Exception;

    void registerByApp(RegUserInfo regUserInfo) throws Exception;

    void deleteUser(Long userId, String userName, AuthUserInfo authUserInfo);

    void changeUserRealName(String realName, String userName);

    String getRoleIdByOrgRole(String orgId, String orgRole);

    String getOrgRoleByRoleId(String roleId);

    int getRegionCodeLevel(String regionCode);

    SyncUserInfo addBusUser(ApproveUserInfo approveUserInfo) throws Exception;

    void syncAddBusUser(SyncUserInfo syncUserInfo) throws Exception;

    void syncUpdateBusUser(SyncUserInfo syncUserInfo) throws Exception;

    /**
     * Returns an untyped fastjson JSONObject, whereas listOrganizationAndBusUserPage returns a
     * typed pager. page and limit are primitive ints.
     */
    JSONObject queryOfCommonRegister(AuthUserInfo userInfo, String loginTypes,String zoneCode, String types,String orgName, int page, int limit) throws Exception;

    SyncUserInfo addUser(AddUserInfo busUserInfo) throws Exception;

    boolean canViewAppZttj(String userId);


    /**
     * Overloads getBusUser(String) with a Long id, and both return BusUserInfoReso.
     */
    BusUserInfoReso getBusUser(Long userId);
    OrganizationReso getOrg(String orgId);

    /**
     * Returns full BusUserDetailReso entries for an id. listOrganizationUserIds returns only Long
     * ids.
     */
    List<BusUserDetailReso> listOrganizationUser(String id);

    String getUserLevelCode(Long userId) throws Exception;
    List<Long> listOrganizationUserIds(String id);
}
