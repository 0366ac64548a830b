/*
 * Implements Oauth2UserService by handing the organization id to the injected
 * OrganizationSelectRes3Service and returning its answer unchanged.
 */
package com.garralin.landteam.landcloud.core.service.oauth;

import com.garralin.landteam.landcloud.core.servface.oauth.Oauth2UserService;
import com.garralin.landteam.platform.organization.res3.api.OrganizationSelectRes3Service;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationReso;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Asks the platform's organization service (OrganizationSelectRes3Service, the organization SDK).
 */
@Service
public class Oauth2UserServiceImpl implements Oauth2UserService {

    @Autowired
    OrganizationSelectRes3Service organizationSelectRes3Service;

    @Override
    public OrganizationReso getOrg(String orgId) {
        // orgId goes through without a null or blank check; an unknown id yields whatever
        // searchOrganizationById returns.
        return organizationSelectRes3Service.searchOrganizationById(orgId);
    }
}
