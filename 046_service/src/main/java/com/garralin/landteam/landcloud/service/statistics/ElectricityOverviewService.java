/*
 * Builds an electricity usage overview from one database function call whose rows each carry an
 * enterprise name plus JSON maps keyed by "YYYY-MM": monthly usage, a per-month warning status and
 * a per-month warning reason text. The public entry point fetches these rows once and passes the
 * same list to every calculator, and each calculator re-parses the JSON columns itself, so the
 * rows are never modified and the calculators can run in any order. Warning categories are chosen
 * by matching phrases in the reason text, and amounts and rates are pulled out of that text with
 * regular expressions. District code and name come from a second query by enterprise name, which
 * each list builder and the district distribution issue separately.
 */
package com.garralin.landteam.landcloud.service.statistics;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garralin.landteam.landcloud.service.dto.ElectricityOverviewDTO;
import com.garralin.landteam.landcloud.service.dto.ExcessDetail;
import com.garralin.landteam.landcloud.service.dto.ExcessWarningEnterprise;
import com.garralin.landteam.landcloud.service.dto.MonthOnMonthDetail;
import com.garralin.landteam.landcloud.service.dto.MonthOnMonthWarningEnterprise;
import com.garralin.landteam.landcloud.service.dto.MonthlyElectricityTrend;
import com.garralin.landteam.landcloud.service.dto.QueryParams;
import com.garralin.landteam.landcloud.service.dto.WarningDistrictDistribution;
import com.garralin.landteam.landcloud.service.dto.WarningStatistics;
import com.garralin.landteam.landcloud.service.dto.YearOnYearDetail;
import com.garralin.landteam.landcloud.service.dto.YearOnYearWarningEnterprise;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.postgresql.util.PGobject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class ElectricityOverviewService {

  /**
   * Runs both the statistics function call and the district lookup query.
   */
  @Autowired private JdbcTemplate jdbcTemplate;

  /**
   * Turns the JSON text of the jsonb columns into typed maps inside parseJsonField.
   */
  @Autowired private ObjectMapper objectMapper;

  /** 获取用电概览数据 */
  public ElectricityOverviewDTO getElectricityOverview(QueryParams params) {
    // Each calculation below reads the same unmodified statisticsData, so the order of these steps
    // does not affect the results.
    ElectricityOverviewDTO overview = new ElectricityOverviewDTO();

    // 查询所有企业的用电数据
    List<Map<String, Object>> statisticsData = getElectricityStatisticsData(params);

    // 计算用电趋势
    List<MonthlyElectricityTrend> electricityTrend = calculateElectricityTrend(statisticsData);
    overview.setElectricityTrend(electricityTrend);

    // 计算预警统计
    WarningStatistics warningStats = calculateWarningStatistics(statisticsData);
    overview.setWarningStatistics(warningStats);

    // 获取各类预警企业列表
    List<ExcessWarningEnterprise> excessWarnings = getExcessWarningEnterprises(statisticsData);
    overview.setExcessWarningEnterprises(excessWarnings);

    List<YearOnYearWarningEnterprise> yearOnYearWarnings =
        getYearOnYearWarningEnterprises(statisticsData);
    overview.setYearOnYearWarningEnterprises(yearOnYearWarnings);

    List<MonthOnMonthWarningEnterprise> monthOnMonthWarnings =
        getMonthOnMonthWarningEnterprises(statisticsData);
    overview.setMonthOnMonthWarningEnterprises(monthOnMonthWarnings);

    // 获取预警区县分布
    List<WarningDistrictDistribution> districtDistributions =
        getWarningDistrictDistribution(statisticsData);
    overview.setWarningDistrictDistributions(districtDistributions);

    return overview;
  }

  /** 查询用电统计数据 */
  private List<Map<String, Object>> getElectricityStatisticsData(QueryParams params) {
    String sql =
        "SELECT enterprise_name, monthly_data, warning_data, warning_details, total_electricity, total_change "
            + "FROM get_electricity_statistics_with_warnings_2(?, ?, ?, ?)";

    // Arguments are bound by position in the order time range, start month, end month, enterprise
    // name. Each returned row is a map keyed by the selected column names, and every later method
    // reads it by those names.
    return jdbcTemplate.queryForList(
        sql,
        params.getTimeRange(),
        params.getStartMonth(),
        params.getEndMonth(),
        params.getEnterpriseName());
  }

  /** 计算用电趋势 */
  private List<MonthlyElectricityTrend> calculateElectricityTrend(
      List<Map<String, Object>> statisticsData) {
    // A TreeMap keeps the month keys in string order, and zero-padded "YYYY-MM" keys sort
    // chronologically, so "2024-02" comes before "2024-10" and the trend list is already in time
    // order.
    Map<String, BigDecimal> monthlyTotalMap = new TreeMap<>();

    for (Map<String, Object> enterpriseData : statisticsData) {
      try {
        // 获取monthly_data字段
        Object monthlyDataObj = enterpriseData.get("monthly_data");
        Map<String, Integer> monthlyValues =
            parseJsonField(monthlyDataObj, new TypeReference<Map<String, Integer>>() {});

        if (monthlyValues != null) {
          for (Map.Entry<String, Integer> entry : monthlyValues.entrySet()) {
            String month = entry.getKey();
            // A null month value fails on unboxing here; the catch below then skips that
            // enterprise's remaining months, while months already merged stay in the totals.
            BigDecimal amount = new BigDecimal(entry.getValue());
            // Sums all enterprises per month, e.g. 100 and 250 under "2024-03" give a total of
            // 350.
            monthlyTotalMap.merge(month, amount, BigDecimal::add);
          }
        }
      } catch (Exception e) {
        // The failure is only printed, and processing continues with the next enterprise.
        System.err.println("计算用电趋势时出错: " + e.getMessage());
      }
    }

    return monthlyTotalMap.entrySet().stream()
        .map(
            monthEntry -> {
              MonthlyElectricityTrend trend = new MonthlyElectricityTrend();
              // This call sits outside the try block, so a month key that is not in "YYYY-MM" form
              // throws IllegalArgumentException out of the whole overview request.
              trend.setYearMonth(formatYearMonthChinese(monthEntry.getKey()));
              trend.setTotalElectricity(monthEntry.getValue());
              return trend;
            })
        .collect(Collectors.toList());
  }

  /** 计算预警统计 */
  private WarningStatistics calculateWarningStatistics(List<Map<String, Object>> statisticsData) {
    WarningStatistics stats = new WarningStatistics();

    // Sets deduplicate by enterprise name, so the counts are enterprises, not warning months: an
    // enterprise warned in three months counts once.
    Set<String> allWarningEnterprises = new HashSet<>();
    Set<String> excessWarningEnterprises = new HashSet<>();
    Set<String> monthOnMonthWarningEnterprises = new HashSet<>();
    Set<String> yearOnYearWarningEnterprises = new HashSet<>();

    for (Map<String, Object> enterpriseData : statisticsData) {
      String enterpriseName = (String) enterpriseData.get("enterprise_name");

      try {
        // 获取warning_details字段
        Object warningDetailsObj = enterpriseData.get("warning_details");
        Map<String, String> warningDetails =
            parseJsonField(warningDetailsObj, new TypeReference<Map<String, String>>() {});

        // 获取warning_data字段
        Object warningDataObj = enterpriseData.get("warning_data");
        Map<String, String> warningData =
            parseJsonField(warningDataObj, new TypeReference<Map<String, String>>() {});

        // Both maps are required, so an enterprise with warning_data but no warning_details is not
        // counted here, even though getWarningDistrictDistribution, which needs only warning_data,
        // still counts it.
        if (warningData != null && warningDetails != null) {
          boolean hasAnyWarning = false;
          boolean hasExcessWarning = false;
          boolean hasMonthOnMonthWarning = false;
          boolean hasYearOnYearWarning = false;

          // 遍历warning_data中的每个月份状态
          for (Map.Entry<String, String> entry : warningData.entrySet()) {
            // Only a status exactly equal to the warning string counts, and its reason is looked
            // up under the same month key.
            if ("预警".equals(entry.getValue())) {
              hasAnyWarning = true;
              String detail = warningDetails.get(entry.getKey());
              if (detail != null) {
                // 判断预警类型
                if (detail.contains("本月用电量-政府核准用电量") || detail.contains("本月用电量-上月用电量")) {
                  hasExcessWarning = true;
                }

                if (detail.contains("用电是环比增长率大于等于20%") || detail.contains("环比增长率")) {
                  hasMonthOnMonthWarning = true;
                }

                if (detail.contains("用电是同比增长率大于等于20%") || detail.contains("同比增长率")) {
                  hasYearOnYearWarning = true;
                }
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
      } catch (Exception e) {
        System.err.println("统计预警时出错: " + enterpriseName + ", " + e.getMessage());
      }
    }

    // Each statistic is the size of its name set.
    stats.setTotalWarningEnterprises(allWarningEnterprises.size());
    stats.setExcessWarningCount(excessWarningEnterprises.size());
    stats.setMonthOnMonthWarningCount(monthOnMonthWarningEnterprises.size());
    stats.setYearOnYearWarningCount(yearOnYearWarningEnterprises.size());

    return stats;
  }

  /** 获取超额用电预警企业 */
  private List<ExcessWarningEnterprise> getExcessWarningEnterprises(
      List<Map<String, Object>> statisticsData) {
    // Keyed by enterprise name, so if two rows share a name, the later row's result replaces the
    // earlier one.
    Map<String, ExcessWarningEnterprise> enterpriseMap = new HashMap<>();
    // One query fetches districts for every enterprise in the data, not only the warned ones.
    Map<String, DistrictInfo> districtInfoMap = getDistrictInfo(statisticsData);

    for (Map<String, Object> enterpriseData : statisticsData) {
      String enterpriseName = (String) enterpriseData.get("enterprise_name");

      try {
        Map<String, Integer> monthlyData =
            parseJsonField(
                enterpriseData.get("monthly_data"), new TypeReference<Map<String, Integer>>() {});

        Map<String, String> warningData =
            parseJsonField(
                enterpriseData.get("warning_data"), new TypeReference<Map<String, String>>() {});

        Map<String, String> warningDetails =
            parseJsonField(
                enterpriseData.get("warning_details"), new TypeReference<Map<String, String>>() {});

        // All three JSON maps are required, because the actual amount comes from monthly_data and
        // the reason comes from warning_details.
        if (monthlyData != null && warningData != null && warningDetails != null) {
          List<ExcessDetail> excessDetails = new ArrayList<>();
          BigDecimal totalExcessAmount = BigDecimal.ZERO;

          // 检查每个月份的预警状态
          for (Map.Entry<String, String> entry : warningData.entrySet()) {
            String month = entry.getKey();
            String warningStatus = entry.getValue();
            String detail = warningDetails.get(month);

            // These are the same phrases calculateWarningStatistics uses, but an enterprise is
            // listed here only if a positive amount can also be extracted, so this list can be
            // shorter than the excess count.
            if ("预警".equals(warningStatus)
                && detail != null
                && (detail.contains("本月用电量-政府核准用电量") || detail.contains("本月用电量-上月用电量"))) {
              // 解析预警理由获取超额信息
              BigDecimal excessAmount = extractExcessAmount(detail);
              // extractExcessAmount returns null when the reason has no "= N度>" part, and zero or
              // null amounts are skipped.
              if (excessAmount != null && excessAmount.compareTo(BigDecimal.ZERO) > 0) {
                ExcessDetail excessDetail = new ExcessDetail();
                excessDetail.setYearMonth(formatYearMonthChinese(month));
                // If monthly_data has no entry for this month, the null Integer throws, the catch
                // drops the whole enterprise, and the error is printed.
                excessDetail.setActualAmount(new BigDecimal(monthlyData.get(month)));
                // 从预警理由中提取核准用电量
                BigDecimal approvedAmount = extractApprovedAmount(detail);
                // The approved amount can be null when the reason text carries no approved figure.
                excessDetail.setApprovedAmount(approvedAmount);
                excessDetail.setExcessAmount(excessAmount);
                excessDetail.setWarningReason(detail);

                excessDetails.add(excessDetail);
                // The running sum over all qualifying months becomes the sort key for the list.
                totalExcessAmount = totalExcessAmount.add(excessAmount);
              }
            }
          }

          // 如果有超额预警记录，添加到结果中
          if (!excessDetails.isEmpty()) {
            // An enterprise without a district row gets empty strings for the code and name.
            DistrictInfo districtInfo = districtInfoMap.get(enterpriseName);
            ExcessWarningEnterprise enterprise = new ExcessWarningEnterprise();
            enterprise.setEnterpriseName(enterpriseName);
            enterprise.setDistrictCode(districtInfo != null ? districtInfo.getCode() : "");
            enterprise.setDistrictName(districtInfo != null ? districtInfo.getName() : "");
            enterprise.setExcessDetails(excessDetails);
            enterprise.setTotalExcessAmount(totalExcessAmount);

            enterpriseMap.put(enterpriseName, enterprise);
          }
        }
      } catch (Exception e) {
        System.err.println("处理超额用电预警时出错: " + enterpriseName + ", " + e.getMessage());
      }
    }

    // Ordered by total excess, largest first; equal totals keep HashMap iteration order.
    return enterpriseMap.values().stream()
        .sorted((e1, e2) -> e2.getTotalExcessAmount().compareTo(e1.getTotalExcessAmount()))
        .collect(Collectors.toList());
  }

  /** 获取同比高增预警企业 */
  private List<YearOnYearWarningEnterprise> getYearOnYearWarningEnterprises(
      List<Map<String, Object>> statisticsData) {
    Map<String, YearOnYearWarningEnterprise> enterpriseMap = new HashMap<>();
    Map<String, DistrictInfo> districtInfoMap = getDistrictInfo(statisticsData);

    for (Map<String, Object> enterpriseData : statisticsData) {
      String enterpriseName = (String) enterpriseData.get("enterprise_name");

      try {
        Map<String, String> warningData =
            parseJsonField(
                enterpriseData.get("warning_data"), new TypeReference<Map<String, String>>() {});

        Map<String, String> warningDetails =
            parseJsonField(
                enterpriseData.get("warning_details"), new TypeReference<Map<String, String>>() {});

        if (warningData != null && warningDetails != null) {
          List<YearOnYearDetail> yearOnYearDetails = new ArrayList<>();
          // Starting from zero is enough, because only rates of at least 20 are recorded, so the
          // final value is the largest recorded rate.
          BigDecimal maxIncreaseRate = BigDecimal.ZERO;

          for (Map.Entry<String, String> entry : warningData.entrySet()) {
            String month = entry.getKey();
            String warningStatus = entry.getValue();
            String detail = warningDetails.get(month);

            if ("预警".equals(warningStatus)
                && detail != null
                && (detail.contains("用电是同比增长率大于等于20%") || detail.contains("同比增长率"))) {
              // 从预警理由中提取同比增长率
              BigDecimal increaseRate = extractIncreaseRate(detail, "同比");
              // The threshold is checked again on the extracted number: a rate of 25.5 is kept,
              // while 19.9 or a reason without a parsable rate is dropped even though the month
              // has a warning status.
              if (increaseRate != null && increaseRate.compareTo(new BigDecimal("20")) >= 0) {
                YearOnYearDetail yearOnYearDetail = new YearOnYearDetail();
                yearOnYearDetail.setYearMonth(formatYearMonthChinese(month));
                yearOnYearDetail.setIncreaseRate(increaseRate);
                yearOnYearDetail.setWarningReason(detail);

                yearOnYearDetails.add(yearOnYearDetail);

                if (increaseRate.compareTo(maxIncreaseRate) > 0) {
                  maxIncreaseRate = increaseRate;
                }
              }
            }
          }

          if (!yearOnYearDetails.isEmpty()) {
            DistrictInfo districtInfo = districtInfoMap.get(enterpriseName);
            YearOnYearWarningEnterprise enterprise = new YearOnYearWarningEnterprise();
            enterprise.setEnterpriseName(enterpriseName);
            enterprise.setDistrictCode(districtInfo != null ? districtInfo.getCode() : "");
            enterprise.setDistrictName(districtInfo != null ? districtInfo.getName() : "");
            enterprise.setYearOnYearDetails(yearOnYearDetails);
            // Used only to rank enterprises; the details list keeps the warning_data iteration
            // order.
            enterprise.setMaxIncreaseRate(maxIncreaseRate);

            enterpriseMap.put(enterpriseName, enterprise);
          }
        }
      } catch (Exception e) {
        System.err.println("处理同比高增预警时出错: " + enterpriseName + ", " + e.getMessage());
      }
    }

    // Highest peak year-on-year rate first.
    return enterpriseMap.values().stream()
        .sorted((e1, e2) -> e2.getMaxIncreaseRate().compareTo(e1.getMaxIncreaseRate()))
        .collect(Collectors.toList());
  }

  /** 获取环比高增预警企业 */
  private List<MonthOnMonthWarningEnterprise> getMonthOnMonthWarningEnterprises(
      List<Map<String, Object>> statisticsData) {
    Map<String, MonthOnMonthWarningEnterprise> enterpriseMap = new HashMap<>();
    Map<String, DistrictInfo> districtInfoMap = getDistrictInfo(statisticsData);

    for (Map<String, Object> enterpriseData : statisticsData) {
      String enterpriseName = (String) enterpriseData.get("enterprise_name");

      try {
        Map<String, String> warningData =
            parseJsonField(
                enterpriseData.get("warning_data"), new TypeReference<Map<String, String>>() {});

        Map<String, String> warningDetails =
            parseJsonField(
                enterpriseData.get("warning_details"), new TypeReference<Map<String, String>>() {});

        if (warningData != null && warningDetails != null) {
          List<MonthOnMonthDetail> monthOnMonthDetails = new ArrayList<>();
          // Follows the same steps as the year-on-year builder, except that the rate is extracted
          // with the month-on-month keyword.
          BigDecimal maxIncreaseRate = BigDecimal.ZERO;

          for (Map.Entry<String, String> entry : warningData.entrySet()) {
            String month = entry.getKey();
            String warningStatus = entry.getValue();
            String detail = warningDetails.get(month);

            if ("预警".equals(warningStatus)
                && detail != null
                && (detail.contains("用电是环比增长率大于等于20%") || detail.contains("环比增长率"))) {
              // 从预警理由中提取环比增长率
              BigDecimal increaseRate = extractIncreaseRate(detail, "环比");
              // Months with a warning status whose extracted rate is missing or below 20 produce
              // no detail.
              if (increaseRate != null && increaseRate.compareTo(new BigDecimal("20")) >= 0) {
                MonthOnMonthDetail monthOnMonthDetail = new MonthOnMonthDetail();
                monthOnMonthDetail.setYearMonth(formatYearMonthChinese(month));
                monthOnMonthDetail.setIncreaseRate(increaseRate);
                monthOnMonthDetail.setWarningReason(detail);

                monthOnMonthDetails.add(monthOnMonthDetail);

                if (increaseRate.compareTo(maxIncreaseRate) > 0) {
                  maxIncreaseRate = increaseRate;
                }
              }
            }
          }

          if (!monthOnMonthDetails.isEmpty()) {
            DistrictInfo districtInfo = districtInfoMap.get(enterpriseName);
            MonthOnMonthWarningEnterprise enterprise = new MonthOnMonthWarningEnterprise();
            enterprise.setEnterpriseName(enterpriseName);
            enterprise.setDistrictCode(districtInfo != null ? districtInfo.getCode() : "");
            enterprise.setDistrictName(districtInfo != null ? districtInfo.getName() : "");
            enterprise.setMonthOnMonthDetails(monthOnMonthDetails);
            enterprise.setMaxIncreaseRate(maxIncreaseRate);

            enterpriseMap.put(enterpriseName, enterprise);
          }
        }
      } catch (Exception e) {
        System.err.println("处理环比高增预警时出错: " + enterpriseName + ", " + e.getMessage());
      }
    }

    // Highest peak month-on-month rate first; equal rates keep HashMap order.
    return enterpriseMap.values().stream()
        .sorted((e1, e2) -> e2.getMaxIncreaseRate().compareTo(e1.getMaxIncreaseRate()))
        .collect(Collectors.toList());
  }

  /** 获取预警区县分布 */
  private List<WarningDistrictDistribution> getWarningDistrictDistribution(
      List<Map<String, Object>> statisticsData) {
    // A set, so each warned enterprise is looked up once no matter how many months it is warned.
    Set<String> warningEnterpriseNames = new HashSet<>();

    // 收集有预警的企业名称
    for (Map<String, Object> enterpriseData : statisticsData) {
      String enterpriseName = (String) enterpriseData.get("enterprise_name");

      try {
        Map<String, String> warningData =
            parseJsonField(
                enterpriseData.get("warning_data"), new TypeReference<Map<String, String>>() {});

        if (warningData != null) {
          // Any month with the warning status is enough, and no reason text is needed.
          boolean hasWarning =
              warningData.values().stream().anyMatch(status -> "预警".equals(status));

          if (hasWarning) {
            warningEnterpriseNames.add(enterpriseName);
          }
        }
      } catch (Exception e) {
        System.err.println("检查预警企业时出错: " + enterpriseName + ", " + e.getMessage());
      }
    }

    // 批量获取行政区划信息
    List<DistrictInfo> districtInfos = batchGetDistrictInfo(warningEnterpriseNames);

    // 创建企业名称到行政区划的映射
    Map<String, DistrictInfo> enterpriseDistrictMap = new HashMap<>();
    for (DistrictInfo districtInfo : districtInfos) {
      enterpriseDistrictMap.put(districtInfo.getEnterpriseName(), districtInfo);
    }

    // 按行政区划统计预警企业数量
    Map<String, Integer> districtCountMap = new HashMap<>();
    Map<String, String> districtNameMap = new HashMap<>();

    // Counts come from the query rows, not from the name set: a warned enterprise with no matching
    // main-table row is not counted, and one with rows for two district codes counts in both.
    for (DistrictInfo districtInfo : districtInfos) {
      String districtCode = districtInfo.getCode();
      // If rows disagree on the name for a code, the last one seen wins; a region missing from the
      // left join gives a null name.
      districtNameMap.put(districtCode, districtInfo.getName());
      districtCountMap.merge(districtCode, 1, Integer::sum);
    }

    // 转换为DTO
    return districtCountMap.entrySet().stream()
        .map(
            entry -> {
              // Every code was put into districtNameMap in the loop above, so getOrDefault never
              // falls back and a null name stays null. The result is then ordered by enterprise
              // count, highest first, and the stable sort leaves equal counts in HashMap order.
              WarningDistrictDistribution distribution = new WarningDistrictDistribution();
              distribution.setDistrictCode(entry.getKey());
              distribution.setDistrictName(districtNameMap.getOrDefault(entry.getKey(), ""));
              distribution.setWarningEnterpriseCount(entry.getValue());
              return distribution;
            })
        .sorted(
            (d1, d2) ->
                d2.getWarningEnterpriseCount().compareTo(d1.getWarningEnterpriseCount()))
        .collect(Collectors.toList());
  }

  /** 批量获取行政区划信息 */
  private List<DistrictInfo> batchGetDistrictInfo(Set<String> enterpriseNames) {
    // Returning early avoids building "IN ()", which is not valid SQL.
    if (enterpriseNames.isEmpty()) {
      return Collections.emptyList();
    }

    // 构建IN查询
    String placeholders = String.join(",", Collections.nCopies(enterpriseNames.size(), "?"));
    // One placeholder per name, e.g. three names give "IN (?,?,?)", and the names are bound as
    // parameters rather than put into the SQL text. DISTINCT removes repeated rows that have the
    // same name, code and region name.
    String sql =
        "select distinct tk.nodename,tk.xzqhdm, tb.f_xzqmc xzqhmc from tb_ks_main tk left join tb_region tb on tk.xzqhdm = tb.f_xzqdm WHERE tk.nodename IN ("
            + placeholders
            + ")";

    // The placeholder count matches the array length, and the element order does not matter for
    // IN.
    return jdbcTemplate.query(
        sql,
        enterpriseNames.toArray(),
        (rs, rowNum) -> {
          DistrictInfo info = new DistrictInfo();
          info.setEnterpriseName(rs.getString("nodename"));
          info.setCode(rs.getString("xzqhdm"));
          // Read through the column alias set in the SQL; it is null when no region row matched
          // the left join.
          info.setName(rs.getString("xzqhmc"));
          return info;
        });
  }

  /** 获取区县信息（从统计数据） */
  private Map<String, DistrictInfo> getDistrictInfo(List<Map<String, Object>> statisticsData) {
    // Names come from every row, so the query covers all enterprises in the data.
    Set<String> enterpriseNames =
        statisticsData.stream()
            .map(data -> (String) data.get("enterprise_name"))
            .collect(Collectors.toSet());

    List<DistrictInfo> districtInfos = batchGetDistrictInfo(enterpriseNames);
    // If an enterprise has rows for several districts, the merge function keeps the first row
    // returned; without it, duplicate keys would make toMap throw IllegalStateException.
    return districtInfos.stream()
        .collect(
            Collectors.toMap(DistrictInfo::getEnterpriseName, info -> info, (existing, replacement) -> existing));
  }

  /** 解析JSON字段 - 处理PostgreSQL JSONB类型和Map类型 */
  private <T> T parseJsonField(Object fieldData, TypeReference<T> typeReference) {
    // Any exception ends in null, so callers treat malformed JSON the same as an absent column and
    // skip the enterprise.
    try {
      if (fieldData == null) {
        return null;
      }

      String jsonString = null;

      // Three input shapes are accepted: a PGobject, a map holding the JSON under "value", or a
      // plain string. Any other type leaves jsonString null.
      if (fieldData instanceof PGobject) {
        // PostgreSQL JSONB类型
        jsonString = ((PGobject) fieldData).getValue();
      } else if (fieldData instanceof Map) {
        // Map包装的JSONB数据
        Map<?, ?> dataMap = (Map<?, ?>) fieldData;
        // Inside the map form, only a String or PGobject value is read; anything else gives null.
        Object value = dataMap.get("value");
        if (value instanceof String) {
          jsonString = (String) value;
        } else if (value instanceof PGobject) {
          jsonString = ((PGobject) value).getValue();
        }
      } else if (fieldData instanceof String) {
        // 字符串形式的JSON
        jsonString = (String) fieldData;
      }

      // Blank text is treated as absent instead of being passed to Jackson, which would fail on
      // it.
      if (jsonString == null || jsonString.trim().isEmpty()) {
        return null;
      }

      // Binds to the caller's generic type, e.g. {"2024-01":1200} becomes a Map<String,Integer>
      // with one entry.
      return objectMapper.readValue(jsonString, typeReference);

    } catch (Exception e) {
      // The error is printed without the field contents, and null is returned.
      System.err.println("解析JSON字段时出错: " + e.getMessage());
      return null;
    }
  }

  /** 从预警理由中提取超额用电量 */
  private BigDecimal extractExcessAmount(String warningReason) {
    // Captures the number between "= " and "度>", e.g. a reason containing "= 350.5度>" yields
    // 350.5. Only the first match is used.
    try {
      // 使用正则表达式匹配"超额用电量"数值
      String pattern = "= (\\d+\\.?\\d*)度>";
      Pattern compiled = Pattern.compile(pattern);
      Matcher m = compiled.matcher(warningReason);
      if (m.find()) {
        return new BigDecimal(m.group(1));
      }
    } catch (Exception e) {
      System.err.println("提取超额用电量时出错: " + warningReason);
    }
    // Null means the reason text has no amount in the expected form.
    return null;
  }

  /** 从预警理由中提取核准用电量 */
  private BigDecimal extractApprovedAmount(String warningReason) {
    try {
      // The "为" is optional, so both "政府核准用电量为800度" and "政府核准用电量800度" yield 800.
      String pattern = "政府核准用电量为?(\\d+\\.?\\d*)度";
      Pattern compiled = Pattern.compile(pattern);
      Matcher m = compiled.matcher(warningReason);
      if (m.find()) {
        return new BigDecimal(m.group(1));
      }
    } catch (Exception e) {
      System.err.println("提取核准用电量时出错: " + warningReason);
    }
    return null;
  }

  /** 从预警理由中提取增长率 */
  private BigDecimal extractIncreaseRate(String warningReason, String type) {
    try {
      // The keyword passed in picks the rate, e.g. with "环比" the text "环比增长率35%" yields 35. The
      // percent sign must follow the number.
      String pattern = type + "增长率(\\d+\\.?\\d*)%";
      Pattern compiled = Pattern.compile(pattern);
      Matcher m = compiled.matcher(warningReason);
      if (m.find()) {
        return new BigDecimal(m.group(1));
      }
    } catch (Exception e) {
      System.err.println("提取增长率时出错: " + warningReason);
    }
    // Null means no rate was found, and callers then drop that month.
    return null;
  }

  /**
   * Converts "2024-03" to "2024年03月". Null or empty input gives an empty string, and any other
   * form, such as "2024-3", fails YearMonth parsing.
   */
  public static String formatYearMonthChinese(String yearMonth) {
    // 先检查参数是否为空
    if (yearMonth == null || yearMonth.isEmpty()) {
      return "";
    }

    try {
      // 使用YearMonth类来处理年月
      YearMonth ym = YearMonth.parse(yearMonth);
      // 使用DateTimeFormatter格式化输出
      return ym.format(DateTimeFormatter.ofPattern("yyyy年MM月"));
    } catch (DateTimeParseException e) {
      // The list builders call this inside their try blocks, so a bad month drops only that
      // enterprise. The trend calculation calls it outside any try, so there the exception reaches
      // the caller.
      throw new IllegalArgumentException("日期格式不正确，应为YYYY-MM格式: " + yearMonth, e);
    }
  }

  /** 区县信息类 */
  private static class DistrictInfo {
    /**
     * Holds tk.nodename, which is matched against the enterprise_name of the statistics rows to
     * attach districts.
     */
    private String enterpriseName;
    /**
     * The district code from tk.xzqhdm; distribution rows are grouped by it.
     */
    private String code;
    /**
     * The region name from the left-joined table; it is null when no region matches the code.
     */
    private String name;

    public String getEnterpriseName() {
      return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
      this.enterpriseName = enterpriseName;
    }

    public String getCode() {
      return code;
    }

    public void setCode(String code) {
      this.code = code;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }
  }
}
