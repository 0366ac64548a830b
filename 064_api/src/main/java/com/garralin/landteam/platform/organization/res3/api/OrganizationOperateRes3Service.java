/*
 * Declares the write operations on organizations: create, update and delete. Each is a POST with
 * the permission annotation. Create and update take separate input types, and both return the
 * resulting organization as an OrganizationReso.
 */
package com.garralin.landteam.platform.organization.res3.api;

import com.garralin.landteam.platform.organization.res3.api.exp.OrgExistRes3Exception;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationAddReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationUpdateReso;
import com.gw.base.permission.GaPermission;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * @description: 资源服务接口
 */
public interface OrganizationOperateRes3Service {

    /**
     * Throws OrgExistRes3Exception when the organization already exists, and that exception can
     * carry the clashing orgId back to the caller.
     */
    @GaPermission
    @RequestMapping(value = "/addOrganization", method = RequestMethod.POST)
    OrganizationReso addOrganization(OrganizationAddReso orgAddDto) throws OrgExistRes3Exception;

    @GaPermission
    @RequestMapping(value = "/updateOrganization", method = RequestMethod.POST)
    OrganizationReso updateOrganization(OrganizationUpdateReso orgUpdateDto);

    /**
     * Returns nothing, so a caller learns of a failed delete only through an exception. The
     * Integer type argument is interpreted by the implementation.
     */
    @GaPermission
    @RequestMapping(value = "/deleteOrganization", method = RequestMethod.POST)
    void deleteOrganization(String orgId,Integer type);
}
