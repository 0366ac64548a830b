/*
 * Answers user, role and organisation queries. Business user lookups go to BusUserRes3Service,
 * organisations to OrganizationSelectRes3Service, and role lists come from one SQL query run
 * through JdbcTemplate. The two getUserRoles overloads share that query but differ in where the
 * user id comes from and which column they map. getUserRegion builds on getBusUser, so a missing
 * user gives a null region rather than an error. Every other interface method throws the exception
 * built by notUsed.
 */
package com.garralin.landteam.landcloud.service.oauth;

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
import com.garralin.landteam.landcloud.servface.oauth.OauthUserService;
import com.garralin.landteam.platform.business.res3.api.bususer.BusUserRes3Service;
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
import com.garralin.landteam.landcloud.service.util.RedisSessionUtils;
import com.garralin.landteam.platform.organization.res3.api.OrganizationSelectRes3Service;
import com.gw.web.util.GwHttpServletHelper;
import java.util.List;
import javax.servlet.http.HttpServletRequest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户服务：业务用户（平台 business 服务）与组织（平台 organization 服务）查询，用户角色取自 landcloud 的
 * tbsys_user_role / tbsys_roleinfo。Written from its callers; the members with no caller here refuse to run.
 */
@Service
public class OauthUserServiceImpl implements OauthUserService {

    /**
     * Only the two getBusUser overloads call this service, each after a null check.
     */
    @Autowired
    BusUserRes3Service busUserRes3Service;

    /**
     * Used only by getOrg.
     */
    @Autowired
    OrganizationSelectRes3Service organizationSelectRes3Service;

    /**
     * Runs USER_ROLES against the landcloud database.
     */
    @Autowired
    JdbcTemplate jdbcTemplate;

    /**
     * One row per role assignment, ordered by role id so repeated calls list roles in the same
     * order. The single ? is bound to the user id.
     */
    private static final String USER_ROLES = "select r.f_roleid, r.f_rolename from tbsys_user_role u join tbsys_roleinfo r on r.f_roleid = u.f_roleid"
            + " where u.f_userid = ? order by r.f_roleid";

    /**
     * The message is only the method name, so overloads such as setUserEnable or renewPhoneNum
     * give the same message; only the stack trace tells them apart.
     */
    private static UnsupportedOperationException notUsed(String method) {
        return new UnsupportedOperationException(method);
    }

    /**
     * Role paging and the full role list (getRoleUsers1, getRoleUsers2, getAllRoles) all throw.
     */
    @Override
    public RoleUserPager getRoleUsers1(String roleId, Integer pageNo, Integer pageSize) {
        throw notUsed("getRoleUsers1");
    }

    @Override
    public RoleUserPager getRoleUsers2(String roleId, Integer pageNo, Integer pageSize) {
        throw notUsed("getRoleUsers2");
    }

    @Override
    public List<RolesReso> getAllRoles() {
        throw notUsed("getAllRoles");
    }

    /**
     * 当前登录用户（会话中的 web 或 app 登录用户）的角色，code 为角色编号
     */
    @Override
    public List<RoleRelRo> getUserRoles() {
        HttpServletRequest request = GwHttpServletHelper.getRequest();
        // Without a current request there is no session to read the user from, so the call fails
        // before any query.
        if (request == null) {
            throw new RuntimeException("未登陆系统或登陆已超时!");
        }
        // Only f_roleid is mapped, into code; the role name the query selects is not used here. A
        // user with no roles gives an empty list.
        return jdbcTemplate.query(USER_ROLES, (rs, i) -> {
            RoleRelRo role = new RoleRelRo();
            role.setCode(rs.getString("f_roleid"));
            return role;
        }, RedisSessionUtils.checkAppOrWebLogin(request));
    }

    /**
     * 用户的角色（tbsys_user_role 关联 tbsys_roleinfo），name 为角色名称
     */
    @Override
    public List<RoleRelReso> getUserRoles(String userId) {
        // Only f_rolename is mapped, into name; the role id is not set on the result.
        return jdbcTemplate.query(USER_ROLES, (rs, i) -> {
            RoleRelReso role = new RoleRelReso();
            role.setName(rs.getString("f_rolename"));
            return role;
        }, Long.valueOf(userId.trim()));
    }

    @Override
    public LandUser addUser(String userName, String realName, String phone, String password) {
        // Creating a user through this overload throws, and so does getUserResource below.
        throw notUsed("addUser");
    }

    @Override
    public List<RoleResourceDetailRo> getUserResource() {
        throw notUsed("getUserResource");
    }

    @Override
    public BusUserInfoReso getBusUser(String userId) {
        // A null id returns null without calling the remote service; any other id is passed to
        // userInfo unchanged.
        return userId == null ? null : busUserRes3Service.userInfo(userId);
    }

    @Override
    public BusUserInfoReso getBusUserByPhone(String phone) {
        // Lookup by phone throws, as do the Midt user lookups, the password lookup and match
        // below.
        throw notUsed("getBusUserByPhone");
    }

    @Override
    public EpaUserReso getMidtUserByUserName(String userName) {
        throw notUsed("getMidtUserByUserName");
    }

    @Override
    public EpaUserReso getMidtUser(String userId) {
        throw notUsed("getMidtUser");
    }

    @Override
    public EpaUserReso getMidtUserByPhone(String phone) {
        throw notUsed("getMidtUserByPhone");
    }

    @Override
    public String getUserpasswordByMidUserId(String midUserId) {
        throw notUsed("getUserpasswordByMidUserId");
    }

    @Override
    public boolean match(String rawPassword, String encodedPassword) {
        throw notUsed("match");
    }

