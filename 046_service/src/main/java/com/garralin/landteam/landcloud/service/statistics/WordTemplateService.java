/*
 * Builds Word (.docx) electricity-usage reports by filling templates loaded from the classpath
 * with Apache POI and embedding charts drawn with JFreeChart. generateReportFromTemplate runs a
 * fixed pipeline on one open document: text placeholders are replaced, ranking and warning tables
 * are found by their cell text and rebuilt, then four PNG charts are placed at their placeholders
 * or appended at the end. generateSingleMineReport does the same for one enterprise, adding a
 * monthly table, a warning table and a clue list. All input comes from the caller's params map.
 * Order matters: text replacement leaves chart, ranking-table and clue placeholders in place so
 * later steps can find them.
 */
package com.garralin.landteam.landcloud.service.statistics;

import com.garralin.landteam.landcloud.service.common.ChartFontManager;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.geom.Ellipse2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.poi.util.Units;
import org.apache.poi.xwpf.usermodel.ParagraphAlignment;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFFooter;
import org.apache.poi.xwpf.usermodel.XWPFHeader;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtils;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardChartTheme;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.chart.ui.RectangleInsets;
import org.jfree.chart.ui.TextAnchor;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Service;

/**
 * Spring bean with no per-request fields. Each report works on its own document and params map.
 * The only shared mutable state it touches is the global chart theme set on ChartFactory before
 * each chart is created.
 */
@Service
public class WordTemplateService {

    /**
     * Finds brace-delimited names, with group 1 as the name: "{abc}" yields "abc". At least one
     * character is required, so "{}" is not matched, and a match ends at the first closing brace.
     */
    private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("\\{([^}]+)\\}");
    private static final Logger logger = LoggerFactory.getLogger(WordTemplateService.class);

    @Autowired
    private ChartFontManager chartFontManager; // 注入字体管理器

    // 图表、排名表格及线索占位符集合，这些占位符不会被replacePlaceholders替换
    private static final Set<String> CHART_PLACEHOLDERS = new HashSet<>(Arrays.asList(
            "TREND_CHART",
            "TOTAL_RANK_CHART",
            "CHANGE_RANK_CHART",
            "WARNING_PIE_CHART",
            "total_electricity_rank_table",
            "change_rank_table",
            "CLUE_PLACEHOLDER"
    ));

    // 手动创建中文主题的方法
    private StandardChartTheme createChineseTheme() {
        // Builds a fresh theme on every call. Callers install it with ChartFactory.setChartTheme
        // right before creating a chart, because the factory applies whichever theme is current at
        // creation time. Only the four font slots are changed; everything else keeps the
        // StandardChartTheme defaults.
        StandardChartTheme chineseTheme = new StandardChartTheme("CN");

        // 检测操作系统并调整字体大小
        String osName = System.getProperty("os.name").toLowerCase();
        // Matching is a substring test on the lowercased os.name. A name containing "linux" takes
        // the smaller sizes 16/13/11/10, and every other value takes the larger sizes 18/15/13/12.
        boolean isLinux = osName.contains("linux");

        if (isLinux) {
            // Linux系统使用稍小的字体
            logger.info("检测到Linux系统，调整图表字体大小");

            // 设置标题字体 - 使用Bold字型
            Font titleFont = ChartFontManager.getChineseFont(Font.BOLD, 16);
            // The extra-large font covers chart titles. applyChineseFontToChart later resets
            // titles to bold 16 on the charts passed through it, so this size only survives on the
            // other charts.
            chineseTheme.setExtraLargeFont(titleFont);

            // 设置大字体
            Font largeFont = ChartFontManager.getChineseFont(Font.BOLD, 13);
            chineseTheme.setLargeFont(largeFont);

            // 设置常规字体
            Font regularFont = ChartFontManager.getChineseFont(Font.PLAIN, 11);
            chineseTheme.setRegularFont(regularFont);

            // 设置小字体
            Font smallFont = ChartFontManager.getChineseFont(Font.PLAIN, 10);
            chineseTheme.setSmallFont(smallFont);

        } else {
            // Windows或其他系统使用较大的字体
            // 设置标题字体
            Font titleFont = ChartFontManager.getChineseFont(Font.BOLD, 18);
            chineseTheme.setExtraLargeFont(titleFont);

            // 设置大字体
            Font largeFont = ChartFontManager.getChineseFont(Font.BOLD, 15);
            chineseTheme.setLargeFont(largeFont);

            // 设置常规字体
            Font regularFont = ChartFontManager.getChineseFont(Font.PLAIN, 13);
            chineseTheme.setRegularFont(regularFont);

            // 设置小字体
            Font smallFont = ChartFontManager.getChineseFont(Font.PLAIN, 12);
            chineseTheme.setSmallFont(smallFont);
        }

        return chineseTheme;
    }

    /**
     * 使用模板生成报告
     */
    public byte[] generateReportFromTemplate(List<Map<String, Object>> data, Map<String, Object> params) throws Exception {
        // 加载模板文件
        String templatePath = "/templates/唐山市矿企用电量分析报告.docx";
        // The path is resolved on the classpath. Spring's ClassPathResource.getInputStream throws
        // FileNotFoundException when the resource is absent, so a missing template stops the
        // report before any document is built.
        ClassPathResource templateResource = new ClassPathResource(templatePath);
        InputStream templateStream = templateResource.getInputStream();

        if (templateStream == null) {
            throw new FileNotFoundException("无法找到模板文件，请确保模板文件存在于正确的位置");
        }

        // 创建Word文档
        try (InputStream templateIn = templateStream;
             XWPFDocument document = new XWPFDocument(templateIn)) {

            // 1. 替换文本占位符
            params.put("transformedData", data); // 传递数据给占位符替换方法
            // The raw rows are stored in params first so that generateWarningTables can later look
            // up per-month warning details by enterprise name. The caller's map must therefore be
            // mutable, and it keeps this extra entry afterwards. Text replacement runs before the
            // table and chart steps and leaves their placeholders untouched, which is how those
            // steps find their targets.
            replacePlaceholders(document, params);

            // 2. 生成动态表格
            generateDynamicTables(document, data, params);

            // 3. 插入图表占位符
            insertCharts(document, data, params);

            // 4. 生成文档二进制数据
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // The whole document is serialised into memory. The try-with-resources closes the
            // document and the template stream only after the bytes have been produced.
            document.write(outputStream);

            return outputStream.toByteArray();
        }
    }

    /**
     * 替换文档中的占位符
     */
    public void replacePlaceholders(XWPFDocument document, Map<String, Object> params) {
        // 替换段落中的占位符
        for (XWPFParagraph paragraph : document.getParagraphs()) {
            // getParagraphs returns body-level paragraphs only. Paragraphs inside tables are
            // reached through replaceTextInTable, which marks them as table text so they get the
            // 9-point size.
            replaceTextInParagraph(paragraph, params, false); // 普通段落
        }

        // 替换表格中的占位符
        for (XWPFTable table : document.getTables()) {
            replaceTextInTable(table, params);
        }

        // 替换页眉页脚中的占位符
        for (XWPFHeader header : document.getHeaderList()) {
            for (XWPFParagraph paragraph : header.getParagraphs()) {
                // Header and footer paragraphs are treated like body text, with no size change.
                replaceTextInParagraph(paragraph, params, false); // 页眉段落
            }
        }

        for (XWPFFooter footer : document.getFooterList()) {
            for (XWPFParagraph paragraph : footer.getParagraphs()) {
                replaceTextInParagraph(paragraph, params, false); // 页脚段落
            }
        }
    }

    /**
     * 替换表格中的占位符
     */
    private void replaceTextInTable(XWPFTable table, Map<String, Object> params) {
        // Visits the direct paragraphs of each cell. Every paragraph rewritten here is forced to
        // 9-point text.
        for (XWPFTableRow row : table.getRows()) {
            for (XWPFTableCell cell : row.getTableCells()) {
                for (XWPFParagraph paragraph : cell.getParagraphs()) {
                    replaceTextInParagraph(paragraph, params, true); // 表格段落，使用9号字体
                }
            }
        }
    }

    /**
     * 文本替换策略，适用于普通文本段落
     */
    private void replaceTextInParagraph(XWPFParagraph paragraph, Map<String, Object> params, boolean isInTable) {
        // getText joins all runs, so a placeholder that Word split across several runs is still
        // found as one string. A changed paragraph is then rebuilt as a single plain run, so bold,
        // colour or font set on individual runs is lost for that paragraph.
        String text = paragraph.getText();
        if (text == null || text.isEmpty()) {
            return;
        }

        // 查找所有占位符
        Matcher matcher = PLACEHOLDER_PATTERN.matcher(text);
        List<String> placeholders = new ArrayList<>();

        while (matcher.find()) {
            // Every occurrence is collected, so a repeated name appears twice in the list. The
            // first replace call swaps all copies, and the second finds nothing left to change.
            placeholders.add(matcher.group(1));
        }

        if (placeholders.isEmpty()) {
            return;
        }

        // 替换所有占位符
        String newText = text;
        for (String placeholder : placeholders) {
            // 跳过图表、排名表格及线索占位符，这些由后续方法处理
            if (CHART_PLACEHOLDERS.contains(placeholder)) {
                continue;
            }

            // A missing key and a null value both become an empty string, so an unknown
            // placeholder disappears instead of staying visible. Example: with params {a=5}, the
            // text "共{a}家{TREND_CHART}" becomes "共5家{TREND_CHART}", because the chart name is
            // skipped above.
            String replacement = params.get(placeholder) != null ? params.get(placeholder).toString() : "";
            newText = newText.replace("{" + placeholder + "}", replacement);
        }

        // 如果没有变化（跳过图表占位符，没有其他文本占位符），不进行后续处理
        if (text.equals(newText)) {
            return;
        }

        // 清除原有内容并添加新内容
        for (int i = paragraph.getRuns().size() - 1; i >= 0; i--) {
            // Runs are removed from the last index down, so each removal leaves the remaining
            // indexes valid.
            paragraph.removeRun(i);
        }

        XWPFRun run = paragraph.createRun();
        run.setText(newText);

        // 如果在表格中，设置字体大小为9号
        if (isInTable) {
            // Outside tables no size is set, so the new run takes the paragraph's style defaults.
            run.setFontSize(9);
        }
    }

