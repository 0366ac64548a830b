/* Stand-in for the platform organization service: its query routes /res3/organizationSel/*. */
package com.garralin.platform.standin.organization;

import com.garralin.landteam.platform.organization.res3.api.OrganizationSelectRes3Service;
import com.garralin.landteam.platform.organization.res3.api.em.OrganizationTypeCodeEnum;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationPager;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationSearchReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationTypeReso;
import com.garralin.platform.standin.Rows;
import com.garralin.platform.standin.business.BusinessStore;
import com.gw.base.data.page.support.GwPageParam;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class OrganizationSelectRes3ServiceImpl implements OrganizationSelectRes3Service {

    @Autowired
    private OrganizationStore store;

    @Autowired
    private BusinessStore businessStore;

    private List<OrganizationReso> search(Predicate<OrganizationReso> filter) {
        return store.organizations.values().stream().filter(filter).collect(Collectors.toList());
    }

    /** Organizations of type orgTypeCode, named with orgName, in region regionCode, where each is given. */
    private static Predicate<OrganizationReso> matching(Integer orgTypeCode, String orgName, String regionCode) {
        return o -> (orgTypeCode == null || orgTypeCode.equals(o.getOrgTypeCode()))
                && (orgName == null || o.getOrgName() != null && o.getOrgName().contains(orgName))
                && (regionCode == null || o.getRegionCode() != null && o.getRegionCode().startsWith(regionCode));
    }

    /** The organization types, with the number of business users in organizations of each type when isCountUser. */
    @Override
    public List<OrganizationTypeReso> orgTypeList(boolean isCountUser) {
        return Arrays.stream(OrganizationTypeCodeEnum.values()).map(type -> {
            OrganizationTypeReso reso = new OrganizationTypeReso();
            reso.setOrgTypeCode(type.getCode());
            reso.setOrgTypeName(type.display());
            reso.setSeq(type.ordinal() + 1);
            if (isCountUser) {
                reso.setCountUserNumber((int) businessStore.busUsers.values().stream().map(b -> store.get(b.orgId))
                        .filter(o -> o != null && type.getCode().equals(o.getOrgTypeCode())).count());
            }
            return reso;
        }).collect(Collectors.toList());
    }

    /** The organizations one level below orgId. */
    @Override
    public List<OrganizationReso> searchOrganizationChildrenById(String orgId, Integer orgTypeCode, String orgName, String regionCode) {
        return search(matching(orgTypeCode, orgName, regionCode).and(o -> orgId.equals(o.getOrgPid())));
    }

    /** All organizations below orgPid. */
    @Override
    public List<OrganizationReso> searchOrganizationByPid(String orgPid, Integer orgTypeCode, String orgName, String regionCode) {
        return search(matching(orgTypeCode, orgName, regionCode).and(o -> !orgPid.equals(o.getOrgId()) && store.isUnder(o, orgPid)));
    }

    /** The organizations below orgId from level level (the next level when not given) down depth levels (all when not given). */
    @Override
    public List<OrganizationReso> searchOrganizationChildrenByIdAanLevel(String orgId, Integer level, Integer depth) {
        OrganizationReso org = store.get(orgId);
        if (org == null) {
            return null;
        }
        int from = level != null ? level : (org.getLevel() == null ? 1 : org.getLevel()) + 1;
        return search(o -> !orgId.equals(o.getOrgId()) && store.isUnder(o, orgId) && o.getLevel() != null
                && o.getLevel() >= from && (depth == null || o.getLevel() < from + depth));
    }

    @Override
    public OrganizationReso searchOrganizationById(String orgId) {
        return store.get(orgId);
    }

    @Override
    public OrganizationPager searchOrganizationPage(OrganizationSearchReso searchDTO, Integer pageNum, Integer pageSize) {
        List<OrganizationReso> rows = search(matching(searchDTO.getOrgTypeCode(), searchDTO.getOrgName(), searchDTO.getRegionCode())
                .and(o -> searchDTO.getOrgPid() == null || searchDTO.getOrgPid().equals(o.getOrgPid())));
        return new OrganizationPager().put(Rows.page(rows, pageNum, pageSize), rows.size(),
                new GwPageParam().putParam(pageSize, pageNum, null));
    }

    @Override
    public String getOrgFullNameById(String orgId) {
        OrganizationReso org = store.get(orgId);
        return org == null ? null : store.fullName(org);
    }
}
