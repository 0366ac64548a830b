/*
 * Answers region questions either by code or by geometry. Geometry lookups parse WKT with JTS or
 * take a Geometry, query the detail, town or village repositories for containing regions, and keep
 * the first hit, optionally filtered by a code prefix. Code lookups pick the table from the code's
 * length, and getFullName and getRegionLevel build on getName and on the region and version
 * repositories.
 */
package com.garralin.landteam.landcloud.core.service.region;

import com.garralin.landteam.landcloud.core.model.base.entity.Region;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionDetail;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionTown;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionVersion;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionVillage;
import com.garralin.landteam.landcloud.core.repository.base.RegionDetailRepository;
import com.garralin.landteam.landcloud.core.repository.base.RegionRepository;
import com.garralin.landteam.landcloud.core.repository.base.RegionTownRepository;
import com.garralin.landteam.landcloud.core.repository.base.RegionVersionRepository;
import com.garralin.landteam.landcloud.core.repository.base.RegionVillageRepository;
import com.garralin.landteam.landcloud.core.servface.region.RegionService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKTReader;
import org.springframework.stereotype.Service;

/**
 * 行政区服务。行政区代码：省/市/县 6 位（省 xx0000，市 xxxx00），乡镇 9 位，村 12 位
 */
@Service
public class RegionServiceImpl implements RegionService {

    /**
     * 一度约合的米数，用于把距离换算为 4490 坐标系下的度
     */
    private static final double METERS_PER_DEGREE = 111320.0;

    @Resource
    RegionRepository regionRepository;
    @Resource
    RegionDetailRepository regionDetailRepository;
    @Resource
    RegionTownRepository regionTownRepository;
    @Resource
    RegionVillageRepository regionVillageRepository;
    @Resource
    RegionVersionRepository regionVersionRepository;

    /**
     * Tags the parsed geometry with the caller's srid. Malformed WKT becomes an
     * IllegalArgumentException that carries the text.
     */
    private Geometry toGeometry(String wkt, int srid) {
        try {
            Geometry geometry = new WKTReader().read(wkt);
            geometry.setSRID(srid);
            return geometry;
        } catch (ParseException e) {
            throw new IllegalArgumentException("WKT格式错误: " + wkt, e);
        }
    }

    private static <T> T first(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    @Override
    public RegionDetail queryRegionByGeom(String wkt, int srid, int level) {
        return first(regionDetailRepository.queryRegionByGeomAndLevel2(toGeometry(wkt, srid), level));
    }

    @Override
    public RegionDetail queryRegionByGeom(String wkt, int srid, int level, double distance) {
        Geometry geometry = toGeometry(wkt, srid);
        RegionDetail region = first(regionDetailRepository.queryRegionByGeomAndLevel2(geometry, level));
        // A region the direct query finds wins; the nearby search runs only when that query finds
        // none. The distance is converted from metres to degrees, so 1113.2 m becomes 0.01.
        if (region == null) {
            region = first(regionDetailRepository.queryRegionByGeomAndLevelWithin(geometry, level, distance / METERS_PER_DEGREE));
        }
        return region;
    }

    @Override
    public RegionDetail findRegionDetailByCode(String code) {
        return regionDetailRepository.findById(code).orElse(null);
    }

    @Override
    public RegionVillage queryVillageCotain(String wkt, int index) {
        List<RegionVillage> villages = regionVillageRepository.queryContains1(wkt);
        // index selects from the repository's result list; an index past the end returns null.
        return villages.size() > index ? villages.get(index) : null;
    }

    @Override
    public RegionVillage queryVillageCotain(Geometry geometry, String xzqdm) {
        for (RegionVillage village : regionVillageRepository.queryContains1(geometry.toText())) {
            // With a null xzqdm the first village is returned; otherwise the first village whose
            // code starts with xzqdm. For example, 123456 keeps only villages under that 6-digit
            // code. Towns use the same rule below.
            if (xzqdm == null || village.getCode().startsWith(xzqdm)) {
                return village;
            }
        }
        return null;
    }

    @Override
    public RegionTown queryRegionTownCotain(Geometry geometry) {
        return first(regionTownRepository.queryContains1(geometry.toText()));
    }

    @Override
    public RegionTown queryRegionTownCotain1(Geometry geometry, String xzqdm) {
        for (RegionTown town : regionTownRepository.queryContains1(geometry.toText())) {
            if (xzqdm == null || town.getCode().startsWith(xzqdm)) {
                return town;
            }
        }
        return null;
    }

    @Override
    public RegionVillage queryRegionVillageByCoor(Geometry geometry) {
        return first(regionVillageRepository.queryContains1(geometry.toText()));
    }

    /**
     * Returns the version marked as default, or null when there is none.
     */
    private String defaultVersion() {
        RegionVersion version = regionVersionRepository.getRegionVersionByDefault();
        return version == null ? null : version.getVersion();
    }

    @Override
    public String getName(String code) {
        if (code == null) {
            return null;
        }
        // Length picks the table: up to 6 characters reads the region table, 7 to 9 the town
        // table, and anything longer the village table.
        if (code.length() <= 6) {
            return regionRepository.getNameByCode(code);
        }
        if (code.length() <= 9) {
            return regionTownRepository.findById(code).map(RegionTown::getName).orElse(null);
        }
        return regionVillageRepository.findById(code).map(RegionVillage::getName).orElse(null);
    }

    @Override
    public String getFullName(String code) {
        // Null and codes shorter than 6 characters fall back to a single getName lookup.
        if (code == null || code.length() < 6) {
            return getName(code);
        }
        // Ancestor codes are built by padding prefixes: 123456789012 yields 120000, 123400,
        // 123456, 123456789 and 123456789012. Their names are joined in that order with no
        // separator.
        List<String> codes = new ArrayList<>();
        codes.add(code.substring(0, 2) + "0000");
        codes.add(code.substring(0, 4) + "00");
        codes.add(code.substring(0, 6));
        if (code.length() >= 9) {
            codes.add(code.substring(0, 9));
        }
        if (code.length() >= 12) {
            codes.add(code.substring(0, 12));
        }
        StringBuilder sb = new StringBuilder();
        String last = null;
        for (String c : codes) {
            // Skips a code equal to the one just handled. For province 120000 all three padded
            // codes are the same, so its name is added once; for 123400 the output is the province
            // name followed by the city name.
            if (c.equals(last)) {
                continue;
            }
            last = c;
            String name = getName(c);
            if (name != null) {
                sb.append(name);
            }
        }
        return sb.toString();
    }

    @Override
    public Integer getRegionLevel(String code, String version) {
        // Town and village levels come from length alone: more than 9 characters is level 5, and 7
        // to 9 is level 4.
        if (code.length() > 9) {
            return 5;
        }
        if (code.length() > 6) {
            return 4;
        }
        // The code is looked up in the given version, or in the default version when none is
        // given.
        Region region = regionRepository.findByCodeAndVersion(code, version != null ? version : defaultVersion());
        if (region != null && region.getLevel() != null) {
            return region.getLevel();
        }
        // Without a stored level, trailing zeros decide: 120000 gives 1, 123400 gives 2, 123456
        // gives 3. The 0000 test has to come first because 120000 also ends in 00.
        return code.endsWith("0000") ? 1 : code.endsWith("00") ? 2 : 3;
    }
}
