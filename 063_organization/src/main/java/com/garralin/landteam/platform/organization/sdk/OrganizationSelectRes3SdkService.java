/*
 * Client-side implementation of the organization query interface, covering type lists, child and
 * parent-id lookups, single lookups, paging and full-name lookup. Each of the seven methods
 * fetches the proxy that the Res3Service base class keeps for the interface and calls the same
 * method on it with the same arguments in the same order. It returns the proxy's result without
 * change, and no filtering, defaults or null checks happen here.
 */
package com.garralin.landteam.platform.organization.sdk;

import com.garralin.landteam.platform.organization.res3.api.OrganizationSelectRes3Service;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationPager;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationSearchReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationTypeReso;
import com.garralin.platform.gac.res3.sdk.core.Res3Service;

import java.util.List;

public class OrganizationSelectRes3SdkService  extends Res3Service implements OrganizationSelectRes3Service {
    public OrganizationSelectRes3SdkService(String providerName) {
        super(providerName);
        // Configures the interface's proxy with the springmvc method resolver in the constructor,
        // so it is in place before any query is forwarded.
        this.getProxyService(OrganizationSelectRes3Service.class).setMethodResolver("springmvc");

    }
    /**
     * Looks the proxy up on each call instead of keeping it in a field.
     */
    private OrganizationSelectRes3Service  getProxyService(){
        return (OrganizationSelectRes3Service)this.getProxyService(OrganizationSelectRes3Service.class).getProxy();
    }
    @Override
    public List<OrganizationTypeReso> orgTypeList(boolean isCountUser) {
        return getProxyService().orgTypeList(isCountUser);
    }

    @Override
    public List<OrganizationReso> searchOrganizationChildrenById(String id, Integer type, String orgName, String regionCode) {
        return getProxyService().searchOrganizationChildrenById(id, type, orgName, regionCode);
    }

    @Override
    public List<OrganizationReso> searchOrganizationByPid(String pid, Integer type, String orgName, String regionCode) {
        return getProxyService().searchOrganizationByPid(pid, type, orgName, regionCode);
    }

    @Override
    public List<OrganizationReso> searchOrganizationChildrenByIdAanLevel(String id, Integer level, Integer type) {
        return getProxyService().searchOrganizationChildrenByIdAanLevel(id, level, type);
    }

    @Override
    public OrganizationReso searchOrganizationById(String id) {
        return getProxyService().searchOrganizationById(id);
    }

    @Override
    public OrganizationPager searchOrganizationPage(OrganizationSearchReso searchReso, Integer pageNum, Integer pageSize) {
        // pageNum and pageSize are passed through unvalidated; their accepted range is whatever
        // the proxied service allows.
        return getProxyService().searchOrganizationPage(searchReso,pageNum, pageSize);
    }

    @Override
    public String getOrgFullNameById(String id) {
        return getProxyService().getOrgFullNameById(id);
    }
}