    // 重载方法（普通段落）
    private void replaceTextInParagraph(XWPFParagraph paragraph, Map<String, Object> params) {
        // Convenience overload, equivalent to the three-argument form with isInTable false.
        replaceTextInParagraph(paragraph, params, false);
    }

    /**
     * 生成动态表格
     */
    private void generateDynamicTables(XWPFDocument document, List<Map<String, Object>> data, Map<String, Object> params) {
        // 1. 生成排名表格
        generateRankingTables(document, data, params);

        // 2. 生成预警表格
        generateWarningTables(document, params);
    }

    /**
     * 生成排名表格
     */
    private void generateRankingTables(XWPFDocument document, List<Map<String, Object>> data, Map<String, Object> params) {
        // 查找文档中的表格
        List<XWPFTable> tables = document.getTables();

        // -1 marks a table that has not yet been found by its text.
        int electricityRankTableIndex = -1;
        int changeRankTableIndex = -1;

        // 遍历表格，找到"用电总量排名"和"用电变化量排名"表格
        for (int i = 0; i < tables.size(); i++) {
            XWPFTable table = tables.get(i);
            // Recognition works on all cell text joined with spaces. The "{..._rank_table}"
            // markers still exist at this point because replaceTextInParagraph skips them.
            String tableText = getTableText(table);

            // 通过表格内容特征识别
            if (tableText.contains("用电总量排名") || tableText.contains("{total_electricity_rank_table}")) {
                // If several tables match, the loop keeps the last one. Because of the else-if, a
                // table containing both headings is taken as the total-electricity table only.
                electricityRankTableIndex = i;
            } else if (tableText.contains("用电变化量排名") || tableText.contains("{change_rank_table}")) {
                changeRankTableIndex = i;
            }
        }

        // 如果没有找到特定占位符，使用前两个表格（按文档中的顺序）
        if (electricityRankTableIndex == -1) {
            // Fallback by position: with no recognised table, index 0 is filled with totals and
            // index 1 with changes, in document order.
            electricityRankTableIndex = 0;
        }
        if (changeRankTableIndex == -1) {
            changeRankTableIndex = 1;
        }

        // 填充"用电总量排名"表格
        if (electricityRankTableIndex < tables.size()) {
            // The rows come from params["totalRankData"], not from the data argument. The order of
            // that list is the ranking order shown in the table.
            List<Map<String, Object>> totalRankDataListMap = (List<Map<String, Object>>) params.get("totalRankData");
            generateElectricityRankTable(tables.get(electricityRankTableIndex),
                    totalRankDataListMap, params, "total_electricity", "用电总量排名");
        }

        // 填充"用电变化量排名"表格
        if (changeRankTableIndex < tables.size()) {
            // Same flow for changes, reading params["changeRankData"] and using "total_change" for
            // the third column.
            List<Map<String, Object>> changeRankDataListMap = (List<Map<String, Object>>) params.get("changeRankData");
            generateElectricityRankTable(tables.get(changeRankTableIndex),
                    changeRankDataListMap, params, "total_change", "用电变化量排名");
        }
    }

    /**
     * 获取表格完整文本（用于识别表格类型）
     */
    private String getTableText(XWPFTable table) {
        // Cell texts are appended row by row with a space after each cell, producing one
        // searchable string used to classify tables.
        StringBuilder text = new StringBuilder();
        for (XWPFTableRow row : table.getRows()) {
            for (XWPFTableCell cell : row.getTableCells()) {
                text.append(cell.getText()).append(" ");
            }
        }
        return text.toString();
    }

    /**
     * 生成用电排名表格（动态生成月份列）
     */
    private void generateElectricityRankTable(XWPFTable table, List<Map<String, Object>> data,
                                              Map<String, Object> params, String sortField, String tableType) {
        // 获取月份信息
        List<String> months = (List<String>) params.get("months");
        // An explicit "months" list in params wins; otherwise the range is rebuilt from startMonth
        // and endMonth.
        if (months == null || months.isEmpty()) {
            // 如果没有月份信息，根据起止月份生成
            months = generateDefaultMonths(params);
        }

        // 确保月份是按顺序排列的
        months = sortMonths(months);

        // 1. 构建表头
        List<String> headers = new ArrayList<>();
        headers.add("排名");
        headers.add("企业名称");

        // 根据表格类型添加不同的第三列标题
        String thirdColumnHeader = tableType.contains("总量") ? "总用电量（度）" : "总变化量（度）";
        // The heading depends on the table type. "用电总量排名" contains "总量" and gets the total
        // heading; "用电变化量排名" does not and gets the change heading.
        headers.add(thirdColumnHeader);

        // 添加月份列
        for (String month : months) {
            String monthDisplay = formatMonthForTableHeader(month);
            // Each month adds one column. For example, "YYYY-07" becomes the heading "7月用电量（度）"
            // through formatMonthForTableHeader.
            headers.add(monthDisplay + "用电量（度）");
        }

        // 2. 清空现有的所有行
        int rowCount = table.getRows().size();
        // Every row is removed, the template's header included, so the column count can follow the
        // month list. The header is then rebuilt with its own fill and font.
        for (int i = rowCount - 1; i >= 0; i--) {
            table.removeRow(i);
        }

        // 3. 创建表头行
        XWPFTableRow headerRow = table.createRow();
        for (int i = 0; i < headers.size(); i++) {
            // createHeaderCell appends a cell when the index is past the row's current cells, so
            // cells must be requested in ascending order, as this loop does.
            createHeaderCell(headerRow, i, headers.get(i));
        }

        // 4. 创建数据行
        for (int i = 0; i < data.size(); i++) {
            Map<String, Object> rowData = data.get(i);
            // Rows are filled in list order. The rank column is just the position i+1, and no
            // sorting happens here.
            XWPFTableRow dataRow = table.createRow();

            // 确保有足够的单元格
            while (dataRow.getTableCells().size() < headers.size()) {
                // Padding to the header width first means the later createDataCell calls find an
                // existing cell for every index.
                dataRow.createCell();
            }

            // 排名
            createDataCell(dataRow, 0, String.valueOf(i + 1));

            // 企业名称
            String enterpriseName = rowData.get("enterprise_name").toString();
            // enterprise_name is required, since toString is called on it; its text is written
            // unchanged.
            createDataCell(dataRow, 1, enterpriseName);

            // 第三列：总用电量或总变化量
            BigDecimal totalValue = convertToBigDecimal(rowData.get(sortField));
            // sortField ("total_electricity" or "total_change") picks the third-column value. The
            // value is converted leniently and shown in 万 once its magnitude reaches 10000.
            createDataCell(dataRow, 2, formatNumberForTable(totalValue));

            // 各月份用电量
            for (int j = 0; j < months.size(); j++) {
                String month = months.get(j);
                // Per-month values live under keys such as "YYYY-07(度)", so the month strings must
                // match the row keys exactly.
                String monthKey = month + "(度)";

                // 获取月份数据
                BigDecimal monthValue = BigDecimal.ZERO;
                // A month entry may be a map holding "value", or a BigDecimal itself. An absent
                // key or any other type leaves the cell at 0.
                if (rowData.containsKey(monthKey)) {
                    Object monthData = rowData.get(monthKey);
                    if (monthData instanceof Map) {
                        Map<String, Object> monthDataMap = (Map<String, Object>) monthData;
                        monthValue = convertToBigDecimal(monthDataMap.get("value"));
                    } else if (monthData instanceof BigDecimal) {
                        monthValue = (BigDecimal) monthData;
                    }
                }

                // 月份列从索引3开始（前三列是排名、企业名称和总量）
                createDataCell(dataRow, 3 + j, formatNumberForTable(monthValue));
            }
        }

        // 记录表头列数和数据列数
        if (table.getRows().size() > 0) {
            // Logs the header count next to the real cell count of row 0, so any mismatch between
            // them shows in the log.
            logger.info("表格类型: {}, 表头列数: {}, 数据列数: {}",
                    tableType, headers.size(), table.getRow(0).getTableCells().size());
        }
    }

    /**
     * 月份排序
     */
    private List<String> sortMonths(List<String> months) {
        // 按时间顺序排序，确保月份是从小到大
        return months.stream()
                .sorted((m1, m2) -> {
                    // Compares "year-month" strings numerically, so a December key sorts before
                    // the next year's January and "YYYY-2" sorts before "YYYY-10". A parse failure
                    // in a pair falls back to plain string order for that comparison. The result
                    // is a new list; the input is not reordered.
                    try {
                        // 尝试按年-月格式解析
                        String[] parts1 = m1.split("-");
                        String[] parts2 = m2.split("-");

                        int year1 = Integer.parseInt(parts1[0]);
                        int month1 = Integer.parseInt(parts1[1]);
                        int year2 = Integer.parseInt(parts2[0]);
                        int month2 = Integer.parseInt(parts2[1]);

                        if (year1 != year2) {
                            return Integer.compare(year1, year2);
                        }
                        return Integer.compare(month1, month2);
                    } catch (Exception e) {
                        // 如果无法解析，按字符串排序
                        return m1.compareTo(m2);
                    }
                })
                .collect(Collectors.toList());
    }

    /**
     * 创建表头单元格
     */
    private void createHeaderCell(XWPFTableRow row, int cellIndex, String text) {
        XWPFTableCell cell;
        // An index past the existing cells appends a new cell; otherwise the existing cell is
        // reused and emptied.
        if (row.getTableCells().size() <= cellIndex) {
            cell = row.addNewTableCell();
        } else {
            cell = row.getCell(cellIndex);
        }

        // 清空单元格
        for (int i = cell.getParagraphs().size() - 1; i >= 0; i--) {
            cell.removeParagraph(i);
        }

        // 设置表头样式
        cell.setColor("D9E1F2"); // 浅蓝色背景
        // The old paragraphs were removed first, so this centred paragraph becomes the cell's only
        // content, in bold 10-point 宋体 on the D9E1F2 fill.
        XWPFParagraph paragraph = cell.addParagraph();
        paragraph.setAlignment(ParagraphAlignment.CENTER);
        XWPFRun run = paragraph.createRun();
        run.setText(text);
        run.setBold(true);
        run.setFontSize(10); // 稍大一点的字体
        run.setFontFamily("宋体");
    }

