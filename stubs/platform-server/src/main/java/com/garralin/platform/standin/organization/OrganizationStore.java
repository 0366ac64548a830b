/* Stand-in for the platform organization service's data: organizations and their certificates, held in memory. */
package com.garralin.platform.standin.organization;

import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationCertificateReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationReso;
import com.garralin.platform.standin.Rows;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/**
 * An organization's path is the comma-separated chain of its ancestors' ids, from the top.
 * Certificates are those the platform holds for each organization (it takes them through user
 * routes that no SDK here calls).
 */
@Component
public class OrganizationStore {
    public final Map<String, OrganizationReso> organizations = new ConcurrentSkipListMap<>(Rows.BY_ID);
    public final List<OrganizationCertificateReso> certificates = new CopyOnWriteArrayList<>();

    public OrganizationReso get(String orgId) {
        return orgId == null ? null : organizations.get(orgId);
    }

    /** The ids from the top organization down to this one. */
    public String fullId(OrganizationReso org) {
        return org.getPath() == null || org.getPath().isEmpty() ? org.getOrgId() : org.getPath() + "," + org.getOrgId();
    }

    public String fullName(OrganizationReso org) {
        return Arrays.stream(fullId(org).split(",")).map(this::get)
                .filter(o -> o != null).map(OrganizationReso::getOrgName).collect(Collectors.joining());
    }

    /** Whether org is ancestorId itself or below it. */
    public boolean isUnder(OrganizationReso org, String ancestorId) {
        return Arrays.asList(fullId(org).split(",")).contains(ancestorId);
    }
}
