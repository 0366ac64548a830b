/*
 * Builds an electricity-use report for a mining enterprise from one PowerResponseDTO plus a list
 * of clue rows, and writes a PNG trend chart, a PDF and a DOCX into the working directory.
 * generateFullReport drives the flow. The chart is rendered first with JFreeChart, and its file
 * path is then passed to both the iText PDF writer and the Apache POI Word writer, each of which
 * embeds it only if the file exists. The two writers lay out matching numbered sections through
 * parallel private helpers. Both read the monthly lists by index and replace missing or null
 * entries with zero. The only state shared across calls is the static base font used by every PDF
 * text element.
 */
package com.garralin.landteam.landcloud.service.statistics;

import com.garralin.landteam.landcloud.model.power.dto.ChartDataDTO;
import com.garralin.landteam.landcloud.model.power.dto.PowerResponseDTO;
import com.garralin.landteam.landcloud.model.power.dto.PowerSummaryDTO;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.poi.util.Units;
import org.apache.poi.xwpf.usermodel.ParagraphAlignment;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtils;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.category.DefaultCategoryDataset;
import org.springframework.stereotype.Service;

/**
 * Registered as a Spring bean under an explicit name. Apart from the static formatters and font,
 * it keeps no state between calls.
 */
@Service("MiningPowerReportService")
public class MiningPowerReportService {
    /**
     * Used only for the generation-time line in the footer of each report.
     */
    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyy年MM月dd日 HH:mm:ss");
    /**
     * Sortable second-resolution stamp appended to each output file name. Two runs for the same
     * enterprise within one second produce identical names, and the later files replace the
     * earlier ones.
     */
    private static final DateTimeFormatter FILE_DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss");

    /**
     * Assigned once, when the class loads, and read by every iText Font built in this class.
     */
    private static BaseFont chineseFont;

