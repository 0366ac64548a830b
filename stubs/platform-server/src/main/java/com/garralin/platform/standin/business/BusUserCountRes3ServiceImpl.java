/* Stand-in for the platform business service: its business-user statistics routes /res3/bususer/count/*. */
package com.garralin.platform.standin.business;

import com.garralin.landteam.platform.business.res3.api.bususer.BusUserCountRes3Service;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.UserOrgCountReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.UserOrgRegionCountReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.UserRegionCountReso;
import com.garralin.platform.standin.business.BusinessStore.BusUser;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

/**
 * Region codes are the 6-digit administrative codes: xx0000 a province, xxxx00 a city, else a
 * county. A code stands for its region and all regions below it.
 */
@RestController
public class BusUserCountRes3ServiceImpl implements BusUserCountRes3Service {

    @Autowired
    private BusinessStore store;

    @Override
    public Long countAllBusUser() {
        return (long) store.busUsers.size();
    }

    /** Business users working in region regionType (all when not given), one row per level of their work region; regionRole is not used here. */
    @Override
    public List<UserRegionCountReso> countRegion(String regionType, Integer regionRole) {
        Map<String, Long> counts = store.busUsers.values().stream()
                .filter(b -> b.regionCode != null && within(b.regionCode, regionType))
                .collect(Collectors.groupingBy(b -> step(b.regionCode), TreeMap::new, Collectors.counting()));
        return counts.entrySet().stream().map(e -> {
            UserRegionCountReso reso = new UserRegionCountReso();
            reso.setCountStep(e.getKey());
            reso.setCountNumber(e.getValue().intValue());
            return reso;
        }).collect(Collectors.toList());
    }

    @Override
    public List<UserOrgCountReso> countOrg(List<String> orgIds) {
        return orgIds.stream().map(orgId -> {
            UserOrgCountReso reso = new UserOrgCountReso();
            reso.setOrgId(orgId);
            reso.setCountNumber((int) store.busUsers.values().stream().filter(b -> orgId.equals(b.orgId)).count());
            return reso;
        }).collect(Collectors.toList());
    }

    @Override
    public Long countOrgRegionCurrentMouthIncrement(String regionCode) {
        Date since = toDate(LocalDate.now().withDayOfMonth(1));
        return store.busUsers.values().stream()
                .filter(b -> !b.timeCreate.before(since) && within(store.orgRegion(b), regionCode)).count();
    }

    @Override
    public List<UserOrgRegionCountReso> countOrgRegionCurrentYearIncrement() {
        Date since = toDate(LocalDate.now().withDayOfYear(1));
        Map<String, Long> counts = store.busUsers.values().stream()
                .filter(b -> !b.timeCreate.before(since) && store.orgRegion(b) != null)
                .collect(Collectors.groupingBy(store::orgRegion, TreeMap::new, Collectors.counting()));
        return counts.entrySet().stream().map(e -> {
            UserOrgRegionCountReso reso = new UserOrgRegionCountReso();
            reso.setRegionCode(e.getKey());
            reso.setCountNumber(e.getValue());
            return reso;
        }).collect(Collectors.toList());
    }

    private static boolean within(String code, String regionCode) {
        if (regionCode == null || regionCode.isEmpty()) {
            return true;
        }
        String prefix = regionCode;
        while (prefix.length() > 2 && prefix.endsWith("00")) {
            prefix = prefix.substring(0, prefix.length() - 2);
        }
        return code != null && code.startsWith(prefix);
    }

    private static String step(String code) {
        return code.endsWith("0000") ? "省" : code.endsWith("00") ? "市" : "县";
    }

    private static Date toDate(LocalDate day) {
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }
}
