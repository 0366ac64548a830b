/*
 * Carries the fields for changing a business user's organization, working region and organization
 * role. busUserId is flagged as the identifying field.
 */
package com.garralin.landteam.platform.business.res3user.api.user.reso;

import com.garralin.landteam.platform.business.res3user.api.user.em.BusUserOrgRoleEm;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

@GaModel(text = "业务用户信息")
public class BusUserUpdateByUserReso {


    /**
     * isID flags this field as the model's identifier, the same flag the enums put on their code
     * field.
     */
    @GaModelField(text = "业务用户ID",isID = true)
    private String busUserId;


    @GaModelField(text = "组织机构ID")
    private String orgId;

    @GaModelField(text = "工作区代码")
    private String regionCode;

    /**
     * Expects a BusUserOrgRoleEm code, which is the role name text itself, e.g. 管理员.
     */
    @GaModelField(text = "组织角色",em = BusUserOrgRoleEm.class)
    private String orgRole;


    public String getBusUserId() {
        return busUserId;
    }

    public void setBusUserId(String busUserId) {
        this.busUserId = busUserId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getOrgRole() {
        return orgRole;
    }

    public void setOrgRole(String orgRole) {
        this.orgRole = orgRole;
    }
}