    static {
        // 初始化支持中文的字体
        try {
            // 优先使用STSong-Light字体
            chineseFont = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED);
        } catch (Exception e) {
            // NOT_EMBEDDED leaves the glyphs out of the PDF, so the reader application has to
            // supply the font. If the first font cannot be created, a second attempt loads a font
            // by family name with Identity-H encoding.
            try {
                // 如果失败，尝试宋体
                chineseFont = BaseFont.createFont("宋体", BaseFont.IDENTITY_H, BaseFont.NOT_EMBEDDED);
            } catch (Exception ex) {
                // Reached only when both lookups fail. The class still loads, and chineseFont
                // keeps its default null value.
                System.err.println("中文字体加载失败，使用默认字体");
            }
        }
    }

    /**
     * 生成完整报告（PDF和Word）
     * @param powerData 用电数据
     * @param clueData 关联线索数据
     * @param enterpriseName 企业名称
     */
    public void generateFullReport(PowerResponseDTO powerData, List<Map<String, Object>> clueData,
                                   String enterpriseName) throws Exception {
        // 1. 生成图表
        String chartPath = generatePowerTrendChart(powerData.getChartData(), enterpriseName);

        // 2. 生成PDF报告
        String pdfPath = "矿企用电报告_" + enterpriseName + "_" + LocalDateTime.now().format(FILE_DATE_FORMATTER) + ".pdf";
        // The chart must already be on disk, because both report writers read it back from
        // chartPath. A chart failure throws out of step 1, so neither report is created.
        generatePdfReport(powerData, clueData, chartPath, pdfPath);

        // 3. 生成Word报告
        String wordPath = "矿企用电报告_" + enterpriseName + "_" + LocalDateTime.now().format(FILE_DATE_FORMATTER) + ".docx";
        // Runs only after the PDF writer has finished without throwing. This name takes a fresh
        // timestamp, so it can differ from the PDF name by a second.
        generateWordReport(powerData, clueData, chartPath, wordPath);

        // Paths are relative, so the files land in the process working directory. The absolute
        // forms are printed so the files can be located.
        System.out.println("报告生成完成！");
        System.out.println("PDF报告: " + new File(pdfPath).getAbsolutePath());
        System.out.println("Word报告: " + new File(wordPath).getAbsolutePath());
        System.out.println("趋势图表: " + new File(chartPath).getAbsolutePath());
    }

    /**
     * 生成用电趋势图表
     * @param chartData 图表数据DTO
     * @param enterpriseName 企业名称
     * @return 图表文件路径
     */
    public String generatePowerTrendChart(ChartDataDTO chartData, String enterpriseName) throws IOException {
        // Rejects a null DTO or an empty month list up front with a plain
        // IllegalArgumentException. The same checks inside generateXYLineChart would surface as
        // IOException instead, because that method wraps every exception.
        if (chartData == null || chartData.getMonths() == null || chartData.getMonths().isEmpty()) {
            throw new IllegalArgumentException("图表数据为空");
        }
        return generateXYLineChart(chartData, enterpriseName);
    }

    /**
     * 生成XY折线图
     */
    private String generateXYLineChart(ChartDataDTO chartData, String enterpriseName) throws IOException {
        // Everything in this block, including the argument checks and any JFreeChart error, is
        // caught at the end and rethrown as IOException with the original as its cause.
        try {
            if (chartData == null) {
                throw new IllegalArgumentException("chartData不能为空");
            }

            List<String> months = chartData.getMonths();
            if (months == null || months.isEmpty()) {
                throw new IllegalArgumentException("月份数据不能为空");
            }

            // 1. 创建数据集
            DefaultCategoryDataset dataset = new DefaultCategoryDataset();

            // 用电量数据
            List<BigDecimal> consumptions = chartData.getPowerConsumptions() != null ?
                    chartData.getPowerConsumptions() : new ArrayList<>();

            // 政府审批数据（最大用电量）
            List<BigDecimal> approvals = chartData.getGovApprovals() != null ?
                    chartData.getGovApprovals() : new ArrayList<>();

            // 确保月份、用电量、审批数据数量一致
            for (int i = 0; i < months.size(); i++) {
                // Months act as category keys. A repeated month string therefore adds no new
                // point: DefaultCategoryDataset replaces the earlier value stored under that key.
                String month = months.get(i);

                // 用电量
                double consumption = 0;
                // The value lists are read by the month index. Entries beyond months.size() are
                // ignored, and missing or null entries plot as 0. For example, 3 months with
                // consumptions [100, null] plot as 100, 0, 0.
                if (i < consumptions.size()) {
                    BigDecimal consumptionBD = consumptions.get(i);
                    consumption = consumptionBD != null ? consumptionBD.doubleValue() : 0;
                }

                // 政府审批
                double approval = 0;
                // Same padding rule as consumption, applied to the approval line.
                if (i < approvals.size()) {
                    BigDecimal approvalBD = approvals.get(i);
                    approval = approvalBD != null ? approvalBD.doubleValue() : 0;
                }

                // Series index follows the order in which row keys are first added. Consumption
                // becomes series 0 and the approval line series 1, and the renderer styling below
                // depends on that order.
                dataset.addValue(consumption, "用电量（度）", month);
                dataset.addValue(approval, "政府标准最大用电量（度）", month);
            }

            // 2. 创建图表
            JFreeChart chart = ChartFactory.createLineChart(
                    enterpriseName + "用电量趋势分析",   // 标题
                    "月份",                           // X轴标签
                    "用电量 (度)",                    // Y轴标签
                    dataset,                          // 数据集
                    PlotOrientation.VERTICAL,         // 方向
                    true,                             // 显示图例
                    true,                             // 显示工具提示
                    false                             // 显示URL
            );

            // 3. 设置图表样式
            CategoryPlot plot = chart.getCategoryPlot();
            plot.setBackgroundPaint(Color.WHITE);
            plot.setDomainGridlinePaint(Color.LIGHT_GRAY);
            plot.setRangeGridlinePaint(Color.LIGHT_GRAY);

            // 设置渲染器（线条样式）
            LineAndShapeRenderer renderer = (LineAndShapeRenderer) plot.getRenderer();

            // 用电量系列（蓝色实线）
            renderer.setSeriesPaint(0, new Color(59, 89, 152)); // 蓝色
            // Both lines get a 3-pixel stroke, so the two series differ only by colour and marker
            // shape.
            renderer.setSeriesStroke(0, new BasicStroke(3.0f));

            // 政府标准系列（红色实线）
            renderer.setSeriesPaint(1, new Color(255, 99, 71)); // 番茄红
            renderer.setSeriesStroke(1, new BasicStroke(3.0f));

            // 显示标记点
            try {
                // Any failure while setting markers is only logged here, and the lines keep the
                // renderer's default shape settings.
                renderer.setSeriesShapesVisible(0, true);  // 用电量点
                renderer.setSeriesShapesVisible(1, true);  // 标准点
                renderer.setSeriesShapesFilled(0, true);
                renderer.setSeriesShapesFilled(1, true);

                // 使用简单的形状
                renderer.setSeriesShape(0, new java.awt.geom.Ellipse2D.Double(-3, -3, 6, 6)); // 圆圈
                // Shapes are centred on the data point, spanning -3 to +3 on both axes (6x6
                // pixels). Series 0 gets a circle and series 1 a square.
                renderer.setSeriesShape(1, new java.awt.geom.Rectangle2D.Double(-3, -3, 6, 6)); // 方块
            } catch (Exception e) {
                // 设置失败时忽略标记点设置
                System.out.println("设置标记失败，仅显示线条: " + e.getMessage());
            }

            // 4. 设置坐标轴
            CategoryAxis domainAxis = plot.getDomainAxis();
            // Java2D looks this font family up by name when the chart is drawn. If it is not
            // installed, the JVM falls back to a default logical font.
            domainAxis.setLabelFont(new Font("宋体", Font.BOLD, 14));
            domainAxis.setTickLabelFont(new Font("宋体", Font.PLAIN, 12));

            // 旋转X轴标签（如果月份多）
            if (months.size() > 6) {
                // With more than six categories, labels are tilted up by PI/6 (30 degrees), so
                // twelve month names fit under the 900-pixel width. With six or fewer, they stay
                // horizontal.
                domainAxis.setCategoryLabelPositions(
                        CategoryLabelPositions.createUpRotationLabelPositions(Math.PI / 6.0));
            }

            // The cast holds because createLineChart builds a NumberAxis for the value axis.
            org.jfree.chart.axis.NumberAxis rangeAxis = (org.jfree.chart.axis.NumberAxis) plot.getRangeAxis();
            rangeAxis.setLabelFont(new Font("宋体", Font.BOLD, 14));
            rangeAxis.setTickLabelFont(new Font("宋体", Font.PLAIN, 12));
            // Tick labels get thousands separators and no decimals, so 1234567.8 shows as
            // 1,234,568.
            rangeAxis.setNumberFormatOverride(new DecimalFormat("#,##0"));

            // 5. 设置标题
            chart.getTitle().setFont(new Font("宋体", Font.BOLD, 18));

            // 6. 设置图例
            LegendTitle legend = chart.getLegend();
            legend.setItemFont(new Font("宋体", Font.PLAIN, 12));

            // 7. 保存图表
            String chartPath = "power_trend_" + enterpriseName + "_" +
                    LocalDateTime.now().format(FILE_DATE_FORMATTER) + ".png";
            File chartFile = new File(chartPath);
            // Written at 900x600 pixels. Both report writers later place this 3:2 image into a
            // 500x350 box.
            ChartUtils.saveChartAsPNG(chartFile, chart, 900, 600);

            return chartPath;

        } catch (Exception e) {
            System.err.println("生成图表失败: " + e.getMessage());
            e.printStackTrace();
            throw new IOException("生成图表失败: " + e.getMessage(), e);
        }
    }

    /**
     * 生成简单图表
     */
    private String generateSimpleChart(ChartDataDTO chartData, String enterpriseName) throws IOException {
        // 创建一个简单的图片图表
        int width = 800;
        int height = 500;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = image.createGraphics();

        // 白色背景
        g2d.setColor(Color.WHITE);
        g2d.fillRect(0, 0, width, height);

        // 黑色文字
        g2d.setColor(Color.BLACK);
        g2d.setFont(new Font("宋体", Font.BOLD, 18));
        g2d.drawString(enterpriseName + "用电量趋势分析", 300, 30);

        String chartPath = "temp_chart_" + System.currentTimeMillis() + ".png";
        javax.imageio.ImageIO.write(image, "PNG", new File(chartPath));

        return chartPath;
    }

    /**
     * 生成PDF报告
     */
    private void generatePdfReport(PowerResponseDTO powerData, List<Map<String, Object>> clueData,
                                   String chartPath, String outputPath) throws Exception {
        // 创建文档
        Document document = new Document(PageSize.A4, 50, 50, 50, 50);
        // Margins are 50 points on every side of an A4 page. The output stream opens here, so an
        // unwritable outputPath fails before any content is built.
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(outputPath));
        try {
        // Everything from open() onward is inside try, so close() still runs on failure. Closing
        // is what finishes the PDF.
        document.open();

        // 标题字体
        com.itextpdf.text.Font titleFont = new com.itextpdf.text.Font(chineseFont, 20, com.itextpdf.text.Font.BOLD);
        Paragraph title = new Paragraph("矿企用电情况分析报告", titleFont);
        title.setAlignment(Element.ALIGN_CENTER);
        title.setSpacingAfter(20);
        document.add(title);

        // 1. 企业基本信息
        addSectionTitle(document, "一、企业基本信息");
        // A null summary makes the helper return silently, leaving this heading with no table
        // under it.
        addBasicInfoTable(document, powerData.getSummary());

        // 2. 用电量趋势
        addSectionTitle(document, "二、用电量趋势分析");
        // The image is optional: a null or missing chart file skips only the picture, and the
        // section heading stays.
        if (chartPath != null && new File(chartPath).exists()) {
            addChartImage(document, chartPath);
        }

        // 3. 月度用电数据
        addSectionTitle(document, "三、月度用电量数据");
        // Unlike the chart, this table accepts an empty month list and then shows only its header
        // row.
        addMonthlyDataTable(document, powerData.getChartData());

        // 4. 预警信息
        if (powerData.getSummary() != null && powerData.getSummary().getWarn() != null &&
                !powerData.getSummary().getWarn().isEmpty()) {
            // Added only for non-empty warn text, and the heading uses the red overload of
            // addSectionTitle.
            addSectionTitle(document, "四、预警情况", BaseColor.RED);
            addWarningInfo(document, powerData.getSummary().getWarn());
        }

        // 5. 关联线索信息
        addSectionTitle(document, "五、关联线索信息");
        // Always adds a heading. With no clues, the helper prints a grey placeholder line instead
        // of a table.
        addClueInfoTable(document, clueData);

        // 6. 备注信息
        if (powerData.getSummary() != null && powerData.getSummary().getRemark() != null &&
                !powerData.getSummary().getRemark().isEmpty()) {
            // Like the warnings, this section appears only when the remark text is non-empty.
            addSectionTitle(document, "六、备注说明");
            addRemarkInfo(document, powerData.getSummary().getRemark());
        }

        // 页脚
        addFooter(document);
        } finally {
            // Closing the document writes the remaining page content before the writer is
            // released.
            document.close();
            writer.close();
        }

        System.out.println("PDF报告已生成: " + outputPath);
    }

    /**
     * 生成Word报告
     */
    private void generateWordReport(PowerResponseDTO powerData, List<Map<String, Object>> clueData,
                                    String chartPath, String outputPath) throws Exception {
        // The document is built entirely in memory and written only at the end, so outputPath is
        // not touched until every section has been added.
        XWPFDocument document = new XWPFDocument();

        // 标题
        XWPFParagraph title = document.createParagraph();
        title.setAlignment(ParagraphAlignment.CENTER);
        XWPFRun titleRun = title.createRun();
        titleRun.setText("矿企用电情况分析报告");
        titleRun.setBold(true);
        titleRun.setFontSize(20);
        titleRun.setFontFamily("宋体");

        // A paragraph holding a single break produces the blank line under the title.
        XWPFParagraph emptyLine = document.createParagraph();
        emptyLine.createRun().addBreak();

        // 1. 企业基本信息
        addWordSectionTitle(document, "一、企业基本信息");
        addWordBasicInfoTable(document, powerData.getSummary());

        // 2. 用电量趋势图表
        addWordSectionTitle(document, "二、用电量趋势分析");
        if (chartPath != null && new File(chartPath).exists()) {
            // try-with-resources closes the stream right after addPicture. POI copies the PNG
            // bytes into the package, so the file is not read again.
            try (FileInputStream fis = new FileInputStream(chartPath)) {
                XWPFParagraph imagePara = document.createParagraph();
                imagePara.setAlignment(ParagraphAlignment.CENTER);
                XWPFRun imageRun = imagePara.createRun();
                // Units.toEMU converts points to the EMU units Word uses, at 12700 per point. The
                // picture is therefore given exactly 500 by 350 points, i.e. 6,350,000 by
                // 4,445,000 EMU.
                imageRun.addPicture(fis, XWPFDocument.PICTURE_TYPE_PNG, chartPath,
                        Units.toEMU(500), Units.toEMU(350));
            }
        }

        // 3. 月度用电数据
        addWordSectionTitle(document, "三、月度用电量数据");
        addWordMonthlyDataTable(document, powerData.getChartData());

        // 4. 预警信息
        if (powerData.getSummary() != null && powerData.getSummary().getWarn() != null &&
                !powerData.getSummary().getWarn().isEmpty()) {

            // Built inline rather than through addWordSectionTitle so the heading can be red. The
            // warn text below is written as one run, without the semicolon splitting the PDF
            // applies.
            XWPFParagraph warningTitle = document.createParagraph();
            XWPFRun warningTitleRun = warningTitle.createRun();
            warningTitleRun.setText("四、预警情况");
            warningTitleRun.setBold(true);
            warningTitleRun.setFontSize(14);
            warningTitleRun.setColor("FF0000"); // 红色

            XWPFParagraph warningPara = document.createParagraph();
            XWPFRun warningRun = warningPara.createRun();
            warningRun.setText(powerData.getSummary().getWarn());
            warningRun.setColor("FF0000");
        }

        // 5. 关联线索信息
        addWordSectionTitle(document, "五、关联线索信息");
        // Shows a plain placeholder paragraph when clueData is null or empty.
        addWordClueInfoTable(document, clueData);

        // 页脚
        XWPFParagraph footer = document.createParagraph();
        footer.setAlignment(ParagraphAlignment.RIGHT);
        XWPFRun footerRun = footer.createRun();
        footerRun.setText("生成时间: " + LocalDateTime.now().format(DATE_FORMATTER));
        footerRun.setFontSize(10);
        // The break sits inside the same run, so both footer lines share the run-level 10-point
        // size. The second setFontSize call sets the same value again.
        footerRun.addBreak();
        footerRun.setText("生成单位: 示例电力单位");
        footerRun.setFontSize(10);

        // 保存文档
        try (FileOutputStream out = new FileOutputStream(outputPath)) {
            document.write(out);
        }

        // Called after the stream is written and closed; the in-memory package is released here.
        document.close();
        System.out.println("Word报告已生成: " + outputPath);
    }

    /**
     * Default black variant. Every PDF section heading passes through the three-argument form.
     */
    private void addSectionTitle(Document document, String title) throws DocumentException {
        addSectionTitle(document, title, BaseColor.BLACK);
    }

    private void addSectionTitle(Document document, String title, BaseColor color) throws DocumentException {
        // 16-point bold in the shared base font, with 15 points of space above and 10 below.
        com.itextpdf.text.Font titleFont = new com.itextpdf.text.Font(chineseFont, 16, com.itextpdf.text.Font.BOLD, color);
        Paragraph para = new Paragraph(title, titleFont);
        para.setSpacingBefore(15);
        para.setSpacingAfter(10);
        document.add(para);
    }

    private void addBasicInfoTable(Document document, PowerSummaryDTO summary) throws DocumentException {
        // Returns with no output for a null summary. Otherwise it writes six fixed key/value rows.
        if (summary == null) return;

        PdfPTable table = new PdfPTable(2);
        table.setWidthPercentage(100);
        table.setSpacingBefore(10);
        table.setSpacingAfter(10);

        // 设置列宽
        float[] columnWidths = {30, 70};
        // Relative widths 30 and 70 give the label column 30% of the full text width.
        table.setWidths(columnWidths);

        com.itextpdf.text.Font keyFont = new com.itextpdf.text.Font(chineseFont, 10, com.itextpdf.text.Font.BOLD);
        com.itextpdf.text.Font valueFont = new com.itextpdf.text.Font(chineseFont, 10, com.itextpdf.text.Font.NORMAL);

        addTableRow(table, "矿企名称", summary.getEnterpriseName(), keyFont, valueFont);
        addTableRow(table, "供电单位", summary.getPowerUnit(), keyFont, valueFont);
        addTableRow(table, "用电地址", summary.getPowerAddress(), keyFont, valueFont);
        addTableRow(table, "政府核准状态", summary.getGovApproval(), keyFont, valueFont);
        addTableRow(table, "最新月份", summary.getLatestMonth(), keyFont, valueFont);
        // A null total prints as "0 度" through formatNumber.
        addTableRow(table, "最新月用电总量",
                formatNumber(summary.getTotalPowerConsumption()) + " 度", keyFont, valueFont);

        document.add(table);
    }

    private void addMonthlyDataTable(Document document, ChartDataDTO chartData) throws DocumentException {
        // Skips only when the month list itself is null. An empty list still produces a
        // header-only table.
        if (chartData == null || chartData.getMonths() == null) return;

        PdfPTable table = new PdfPTable(4);
        table.setWidthPercentage(100);
        table.setSpacingBefore(10);
        table.setSpacingAfter(10);

        // 设置列宽
        float[] columnWidths = {25, 25, 25, 25};
        table.setWidths(columnWidths);

        com.itextpdf.text.Font headerFont = new com.itextpdf.text.Font(chineseFont, 10, com.itextpdf.text.Font.BOLD);
        com.itextpdf.text.Font normalFont = new com.itextpdf.text.Font(chineseFont, 10, com.itextpdf.text.Font.NORMAL);
        com.itextpdf.text.Font redFont = new com.itextpdf.text.Font(chineseFont, 10, com.itextpdf.text.Font.NORMAL, BaseColor.RED);
        com.itextpdf.text.Font greenFont = new com.itextpdf.text.Font(chineseFont, 10, com.itextpdf.text.Font.NORMAL, BaseColor.GREEN);

        // 表头
        table.addCell(createCell("月份", headerFont));
        table.addCell(createCell("实际用电量(度)", headerFont));
        table.addCell(createCell("政府核准量(度)", headerFont));
        table.addCell(createCell("状态", headerFont));

        // 数据
        List<String> months = chartData.getMonths();
        List<BigDecimal> consumptions = chartData.getPowerConsumptions() != null ?
                chartData.getPowerConsumptions() : new ArrayList<>();
        List<BigDecimal> approvals = chartData.getGovApprovals() != null ?
                chartData.getGovApprovals() : new ArrayList<>();

        for (int i = 0; i < months.size(); i++) {
            String month = months.get(i);
            // Same zero padding as the chart, but kept as BigDecimal so the comparison below is
            // exact.
            BigDecimal consumption = i < consumptions.size() && consumptions.get(i) != null ? consumptions.get(i) : BigDecimal.ZERO;
            BigDecimal approval = i < approvals.size() && approvals.get(i) != null ? approvals.get(i) : BigDecimal.ZERO;

            table.addCell(createCell(month, normalFont));
            table.addCell(createCell(formatNumber(consumption), normalFont));
            table.addCell(createCell(formatNumber(approval), normalFont));

            // 状态判断
            if (consumption.compareTo(approval) > 0 && approval.compareTo(BigDecimal.ZERO) > 0) {
                // A month is flagged only when approval is positive and consumption is strictly
                // greater. For example, 1200 against 1000 is flagged, 1000 against 1000 is normal,
                // and any consumption with a zero or missing approval counts as normal.
                table.addCell(createCell("超出", redFont));
            } else {
                table.addCell(createCell("正常", greenFont));
            }
        }

        document.add(table);
    }

    private void addWarningInfo(Document document, String warnInfo) throws DocumentException {
        // Null or empty text adds nothing; the caller has already checked the same condition.
        if (warnInfo == null || warnInfo.isEmpty()) return;

        com.itextpdf.text.Font warningFont = new com.itextpdf.text.Font(chineseFont, 10, com.itextpdf.text.Font.NORMAL, BaseColor.RED);

        // 分割预警信息
        String[] warnings = warnInfo.split(";");
        // Splits on semicolons, trims each part and drops blank parts. For example, "a;;b ;"
        // yields two bullets, "a" and "b".
        for (String warning : warnings) {
            if (!warning.trim().isEmpty()) {
                Paragraph para = new Paragraph("• " + warning.trim(), warningFont);
                para.setSpacingAfter(5);
                document.add(para);
            }
        }
    }

    private void addClueInfoTable(Document document, List<Map<String, Object>> clueData) throws DocumentException {
        // With no clues, a grey italic note replaces the table, and the method returns before any
        // table is built.
        if (clueData == null || clueData.isEmpty()) {
            com.itextpdf.text.Font grayFont = new com.itextpdf.text.Font(chineseFont, 10, com.itextpdf.text.Font.ITALIC, BaseColor.GRAY);
            Paragraph para = new Paragraph("暂无关联线索", grayFont);
            para.setSpacingBefore(10);
            document.add(para);
            return;
        }

        PdfPTable table = new PdfPTable(4);
        table.setWidthPercentage(100);
        table.setSpacingBefore(10);
        table.setSpacingAfter(10);

        // 设置列宽
        float[] columnWidths = {30, 30, 30, 10};
        // Three equal text columns plus a narrow fourth one for the fixed action text.
        table.setWidths(columnWidths);

        com.itextpdf.text.Font headerFont = new com.itextpdf.text.Font(chineseFont, 10, com.itextpdf.text.Font.BOLD);
        com.itextpdf.text.Font normalFont = new com.itextpdf.text.Font(chineseFont, 10, com.itextpdf.text.Font.NORMAL);

        // 表头
        table.addCell(createCell("线索批次", headerFont));
        table.addCell(createCell("线索编号", headerFont));
        table.addCell(createCell("县级名称", headerFont));
        table.addCell(createCell("操作", headerFont));

        // 数据
        for (Map<String, Object> clue : clueData) {
            // A missing key and a null value both produce an empty cell through getStringValue.
            // The fourth column always holds the same literal text.
            table.addCell(createCell(getStringValue(clue.get("f_sourceid")), normalFont));
            table.addCell(createCell(getStringValue(clue.get("f_xsbh")), normalFont));
            table.addCell(createCell(getStringValue(clue.get("f_xzqmc")), normalFont));
            table.addCell(createCell("详情 定位", normalFont));
        }

        document.add(table);
    }

    private void addRemarkInfo(Document document, String remark) throws DocumentException {
        // No null check here: the only caller invokes this after confirming the remark is
        // non-empty.
        com.itextpdf.text.Font remarkFont = new com.itextpdf.text.Font(chineseFont, 10, com.itextpdf.text.Font.ITALIC, BaseColor.BLUE);
        Paragraph para = new Paragraph(remark, remarkFont);
        para.setSpacingBefore(10);
        document.add(para);
    }

    private void addChartImage(Document document, String chartPath) throws Exception {
        Image chartImage = Image.getInstance(chartPath);
        chartImage.setAlignment(Element.ALIGN_CENTER);
        // scaleToFit keeps the aspect ratio. The 900x600 chart becomes 500 by about 333 points,
        // limited by the width.
        chartImage.scaleToFit(500, 350);
        document.add(chartImage);
    }

    private void addFooter(Document document) throws DocumentException {
        com.itextpdf.text.Font footerFont = new com.itextpdf.text.Font(chineseFont, 9, com.itextpdf.text.Font.NORMAL, BaseColor.GRAY);
        Paragraph footer = new Paragraph();
        footer.setAlignment(Element.ALIGN_RIGHT);
        // The embedded newlines split the three chunks into separate right-aligned lines.
        footer.add(new Chunk("缓冲区半径: 100米\n", footerFont));
        footer.add(new Chunk("生成时间: " + LocalDateTime.now().format(DATE_FORMATTER) + "\n", footerFont));
        footer.add(new Chunk("生成单位: 示例电力单位", footerFont));
        footer.setSpacingBefore(20);
        document.add(footer);
    }

    // Word文档辅助方法
    private void addWordSectionTitle(XWPFDocument document, String title) {
        // A 14-point bold run with a trailing break. The break gives the gap that the PDF helper
        // gets from setSpacingAfter.
        XWPFParagraph para = document.createParagraph();
        XWPFRun run = para.createRun();
        run.setText(title);
        run.setBold(true);
        run.setFontSize(14);
        run.addBreak();
    }

    private void addWordBasicInfoTable(XWPFDocument document, PowerSummaryDTO summary) {
        if (summary == null) return;

        // All six rows are created up front because setWordTableRow addresses rows by index, so
        // the count must match the calls below.
        XWPFTable table = document.createTable(6, 2);
        table.setWidth("100%");

        setWordTableRow(table, 0, "矿企名称", summary.getEnterpriseName());
        setWordTableRow(table, 1, "供电单位", summary.getPowerUnit());
        setWordTableRow(table, 2, "用电地址", summary.getPowerAddress());
        setWordTableRow(table, 3, "政府核准状态", summary.getGovApproval());
        setWordTableRow(table, 4, "最新月份", summary.getLatestMonth());
        setWordTableRow(table, 5, "最新月用电总量", formatNumber(summary.getTotalPowerConsumption()) + " 度");

        // POI appends the table at the end of the body, so this break paragraph separates it from
        // the next heading.
        document.createParagraph().createRun().addBreak();
    }

    private void addWordMonthlyDataTable(XWPFDocument document, ChartDataDTO chartData) {
        if (chartData == null || chartData.getMonths() == null) return;

        List<String> months = chartData.getMonths();
        List<BigDecimal> consumptions = chartData.getPowerConsumptions() != null ?
                chartData.getPowerConsumptions() : new ArrayList<>();
        List<BigDecimal> approvals = chartData.getGovApprovals() != null ?
                chartData.getGovApprovals() : new ArrayList<>();

        // One header row plus one row per month, so 12 months give 13 rows. The loop's getRow(i +
        // 1) depends on this count.
        XWPFTable table = document.createTable(months.size() + 1, 4);
        table.setWidth("100%");

        // 表头
        setWordTableHeader(table, 0, "月份");
        setWordTableHeader(table, 1, "实际用电量(度)");
        setWordTableHeader(table, 2, "政府核准量(度)");
        setWordTableHeader(table, 3, "状态");

        // 数据行
        for (int i = 0; i < months.size(); i++) {
            String month = months.get(i);
            BigDecimal consumption = i < consumptions.size() && consumptions.get(i) != null ? consumptions.get(i) : BigDecimal.ZERO;
            BigDecimal approval = i < approvals.size() && approvals.get(i) != null ? approvals.get(i) : BigDecimal.ZERO;

            table.getRow(i + 1).getCell(0).setText(month);
            table.getRow(i + 1).getCell(1).setText(formatNumber(consumption));
            table.getRow(i + 1).getCell(2).setText(formatNumber(approval));

            // 状态判断
            if (consumption.compareTo(approval) > 0 && approval.compareTo(BigDecimal.ZERO) > 0) {
                table.getRow(i + 1).getCell(3).setText("超出");
                // XWPFTableCell.setColor sets the cell's background fill. In Word the whole status
                // cell is shaded, whereas the PDF colours only the text.
                table.getRow(i + 1).getCell(3).setColor("FF0000"); // 红色
            } else {
                table.getRow(i + 1).getCell(3).setText("正常");
                table.getRow(i + 1).getCell(3).setColor("00FF00"); // 绿色
            }
        }

        document.createParagraph().createRun().addBreak();
    }

    private void addWordClueInfoTable(XWPFDocument document, List<Map<String, Object>> clueData) {
        if (clueData == null || clueData.isEmpty()) {
            XWPFParagraph para = document.createParagraph();
            XWPFRun run = para.createRun();
            run.setText("暂无关联线索");
            return;
        }

        // One header row plus one row per clue, matching the getRow(i + 1) indexing below.
        XWPFTable table = document.createTable(clueData.size() + 1, 4);
        table.setWidth("100%");

        // 表头
        setWordTableHeader(table, 0, "线索批次");
        setWordTableHeader(table, 1, "线索编号");
        setWordTableHeader(table, 2, "县级名称");
        setWordTableHeader(table, 3, "操作");

        // 数据行
        for (int i = 0; i < clueData.size(); i++) {
            Map<String, Object> clue = clueData.get(i);
            table.getRow(i + 1).getCell(0).setText(getStringValue(clue.get("f_sourceid")));
            table.getRow(i + 1).getCell(1).setText(getStringValue(clue.get("f_xsbh")));
            table.getRow(i + 1).getCell(2).setText(getStringValue(clue.get("f_xzqmc")));
            table.getRow(i + 1).getCell(3).setText("详情 定位");
        }

        document.createParagraph().createRun().addBreak();
    }

    private void addTableRow(PdfPTable table, String key, String value,
                             com.itextpdf.text.Font keyFont, com.itextpdf.text.Font valueFont) {
        table.addCell(createCell(key, keyFont));
        table.addCell(createCell(value, valueFont));
    }

    private PdfPCell createCell(String content, com.itextpdf.text.Font font) {
        PdfPCell cell = new PdfPCell(new Phrase(content, font));
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setPadding(5);
        return cell;
    }

    private void setWordTableRow(XWPFTable table, int row, String key, String value) {
        // The value goes in through the cell's setText. The key is written as a new run on the
        // cell's first paragraph so that only the key is bold.
        table.getRow(row).getCell(1).setText(value);

        // 设置标题加粗
        XWPFRun keyRun = table.getRow(row).getCell(0).getParagraphs().get(0).createRun();
        keyRun.setText(key);
        keyRun.setBold(true);
    }

    private void setWordTableHeader(XWPFTable table, int col, String text) {
        // Headers always go into row 0, which the callers create along with the data rows.
        XWPFRun run = table.getRow(0).getCell(col).getParagraphs().get(0).createRun();
        run.setText(text);
        run.setBold(true);
    }

    private String formatNumber(BigDecimal number) {
        if (number == null) return "0";
        // %,.0f rounds a BigDecimal half-up to a whole number and groups digits by the default
        // locale. For example, 1234567.5 gives 1,234,568, and null gives "0".
        return String.format("%,.0f", number);
    }

    private String getStringValue(Object obj) {
        // Turns null map values into empty cell text; any other value uses its toString form.
        return obj != null ? obj.toString() : "";
    }
}
