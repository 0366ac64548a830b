/*
 * Fetches per-enterprise electricity statistics from a PostgreSQL function, reshapes them and
 * summarises them. Callers run getPowerStatistics, pass its rows to transformPowerStatistics, and
 * give that output to calculateSummaryData. The summary step relies on the transform's layout:
 * each month becomes a key ending in "(度)" whose value is a map with value, type and details. JSON
 * columns are decoded by parseJsonField, which returns null on any problem so that one bad field
 * never stops a whole batch.
 */
package com.garralin.landteam.landcloud.service.statistics;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garralin.landteam.landcloud.service.dto.QueryParams;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.postgresql.util.PGobject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class ElectricityDataService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * 调用PostgreSQL函数获取电力统计数据（含预警信息）
     */
    public List<Map<String, Object>> getPowerStatistics(QueryParams params) {
        // The four placeholders are bound by position in this order: time range, start month, end
        // month, enterprise name. Each result map is keyed by these six column names, and the
        // later steps read those exact keys.
        String sql = "SELECT enterprise_name, monthly_data, warning_data, warning_details, total_electricity, total_change " +
                "FROM get_electricity_statistics_with_warnings_2(?, ?, ?, ?)";

        return jdbcTemplate.queryForList(sql,
                params.getTimeRange(),
                params.getStartMonth(),
                params.getEndMonth(),
                params.getEnterpriseName());
    }

    /**
     * 将数据库返回的JSON字段转换为扁平化的Map结构
     */
    public List<Map<String, Object>> transformPowerStatistics(List<Map<String, Object>> mapList) {
        // One mapper is created per call and shared by all rows and all three JSON fields.
        ObjectMapper objectMapper = new ObjectMapper();
        List<Map<String, Object>> resultList = new ArrayList<>();

        // A null or empty input yields a new empty list, not null.
        if (mapList == null || mapList.isEmpty()) {
            return resultList;
        }

        // Each enterprise row makes exactly one output map, unless an exception is thrown while
        // building it. In that case the row is left out and only a message is printed.
        for (Map<String, Object> originalMap : mapList) {
            try {
                // LinkedHashMap keeps the three base fields first, followed by the month keys in
                // the order the parsed monthly map returns them.
                Map<String, Object> transformedMap = new LinkedHashMap<>();

                // 添加基本信息
                transformedMap.put("enterprise_name", originalMap.get("enterprise_name"));
                transformedMap.put("total_electricity", originalMap.get("total_electricity"));
                transformedMap.put("total_change", originalMap.get("total_change"));

                // 解析各个JSON字段
                Map<String, Integer> monthlyValues = parseJsonField(originalMap.get("monthly_data"),
                        new TypeReference<Map<String, Integer>>() {}, objectMapper);
                // If a column is absent, blank, or not valid JSON, parseJsonField returns null for
                // it instead of throwing.
                Map<String, String> warningTypes = parseJsonField(originalMap.get("warning_data"),
                        new TypeReference<Map<String, String>>() {}, objectMapper);
                Map<String, String> warningDetails = parseJsonField(originalMap.get("warning_details"),
                        new TypeReference<Map<String, String>>() {}, objectMapper);

                // 解析成功时动态创建月份字段
                if (monthlyValues != null && warningTypes != null) {
                    // Month keys are added only when both the monthly values and the warning types
                    // parse. Otherwise the row keeps just its three base fields.
                    for (String month : monthlyValues.keySet()) {
                        // For example, a month key "2024-03" from the JSON becomes the column
                        // "2024-03(度)". calculateSummaryData finds month columns by this suffix.
                        String monthKey = month + "(度)";

                        Map<String, Object> monthData = new HashMap<>();
                        monthData.put("value", monthlyValues.get(month));
                        // A month with a value but no warning type is marked "未知". Missing details
                        // get the same marker, including when the whole details column failed to
                        // parse.
                        monthData.put("type", warningTypes.getOrDefault(month, "未知"));
                        monthData.put("details",
                                warningDetails != null ? warningDetails.getOrDefault(month, "未知") : "未知");

                        transformedMap.put(monthKey, monthData);
                    }
                }

                resultList.add(transformedMap);
            } catch (Exception e) {
                System.err.println("处理企业数据时出错: " + originalMap.get("enterprise_name") + ", 错误: " + e.getMessage());
            }
        }
        return resultList;
    }

    /**
     * 安全解析JSON字段，支持String、PGobject和Map类型
     */
    private <T> T parseJsonField(Object fieldData, TypeReference<T> typeReference, ObjectMapper objectMapper) {
        // Any exception, whether from casting or from Jackson, is turned into a null result.
        try {
            if (fieldData == null) {
                return null;
            }

            String jsonString = null;

            // 处理不同类型的字段数据
            if (fieldData instanceof PGobject) {
                PGobject pgObject = (PGobject) fieldData;
                jsonString = pgObject.getValue();
            } else if (fieldData instanceof Map) {
                Map<?, ?> dataMap = (Map<?, ?>) fieldData;
                Object value = dataMap.get("value");
                if (value instanceof String) {
                    jsonString = (String) value;
                } else if (value instanceof PGobject) {
                    jsonString = ((PGobject) value).getValue();
                }
            } else if (fieldData instanceof String) {
                jsonString = (String) fieldData;
            }

            // Null or whitespace-only text, and field types not handled above, all come back as
            // null rather than as an empty map.
            if (jsonString == null || jsonString.trim().isEmpty()) {
                return null;
            }

            return objectMapper.readValue(jsonString, typeReference);
        } catch (Exception e) {
            System.err.println("解析JSON字段时出错: " + e.getMessage());
            return null;
        }
    }

    /**
     * 计算数据摘要统计
     */
    public Map<String, Object> calculateSummaryData(List<Map<String, Object>> data, QueryParams params) {
        // The input must be the transformed list. Raw rows from getPowerStatistics have no "(度)"
        // keys, so they would yield zero warning counts.
        Map<String, Object> summary = new HashMap<>();
        // This counts rows, not distinct names, so a name that appears twice is counted twice
        // here. The warning counts below are counted once per name.
        summary.put("totalEnterprises", data.size());

        BigDecimal totalElectricity = BigDecimal.ZERO;
        BigDecimal totalChange = BigDecimal.ZERO;

        for (Map<String, Object> item : data) {
            // Null or unparseable totals add zero, through convertToBigDecimal.
            totalElectricity = totalElectricity.add(convertToBigDecimal(item.get("total_electricity")));
            totalChange = totalChange.add(convertToBigDecimal(item.get("total_change")));
        }

        summary.put("totalElectricity", totalElectricity);
        summary.put("totalChange", totalChange);

        // Sets keep each enterprise counted at most once per category, however many of its months
        // carry warnings.
        Set<String> allWarningEnterprises = new HashSet<>();
        Set<String> excessWarningEnterprises = new HashSet<>();
        Set<String> monthOnMonthWarningEnterprises = new HashSet<>();
        Set<String> yearOnYearWarningEnterprises = new HashSet<>();

        for (Map<String, Object> item : data) {
            String enterpriseName = (String) item.get("enterprise_name");

            boolean hasExcessWarning = false;
            boolean hasMonthOnMonthWarning = false;
            boolean hasYearOnYearWarning = false;
            boolean hasAnyWarning = false;

            for (Map.Entry<String, Object> entry : item.entrySet()) {
                String key = entry.getKey();
                // Only the month columns are examined. The base fields never contain this suffix.
                if (!key.contains("(度)")) continue;

                Object value = entry.getValue();
                if (!(value instanceof Map)) continue;

                @SuppressWarnings("unchecked")
                Map<String, Object> monthData = (Map<String, Object>) value;

                String type = (String) monthData.get("type");
                // Only months whose type equals "预警" count. Every such month sets the "any
                // warning" flag, even when its details are null.
                if (!"预警".equals(type)) continue;

                String details = (String) monthData.get("details");
                hasAnyWarning = true;

                if (details != null) {
                    // One month's details text can match several categories. Each match is a
                    // substring test, so the same month may count toward excess, month-on-month
                    // and year-on-year all at once.
                    if (details.contains("本月用电量-政府核准用电量") || details.contains("本月用电量-上月用电量")) {
                        hasExcessWarning = true;
                    }
                    if (details.contains("用电是环比增长率大于等于20%") || details.contains("环比增长率")) {
                        hasMonthOnMonthWarning = true;
                    }
                    if (details.contains("用电是同比增长率大于等于20%") || details.contains("同比增长率")) {
                        hasYearOnYearWarning = true;
                    }
                }
            }

            if (hasAnyWarning) {
                allWarningEnterprises.add(enterpriseName);
            }
            if (hasExcessWarning) {
                excessWarningEnterprises.add(enterpriseName);
            }
            if (hasMonthOnMonthWarning) {
                monthOnMonthWarningEnterprises.add(enterpriseName);
            }
            if (hasYearOnYearWarning) {
                yearOnYearWarningEnterprises.add(enterpriseName);
            }
        }

        summary.put("excessWarningCount", excessWarningEnterprises.size());
        summary.put("monthOnMonthWarningCount", monthOnMonthWarningEnterprises.size());
        summary.put("yearOnYearWarningCount", yearOnYearWarningEnterprises.size());
        summary.put("warningCount", allWarningEnterprises.size());

        // Both bounds are expected as "YYYY-MM". For example, "2024-03" splits into year "2024"
        // and month "03". Text without a "-" makes the [1] access throw.
        if (params.getStartMonth() != null && params.getEndMonth() != null) {
            String[] startParts = params.getStartMonth().split("-");
            String[] endParts = params.getEndMonth().split("-");
            summary.put("startYear", startParts[0]);
            summary.put("startMonth", startParts[1]);
            summary.put("endYear", endParts[0]);
            summary.put("endMonth", endParts[1]);
        } else {
            // With no range given, the range ends at the current month and starts two months
            // earlier. Calendar rolls the year back, so month 01 gives a start of month 11 of the
            // previous year.
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH) + 1;
            // 起始月份为两个月前，跨年时年份随之回退
            Calendar startCal = Calendar.getInstance();
            startCal.add(Calendar.MONTH, -2);
            summary.put("startYear", String.valueOf(startCal.get(Calendar.YEAR)));
            // Calendar months start at 0, hence the +1. The result is padded to two digits, so 3
            // becomes "03".
            summary.put("startMonth", String.format("%02d", startCal.get(Calendar.MONTH) + 1));
            summary.put("endYear", String.valueOf(year));
            summary.put("endMonth", String.format("%02d", month));
        }

        return summary;
    }

    /**
     * Turns any value into a BigDecimal for summing, using zero as the fallback. For example,
     * Integer 120 gives 120, the text "12.5" gives 12.5, and "abc" or null gives 0.
     */
    private BigDecimal convertToBigDecimal(Object value) {
        if (value == null) return BigDecimal.ZERO;
        if (value instanceof BigDecimal) return (BigDecimal) value;
        try {
            return new BigDecimal(value.toString());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }
}
