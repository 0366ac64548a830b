/* Stand-in for the platform business service: its organization-user route /res3/organizationSel/listOrganizationAndBusUserPage. */
package com.garralin.platform.standin.business;

import com.garralin.landteam.platform.business.res3.api.orguser.OrgUserSelectRes3Service;
import com.garralin.landteam.platform.business.res3.api.orguser.reso.BusUserDetailPager;
import com.garralin.landteam.platform.business.res3.api.orguser.reso.BusUserDetailReso;
import com.garralin.landteam.platform.business.res3.api.orguser.reso.BusUserSearchReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationReso;
import com.garralin.platform.standin.Rows;
import com.garralin.platform.standin.organization.OrganizationStore;
import com.gw.base.data.page.support.GwPageParam;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class OrgUserSelectRes3ServiceImpl implements OrgUserSelectRes3Service {

    @Autowired
    private BusinessStore store;

    @Autowired
    private OrganizationStore organizationStore;

    /** The business users of organization orgId and the organizations below it, filtered by the other fields given. */
    @Override
    public BusUserDetailPager listOrganizationAndBusUserPage(BusUserSearchReso searchBody, Integer pageNum, Integer pageSize) {
        List<BusUserDetailReso> rows = store.busUsers.values().stream().map(b -> {
            BusUserDetailReso reso = new BusUserDetailReso();
            BeanUtils.copyProperties(store.info(b), reso);
            OrganizationReso org = organizationStore.get(b.orgId);
            reso.setOrgPath(org == null ? null : organizationStore.fullId(org));
            return reso;
        }).filter(r -> (searchBody.getOrgId() == null || r.getOrgPath() != null
                        && organizationStore.isUnder(organizationStore.get(r.getOrgId()), searchBody.getOrgId()))
                && (searchBody.getOrgPath() == null || r.getOrgPath() != null && r.getOrgPath().startsWith(searchBody.getOrgPath()))
                && (searchBody.getEnable() == null || searchBody.getEnable().equals(r.getEnable()))
                && (searchBody.getOrgRole() == null || searchBody.getOrgRole().equals(r.getOrgRole()))
                && contains(r.getRealName(), searchBody.getRealName())
                && contains(r.getUserName(), searchBody.getUserName())
                && contains(r.getPhone(), searchBody.getPhone())
                && (searchBody.getNameOrPhone() == null || contains(r.getRealName(), searchBody.getNameOrPhone())
                        || contains(r.getUserName(), searchBody.getNameOrPhone()) || contains(r.getPhone(), searchBody.getNameOrPhone())))
                .collect(Collectors.toList());
        return new BusUserDetailPager().put(Rows.page(rows, pageNum, pageSize), rows.size(),
                new GwPageParam().putParam(pageSize, pageNum, null));
    }

    private static boolean contains(String value, String part) {
        return part == null || value != null && value.contains(part);
    }
}
