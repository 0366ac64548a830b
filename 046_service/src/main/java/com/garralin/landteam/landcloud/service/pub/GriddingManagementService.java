/*
 * Maps a longitude and latitude to an administrative region and builds a serial number for it.
 * generateRegion looks for the region that contains the point, trying village, then town, then a
 * county-level query, and passes its code to generateXsbh. generateXsbh keeps one counter per
 * region code and type in tb_region_village_num and joins type, code, current year and counter
 * into the xsbh entry of the map. The counter is read, incremented and written while holding this
 * bean's lock.
 */
package com.garralin.landteam.landcloud.service.pub;

import com.garralin.landteam.landcloud.common.util.geometry.WKTUtil;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionDetail;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionTown;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionVillage;
import com.garralin.landteam.landcloud.core.servface.region.RegionService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.locationtech.jts.geom.Geometry;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class GriddingManagementService {

    @Autowired
    RegionService regionService;

    @Resource
    private JdbcTemplate jdbcTemplate;

    public Map<String, Object> generateRegion(String lon, String lat) throws Exception {
        Map<String, Object> result = new HashMap<>();

        String code = "";
        String codeName = "";
        // Builds a WKT point with longitude as x and latitude as y; a value that does not parse
        // makes wktToGeom throw, which is caught below.
        String wkt = "POINT("+lon+" "+lat+")";

        try {
            Geometry geometry = WKTUtil.wktToGeom(wkt);
            //坐标查询行政村
            RegionVillage regionVillage = regionService.queryRegionVillageByCoor(geometry);
            if (regionVillage != null) {
                code = regionVillage.getCode();
                codeName = regionVillage.getName();
            } else {
                //坐标查询乡镇
                RegionTown regionTown = regionService.queryRegionTownCotain(geometry);
                if (regionTown != null) {
                    code = regionTown.getCode();
                    codeName = regionTown.getName();
                } else {
                    RegionDetail region = null;
                    //坐标查询区县
                    region = regionService.queryRegionByGeom(wkt, 4490, 3);
                    if (region != null) {
                        code = region.getCode();
                        codeName = region.getName();
                    }
                }
            }
        } catch (Exception e) {
            // Any lookup failure is only printed and leaves code empty, so generateXsbh then
            // throws its region-not-found exception.
            e.printStackTrace();
        }
        result.put("code", code);
        result.put("codeName", codeName);

        generateXsbh(result, "XC");

        return result;
    }

    /**
     * synchronized holds this instance's lock, so two calls on this bean cannot read the same
     * f_num and produce the same number.
     */
    public synchronized void generateXsbh(Map<String, Object> map, String type) throws Exception {
        String result = "";
        // "XC" is stored as type 3 and any other type as 4, so the two kinds keep separate
        // counters for one region code.
        int inttype = "XC".equals(type)?3:4;
        if (map.containsKey("code") && StringUtils.isNotBlank(map.get("code").toString())) {
            String xzqdmsys =  map.get("code").toString();
            String sql = "select f_num from tb_region_village_num where f_xzqdm=? and f_type=?";
            Map<String, Object> lsresult = new HashMap<>();
            int numInt = 0;
            try {
                // queryForMap throws when exactly one row is not found, so the first number for a
                // code takes the catch branch below and creates its counter row.
                lsresult = jdbcTemplate.queryForMap(sql, xzqdmsys, inttype);
                if (lsresult != null) {
                    // If f_num does not parse or the update fails, the error is swallowed, numInt
                    // stays 0 and the number ends in "0000".
                    try {
                        numInt = Integer.parseInt(lsresult.get("f_num").toString()) + 1;
                        sql = "update tb_region_village_num set f_num=? where f_xzqdm=? and f_type=?";
                        jdbcTemplate.update(sql, numInt, xzqdmsys, inttype);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception lsE) {
                //无法查询到记录新增一条编号
                numInt++;
                // A new counter starts at 1, with f_id set to the current maximum plus one, which
                // is 1 on an empty table.
                sql = "select max(f_id) as num from tb_region_village_num";
                Map<String, Object> maxObj = jdbcTemplate.queryForMap(sql);
                int maxId = maxObj.get("num") == null ? 0 : Integer.valueOf(maxObj.get("num").toString());
                maxId++;
                sql = "insert into tb_region_village_num (f_id,f_xzqdm,f_num,f_type) values (?,?,?,?)";
                jdbcTemplate.update(sql, maxId, xzqdmsys, numInt, inttype);
            }
            String num = "";
            // Pads to four digits, so 42 becomes "0042", while 10000 and above are used as they
            // are.
            if (numInt <= 9999) {
                num = String.format("%04d", numInt);
            } else {
                num = String.valueOf(numInt);
            }
            SimpleDateFormat df = new SimpleDateFormat("yyyy");
            String sdfStr = df.format(new Date());
            // For example, type XC, code 220102 and counter 42 give "XC220102", then the
            // four-digit year, then "0042".
            result = type + xzqdmsys + sdfStr + num;
            map.put("xsbh", result);
        } else {
            throw new Exception("政区数据未找到，请检查参数");
        }

    }
}