    @Override
    public String getUserRegion(Long userId) throws Exception {
        // The Long id is turned into text and passed to getBusUser(String), so a null id, or a
        // null user from the service, gives a null region.
        BusUserInfoReso user = getBusUser(userId == null ? null : userId.toString());
        return user == null ? null : user.getRegionCode();
    }

    @Override
    public BusUserDetailPagerDto listOrganizationAndBusUserPage(BusUserSearchReso searchReso, Integer pageNo, Integer pageSize) {
        // Paged organisation and user listing throws, and so does getRegUserDetial.
        throw notUsed("listOrganizationAndBusUserPage");
    }

    @Override
    public RegUserDetialDto getRegUserDetial(String userid) {
        throw notUsed("getRegUserDetial");
    }

    @Override
    public void setUserEnable(Long userId, Integer enable) throws Exception {
        // Both setUserEnable overloads throw with the same message.
        throw notUsed("setUserEnable");
    }

    @Override
    public void setUserEnable(String userId, Integer enable) {
        throw notUsed("setUserEnable");
    }

    @Override
    public SyncUserInfo setUserInfo(Long userId, String userName, String realName, String phone, String orgId, String userTypeCode) throws Exception {
        // Profile updates (setUserInfo, setUserInfo2) and getUserInfo throw.
        throw notUsed("setUserInfo");
    }

    @Override
    public void setUserInfo2(Long id, String userName, String realName, String phone) throws Exception {
        throw notUsed("setUserInfo2");
    }

    @Override
    public UserSimpleInfo getUserInfo(Long userId, Long appId) throws Exception {
        throw notUsed("getUserInfo");
    }

    @Override
    public boolean isPhoneRegistered(String phone) {
        // The phone registration check throws, as do both renewPhoneNum overloads.
        throw notUsed("isPhoneRegistered");
    }

    @Override
    public void renewPhoneNum(Long userId, String newPhone, String authCode) {
        throw notUsed("renewPhoneNum");
    }

    @Override
    public void renewPhoneNum(String newPhone, String authCode) {
        throw notUsed("renewPhoneNum");
    }

    @Override
    public void changePasswordByUsername(String userName, String oldPassword, String newPassword, String authCode) throws Exception {
        // Every password change or reset method throws, including both changePasswordByUsername
        // overloads.
        throw notUsed("changePasswordByUsername");
    }

    @Override
    public void changePasswordByPhone(String phone, String oldPassword, String newPassword, String authCode) throws Exception {
        throw notUsed("changePasswordByPhone");
    }

    @Override
    public void resetPasswordByAdmin(Long userId, String newPassword) throws Exception {
        throw notUsed("resetPasswordByAdmin");
    }

    @Override
    public void changePasswordByUsername(String userName, String newPassword) throws Exception {
        throw notUsed("changePasswordByUsername");
    }

    @Override
    public void registerByWeb(WebRegUserInfo regUserInfo) throws Exception {
        // Registration, deletion, renaming, the org role mappings, the region level and bus user
        // add and sync all throw.
        throw notUsed("registerByWeb");
    }

    @Override
    public void registerByApp(RegUserInfo regUserInfo) throws Exception {
        throw notUsed("registerByApp");
    }

    @Override
    public void deleteUser(Long userId, String userName, AuthUserInfo authUserInfo) {
        throw notUsed("deleteUser");
    }

    @Override
    public void changeUserRealName(String realName, String userName) {
        throw notUsed("changeUserRealName");
    }

    @Override
    public String getRoleIdByOrgRole(String orgId, String orgRole) {
        throw notUsed("getRoleIdByOrgRole");
    }

    @Override
    public String getOrgRoleByRoleId(String roleId) {
        throw notUsed("getOrgRoleByRoleId");
    }

    @Override
    public int getRegionCodeLevel(String regionCode) {
        throw notUsed("getRegionCodeLevel");
    }

    @Override
    public SyncUserInfo addBusUser(ApproveUserInfo approveUserInfo) throws Exception {
        throw notUsed("addBusUser");
    }

    @Override
    public void syncAddBusUser(SyncUserInfo syncUserInfo) throws Exception {
        throw notUsed("syncAddBusUser");
    }

    @Override
    public void syncUpdateBusUser(SyncUserInfo syncUserInfo) throws Exception {
        throw notUsed("syncUpdateBusUser");
    }

    @Override
    public JSONObject queryOfCommonRegister(AuthUserInfo userInfo, String loginTypes,String zoneCode, String types,String orgName, int page, int limit) throws Exception {
        // queryOfCommonRegister, addUser(AddUserInfo) and canViewAppZttj throw; this addUser gives
        // the same message as the other overload.
        throw notUsed("queryOfCommonRegister");
    }

    @Override
    public SyncUserInfo addUser(AddUserInfo busUserInfo) throws Exception {
        throw notUsed("addUser");
    }

    @Override
    public boolean canViewAppZttj(String userId) {
        throw notUsed("canViewAppZttj");
    }

    @Override
    public BusUserInfoReso getBusUser(Long userId) {
        // Works like getBusUser(String), converting the id with String.valueOf after the null
        // check, so both overloads send the service the same text.
        return userId == null ? null : busUserRes3Service.userInfo(String.valueOf(userId));
    }

    @Override
    public OrganizationReso getOrg(String orgId) {
        // There is no null check here; orgId goes to the organisation service as given.
        return organizationSelectRes3Service.searchOrganizationById(orgId);
    }

    @Override
    public List<BusUserDetailReso> listOrganizationUser(String id) {
        // The organisation member lists and getUserLevelCode throw.
        throw notUsed("listOrganizationUser");
    }

    @Override
    public String getUserLevelCode(Long userId) throws Exception {
        throw notUsed("getUserLevelCode");
    }

    @Override
    public List<Long> listOrganizationUserIds(String id) {
        throw notUsed("listOrganizationUserIds");
    }
}