    /**
     * 创建数据单元格
     */
    private void createDataCell(XWPFTableRow row, int cellIndex, String text) {
        XWPFTableCell cell;
        // Same cell lookup as createHeaderCell. Data cells get a centred 9-point 宋体 run and no
        // fill.
        if (row.getTableCells().size() <= cellIndex) {
            cell = row.addNewTableCell();
        } else {
            cell = row.getCell(cellIndex);
        }

        // 清空单元格
        for (int i = cell.getParagraphs().size() - 1; i >= 0; i--) {
            cell.removeParagraph(i);
        }

        // 设置数据样式
        XWPFParagraph paragraph = cell.addParagraph();
        paragraph.setAlignment(ParagraphAlignment.CENTER);
        XWPFRun run = paragraph.createRun();
        run.setText(text);
        run.setFontSize(9); // 表格内容用9号字体
        run.setFontFamily("宋体");
    }

    /**
     * 生成默认月份列表
     */
    private List<String> generateDefaultMonths(Map<String, Object> params) {
        List<String> months = new ArrayList<>();

        // startMonth and endMonth must be "year-month" strings. A missing key, a bad number or a
        // missing dash throws and sends control to the fallback below.
        try {
            // 尝试从params中获取月份信息
            String startMonth = params.get("startMonth").toString();
            String endMonth = params.get("endMonth").toString();

            // 解析开始月份
            int startYear = Integer.parseInt(startMonth.split("-")[0]);
            int startMonthNum = Integer.parseInt(startMonth.split("-")[1]);

            // 解析结束月份
            int endYear = Integer.parseInt(endMonth.split("-")[0]);
            int endMonthNum = Integer.parseInt(endMonth.split("-")[1]);

            // 生成月份列表
            int currentYear = startYear;
            int currentMonth = startMonthNum;

            // Inclusive walk from start to end. November of one year to February of the next
            // yields four entries, with month 13 wrapping to January of the following year. A
            // start after the end yields an empty list without an exception.
            while (currentYear < endYear || (currentYear == endYear && currentMonth <= endMonthNum)) {
                // Zero-padding makes entries match keys such as "YYYY-07(度)" even when the input
                // was "YYYY-7".
                String month = String.format("%d-%02d", currentYear, currentMonth);
                months.add(month);

                currentMonth++;
                if (currentMonth > 12) {
                    currentMonth = 1;
                    currentYear++;
                }
            }
        } catch (Exception e) {
            logger.error("生成月份列表失败，使用默认值", e);
            // 默认生成最近3个月
            Calendar calendar = Calendar.getInstance();
            for (int i = 0; i < 3; i++) {
                // 每次向前推一个月（首次为当前月）
                calendar.add(Calendar.MONTH, i == 0 ? 0 : -1);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                String monthStr = String.format("%d-%02d", year, month);
                months.add(monthStr);
            }
            // 反转顺序，按时间先后排列
            Collections.reverse(months);
        }

        return months;
    }

    /**
     * 格式化月份用于表格表头显示
     * 支持多种月份格式
     */
    private String formatMonthForTableHeader(String month) {
        // Reduces a month label to its month part for column headers. Cases are tried in order: a
        // dash form splitting into exactly two parts, then the "N年M月" form, then any six-character
        // string. Anything else, or any parse error, returns the input unchanged.
        try {
            // 如果月份为空或空字符串，返回空字符串
            if (month == null || month.isEmpty()) {
                return "";
            }

            // 处理不同的月份格式
            // 格式1: "2025-07" -> "7月"
            if (month.contains("-")) {
                String[] parts = month.split("-");
                // A dash-separated string that does not split into exactly two parts skips to the
                // six-character test below.
                if (parts.length == 2) {
                    int monthNum = Integer.parseInt(parts[1]);
                    return monthNum + "月";
                }
            } else if (month.contains("年") && month.contains("月")) {
                // 格式2: "2025年7月" -> "7月"
                String[] parts = month.split("年");
                // The text after "年" is returned as is, so "YYYY年7月" gives "7月".
                if (parts.length == 2) {
                    // 直接返回月份部分
                    return parts[1];
                }
            }

            // 格式3: "202507" -> "7月"
            if (month.length() == 6) {
                // The characters after the first four are parsed, so "YYYY07" gives "7月". A
                // non-numeric tail throws, and the catch returns the original string.
                int monthNum = Integer.parseInt(month.substring(4));
                return monthNum + "月";
            }

            // 如果都解析不了，返回原字符串
            return month;
        } catch (Exception e) {
            // 记录详细信息
            logger.warn("格式化月份失败: {}", month, e);
            return month;
        }
    }

    /**
     * 格式化数字用于表格显示
     */
    private String formatNumberForTable(BigDecimal number) {
        // Null and zero both print "0", so a missing value and a true zero look the same.
        if (number == null) return "0";

        // 如果为0，返回"0"
        if (number.compareTo(BigDecimal.ZERO) == 0) {
            return "0";
        }

        // 万度以上显示万度，保留两位小数
        if (number.abs().compareTo(new BigDecimal("10000")) >= 0) {
            double value = number.doubleValue() / 10000.0;
            DecimalFormat df = new DecimalFormat("#,##0.00");
            return df.format(value) + "万";
        }
        // 1000度以上按千分位整数格式显示
        else if (number.abs().compareTo(new BigDecimal("1000")) >= 0) {
            // From 1000 up to below 10000, the value is rounded to a grouped integer, e.g. 1234.6
            // gives "1,235". Below 1000, toPlainString keeps the scale, so 12.50 stays "12.50".
            DecimalFormat df = new DecimalFormat("#,##0");
            return df.format(number);
        }
        // 1000以内显示实际值
        return number.toPlainString();
    }

    /**
     * 生成预警表格
     */
    private void generateWarningTables(XWPFDocument document, Map<String, Object> params) {
        // Expects lists under "excess", "month_on_month" and "year_on_year". Without the map, the
        // warning tables stay as the template has them.
        Map<String, List<Map<String, Object>>> warningEnterprises =
                (Map<String, List<Map<String, Object>>>) params.get("warningEnterprises");

        if (warningEnterprises == null) {
            return;
        }

        List<XWPFTable> tables = document.getTables();

        // 查找所有预警表格
        List<Integer> warningTableIndices = new ArrayList<>();
        for (int i = 0; i < tables.size(); i++) {
            // Any table whose text contains "预警" anywhere counts, taken in document order.
            String tableText = getTableText(tables.get(i));
            // 查找预警表格
            if (tableText.contains("预警")) {
                warningTableIndices.add(i);
            }
        }

        // 如果没有找到预警表格，尝试从第3个表格开始填充（索引2）
        if (warningTableIndices.isEmpty() && tables.size() >= 3) {
            // Fallback when no table mentions warnings: the tables at indexes 2, 3 and 4, as far
            // as they exist. A four-table document uses 2 and 3; with fewer than three tables, no
            // warning table is filled.
            for (int i = 2; i < Math.min(5, tables.size()); i++) {
                warningTableIndices.add(i);
            }
        }

        // 获取transformedData用于查找具体预警信息
        List<Map<String, Object>> transformedData = (List<Map<String, Object>>) params.get("transformedData");

        // 填充超额用电预警表格
        if (warningTableIndices.size() >= 1) {
            // The n-th warning table found gets the n-th category. A missing category list is
            // treated as empty by fillWarningTable, and tables past the third are left alone.
            fillWarningTable(tables.get(warningTableIndices.get(0)),
                    warningEnterprises.get("excess"), "超额用电预警", transformedData);
        }

        // 填充环比高增预警表格
        if (warningTableIndices.size() >= 2) {
            fillWarningTable(tables.get(warningTableIndices.get(1)),
                    warningEnterprises.get("month_on_month"), "环比高增预警", transformedData);
        }

        // 填充同比高增预警表格
        if (warningTableIndices.size() >= 3) {
            fillWarningTable(tables.get(warningTableIndices.get(2)),
                    warningEnterprises.get("year_on_year"), "同比高增预警", transformedData);
        }
    }

    /**
     * 填充预警表格
     */
    private void fillWarningTable(XWPFTable table, List<Map<String, Object>> warningData, String warningType,
                                  List<Map<String, Object>> transformedData) {
        // Null becomes an empty list, which still clears the table down to its first row.
        if (warningData == null) {
            warningData = new ArrayList<>();
        }

        // 清空表格（保留表头）- 表头应该是第一行
        int rowsToRemove = table.getRows().size() - 1; // 假设第一行是表头
        // The count is taken before the loop, and row 1 is removed each time, so only the first
        // row survives. For a table with no rows the count is -1 and nothing is removed.
        for (int i = 0; i < rowsToRemove; i++) {
            table.removeRow(1); // 总是删除第二行（表头是第一行）
        }

        // 填充数据行
        for (int i = 0; i < warningData.size(); i++) {
            Map<String, Object> warning = warningData.get(i);
            // createRow gives the new row as many cells as the table currently has columns; the
            // padding below tops it up to four.
            XWPFTableRow row = table.createRow();

            // 确保有足够的单元格
            while (row.getTableCells().size() < 4) {
                // Four cells are needed: sequence, enterprise name, warning months and details.
                // enterprise_name and warning_months are required, because toString is called on
                // both.
                row.addNewTableCell();
            }

            // 第一列：序号
            setCellText(row, 0, String.valueOf(i + 1));

            // 第二列：矿企名称
            setCellText(row, 1, warning.get("enterprise_name").toString());

            // 第三列：报警月份
            setCellText(row, 2, warning.get("warning_months").toString());

            // 第四列：报警内容
            String warningInfo = getWarningInfoFromData(warning, warningType, transformedData);
            // The details column combines the enterprise's matching monthly details, or falls back
            // to the generic rule sentence.
            setCellText(row, 3, warningInfo);
        }
    }

