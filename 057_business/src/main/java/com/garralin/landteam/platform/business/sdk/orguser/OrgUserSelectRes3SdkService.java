/*
 * Client-side implementation of the organization-user search, forwarding paged queries to a proxy
 * for OrgUserSelectRes3Service.
 */
package com.garralin.landteam.platform.business.sdk.orguser;

import com.garralin.landteam.platform.business.res3.api.orguser.OrgUserSelectRes3Service;
import com.garralin.landteam.platform.business.res3.api.orguser.reso.BusUserDetailPager;
import com.garralin.landteam.platform.business.res3.api.orguser.reso.BusUserSearchReso;
import com.garralin.platform.gac.res3.sdk.core.Res3Service;

public class OrgUserSelectRes3SdkService extends Res3Service
        implements OrgUserSelectRes3Service {

    /**
     * Unlike the two user clients, this one sets the "springmvc" method resolver on its proxy
     * service once in the constructor, before any call can fetch the proxy.
     */
    public OrgUserSelectRes3SdkService(String providerName) {
        super(providerName);
        getProxyService(OrgUserSelectRes3Service.class)
                .setMethodResolver("springmvc");
    }

    private OrgUserSelectRes3Service getProxyService() {
        return (OrgUserSelectRes3Service) getProxyService(OrgUserSelectRes3Service.class).getProxy();
    }


    /**
     * The search object, page number and page size go to the proxy unchanged. No defaults or range
     * checks are applied here.
     */
    @Override
    public BusUserDetailPager listOrganizationAndBusUserPage(BusUserSearchReso searchReso, Integer pageNum, Integer pageSize) {
        return getProxyService().listOrganizationAndBusUserPage(searchReso, pageNum, pageSize);
    }
}
