/* Stand-in for the platform organization service: its maintenance routes /addOrganization, /updateOrganization, /deleteOrganization. */
package com.garralin.platform.standin.organization;

import com.garralin.landteam.platform.organization.res3.api.OrganizationOperateRes3Service;
import com.garralin.landteam.platform.organization.res3.api.exp.OrgExistRes3Exception;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationAddReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationUpdateReso;
import com.garralin.platform.standin.Rows;

import java.util.Arrays;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class OrganizationOperateRes3ServiceImpl implements OrganizationOperateRes3Service {

    @Autowired
    private OrganizationStore store;

    /** An organization named like one under the same parent exists already; path and level follow the parent unless given. */
    @Override
    public synchronized OrganizationReso addOrganization(OrganizationAddReso orgAddDto) throws OrgExistRes3Exception {
        for (OrganizationReso o : store.organizations.values()) {
            if (o.getOrgName() != null && o.getOrgName().equals(orgAddDto.getOrgName())
                    && (o.getOrgPid() == null ? orgAddDto.getOrgPid() == null : o.getOrgPid().equals(orgAddDto.getOrgPid()))) {
                throw new OrgExistRes3Exception(o.getOrgId());
            }
        }
        OrganizationReso org = new OrganizationReso();
        BeanUtils.copyProperties(orgAddDto, org);
        org.setOrgId(Rows.nextId());
        OrganizationReso parent = store.get(orgAddDto.getOrgPid());
        if (org.getPath() == null && parent != null) {
            org.setPath(store.fullId(parent));
        }
        if (org.getLevel() == null) {
            org.setLevel(parent == null || parent.getLevel() == null ? 1 : parent.getLevel() + 1);
        }
        store.organizations.put(org.getOrgId(), org);
        return org;
    }

    /** Sets the fields given. */
    @Override
    public OrganizationReso updateOrganization(OrganizationUpdateReso orgUpdateDto) {
        OrganizationReso org = store.get(orgUpdateDto.getOrgId());
        if (org == null) {
            return null;
        }
        BeanWrapper given = PropertyAccessorFactory.forBeanPropertyAccess(orgUpdateDto);
        BeanUtils.copyProperties(orgUpdateDto, org, Arrays.stream(given.getPropertyDescriptors())
                .filter(p -> given.getPropertyValue(p.getName()) == null).map(p -> p.getName()).toArray(String[]::new));
        return org;
    }

    /** Removes the organization; type is not used here. */
    @Override
    public void deleteOrganization(String orgId, Integer type) {
        store.organizations.remove(orgId);
    }
}
