/*
 * Client-side implementation of the certificate service interface that forwards each call, with
 * its arguments unchanged, to a proxy obtained from the Res3Service base class for that interface.
 */
package com.garralin.landteam.platform.organization.sdk;

import com.garralin.landteam.platform.organization.res3.api.OrganizationCertificateRes3Service;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationCertificateReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationCertificateSearchReso;
import com.garralin.platform.gac.res3.sdk.core.Res3Service;

import java.util.List;

public class OrganizationCertificateRes3SdkService extends Res3Service implements OrganizationCertificateRes3Service{
     public OrganizationCertificateRes3SdkService(String providerName) {
        super(providerName);
        // Configures the proxy for this interface with the springmvc method resolver once at
        // construction, before any delegated call can use it.
        this.getProxyService(OrganizationCertificateRes3Service.class).setMethodResolver("springmvc");
    }
    /**
     * Fetches the proxy again on every call rather than keeping it in a field.
     */
    private OrganizationCertificateRes3Service  getProxyService(){
        return (OrganizationCertificateRes3Service)this.getProxyService(OrganizationCertificateRes3Service.class).getProxy();
    }


    @Override
    public List<OrganizationCertificateReso> searchList(OrganizationCertificateSearchReso searchReso) {
        return getProxyService().searchList(searchReso);
    }

    @Override
    public String getFileAccessUrl(String fileObjectIds) {
        return getProxyService().getFileAccessUrl(fileObjectIds);
    }
}