    /**
     * 从数据中获取准确的预警信息
     * 根据企业的预警数据生成具体的预警内容
     */
    private String getWarningInfoFromData(Map<String, Object> warning, String warningType,
                                          List<Map<String, Object>> transformedData) {
        // Both fields are cast to String, so non-string values in the warning map throw
        // ClassCastException.
        String enterpriseName = (String) warning.get("enterprise_name");
        String warningMonths = (String) warning.get("warning_months");

        // 解析预警月份
        List<String> monthList = new ArrayList<>();
        if (warningMonths != null && !warningMonths.isEmpty()) {
            // Month lists may use "、" or "," as separators. Parts are trimmed and empty ones
            // dropped, so "A、 B,,C" gives [A, B, C].
            String[] months = warningMonths.split("[、,]"); // 支持中文顿号和英文逗号
            for (String month : months) {
                month = month.trim();
                if (!month.isEmpty()) {
                    monthList.add(month);
                }
            }
        }

        // 获取该企业在预警月份的具体数据
        Map<String, Object> enterpriseData = null;
        if (transformedData != null) {
            for (Map<String, Object> data : transformedData) {
                // The first row with the same enterprise name supplies the monthly details; later
                // rows with that name are ignored.
                if (enterpriseName.equals(data.get("enterprise_name"))) {
                    enterpriseData = data;
                    break;
                }
            }
        }

        // 如果找不到详细数据，根据预警类型返回默认内容
        if (enterpriseData == null) {
            // Without a matching row, only the category's generic sentence can be shown.
            return getWarningInfo(warningType);
        }

        // 根据预警类型和月份生成具体的预警内容
        StringBuilder warningDetails = new StringBuilder();

        for (String month : monthList) {
            // The month text must match the data keys exactly, in the form "<month>(度)".
            String monthKey = month + "(度)";

            // 从转换后的数据中获取预警详情
            if (enterpriseData.containsKey(monthKey)) {
                Object monthData = enterpriseData.get(monthKey);
                if (monthData instanceof Map) {
                    Map<String, Object> monthDataMap = (Map<String, Object>) monthData;
                    // Only map entries typed "预警" with non-null details are considered; other
                    // shapes are skipped silently.
                    String type = (String) monthDataMap.get("type");
                    String details = (String) monthDataMap.get("details");

                    // 只处理预警类型的数据
                    if ("预警".equals(type) && details != null) {
                        // 根据预警类型筛选相关的预警信息
                        boolean matchesWarningType = false;

                        // Categories match by substring of the details text, so one details string
                        // can match more than one category and then appear in several tables. An
                        // unknown warningType matches nothing.
                        switch (warningType) {
                            case "超额用电预警":
                                matchesWarningType = details.contains("本月用电量-政府核准用电量") ||
                                        details.contains("本月用电量-上月用电量") ||
                                        details.contains("超额用电预警");
                                break;
                            case "环比高增预警":
                                matchesWarningType = details.contains("用电是环比增长率大于等于20%") ||
                                        details.contains("环比增长率");
                                break;
                            case "同比高增预警":
                                matchesWarningType = details.contains("用电是同比增长率大于等于20%") ||
                                        details.contains("同比增长率");
                                break;
                        }

                        if (matchesWarningType) {
                            if (warningDetails.length() > 0) {
                                // Matches are joined with "；", each prefixed by the month text
                                // plus "月：". For example, month "07" gives "07月：<details>".
                                warningDetails.append("；");
                            }
                            warningDetails.append(month).append("月：").append(details);
                        }
                    }
                }
            }
        }

        // 如果没有找到具体的预警详情，使用默认内容
        if (warningDetails.length() == 0) {
            // If no month produced a match, the generic sentence is used, so the column is never
            // blank for a known type.
            return getWarningInfo(warningType);
        }

        return warningDetails.toString();
    }

    /**
     * 获取预警信息说明（默认值）
     */
    private String getWarningInfo(String warningType) {
        // Generic rule text for each category; an unrecognised type yields an empty string.
        switch (warningType) {
            case "超额用电预警":
                return "本月用电量-政府核准用电量 ≥ 1000度";
            case "环比高增预警":
                return "用电量环比增长率 ≥ 20%";
            case "同比高增预警":
                return "用电量同比增长率 ≥ 20%";
            default:
                return "";
        }
    }

    // 生成并插入图表（文本占位符）
    private void insertCharts(XWPFDocument document, List<Map<String, Object>> data, Map<String, Object> params) {
        // Any exception here is logged and swallowed, so the report is still written, possibly
        // with only some of its charts.
        try {
            logger.info("开始生成并插入图表...");

            // 1. 生成用电趋势折线图
            Map<String, BigDecimal> trendData = (Map<String, BigDecimal>) params.get("trendData");
            // trendData maps month keys to usage in 度; the chart divides by 10000 to plot 万度.
            byte[] trendChart = generateElectricityTrendChart(trendData);

            // 2. 生成用电总量排名柱状图
            List<Map<String, Object>> totalRankData = (List<Map<String, Object>>) params.get("totalRankData");
            List<String> totalRankNames = (List<String>) params.get("totalRankNames");
            // totalRankNames supplies short labels aligned by index with totalRankData. Missing
            // labels fall back to truncated enterprise names.
            byte[] totalRankChart = generateElectricityRankBarChart(totalRankData, totalRankNames,
                    "total_electricity", "用电总量排名前十企业");

            // 3. 生成用电变化量排名柱状图
            List<Map<String, Object>> changeRankData = (List<Map<String, Object>>) params.get("changeRankData");
            List<String> changeRankNames = (List<String>) params.get("changeRankNames");
            byte[] changeRankChart = generateElectricityRankBarChart(changeRankData, changeRankNames,
                    "total_change", "用电变化量排名前十企业");

            // 4. 生成预警类型分布饼状图
            Map<String, Integer> warningDistribution = (Map<String, Integer>) params.get("warningDistribution");
            byte[] warningPieChart = generateWarningPieChart(warningDistribution);

            // 5. 查找并替换图表占位符
            logger.info("开始查找并替换图表占位符...");

            // Each call either replaces its placeholder or appends the chart at the end of the
            // document, so the order of these calls fixes the order of appended charts. A chart
            // that failed to render returns false and is skipped.
            boolean trendInserted = insertChartAtPlaceholder(document, "{TREND_CHART}", trendChart, "用电趋势线形图");
            boolean totalRankInserted = insertChartAtPlaceholder(document, "{TOTAL_RANK_CHART}", totalRankChart, "用电总量排名柱状图");
            boolean changeRankInserted = insertChartAtPlaceholder(document, "{CHANGE_RANK_CHART}", changeRankChart, "用电变化量排名柱状图");
            boolean warningPieInserted = insertChartAtPlaceholder(document, "{WARNING_PIE_CHART}", warningPieChart, "预警类型分布饼状图");

            // 记录图表插入状态
            logChartInsertionStatus(trendInserted, totalRankInserted, changeRankInserted, warningPieInserted);

        } catch (Exception e) {
            logger.error("插入图表失败", e);
        }
    }

    // 在文档中插入图表占位符中的图片
    private boolean insertChartAtPlaceholder(XWPFDocument document, String placeholder, byte[] imageData, String imageName) {
        // Generators return an empty array on failure; this check turns that into a false result
        // with nothing inserted.
        if (imageData == null || imageData.length == 0) {
            logger.warn("图表数据为空: {}", imageName);
            return false;
        }

        try {
            // 查找段落中的占位符
            boolean inserted = false;

            logger.info("查找占位符: {}", placeholder);

            // 先尝试在段落中查找
            List<XWPFParagraph> paragraphs = document.getParagraphs();
            for (int i = 0; i < paragraphs.size(); i++) {
                XWPFParagraph paragraph = paragraphs.get(i);
                String text = paragraph.getText();

                // 匹配包含占位符的段落
                if (text != null && text.trim().contains(placeholder.trim())) {
                    logger.info("在段落中找到占位符 '{}'，位置: {}，内容: {}",
                            placeholder, i, text.trim());

                    // 清除占位符文本
                    for (int j = paragraph.getRuns().size() - 1; j >= 0; j--) {
                        paragraph.removeRun(j);
                    }

                    // 在原段落中插入图片（在清除占位符文本的地方）
                    XWPFRun run = paragraph.createRun();
                    ByteArrayInputStream imageStream = new ByteArrayInputStream(imageData);
                    // Units.toEMU converts points to EMUs, so the image is placed at 500 by 300
                    // points regardless of the PNG's pixel size.
                    run.addPicture(imageStream, org.apache.poi.xwpf.usermodel.Document.PICTURE_TYPE_PNG,
                            imageName + ".png", Units.toEMU(500), Units.toEMU(300));
                    inserted = true;

                    logger.info("成功在段落中插入图表: {}", imageName);
                    // Only the first matching paragraph is used; later copies of the same
                    // placeholder stay as text.
                    break;
                }
            }

            // 如果段落中找不到，尝试在表格中查找
            if (!inserted) {
                // Tables are searched only when no body paragraph held the placeholder.
                inserted = insertChartInTables(document, placeholder, imageData, imageName);
            }

            // 如果文档中找不到占位符，则在文档末尾插入
            if (!inserted) {
                logger.warn("未找到占位符 '{}'，在文档末尾插入图表: {}", placeholder, imageName);
                // A missing placeholder still yields true because the chart is appended, so the
                // status log reports success in that case too.
                insertChartAtEnd(document, imageData, imageName);
                inserted = true;
            }

            return inserted;

        } catch (Exception e) {
            logger.error("插入图片失败: " + imageName, e);
            return false;
        }
    }

