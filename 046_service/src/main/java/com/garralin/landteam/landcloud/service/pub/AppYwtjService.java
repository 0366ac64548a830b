/*
 * Serves land-use area statistics from the tdlyflmjhzb table through JdbcTemplate: the years on
 * record, region codes grouped by level, the sub-regions under a region, and chart data for one
 * region and year. getTdlyflmjhzList runs two queries for the chosen class. The first builds the
 * bar and pie lists, coloured from a copy of the class tree read from the sd.json resource. The
 * second fills that tree's mj values through recursiveSaveMj, and the tree is then sorted by code
 * or area. The parsed tree is the only state shared between calls, and each call works on a fresh
 * copy of it.
 */
package com.garralin.landteam.landcloud.service.pub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.common.util.base.FileUtil;
import com.garralin.landteam.landcloud.core.servface.region.RegionService;
import com.garralin.landteam.landcloud.model.pub.dto.AppYwtjDTO;
import com.garralin.landteam.landcloud.service.util.ExceptionUtil;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class AppYwtjService {
    GiLoger loger = GwLoger.getLoger(this.getClass());
    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    RegionService regionService;

    /**
     * Loaded once and kept as a template. Each call works on its own copy, so the mj values and
     * child order written in getTdlyflmjhzList do not carry over into later calls.
     */
    List<AppYwtjDTO> appYwtjDTOList = null;

    /**
     * Returns each distinct year as a string, newest first: values are sorted ascending as strings
     * and then reversed, so "2019", "2021", "2020" come back as "2021", "2020", "2019".
     */
    public List<String> getTdlyflmjhzYears() {
        List<String> years = new ArrayList<>();
        String sql = "select distinct(year) as year from tdlyflmjhzb";
        List<Map<String, Object>> mapList = jdbcTemplate.queryForList(sql);
        for (int i = 0; i < mapList.size(); i++) {
            years.add(mapList.get(i).get("year").toString());
        }
        // Sorting and reversing are skipped when the table has no rows, so an empty list is
        // returned.
        if (!years.isEmpty()) {
            years = years.stream().sorted().collect(Collectors.toList());
            Collections.reverse(years);
        }

        return years;
    }

    /**
     * Sorts every region code recorded for the year into three maps keyed by the numeric code, by
     * its trailing zeros. For example, 370000 goes to the province list, 370100 to the city list
     * and 370102 to the county list.
     */
    public JSONObject getTdlyflmjhzXzqs(String year) {
        JSONObject jsonObject = new JSONObject();
        Map<Integer, String> provinceMap = new HashMap<>();
        Map<Integer, String> cityMap = new HashMap<>();
        Map<Integer, String> countyMap = new HashMap<>();
        String sql = "select xzqdm, xzqmc from tdlyflmjhzb where year = ? group by xzqdm, xzqmc";
        List<Map<String, Object>> mapList = jdbcTemplate.queryForList(sql, year);
        for (int i = 0; i < mapList.size(); i++) {
            Map<String, Object> map = mapList.get(i);
            // A code ending in "0000" also ends in "00", so the province test must come before the
            // city test.
            if (String.valueOf(map.get("xzqdm")).endsWith("0000")) {
                // Codes are parsed to Integer for the map keys, so a code that is not all digits
                // makes parseInt throw.
                provinceMap.put(Integer.parseInt(String.valueOf(map.get("xzqdm"))), String.valueOf(map.get("xzqmc")));
            } else if (!String.valueOf(map.get("xzqdm")).endsWith("0000") && String.valueOf(map.get("xzqdm")).endsWith("00")) {
                cityMap.put(Integer.parseInt(String.valueOf(map.get("xzqdm"))), String.valueOf(map.get("xzqmc")));
            } else {
                countyMap.put(Integer.parseInt(String.valueOf(map.get("xzqdm"))), String.valueOf(map.get("xzqmc")));
            }
        }
        jsonObject.put("province_list", provinceMap);
        jsonObject.put("city_list", cityMap);
        jsonObject.put("county_list", countyMap);

        return jsonObject;
    }

    /**
     * Lists the value/text pairs one level below the given region, ordered by code.
     */
    public List<Map<String, Object>> getTdlyflmjhzXzqList(String year, String xzqdm) {
        String sql = "";
        Object[] args = new Object[0];
        // For a province code the query returns every code for the year that ends in "00", which
        // includes province-level codes as well as cities.
        if (xzqdm.endsWith("0000")) {
            sql = "select xzqdm as value, xzqmc as text from tdlyflmjhzb where xzqdm like '%00' and year = ? group by xzqdm, xzqmc order by xzqdm";
            args = new Object[]{year};
        } else if (xzqdm.endsWith("00") && !xzqdm.endsWith("0000")) {
            sql = "select xzqdm as value, xzqmc as text from tdlyflmjhzb where xzqdm like ? and year = ? group by xzqdm, xzqmc order by xzqdm";
            // For a city code such as 370100 the pattern becomes "3701%", which matches the city
            // itself and every county code that starts with 3701.
            args = new Object[]{xzqdm.substring(0, 4) + "%", year};
        }
        return jdbcTemplate.queryForList(sql, args);
    }


    /**
     * The two queries per class share one filter. sql orders rows by second-level code and drives
     * the chart lists. bannerSql feeds the area tree. For "全部", sql keeps only rows with a
     * non-empty yjdlbm, while bannerSql keeps every row, so second-level rows can also reach the
     * tree.
     */
    public JSONObject getTdlyflmjhzList(String year, String xzqdm, String yjdlmc, String order) {
        String sql = "";
        String bannerSql = "";
        if (yjdlmc.equals("全部")) {
            sql = "select * from tdlyflmjhzb where xzqdm = ? and year = ? and yjdlbm != '' order by yjdlbm";
            bannerSql = "select * from tdlyflmjhzb where xzqdm = ? and year = ? order by yjdlbm";
        } else if (yjdlmc.equals("耕地")) {
            sql = "select * from tdlyflmjhzb where xzqdm = ? and year = ? and ejdlbm in ('0101', '0102', '0103') order by ejdlbm";
            bannerSql = "select * from tdlyflmjhzb where xzqdm = ? and year = ? and ejdlbm in ('0101', '0102', '0103') order by yjdlbm";
        } else if (yjdlmc.equals("园地")) {
            sql = "select * from tdlyflmjhzb where xzqdm = ? and year = ? and ejdlbm in ('0201', '0202', '0203', '0204') order by ejdlbm";
            bannerSql = "select * from tdlyflmjhzb where xzqdm = ? and year = ? and ejdlbm in ('0201', '0202', '0203', '0204') order by yjdlbm";
        } else if (yjdlmc.equals("林地")) {
            sql = "select * from tdlyflmjhzb where xzqdm = ? and year = ? and ejdlbm in ('0301', '0302', '0305', '0307') order by ejdlbm";
            bannerSql = "select * from tdlyflmjhzb where xzqdm = ? and year = ? and ejdlbm in ('0301', '0302', '0305', '0307') order by yjdlbm";
        } else if (yjdlmc.equals("草地")) {
            sql = "select * from tdlyflmjhzb where xzqdm = ? and year = ? and ejdlbm in ('0401', '0403', '0404') order by ejdlbm";
            bannerSql = "select * from tdlyflmjhzb where xzqdm = ? and year = ? and ejdlbm in ('0401', '0403', '0404') order by yjdlbm";
        } else if (yjdlmc.equals("湿地")) {
            sql = "select * from tdlyflmjhzb where xzqdm = ? and year = ? and ejdlbm in ('0303', '0304', '0306', '0402', '1105', '1106', '1108') order by ejdlbm";
            bannerSql = "select * from tdlyflmjhzb where xzqdm = ? and year = ? and ejdlbm in ('0303', '0304', '0306', '0402', '1105', '1106', '1108') order by yjdlbm";
        } else if (yjdlmc.equals("城镇村及工矿用地")) {
            sql = "select * from tdlyflmjhzb where xzqdm = ? and year = ? and ejdlbm in ('201', '202', '203', '204', '205') order by ejdlbm";
            bannerSql = "select * from tdlyflmjhzb where xzqdm = ? and year = ? and ejdlbm in ('201', '202', '203', '204', '205') order by yjdlbm";
        } else if (yjdlmc.equals("交通运输用地")) {
            sql = "select * from tdlyflmjhzb where xzqdm = ? and year = ? and ejdlbm in ('1001', '1002', '1003', '1006', '1007', '1008', '1009') order by ejdlbm";
            bannerSql = "select * from tdlyflmjhzb where xzqdm = ? and year = ? and ejdlbm in ('1001', '1002', '1003', '1006', '1007', '1008', '1009') order by yjdlbm";
        } else if (yjdlmc.equals("水域及水利设施用地")) {
            sql = "select * from tdlyflmjhzb where xzqdm = ? and year = ? and ejdlbm in ('1101', '1102', '1103', '1104', '1107', '1109', '1110') order by ejdlbm";
            bannerSql = "select * from tdlyflmjhzb where xzqdm = ? and year = ? and ejdlbm in ('1101', '1102', '1103', '1104', '1107', '1109', '1110') order by yjdlbm";
        }
        // Both queries bind xzqdm first and year second, in the same order as their placeholders.
        List<Map<String, Object>> mapList = jdbcTemplate.queryForList(sql, xzqdm, year);
        List<Map<String, Object>> bannerMapList = jdbcTemplate.queryForList(bannerSql, xzqdm, year);
        JSONObject jsonObject = new JSONObject();
        List dlmcList = new ArrayList<>();
        List mjList = new ArrayList<>();
        List pieList = new ArrayList<>();
        String color = "";

        // One copy serves both the colour lookups and the returned tree, so the areas and order
        // written below stay within this request.
        List<AppYwtjDTO> tempYwtjDTOList = getSdMetaData();

        for (int i = 0; i < mapList.size(); i++) {
            Map<String, Object> map = mapList.get(i);
            // For "全部" each row is labelled and coloured by its first-level name and code. For a
            // single class each row uses its second-level name and code instead.
            if (yjdlmc.equals("全部")) {
                dlmcList.add(map.get("yjdlmc"));
                JSONObject mjItem = new JSONObject();
                // The bar item and the pie item for a row get the same colour from the same
                // lookup. A code missing from the tree gives an empty colour.
                color = getColor(String.valueOf(map.get("yjdlbm")), yjdlmc, tempYwtjDTOList);
                mjItem.put("color", color);
                // dlmcList, mjList and pieList are filled in the same loop, so index i in each
                // refers to the same database row.
                mjItem.put("mj", map.get("mj"));
                mjList.add(mjItem);
                JSONObject pieItem = new JSONObject();
                pieItem.put("value", map.get("mj"));
                pieItem.put("name", map.get("yjdlmc"));
                String pieColor = getColor(String.valueOf(map.get("yjdlbm")), yjdlmc, tempYwtjDTOList);
                pieItem.put("color", pieColor);
                pieList.add(pieItem);
            } else {
                dlmcList.add(map.get("ejdlmc"));
                JSONObject mjItem = new JSONObject();
                color = getColor(String.valueOf(map.get("ejdlbm")), yjdlmc, tempYwtjDTOList);
                mjItem.put("color", color);
                mjItem.put("mj", map.get("mj"));
                mjList.add(mjItem);
                JSONObject pieItem = new JSONObject();
                pieItem.put("value", map.get("mj"));
                pieItem.put("name", map.get("ejdlmc"));
                String pieColor = getColor(String.valueOf(map.get("ejdlbm")), yjdlmc, tempYwtjDTOList);
                pieItem.put("color", pieColor);
                pieList.add(pieItem);
            }

        }

        List<AppYwtjDTO> ywtjDTOList = new ArrayList<>();
        // Only the first top-level node whose name equals yjdlmc is kept, so a single-class
        // request returns a tree with at most one root.
        if (!yjdlmc.equals("全部")) {// 只展示点击到的一级地类
            for (int i = 0; i < tempYwtjDTOList.size(); i++) {
                AppYwtjDTO appYwtjDTO = tempYwtjDTOList.get(i);
                if (appYwtjDTO.getName().equals(yjdlmc)) {
                    ywtjDTOList.add(appYwtjDTO);
                    break;
                }
            }
        } else {// 全部
            ywtjDTOList.addAll(tempYwtjDTOList);
        }


        // The tree is filled before sorting because ordering by "mj" compares the areas written
        // here.
        recursiveSaveMj(ywtjDTOList, bannerMapList);


        for (int i = 0; i < ywtjDTOList.size(); i++) {
            if (ywtjDTOList.get(i).getChildren().size() > 0) {
                // "dl" sorts children by code and "mj" sorts them by area, smallest first. Any
                // other order value leaves them as listed in sd.json.
                if (order.equals("dl")) {// 按地类编码排序
                    List<AppYwtjDTO> sortedByCode = ywtjDTOList.get(i).getChildren().stream().sorted(Comparator.comparing(AppYwtjDTO::getCode)).collect(Collectors.toList());
                    // Clearing and refilling the list returned by getChildren reorders it in place
                    // on the node, so the returned tree reflects the new order.
                    ywtjDTOList.get(i).getChildren().clear();
                    ywtjDTOList.get(i).getChildren().addAll(sortedByCode);
                } else if (order.equals("mj")) {// 按面积排序
                    List<AppYwtjDTO> sortedByMj = ywtjDTOList.get(i).getChildren().stream().sorted(Comparator.comparing(AppYwtjDTO::getMj)).collect(Collectors.toList());
                    ywtjDTOList.get(i).getChildren().clear();
                    ywtjDTOList.get(i).getChildren().addAll(sortedByMj);
                }
            }
        }
        // The top-level nodes are then sorted by the same rule as their children.
        if (order.equals("dl")) {// 按地类编码排序
            List<AppYwtjDTO> sortedByCode = ywtjDTOList.stream().sorted(Comparator.comparing(AppYwtjDTO::getCode)).collect(Collectors.toList());
            ywtjDTOList.clear();
            ywtjDTOList.addAll(sortedByCode);
        } else if (order.equals("mj")) {// 按面积排序
            List<AppYwtjDTO> sortedByMj = ywtjDTOList.stream().sorted(Comparator.comparing(AppYwtjDTO::getMj)).collect(Collectors.toList());
            ywtjDTOList.clear();
            ywtjDTOList.addAll(sortedByMj);
        }


        // The map holds the chart arrays and the tree under fixed keys.
        jsonObject.put("dlmcList", dlmcList);
        jsonObject.put("mjList", mjList);
        jsonObject.put("pieList", pieList);
        jsonObject.put("ywtjDTOList", ywtjDTOList);

        return jsonObject;
    }

    /**
     * Walks every banner row against every node at every depth. A row with a non-blank yjdlbm is
     * matched to a node by first-level code. A row without one is matched by its ejdlbm. When
     * several rows match one node, the last one wins. Nodes that match no row keep whatever mj
     * sd.json gave them.
     */
    private void recursiveSaveMj(List<AppYwtjDTO> ywtjDTOList, List<Map<String, Object>> bannerMapList) {
        for (int j = 0; j < bannerMapList.size(); j++) {
            for (AppYwtjDTO appYwtjDTO : ywtjDTOList) {
                if (bannerMapList.get(j).get("yjdlbm") != null && !bannerMapList.get(j).get("yjdlbm").equals("")) {
                    if (appYwtjDTO.getCode().equals(bannerMapList.get(j).get("yjdlbm"))) {
                        // The area goes through its string form into BigDecimal and is rounded
                        // half-up to two places, so 12.345 is stored as 12.35.
                        appYwtjDTO.setMj(new BigDecimal(String.valueOf(bannerMapList.get(j).get("mj"))).setScale(2, RoundingMode.HALF_UP).doubleValue());
                    }
                } else {
                    if (appYwtjDTO.getCode().equals(bannerMapList.get(j).get("ejdlbm"))) {
                        appYwtjDTO.setMj(new BigDecimal(String.valueOf(bannerMapList.get(j).get("mj"))).setScale(2, RoundingMode.HALF_UP).doubleValue());
                    }
                }
                if (appYwtjDTO.getChildren().size() > 0) {
                    // Children are searched with the full row list, so a second-level row can
                    // reach nodes nested under any root.
                    recursiveSaveMj(appYwtjDTO.getChildren(), bannerMapList);
                }
            }
        }
    }

    /**
     * Parses sd.json into the template on first use, then returns a deep copy made by serializing
     * the template to JSON and parsing it back. Later mj writes and child reordering on the copy
     * leave the template unchanged.
     */
    private List<AppYwtjDTO> getSdMetaData() {
        if (appYwtjDTOList == null) {
            appYwtjDTOList = JSONArray.parseArray(readJsonFile("sd.json"), AppYwtjDTO.class);
        }

        return JSONArray.parseArray(JSONArray.toJSONString(appYwtjDTOList), AppYwtjDTO.class);
    }

    /**
     * Forwards to getColorByCode with the arguments in that method's order.
     */
    private String getColor(String code, String yjdlmc, List<AppYwtjDTO> appYwtjDTOList) {
        return getColorByCode(appYwtjDTOList, code, yjdlmc);
    }

    /**
     * For a named class, searches only that class's children. For "全部", it searches the top-level
     * nodes. It returns the colour of the first node whose code equals the given code, or an empty
     * string if none match.
     */
    private String getColorByCode(List<AppYwtjDTO> appYwtjDTOList, String code, String yjdlmc) {
        String color = "";
        List<AppYwtjDTO> list = null;
        if (!yjdlmc.equals("全部")) {// 只展示点击到的一级地类
            for (int i = 0; i < appYwtjDTOList.size(); i++) {
                AppYwtjDTO appYwtjDTO = appYwtjDTOList.get(i);
                if (appYwtjDTO.getName().equals(yjdlmc)) {
                    list = appYwtjDTO.getChildren();
                    break;
                }
            }
        } else {
            list = appYwtjDTOList;
        }

        for (int i = 0; i < list.size(); i++) {
            AppYwtjDTO appYwtjDTO = list.get(i);
            if (appYwtjDTO.getCode().equals(code)) {
                color = appYwtjDTO.getColor();
                break;
            }
        }

        return color;
    }


    // 读取json文件
    private String readJsonFile(String fileName) {
        // The file is loaded from the classpath under static/ through FileUtil's class loader, and
        // both streams are closed by try-with-resources.
        try (InputStream is = FileUtil.class.getClassLoader().getResourceAsStream("static/" + fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            String s = "";
            String result = "";
            while ((s = reader.readLine()) != null) {
                // Lines are joined without separators. This is harmless for JSON, since line
                // breaks between tokens are only whitespace.
                result += s;
            }
            return result;
        } catch (Exception ex) {
            // Any read failure is logged and null is returned instead of throwing, so the caller
            // receives null text in place of the file content.
            loger.error("读取分析模型失败" + ExceptionUtil.getErrorString(ex));
            return null;
        }
    }

}
