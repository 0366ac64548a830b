/*
 * String and coordinate-reference helpers for format conversion. splitCrsData turns projection
 * text into the 坐标系/几度分带/带号 map, which getCrsId turns into an EPSG code. wktToGeometry builds a
 * geometry carrying such a code. epsgForArea picks the projected code for a longitude/latitude
 * geometry.
 */
package com.garralin.landteam.landcloud.service.formatConversion.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKTReader;

/**
 * 格式转换用的字符串、坐标系工具
 */
public class StrUtil {

    /**
     * rex 中以逗号分隔的各字段名（空名跳过）是否都是 field 的属性
     */
    public static boolean haveAttribute(String rex, Map<String, String> field) {
        // Empty names, as in "a,,b", are skipped, so an empty rex yields true.
        for (String attr : rex.split(",")) {
            if (StringUtils.isNotEmpty(attr) && !field.containsKey(attr)) {
                return false;
            }
        }
        return true;
    }

    /**
     * WKT 转为几何，并设其坐标系编号（为空时 0）
     */
    public static Geometry wktToGeometry(String wkt, Integer crsId) {
        try {
            Geometry geometry = new WKTReader().read(wkt);
            // A null crsId gives SRID 0, meaning no reference system is recorded.
            geometry.setSRID(crsId == null ? 0 : crsId);
            return geometry;
        } catch (ParseException e) {
            throw new IllegalArgumentException("WKT有误: " + wkt, e);
        }
    }

    /**
     * 由坐标系、几度分带、带号得到 EPSG 编号：2000国家大地坐标系 3度带 25-45 带为 4513-4533、6度带 13-23 带为 4491-4501，
     * 无带号为 4490；西安80 3度带为 2349-2369、6度带为 2327-2337，无带号为 4610；其他坐标系返回 null
     */
    public static Integer getCrsId(Map<String, String> crsData) {
        if (crsData == null || StringUtils.isBlank(crsData.get("坐标系"))) {
            return null;
        }
        String crs = crsData.get("坐标系");
        boolean cgcs2000 = crs.contains("2000");
        if (!cgcs2000 && !crs.contains("80")) {
            return null;
        }
        String zoneText = crsData.get("带号");
        if (StringUtils.isBlank(zoneText)) {
            return cgcs2000 ? 4490 : 4610;
        }
        // Parsing through Double accepts text like "39.0"; the fraction is dropped.
        int zone = (int) Double.parseDouble(zoneText.trim());
        if ("6".equals(StringUtils.trim(crsData.get("几度分带")))) {
            // Example: CGCS2000, 6-degree zone 19 gives 4491 + 19 - 13 = 4497. Any other 几度分带
            // value, or none, is treated as 3-degree, so zone 38 gives 4513 + 38 - 25 = 4526.
            return (cgcs2000 ? 4491 : 2327) + zone - 13;
        }
        return (cgcs2000 ? 4513 : 2349) + zone - 25;
    }

    /**
     * 由坐标系文本（WKT 或名称，已小写；取其中第一个引号内的名称）得到 getCrsId 所用的坐标系、几度分带、带号，
     * 规则同 Shp2TxtService 读 .prj：含 2000 为 2000国家大地坐标系、含 80 为西安80坐标系；高斯投影时名称中有 3…degree 为 3 度带，
     * 否则 6 度带；带号取 zone 后的数字，或由 cm 后的中央经线推得
     */
    public static Map<String, String> splitCrsData(String crs) {
        Map<String, String> data = new HashMap<>();
        int quote = crs.indexOf('"');
        // Only the first quoted name is used, such as the leading name of a WKT. Text with no
        // quote is used whole.
        String name = quote >= 0 ? crs.substring(quote + 1, crs.indexOf('"', quote + 1)) : crs;
        // "2000" is tested first, so a name containing both 2000 and 80 is taken as 2000.
        if (name.contains("2000")) {
            data.put("坐标系", "2000国家大地坐标系");
        } else if (name.contains("80")) {
            data.put("坐标系", "西安80坐标系");
        }
        if (name.contains("gauss") || name.contains("kruger") || name.contains("gk")) {
            boolean threeDegree = Pattern.compile("3.*degree").matcher(name).find();
            data.put("几度分带", threeDegree ? "3" : "6");
            if (name.contains("zone")) {
                data.put("带号", name.split("zone")[1].replaceAll("[^0-9]", ""));
            } else if (name.contains("cm")) {
                int longitude = Integer.parseInt(name.split("cm")[1].replaceAll("[^0-9]", ""));
                // The zone is derived from the central meridian: cm 117 gives 117 / 3 = 39 for
                // 3-degree zones, or (117 + 3) / 6 = 20 for 6-degree zones.
                data.put("带号", String.valueOf(threeDegree ? longitude / 3 : (longitude + 3) / 6));
            }
        }
        return data;
    }

    /**
     * 经纬度几何所在的 2000国家大地坐标系 3度带投影的 EPSG 编号（按中心点经度定带号）
     */
    public static int epsgForArea(Geometry geometry) {
        // Zones are 3 degrees wide starting at 1.5°E. A centroid longitude of 117.0 gives (117.0 -
        // 1.5) / 3 = 38.5, truncated to 38, plus 1 = zone 39, so the code is 4513 + 39 - 25 =
        // 4527.
        int zone = (int) ((geometry.getCentroid().getX() - 1.5) / 3) + 1;
        return 4513 + zone - 25;
    }
}