    // 在表格中插入图表
    private boolean insertChartInTables(XWPFDocument document, String placeholder, byte[] imageData, String imageName) throws Exception {
        // Tables, rows, cells and paragraphs are scanned in order, and the first cell containing
        // the placeholder wins.
        List<XWPFTable> tables = document.getTables();

        for (int tableIndex = 0; tableIndex < tables.size(); tableIndex++) {
            XWPFTable table = tables.get(tableIndex);

            for (int rowIndex = 0; rowIndex < table.getRows().size(); rowIndex++) {
                XWPFTableRow row = table.getRows().get(rowIndex);

                for (int cellIndex = 0; cellIndex < row.getTableCells().size(); cellIndex++) {
                    XWPFTableCell cell = row.getCell(cellIndex);
                    if (cell != null) {
                        // 检查单元格文本是否包含占位符
                        for (XWPFParagraph paragraph : cell.getParagraphs()) {
                            String text = paragraph.getText();
                            if (text != null && text.trim().contains(placeholder.trim())) {
                                logger.info("在表格中找到占位符 '{}'，表格: {}，行: {}，列: {}",
                                        placeholder, tableIndex, rowIndex, cellIndex);

                                // 清除单元格中的所有内容
                                for (int i = cell.getParagraphs().size() - 1; i >= 0; i--) {
                                    // The whole cell is emptied, not only the placeholder
                                    // paragraph, before the image and caption paragraphs are
                                    // added.
                                    cell.removeParagraph(i);
                                }

                                // 添加图表图片
                                XWPFParagraph imageParagraph = cell.addParagraph();
                                imageParagraph.setAlignment(ParagraphAlignment.CENTER);
                                XWPFRun imageRun = imageParagraph.createRun();
                                ByteArrayInputStream imageStream = new ByteArrayInputStream(imageData);
                                // Inside a cell the image is smaller, 400 by 250 points, and gets
                                // a bold 9-point caption with the chart name below it.
                                imageRun.addPicture(imageStream, org.apache.poi.xwpf.usermodel.Document.PICTURE_TYPE_PNG,
                                        imageName + ".png", Units.toEMU(400), Units.toEMU(250));

                                // 添加图表标题
                                XWPFParagraph titleParagraph = cell.addParagraph();
                                titleParagraph.setAlignment(ParagraphAlignment.CENTER);
                                XWPFRun titleRun = titleParagraph.createRun();
                                titleRun.setText(imageName);
                                titleRun.setFontSize(9);
                                titleRun.setFontFamily("宋体");
                                titleRun.setBold(true);

                                logger.info("在表格中成功插入图表: {}", imageName);
                                // Returning here ends the scan at once, so the loop never
                                // continues over the paragraph list of the cell it just rewrote.
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    // 在文档末尾插入图表（如果找不到占位符）
    private void insertChartAtEnd(XWPFDocument document, byte[] imageData, String imageName) throws Exception {
        // 在文档末尾创建新段落并插入图表
        XWPFParagraph separator = document.createParagraph();
        // Appends three new paragraphs after the current last body element: a dashed separator, a
        // bracketed bold title and the image at 500 by 300 points.
        XWPFRun separatorRun = separator.createRun();
        separatorRun.setText("---------------------------");
        separatorRun.setFontSize(10);
        separatorRun.setFontFamily("宋体");

        XWPFParagraph titleParagraph = document.createParagraph();
        titleParagraph.setAlignment(ParagraphAlignment.CENTER);
        XWPFRun titleRun = titleParagraph.createRun();
        titleRun.setText("【" + imageName + "】");
        titleRun.setFontSize(12);
        titleRun.setFontFamily("宋体");
        titleRun.setBold(true);

        XWPFParagraph imageParagraph = document.createParagraph();
        imageParagraph.setAlignment(ParagraphAlignment.CENTER);
        XWPFRun imageRun = imageParagraph.createRun();
        ByteArrayInputStream imageStream = new ByteArrayInputStream(imageData);
        imageRun.addPicture(imageStream, org.apache.poi.xwpf.usermodel.Document.PICTURE_TYPE_PNG,
                imageName + ".png", Units.toEMU(500), Units.toEMU(300));
    }

    // 记录图表插入状态
    private void logChartInsertionStatus(boolean trendInserted, boolean totalRankInserted,
                                         boolean changeRankInserted, boolean warningPieInserted) {
        // One info line per chart. Success means the chart was placed at its placeholder or
        // appended at the end.
        logger.info("图表插入状态:");
        logger.info("  用电趋势线形图: {}", trendInserted ? "成功" : "失败");
        logger.info("  用电总量排名柱状图: {}", totalRankInserted ? "成功" : "失败");
        logger.info("  用电变化量排名柱状图: {}", changeRankInserted ? "成功" : "失败");
        logger.info("  预警类型分布饼状图: {}", warningPieInserted ? "成功" : "失败");
    }

    // 生成用电趋势线形图
    private byte[] generateElectricityTrendChart(Map<String, BigDecimal> trendData) {
        // Without data, a fixed three-point sample series is drawn, so the report always gets a
        // trend chart.
        try {
            // 创建数据集
            DefaultCategoryDataset dataset = new DefaultCategoryDataset();

            // 如果有实际数据就使用，否则使用示例数据
            if (trendData == null || trendData.isEmpty()) {
                // 示例数据（单位：万度）
                dataset.addValue(250.0, "用电量(万度)", "2025年7月");
                dataset.addValue(300.0, "用电量(万度)", "2025年8月");
                dataset.addValue(280.0, "用电量(万度)", "2025年9月");
            } else {
                // 使用传入的实际趋势数据，并将度转换为万度
                List<String> sortedMonths = trendData.keySet().stream()
                        .sorted()
                        .collect(Collectors.toList());

                // Keys are sorted as strings, which is chronological only for zero-padded
                // "YYYY-MM" keys; otherwise "YYYY-10" sorts before "YYYY-7".
                for (String month : sortedMonths) {
                    // Labels take the "YYYY年7月" form, and values are divided by 10000, so 2500000
                    // 度 plots as 250.0 万度.
                    String monthDisplay = formatMonthForDisplay(month);
                    BigDecimal value = trendData.get(month);
                    // 将度转换为万度
                    dataset.addValue(value.doubleValue() / 10000.0, "用电量(万度)", monthDisplay);
                }
            }

            // 创建图表 - 使用中文主题
            StandardChartTheme chineseTheme = createChineseTheme();
            // setChartTheme changes a static setting on ChartFactory, so the theme affects every
            // chart created afterwards in the JVM until another call replaces it.
            ChartFactory.setChartTheme(chineseTheme);

            JFreeChart chart = ChartFactory.createLineChart(
                    "唐山市矿企用电量变化趋势",
                    "月份",
                    "用电量(万度)",
                    dataset
            );

            // 应用中文字体
            applyChineseFontToChart(chart);

            // 优化图表样式
            chart.setBackgroundPaint(Color.WHITE);

            // 获取线形图并优化
            CategoryPlot plot = chart.getCategoryPlot();
            // Grey plot area with white gridlines. Only series 0 is styled because this dataset
            // has a single series.
            plot.setBackgroundPaint(new Color(240, 240, 240));
            plot.setDomainGridlinePaint(Color.WHITE);
            plot.setRangeGridlinePaint(Color.WHITE);

            // 设置线形图样式
            plot.getRenderer().setSeriesPaint(0, new Color(79, 129, 189)); // 蓝色
            plot.getRenderer().setSeriesStroke(0, new BasicStroke(2.5f)); // 线宽

            // 保存为图片
            ByteArrayOutputStream chartOutputStream = new ByteArrayOutputStream();
            // Rendered at 800 by 400 pixels, then scaled to the size chosen at insertion.
            ChartUtils.writeChartAsPNG(chartOutputStream, chart, 800, 400);

            return chartOutputStream.toByteArray();

        } catch (Exception e) {
            logger.error("生成用电趋势线形图失败", e);
            // An empty array tells insertChartAtPlaceholder to skip this chart.
            return new byte[0];
        }
    }

    // 生成用电排名柱状图（横向）
    private byte[] generateElectricityRankBarChart(List<Map<String, Object>> rankData,
                                                   List<String> shortNames,
                                                   String dataField,
                                                   String title) {
        try {
            // 创建数据集
            DefaultCategoryDataset dataset = new DefaultCategoryDataset();

            // Only the first ten rows are charted, in list order, so the caller's ordering decides
            // which enterprises appear.
            if (rankData != null && !rankData.isEmpty()) {
                // 使用传入的数据，取前10个
                int limit = Math.min(10, rankData.size());
                logger.info("图表 '{}': 数据总量={}, 限制显示数量={}", title, rankData.size(), limit);

                for (int i = 0; i < limit; i++) {
                    Map<String, Object> item = rankData.get(i);
                    BigDecimal value = convertToBigDecimal(item.get(dataField));

                    // 获取企业短名字
                    String displayName;
                    // A short name at the same index wins. Otherwise, names longer than 15
                    // characters are cut to 15 plus "...", so a 20-character name becomes 18
                    // characters.
                    if (shortNames != null && i < shortNames.size()) {
                        displayName = shortNames.get(i);
                    } else {
                        // 如果没有短名字，使用企业名称截取
                        String enterpriseName = item.get("enterprise_name").toString();
                        if (enterpriseName.length() > 15) {
                            displayName = enterpriseName.substring(0, 15) + "...";
                        } else {
                            displayName = enterpriseName;
                        }
                    }

                    // 将度转换为万度（如果是用电总量）
                    double displayValue;
                    if (dataField.equals("total_electricity")) {
                        displayValue = value.doubleValue() / 10000.0;
                    } else {
                        // Changes stay in 度, matching the "变化量(度)" axis label. Math.abs below then
                        // turns a change of -5000 into a bar of 5000, so increases and decreases
                        // are drawn the same way.
                        displayValue = value.doubleValue(); // 变化量不转换
                    }

                    // 取绝对值，确保没有负数（避免显示问题）
                    displayValue = Math.abs(displayValue);

                    // All bars share one series. DefaultCategoryDataset overwrites the value when
                    // the same category key is added again, so two enterprises with the same
                    // display name end up as one bar.
                    dataset.addValue(displayValue, "数据", displayName);
                    logger.debug("添加数据 {}: {} = {}", i, displayName, displayValue);
                }

                logger.info("数据集行数: {}, 列数: {}", dataset.getRowCount(), dataset.getColumnCount());
            } else {
                // 使用示例数据
                String seriesName = "示例数据";
                for (int i = 1; i <= 10; i++) {
                    // Sample values fall by 20 per enterprise, from 280 for 企业1 down to 100 for
                    // 企业10.
                    double value = 300 - i * 20; // 降序排列
                    dataset.addValue(value, seriesName, "企业" + i);
                }
                logger.info("使用示例数据，添加了 {} 条数据", dataset.getRowCount());
            }

            // 创建横向柱状图 - 使用中文主题
            StandardChartTheme chineseTheme = createChineseTheme();
            ChartFactory.setChartTheme(chineseTheme);

            // Horizontal orientation puts enterprise names on the vertical axis. The legend and
            // tooltips are on, URLs off.
            JFreeChart chart = ChartFactory.createBarChart(
                    title,
                    "企业名称",
                    dataField.equals("total_electricity") ? "用电量(万度)" : "变化量(度)",
                    dataset,
                    PlotOrientation.HORIZONTAL, // 横向
                    true,
                    true,
                    false
            );

            // 应用中文字体
            applyChineseFontToChart(chart);

            // 优化图表样式
            chart.setBackgroundPaint(Color.WHITE);

            // 获取柱状图并优化
            CategoryPlot plot = chart.getCategoryPlot();
            plot.setBackgroundPaint(new Color(240, 240, 240));
            plot.setDomainGridlinePaint(Color.WHITE);
            plot.setRangeGridlinePaint(Color.WHITE);

            // 设置柱状图样式
            Color barColor = dataField.equals("total_electricity") ?
                    new Color(79, 129, 189) :   // 总量用蓝色
                    new Color(155, 187, 89);   // 变化量用绿色

            // createBarChart installs a BarRenderer, so the cast holds. The maximum bar width of
            // 0.15 is a fraction of the available space.
            BarRenderer barRenderer = (BarRenderer) plot.getRenderer();
            barRenderer.setSeriesPaint(0, barColor);
            barRenderer.setItemMargin(0.05); // 减小柱之间的间距
            barRenderer.setMaximumBarWidth(0.15); // 减小柱的宽度

            // 设置分类轴字体 - 优化标签显示
            CategoryAxis categoryAxis = plot.getDomainAxis();
            // These tick fonts are set after applyChineseFontToChart and replace its 12-point
            // choice: 11 points for names and, below, 10 for values.
            Font categoryAxisFont = ChartFontManager.getChineseFont(Font.PLAIN, 11);
            categoryAxis.setTickLabelFont(categoryAxisFont);

            // 设置分类轴标签显示
            categoryAxis.setLowerMargin(0.01); // 减小左边距
            categoryAxis.setUpperMargin(0.01); // 减小右边距

            // Labels may wrap to three lines and are rotated by π/6, i.e. 30 degrees. A failure
            // here only drops these two settings.
            try {
                // 使用兼容的方式设置标签旋转
                categoryAxis.setMaximumCategoryLabelLines(3);
                // 设置标签旋转角度
                categoryAxis.setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI / 6.0));
            } catch (Exception e) {
                // 如果设置旋转失败，至少设置其他属性
                logger.warn("无法设置分类轴标签位置", e);
            }

            categoryAxis.setTickLabelsVisible(true);
            categoryAxis.setAxisLineVisible(true);

            // 设置数值轴字体
            Font rangeAxisFont = ChartFontManager.getChineseFont(Font.PLAIN, 10);
            plot.getRangeAxis().setTickLabelFont(rangeAxisFont);

            // 设置轴偏移量，为标签留出空间
            plot.setAxisOffset(new RectangleInsets(5.0, 5.0, 5.0, 5.0));

            // 为变化量图表优化显示
            if (dataField.equals("total_change")) {
                // 使用标准的标签生成器
                barRenderer.setDefaultItemLabelGenerator(new StandardCategoryItemLabelGenerator());

                // 设置标签可见性
                barRenderer.setDefaultItemLabelsVisible(true);

                // 设置正值标签位置
                barRenderer.setDefaultPositiveItemLabelPosition(
                        new ItemLabelPosition(
                                ItemLabelAnchor.OUTSIDE12,  // 外部顶部
                                TextAnchor.CENTER_LEFT       // 文本左对齐
                        )
                );

                // 设置标签字体
                Font labelFont = ChartFontManager.getChineseFont(Font.PLAIN, 12);
                // Item labels are drawn in black 12-point text at the outer end of each bar.
                barRenderer.setDefaultItemLabelFont(labelFont);
                barRenderer.setDefaultItemLabelPaint(Color.BLACK);

                // 对于负值，我们需要在位置上也设置
                barRenderer.setDefaultNegativeItemLabelPosition(
                        new ItemLabelPosition(
                                ItemLabelAnchor.OUTSIDE12,  // 外部顶部
                                TextAnchor.CENTER_RIGHT     // 文本右对齐
                        )
                );

                // 使用自定义标签生成器确保正确显示
                StandardCategoryItemLabelGenerator generator =
                        new StandardCategoryItemLabelGenerator(
                                "{2}",
                                NumberFormat.getInstance()
                        );
                // This "{2}" generator replaces the default one set above, so each bar is labelled
                // with its value alone. The value is formatted by the default-locale NumberFormat,
                // e.g. 12345.6 shows as "12,345.6" in an English locale.
                barRenderer.setDefaultItemLabelGenerator(generator);
            }

            // 设置图表大小 - 确保足够的高度
            int chartWidth = 1000;
            // 1000 by 800 pixels, leaving vertical room for ten wrapped, rotated labels.
            int chartHeight = 800; // 给标签留出更多空间

            // 保存为图片
            ByteArrayOutputStream chartOutputStream = new ByteArrayOutputStream();
            ChartUtils.writeChartAsPNG(chartOutputStream, chart, chartWidth, chartHeight);

            logger.info("图表 '{}' 生成完成，尺寸: {}x{}", title, chartWidth, chartHeight);
            return chartOutputStream.toByteArray();

        } catch (Exception e) {
            logger.error("生成用电排名横向条形图失败", e);
            return new byte[0];
        }
    }

    // 生成预警类型分布图
    private byte[] generateWarningPieChart(Map<String, Integer> warningDistribution) {
        try {
            // 创建饼状图数据集
            DefaultPieDataset dataset = new DefaultPieDataset();

            // 如果有实际数据就使用，否则使用示例数据
            if (warningDistribution == null || warningDistribution.isEmpty()) {
                // 示例数据
                dataset.setValue("超额用电预警", 5.0);
                dataset.setValue("环比高增预警", 3.0);
                dataset.setValue("同比高增预警", 2.0);
            } else {
                // 使用传入的实际数据
                int total = 0;
                for (Map.Entry<String, Integer> entry : warningDistribution.entrySet()) {
                    // Only positive counts become slices. If none remain, a single "无预警" slice of
                    // 1 is drawn, so the pie is never empty.
                    if (entry.getValue() > 0) { // 只添加数量大于0的预警类型
                        // Slices follow the map's iteration order, which also decides which slice
                        // gets which colour below.
                        dataset.setValue(entry.getKey(), entry.getValue());
                        total += entry.getValue();
                    }
                }

                // 如果总数为0，添加一个默认项
                if (total == 0) {
                    dataset.setValue("无预警", 1);
                }
            }

            // 创建饼状图 - 使用中文主题
            StandardChartTheme chineseTheme = createChineseTheme();
            ChartFactory.setChartTheme(chineseTheme);

            // The title and legend keep the theme's fonts; only the section labels get an explicit
            // font further down.
            JFreeChart chart = ChartFactory.createPieChart(
                    "用电异常预警类型分布",
                    dataset,
                    true, // 显示图例
                    true, // 显示工具提示
                    false // 不显示URL
            );

            chart.setBackgroundPaint(Color.WHITE);

            // 获取饼状图并优化
            PiePlot plot = (PiePlot) chart.getPlot();
            plot.setBackgroundPaint(Color.WHITE);

            // 设置标准色
            if (dataset.getItemCount() >= 1) {
                // Colours go by slice position: first red, second blue, third green. Any further
                // slices keep the theme's colours.
                plot.setSectionPaint(dataset.getKey(0), new Color(255, 0, 0)); // 红色
            }
            if (dataset.getItemCount() >= 2) {
                plot.setSectionPaint(dataset.getKey(1), new Color(0, 176, 240)); // 蓝色
            }
            if (dataset.getItemCount() >= 3) {
                plot.setSectionPaint(dataset.getKey(2), new Color(146, 208, 80)); // 绿色
            }

            // 如果只有"无预警"一个项，使用灰色
            if (dataset.getItemCount() == 1 && "无预警".equals(dataset.getKey(0))) {
                // A lone "无预警" slice is switched to grey after having received red above.
                plot.setSectionPaint("无预警", new Color(200, 200, 200));
            }

            // 设置饼状图的标签字体
            Font labelFont = ChartFontManager.getChineseFont(Font.PLAIN, 12);
            plot.setLabelFont(labelFont);

            // 设置标签生成器，显示数量和百分比
            StandardPieSectionLabelGenerator labelGenerator =
                    new StandardPieSectionLabelGenerator(
                            "{0}: {1} ({2})",
                            new DecimalFormat("0"),
                            new DecimalFormat("0.00%")
                    );
            // {0} is the key, {1} the count and {2} the share. For example, 5 of 10 warnings shows
            // "超额用电预警: 5 (50.00%)". The image is rendered at 600 by 400 pixels.
            plot.setLabelGenerator(labelGenerator);

            // 保存为图片
            ByteArrayOutputStream chartOutputStream = new ByteArrayOutputStream();
            ChartUtils.writeChartAsPNG(chartOutputStream, chart, 600, 400);

            return chartOutputStream.toByteArray();

        } catch (Exception e) {
            logger.error("生成预警类型分布饼状图失败", e);
            return new byte[0];
        }
    }

    // 应用中文字体到图表
    private void applyChineseFontToChart(JFreeChart chart) {
        // Overrides the theme fonts on an existing chart: a bold 16-point title and 12-point
        // legend, axis labels, axis ticks and pie labels. Any failure is logged, and the chart
        // keeps the theme fonts.
        try {
            // 设置标题字体
            Font titleFont = ChartFontManager.getChineseFont(Font.BOLD, 16);
            TextTitle chartTitle = chart.getTitle();
            if (chartTitle != null) {
                chartTitle.setFont(titleFont);
            }

            // 设置图例字体
            Font legendFont = ChartFontManager.getChineseFont(Font.PLAIN, 12);
            if (chart.getLegend() != null) {
                chart.getLegend().setItemFont(legendFont);
            }

            // 设置坐标轴字体（针对CategoryPlot）
            if (chart.getPlot() instanceof CategoryPlot) {
                CategoryPlot plot = (CategoryPlot) chart.getPlot();

                // 类别轴字体
                Font domainFont = ChartFontManager.getChineseFont(Font.PLAIN, 12);
                if (plot.getDomainAxis() != null) {
                    plot.getDomainAxis().setLabelFont(domainFont);
                    plot.getDomainAxis().setTickLabelFont(domainFont);
                }

                // 数值轴字体
                Font rangeFont = ChartFontManager.getChineseFont(Font.PLAIN, 12);
                if (plot.getRangeAxis() != null) {
                    plot.getRangeAxis().setLabelFont(rangeFont);
                    plot.getRangeAxis().setTickLabelFont(rangeFont);
                }
            }

            // 设置饼状图字体
            if (chart.getPlot() instanceof PiePlot) {
                PiePlot plot = (PiePlot) chart.getPlot();
                Font labelFont = ChartFontManager.getChineseFont(Font.PLAIN, 12);
                plot.setLabelFont(labelFont);
            }

        } catch (Exception e) {
            logger.warn("设置图表字体失败，可能会显示乱码", e);
        }
    }

    private void setCellText(XWPFTableRow row, int cellIndex, String text) {
        // getCell returns null past the last cell, and createCell then appends one. The text
        // therefore lands at cellIndex only when that index equals the current cell count.
        XWPFTableCell cell = row.getCell(cellIndex);
        if (cell == null) {
            cell = row.createCell();
        }

        // 清空原有内容
        for (int i = cell.getParagraphs().size() - 1; i >= 0; i--) {
            cell.removeParagraph(i);
        }

        // 添加新内容
        XWPFParagraph paragraph = cell.addParagraph();
        XWPFRun run = paragraph.createRun();
        // No size or font is set, so the text follows the table defaults rather than the 9-point
        // 宋体 used by createDataCell. Null becomes an empty string.
        run.setText(text != null ? text : "");
    }

    /**
     * Null and unparsable input become zero. Numbers go through toString, so a Double 1.5 becomes
     * exactly 1.5 rather than its binary expansion. A String "12.3" parses to 12.3, and "abc"
     * gives 0.
     */
    private BigDecimal convertToBigDecimal(Object value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof Number) {
            return new BigDecimal(value.toString());
        }
        try {
            return new BigDecimal(value.toString());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Unlike formatNumberForTable, everything below 10000 is rounded to a grouped integer with
     * HALF_EVEN, so 12.5 prints "12", 1234.5 prints "1,234" and zero prints "0". From 10000 up it
     * prints 万 with two decimals.
     */
    private String formatNumber(BigDecimal number) {
        if (number == null) return "0";

        // 万度以上显示万度
        if (number.abs().compareTo(new BigDecimal("10000")) >= 0) {
            double value = number.doubleValue() / 10000.0;
            DecimalFormat df = new DecimalFormat("#,##0.00");
            return df.format(value) + "万";
        }

        // 其他情况按千分位整数格式显示
        return new DecimalFormat("#,##0").format(number);
    }

    /**
     * Turns "YYYY-07" into "YYYY年7月", dropping the leading zero. Strings that do not split into
     * two parts, or whose month is not numeric, come back unchanged.
     */
    private String formatMonthForDisplay(String monthStr) {
        try {
            String[] parts = monthStr.split("-");
            if (parts.length != 2) return monthStr;

            int month = Integer.parseInt(parts[1]);

            return parts[0] + "年" + month + "月";
        } catch (Exception e) {
            return monthStr;
        }
    }

    /**
     * 生成单个矿企用电量分析报告
     */
    public byte[] generateSingleMineReport(Map<String, Object> params) throws Exception {
        // 加载模板文件
        String templatePath = "/templates/单个矿企用电量分析报告模板.docx";
        // Separate template for the single-enterprise report. As above, a missing resource throws
        // from getInputStream.
        ClassPathResource templateResource = new ClassPathResource(templatePath);
        InputStream templateStream = templateResource.getInputStream();

        if (templateStream == null) {
            throw new FileNotFoundException("无法找到模板文件，请确保模板文件存在于正确的位置");
        }

        // 创建Word文档
        try (InputStream templateIn = templateStream;
             XWPFDocument document = new XWPFDocument(templateIn)) {

            // 1. 替换文本占位符
            replaceSingleMinePlaceholders(document, params);

            // 2. 生成趋势图
            byte[] trendChart = generateSingleMineTrendChart(params);
            // The chart is placed right after text replacement, which keeps {TREND_CHART} in
            // place. If the placeholder is missing, the chart is appended at the end of the
            // document.
            insertChartAtPlaceholder(document, "{TREND_CHART}", trendChart, "用电趋势图");

            // 3. 生成月度用电量表格
            generateSingleMineMonthlyTable(document, params);

            // 4. 生成预警表格
            generateSingleMineWarningTable(document, params);

            // 5. 替换线索占位符
            replaceCluePlaceholder(document, params);

            // 6. 生成文档二进制数据
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Tables and the clue paragraph are filled in place, and the clue placeholder survived
            // text replacement because it is in the skip set. The document is written only after
            // all of these steps.
            document.write(outputStream);

            return outputStream.toByteArray();
        }
    }

    /**
     * 替换单个矿企报告中的占位符
     */
    private void replaceSingleMinePlaceholders(XWPFDocument document, Map<String, Object> params) {
        // 替换段落中的占位符
        for (XWPFParagraph paragraph : document.getParagraphs()) {
            // Only body paragraphs and table cells are visited in this report; headers and footers
            // are not, unlike in replacePlaceholders.
            replaceTextInParagraph(paragraph, params, false);
        }

        // 替换表格中的占位符
        for (XWPFTable table : document.getTables()) {
            replaceTextInTable(table, params);
        }
    }

    /**
     * 生成单个矿企用电趋势图
     */
    private byte[] generateSingleMineTrendChart(Map<String, Object> params) {
        try {
            // 获取月度数据
            Map<String, BigDecimal> trendData = (Map<String, BigDecimal>) params.get("trendData");

            // 创建数据集
            DefaultCategoryDataset dataset = new DefaultCategoryDataset();

            // With no data, the dataset stays empty and the chart renders without a line, unlike
            // the multi-enterprise chart, which falls back to sample values.
            if (trendData != null && !trendData.isEmpty()) {
                // 按月份排序并添加数据
                List<String> sortedMonths = trendData.keySet().stream()
                        .sorted()
                        .collect(Collectors.toList());

                for (String month : sortedMonths) {
                    String monthDisplay = formatMonthForDisplay(month);
                    BigDecimal value = trendData.get(month);
                    // Values stay in 度, matching the axis label.
                    dataset.addValue(value.doubleValue(), "用电量(度)", monthDisplay);
                }
            }

            // 创建图表 - 使用中文主题
            StandardChartTheme chineseTheme = createChineseTheme();
            ChartFactory.setChartTheme(chineseTheme);

            // 创建图表标题
            String enterpriseName = (String) params.get("矿企名称");
            // The title parts are cast to String, so non-string values throw and the catch returns
            // an empty array; null parts print as "null". Year "YYYY", months "1" and "6" and name
            // "X" give "YYYY年度1月-6月X用电量变化趋势".
            String startMonth = (String) params.get("startMM");
            String endMonth = (String) params.get("endMM");
            String year = (String) params.get("YYYY");

            JFreeChart chart = ChartFactory.createLineChart(
                    String.format("%s年度%s月-%s月%s用电量变化趋势", year, startMonth, endMonth, enterpriseName),
                    "月份",
                    "用电量(度)",
                    dataset
            );

            // 优化图表样式
            chart.setBackgroundPaint(Color.WHITE);

            // 获取线形图并优化
            CategoryPlot plot = chart.getCategoryPlot();
            // Same styling as the multi-enterprise trend chart, but all fonts come from the theme.
            plot.setBackgroundPaint(new Color(240, 240, 240));
            plot.setDomainGridlinePaint(Color.WHITE);
            plot.setRangeGridlinePaint(Color.WHITE);

            // 设置线形图样式
            plot.getRenderer().setSeriesPaint(0, new Color(79, 129, 189)); // 蓝色
            plot.getRenderer().setSeriesStroke(0, new BasicStroke(2.5f)); // 线宽

            // 数据点标记渲染器（未设置到图表上）
            XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer();
            renderer.setSeriesShapesVisible(0, true);
            renderer.setSeriesShape(0, new Ellipse2D.Double(-3, -3, 6, 6));

            // 保存为图片
            ByteArrayOutputStream chartOutputStream = new ByteArrayOutputStream();
            ChartUtils.writeChartAsPNG(chartOutputStream, chart, 800, 400);

            return chartOutputStream.toByteArray();

        } catch (Exception e) {
            logger.error("生成单个矿企用电趋势图失败", e);
            return new byte[0];
        }
    }

    /**
     * 生成单个矿企月度用电量表格
     */
    private void generateSingleMineMonthlyTable(XWPFDocument document, Map<String, Object> params) {
        // monthlyData maps each month key to a map holding "用电量". growthData maps month keys to
        // maps holding "环比" and "同比" strings. sortedMonths fixes the row order.
        Map<String, Object> monthlyData = (Map<String, Object>) params.get("monthlyData");
        Map<String, Object> growthData = (Map<String, Object>) params.get("growthData");
        List<String> sortedMonths = (List<String>) params.get("sortedMonths");

        // Without monthly data or the month list, the table stays as in the template.
        if (monthlyData == null || sortedMonths == null) {
            return;
        }

        // 查找月度用电量表格
        for (XWPFTable table : document.getTables()) {
            String tableText = getTableText(table);
            // && binds tighter than ||, so a table matches on "用电情况如下" alone, or on "月份" and "用电量"
            // together. Only the first matching table is filled, because of the break below.
            if (tableText.contains("用电情况如下") || tableText.contains("月份") && tableText.contains("用电量")) {
                // 清空表格（保留表头）
                int rowsToRemove = table.getRows().size() - 1;
                for (int i = 0; i < rowsToRemove; i++) {
                    // Row 1 is removed repeatedly, so only the header row remains.
                    table.removeRow(1);
                }

                // 填充数据
                for (String month : sortedMonths) {
                    // createRow sizes the new row to the table's current column count, and
                    // setCellText appends a cell only when an index is past the end.
                    XWPFTableRow row = table.createRow();

                    // 月份
                    setCellText(row, 0, formatMonthForTable(month));

                    // 用电量
                    Map<String, Object> monthData = (Map<String, Object>) monthlyData.get(month);
                    // Every month in sortedMonths must have an entry in monthlyData. The value is
                    // formatted by formatNumber, e.g. 1234.5 as "1,234".
                    BigDecimal electricity = convertToBigDecimal(monthData.get("用电量"));
                    setCellText(row, 1, formatNumber(electricity));

                    // 政府核准用电量（待查询）
                    setCellText(row, 2, "待查询");

                    // 环比增速
                    if (growthData.containsKey(month)) {
                        // A month missing from growthData shows "N/A" in the month-on-month column
                        // and "待计算" in the year-on-year column.
                        Map<String, String> growth = (Map<String, String>) growthData.get(month);
                        setCellText(row, 3, growth.get("环比"));
                    } else {
                        setCellText(row, 3, "N/A");
                    }

                    // 同比增速
                    if (growthData.containsKey(month)) {
                        Map<String, String> growth = (Map<String, String>) growthData.get(month);
                        setCellText(row, 4, growth.get("同比"));
                    } else {
                        setCellText(row, 4, "待计算");
                    }
                }
                break;
            }
        }
    }

    /**
     * 生成单个矿企预警表格
     */
    private void generateSingleMineWarningTable(XWPFDocument document, Map<String, Object> params) {
        // Warnings arrive as maps with "月份" and "预警详情", and the target table is found by the text
        // "用电量异常预警".
        List<Map<String, Object>> warningList = (List<Map<String, Object>>) params.get("warningList");
        if (warningList == null || warningList.isEmpty()) {
            // 如果没有预警，也要填充表格
            for (XWPFTable table : document.getTables()) {
                String tableText = getTableText(table);
                if (tableText.contains("用电量异常预警")) {
                    // With no warnings, the table is cut to its header plus one row reading "无"
                    // and "无预警" in the first two columns.
                    int rowsToRemove = table.getRows().size() - 1;
                    for (int i = 0; i < rowsToRemove; i++) {
                        table.removeRow(1);
                    }
                    XWPFTableRow row = table.createRow();
                    setCellText(row, 0, "无");
                    setCellText(row, 1, "无预警");
                    break;
                }
            }
            return;
        }

        // 查找预警表格
        for (XWPFTable table : document.getTables()) {
            String tableText = getTableText(table);
            if (tableText.contains("用电量异常预警")) {
                // 清空表格（保留表头）
                int rowsToRemove = table.getRows().size() - 1;
                for (int i = 0; i < rowsToRemove; i++) {
                    table.removeRow(1);
                }

                // 填充预警数据
                for (int i = 0; i < warningList.size(); i++) {
                    // The month cell is formatMonthForTable plus "月", so "YYYY-07" shows as "07月",
                    // keeping its leading zero.
                    Map<String, Object> warning = warningList.get(i);
                    XWPFTableRow row = table.createRow();

                    // 月份
                    setCellText(row, 0, formatMonthForTable((String) warning.get("月份")) + "月");

                    // 是否有预警
                    setCellText(row, 1, "是");

                    // 预警详情
                    String details = (String) warning.get("预警详情");
                    // A null details value falls back to the word "预警".
                    setCellText(row, 2, details != null ? details : "预警");
                }
                break;
            }
        }
    }

    /**
     * 替换线索占位符
     */
    private void replaceCluePlaceholder(XWPFDocument document, Map<String, Object> params) {
        // Only body paragraphs are searched, and only the first paragraph containing
        // {CLUE_PLACEHOLDER} is rewritten.
        List<Map<String, Object>> clueList = (List<Map<String, Object>>) params.get("clueList");

        // 查找并替换线索占位符
        for (XWPFParagraph paragraph : document.getParagraphs()) {
            String text = paragraph.getText();
            if (text != null && text.contains("{CLUE_PLACEHOLDER}")) {
                // 清除占位符段落的所有run
                for (int i = paragraph.getRuns().size() - 1; i >= 0; i--) {
                    // All runs are removed from the end down, so the placeholder and any other
                    // text in that paragraph are replaced.
                    paragraph.removeRun(i);
                }

                // 创建新的run来添加线索内容
                XWPFRun run = paragraph.createRun();

                if (clueList == null || clueList.isEmpty()) {
                    run.setText("无关联违法线索。");
                    run.setFontSize(12);
                    run.setFontFamily("宋体");
                } else {
                    // 添加线索总数信息
                    run.setText(String.format("关联违法线索%d个，涉及举证照片、视频%d个，具体情况如下：\n\n",
                            clueList.size(), params.get("photoCount")));
                    // The count sentence formats photoCount with %d, so it must be an integral
                    // number or null, which prints as "null". Any other type throws
                    // IllegalFormatConversionException, which ends the whole report.
                    run.setFontSize(12);
                    run.setFontFamily("宋体");

                    // 逐个添加线索详细信息
                    for (int i = 0; i < clueList.size(); i++) {
                        // Each clue adds a group of runs to the same paragraph: a break on the
                        // last run, then a bold title, the location, the time and the spatial-map
                        // line. The addBreak calls are what produce the visible line breaks.
                        Map<String, Object> clue = clueList.get(i);

                        // 添加换行
                        paragraph.getRuns().get(paragraph.getRuns().size() - 1).addBreak();

                        // 线索标题（加粗）
                        XWPFRun titleRun = paragraph.createRun();
                        // Titles are numbered from 1, e.g. the first clue with clueId 88 reads
                        // "（1）违法线索88".
                        titleRun.setText(String.format("（%d）违法线索%s\n", i + 1, clue.get("clueId")));
                        titleRun.setBold(true);
                        titleRun.setFontSize(12);
                        titleRun.setFontFamily("宋体");

                        // 换行
                        titleRun.addBreak();

                        // 发现地点
                        XWPFRun locationRun = paragraph.createRun();
                        // Location text comes from formatLocation and time text from formatTime,
                        // each line followed by a break.
                        locationRun.setText(String.format("发现地点：%s；\n", formatLocation(clue)));
                        locationRun.setFontSize(12);
                        locationRun.setFontFamily("宋体");

                        // 换行
                        locationRun.addBreak();

                        // 发现时间
                        XWPFRun timeRun = paragraph.createRun();
                        timeRun.setText(String.format("发现时间：%s。\n", formatTime(clue.get("f_createtime"))));
                        timeRun.setFontSize(12);
                        timeRun.setFontFamily("宋体");

                        // 换行
                        timeRun.addBreak();

                        // 空间位置图占位
                        XWPFRun imageRun = paragraph.createRun();
                        imageRun.setText("空间位置图：[图片占位符]\n");
                        imageRun.setFontSize(12);
                        imageRun.setFontFamily("宋体");

                        // 添加两个空行
                        imageRun.addBreak();
                        // The second break leaves a blank line before the next clue.
                        imageRun.addBreak();
                    }
                }
                break;
            }
        }
    }

    /**
     * 辅助方法：格式化月份用于表格显示
     */
    private String formatMonthForTable(String month) {
        // Returns the part after the dash, e.g. "YYYY-07" gives "07". Strings without a dash, or
        // that do not split into two parts, come back as given.
        try {
            if (!month.contains("-")) {
                return month;
            }
            String[] parts = month.split("-");
            if (parts.length != 2) {
                return month;
            }
            return parts[1];
        } catch (Exception e) {
            return month;
        }
    }

    /**
     * 辅助方法：格式化地点信息
     */
    private String formatLocation(Map<String, Object> clue) {
        // 优先使用经纬度，其次使用wkt字段
        Object wkt = clue.get("wkt");
        Object lon = clue.get("f_lon");
        Object lat = clue.get("f_lat");

        // Coordinates win when both are present, printed as "lon, lat". Otherwise, WKT longer than
        // 50 characters is cut to 50 plus "...", and with neither value the text "未知地点" is used.
        if (lon != null && lat != null) {
            return String.format("%s, %s", lon, lat);
        } else if (wkt != null) {
            // 限制WKT长度，避免显示过长
            String wktStr = wkt.toString();
            if (wktStr.length() > 50) {
                return wktStr.substring(0, 50) + "...";
            }
            return wktStr;
        }
        return "未知地点";
    }

    /**
     * 辅助方法：格式化时间
     */
    private String formatTime(Object timeObj) {
        // Null becomes "未知时间"; any other value uses its toString, so the shown format depends on
        // the type stored in the clue.
        if (timeObj == null) {
            return "未知时间";
        }
        return timeObj.toString();
    }

    /**
     * 查找下一个章节开始的位置
     */
    private int findNextSectionStart(XWPFDocument document, int startIndex) {
        // Scans body paragraphs after startIndex and returns the first that starts with "##" or
        // "第", or contains "一、", "二、" or "三、". With no such paragraph, the paragraph count is
        // returned. Example: from index 4, a paragraph 7 reading "二、预警情况" returns 7.
        for (int i = startIndex + 1; i < document.getParagraphs().size(); i++) {
            XWPFParagraph paragraph = document.getParagraphs().get(i);
            String text = paragraph.getText();
            if (text != null && (text.startsWith("##") || text.startsWith("第")
                    || text.contains("一、") || text.contains("二、") || text.contains("三、"))) {
                return i;
            }
        }
        return document.getParagraphs().size();
    }
}
