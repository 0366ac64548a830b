/*
 * Client-side implementation of the organization add, update and delete interface; each method
 * passes its arguments unchanged to the proxy that the Res3Service base class holds for that
 * interface and returns its result.
 */
package com.garralin.landteam.platform.organization.sdk;

import com.garralin.landteam.platform.organization.res3.api.OrganizationOperateRes3Service;
import com.garralin.landteam.platform.organization.res3.api.exp.OrgExistRes3Exception;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationAddReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationUpdateReso;
import com.garralin.platform.gac.res3.sdk.core.Res3Service;

public class OrganizationOperateRes3SdkService extends Res3Service implements OrganizationOperateRes3Service {
    public OrganizationOperateRes3SdkService(String providerName) {
        super(providerName);
        // Sets the springmvc method resolver on this interface's proxy during construction, ahead
        // of any delegated call.
        this.getProxyService(OrganizationOperateRes3Service.class).setMethodResolver("springmvc");
    }
    private OrganizationOperateRes3Service  getProxyService(){
        return (OrganizationOperateRes3Service)this.getProxyService(OrganizationOperateRes3Service.class).getProxy();

    }
    @Override
    public OrganizationReso addOrganization(OrganizationAddReso ado) throws OrgExistRes3Exception {
        return getProxyService().addOrganization(ado);
    }

    @Override
    public OrganizationReso updateOrganization(OrganizationUpdateReso ado) {
        return getProxyService().updateOrganization(ado);
    }

    @Override
    public void deleteOrganization(String orgId, Integer type) {
        getProxyService().deleteOrganization(orgId, type);
    }
}
