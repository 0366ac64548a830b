/*
 * Base for PDF analysis reports built with iText. The constructor loads the simkai.ttf font from
 * the classpath and derives the shared fonts from it. Subclasses open a document with createPdf,
 * then add titles, justified body paragraphs, single-column image tables, photos and a signature
 * through the helpers, all using the shared fonts and spacing fields. The ecological red line,
 * basic farmland and urban development boundary sections pass the node's overlap area and project
 * area to passOf, write a verdict sentence, and store the verdict on the ResultInfo. The village
 * planning section checks land types instead. ExportReport and the section hooks are left empty
 * here.
 */
package com.garralin.landteam.landcloud.service.datacq;

import com.garralin.landteam.landcloud.model.datacq.analyze.EnumAnalyzeResult;
import com.garralin.landteam.landcloud.model.datacq.analyze.ProjectInfo;
import com.garralin.landteam.landcloud.model.datacq.analyze.ResultInfo;
import com.garralin.landteam.landcloud.service.thirddata.utils.PdfAnalyzeUtil;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.springframework.core.io.ClassPathResource;

/**
 * 云分析报告（重庆模板）的公共部分：字体、PDF 文档、标题/正文/图片排版，以及各报告共用的分析段落。
 */
public abstract class CloudAnalyzeCQService {

    /**
     * Built once in the constructor from one embedded base font; helpers that need bold, italic or
     * 9-point text create new Font objects from normalFont's base font instead.
     */
    protected Font titleFont;
    protected Font sectionFont;
    protected Font normalFont;
    protected Font redFont;
    protected Font greenFont;
    /**
     * Gap in points before and after titles and image tables; second-level headings and body
     * paragraphs use half of it, 5 points.
     */
    protected float pgSpace = 10f;
    /**
     * 24 points is two characters of the 12-point body font.
     */
    protected float firstLineIndent = 24f;

    public CloudAnalyzeCQService() throws IOException, DocumentException {
        byte[] ttf;
        // The font is read into a byte array because createFont is given the bytes directly, which
        // works whether or not the classpath resource exists as a plain file. A missing resource
        // makes the constructor throw IOException.
        try (InputStream in = new ClassPathResource("/static/simkai.ttf").getInputStream()) {
            ttf = IOUtils.toByteArray(in);
        }
        // IDENTITY_H gives Unicode horizontal encoding, which the Chinese text needs, and EMBEDDED
        // writes the glyphs into each PDF so that a reader without the font still shows them.
        BaseFont baseFont = BaseFont.createFont("simkai.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED, true, ttf, null);
        titleFont = new Font(baseFont, 18, Font.BOLD);
        sectionFont = new Font(baseFont, 14, Font.BOLD);
        normalFont = new Font(baseFont, 12, Font.NORMAL);
        redFont = new Font(baseFont, 12, Font.NORMAL, BaseColor.RED);
        // RGB 0,128,0 is a darker green than BaseColor.GREEN.
        greenFont = new Font(baseFont, 12, Font.NORMAL, new BaseColor(0, 128, 0));
    }

    public boolean ExportReport(List<ProjectInfo> infoList) throws DocumentException, IOException {
        return false;
    }

    /**
     * 新建并打开写往 info.outFile 的 PDF 文档，narrow 时用窄页面。
     */
    protected Document createPdf(ProjectInfo info) throws IOException, DocumentException {
        File file = new File(info.outFile);
        // A bare file name has no parent and is written relative to the working directory. If the
        // folder can't be created, the FileOutputStream below fails with FileNotFoundException.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // narrow reports use A5 pages, the rest A4.
        Document document = info.narrow ? new Document(PageSize.A5) : new Document(PageSize.A4);
        // The writer must be attached before open. The document comes back already open, and the
        // caller has to close it to finish the file and release the stream.
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        return document;
    }

    /**
     * 多节点分析时取另一节点（第二个）的结果，只有一个节点时取本节点。
     */
    protected ProjectInfo getOtherNode(List<ProjectInfo> infoList) {
        // An empty list throws IndexOutOfBoundsException. With nodes [A, B, C] the result is B,
        // and with [A] it is A.
        return infoList.size() > 1 ? infoList.get(1) : infoList.get(0);
    }

    protected void addTitle(String title, Font font, Document document) throws DocumentException {
        Paragraph p = new Paragraph(title, font);
        p.setAlignment(Element.ALIGN_CENTER);
        p.setSpacingBefore(pgSpace);
        p.setSpacingAfter(pgSpace);
        document.add(p);
    }

    protected void addFirstTitle(String title, Document document) throws DocumentException {
        Paragraph p = new Paragraph(title, sectionFont);
        p.setSpacingBefore(pgSpace);
        p.setSpacingAfter(pgSpace);
        document.add(p);
    }

    protected void addSencondTitle(String title, Document document) throws DocumentException {
        // Bold 12-point type from the body's base font, so these headings are the body's size and
        // differ only in weight.
        Paragraph p = new Paragraph(title, new Font(normalFont.getBaseFont(), 12, Font.BOLD));
        p.setSpacingBefore(pgSpace / 2);
        document.add(p);
    }

    protected void addContent(String content, Document document) throws DocumentException {
        addContent(content, 0, document);
    }

    /**
     * @param align 0 两端对齐，其他 Element 对齐值照用
     */
    protected void addContent(String content, int align, Document document) throws DocumentException {
        Paragraph p = new Paragraph(content, normalFont);
        // 0 maps to ALIGN_JUSTIFIED, and any other value, such as Element.ALIGN_CENTER (1), is
        // used as it is. Since ALIGN_LEFT is also 0, left alignment can't be asked for this way.
        p.setAlignment(align == 0 ? Element.ALIGN_JUSTIFIED : align);
        p.setFirstLineIndent(firstLineIndent);
        addContentTxtFormat(p, document);
    }

    protected void addContentItalicRed(String content, Document document) throws DocumentException {
        Font font = new Font(normalFont.getBaseFont(), 12, Font.ITALIC, BaseColor.RED);
        Paragraph p = new Paragraph(content, font);
        p.setFirstLineIndent(firstLineIndent);
        addContentTxtFormat(p, document);
    }

    protected void addContentTxtFormat(Paragraph paragraph, Document document) throws DocumentException {
        // Leading is 12 × 1.8 = 21.6 points, about 1.8 line spacing for body text, and each
        // paragraph is followed by pgSpace / 2 = 5 points.
        paragraph.setLeading(normalFont.getSize() * 1.8f);
        paragraph.setSpacingAfter(pgSpace / 2);
        document.add(paragraph);
    }

    protected void addSignContent(boolean narrow, String sign, Document document) throws DocumentException {
        Paragraph p = new Paragraph(sign, normalFont);
        p.setAlignment(Element.ALIGN_RIGHT);
        // The signature sits 10 points from the right margin on narrow pages and 40 points on wide
        // ones.
        p.setIndentationRight(narrow ? 10 : 40);
        document.add(p);
    }

    protected PdfPCell createImgTitle(String title) {
        PdfPCell cell = new PdfPCell(new Phrase(title, normalFont));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setPadding(5);
        return cell;
    }

    protected PdfPCell createContent(String content, Font font) {
        PdfPCell cell = new PdfPCell(new Phrase(content, font));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPadding(5);
        return cell;
    }

    protected PdfPCell createImgRoot(String meta) {
        // A null caption becomes empty text, so the cell and its row are still added; captions are
        // 9-point.
        PdfPCell cell = new PdfPCell(new Phrase(meta == null ? "" : meta, new Font(normalFont.getBaseFont(), 9)));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPadding(3);
        return cell;
    }

    protected PdfPCell creaeteImgCell(Image image) {
        // The true flag scales the image to fit the cell width.
        PdfPCell cell = new PdfPCell(image, true);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPadding(3);
        return cell;
    }

    /**
     * 一格标题、一格图片、一格说明的图表，整体不跨页。
     */
    protected void AddImg(String title, Image img, String desc, Document document) throws DocumentException {
        PdfPTable t = new PdfPTable(1);
        // Keeps the title, image and caption on one page; the table takes 80% of the text width.
        t.setKeepTogether(true);
        t.setSpacingBefore(pgSpace);
        t.setSpacingAfter(pgSpace);
        t.setWidthPercentage(80);
        // With a null title the table has only the image row and the caption row.
        if (title != null) {
            t.addCell(createImgTitle(title));
        }
        t.addCell(creaeteImgCell(img));
        t.addCell(createImgRoot(desc));
        document.add(t);
    }

    /**
     * 现场照片占满一行，各照片下附说明。
     */
    protected void addPhoto(ProjectInfo info, PdfPTable table) {
        PdfPCell title = createImgTitle("现场照片");
        // The heading cell spans every column of the caller's table, so it fills a row of its own.
        title.setColspan(table.getNumberOfColumns());
        table.addCell(title);
        // Each of the two photos adds exactly one cell: either a nested table with the image and
        // its caption, or an empty caption cell when the photo is missing. The row is then
        // complete in a two-column table either way.
        for (Object[] photo : new Object[][]{{info.photo1, info.photoMeta1}, {info.photo2, info.photoMeta2}}) {
            if (photo[0] != null) {
                PdfPTable cellTable = new PdfPTable(1);
                cellTable.addCell(creaeteImgCell((Image) photo[0]));
                cellTable.addCell(createImgRoot((String) photo[1]));
                table.addCell(new PdfPCell(cellTable));
            } else {
                table.addCell(createImgRoot(""));
            }
        }
    }

    protected void BaseInfo(List<ProjectInfo> infoList, ResultInfo result, Document document) throws DocumentException, IOException {
        // The project name and area come from the node getOtherNode picks, not from the first
        // node.
        ProjectInfo info = getOtherNode(infoList);
        addFirstTitle("一、基本情况", document);
        addContent(info.projectName + "项目地块面积" + PdfAnalyzeUtil.Round(info.area, 2) + "平方米。", document);
        AddBaseImg(infoList, document);
    }

    protected void AddBaseImg(List<ProjectInfo> infoList, Document document) throws DocumentException {
        ProjectInfo info = getOtherNode(infoList);
        // Without an ownership image the section has text only.
        if (info.ownershipImg != null) {
            AddImg("项目区位置", info.ownershipImg, info.ownershipImgMeta, document);
        }
    }

    protected void secondPart(List<ProjectInfo> infoList, ResultInfo result, Document document) throws DocumentException {
    }

    protected void thirdPart(List<ProjectInfo> infoList, ResultInfo result, Document document) throws DocumentException {
    }

    protected void fourthPart(List<ProjectInfo> infoList, ResultInfo result, Document document) throws DocumentException {
    }

    protected void SummarizeAnalysis(ProjectInfo info, ResultInfo result, Document document) throws DocumentException {
    }

    protected void AddSign(ProjectInfo info, Document document) throws DocumentException {
        addSignContent(info.narrow, "查询人员： " + info.userName, document);
    }

    /**
     * 占用面积为正时不通过，小于项目面积时部分通过；否则通过。
     */
    private EnumAnalyzeResult passOf(Double overlap, ProjectInfo other) {
        // A null or non-positive overlap counts as no overlap, giving AllPass. Otherwise the
        // result is PartPass only when the project area is known and larger than the overlap. With
        // area 100, overlap 30 gives PartPass and overlap 100 gives NoPass; with a null area,
        // overlap 30 gives NoPass.
        if (overlap == null || overlap <= 0) {
            return EnumAnalyzeResult.AllPass;
        }
        return other.area != null && overlap < other.area ? EnumAnalyzeResult.PartPass : EnumAnalyzeResult.NoPass;
    }

    /**
     * 生态保护红线情况分析
     */
    protected void addSthxMessage(ResultInfo result, ProjectInfo info, ProjectInfo other, String title, Document document) throws DocumentException {
        if (title != null) {
            addSencondTitle(title, document);
        }
        String sthxResult = "基于重庆生态保护红线数据分析：";
        // The verdict is stored on result for later parts of the report, and the sentence is
        // chosen from it.
        result.passSthx = passOf(other.sthxArea, other);
        if (result.passSthx == EnumAnalyzeResult.AllPass) {
            sthxResult += "拟建设项目区不涉及生态保护红线。";
        } else {
            // sthxArea is non-null and positive here, because passOf gives AllPass for null or
            // zero.
            sthxResult += "拟建设项目区涉及生态保护红线，共" + PdfAnalyzeUtil.Round(other.sthxArea, 2) + "平方米。";
        }
        addContent(sthxResult, document);
        if (other.sthxImg != null) {
            // The caption falls back to 0 for a null area, because an image may be present while
            // the area is missing.
            AddImg("生态保护红线", other.sthxImg, "生态保护红线：" + PdfAnalyzeUtil.Round(other.sthxArea == null ? 0 : other.sthxArea, 2) + "平方米", document);
        }
    }

    /**
     * 永久基本农田情况分析
     */
    protected void addJbntMessageContent(ResultInfo result, ProjectInfo info, ProjectInfo other, Document document) throws DocumentException {
        String jbntResult = "基于重庆基本农田数据分析：";
        // Same rule as the red line section: non-AllPass verdicts print the positive jbntArea.
        result.passJbnt = passOf(other.jbntArea, other);
        if (result.passJbnt == EnumAnalyzeResult.AllPass) {
            jbntResult += "拟建设项目区不涉及永久基本农田。";
        } else {
            jbntResult += "拟建设项目区涉及永久基本农田，共" + PdfAnalyzeUtil.Round(other.jbntArea, 2) + "平方米。";
        }
        addContent(jbntResult, document);
        if (other.jbntImg != null) {
            AddImg("永久基本农田", other.jbntImg, "基本农田：" + PdfAnalyzeUtil.Round(other.jbntArea == null ? 0 : other.jbntArea, 2) + "平方米", document);
        }
    }

    /**
     * 城镇开发边界情况分析
     */
    protected void addCzkfbjMessage(ResultInfo result, ProjectInfo other, String title, Document document) throws DocumentException {
        if (title != null) {
            addSencondTitle(title, document);
        }
        String czkfResult = "基于重庆城镇开发边界数据分析：";
        // Same rule again, using czkfArea, which is non-null whenever the verdict isn't AllPass.
        result.passCzkfbj = passOf(other.czkfArea, other);
        if (result.passCzkfbj == EnumAnalyzeResult.AllPass) {
            czkfResult += "拟建设项目区不涉及城镇开发边界。";
        } else {
            czkfResult += "拟建设项目区涉及城镇开发边界，共" + PdfAnalyzeUtil.Round(other.czkfArea, 2) + "平方米。";
        }
        addContent(czkfResult, document);
        if (other.czkfImg != null) {
            AddImg("城镇开发边界", other.czkfImg, "城镇开发边界：" + PdfAnalyzeUtil.Round(other.czkfArea == null ? 0 : other.czkfArea, 2) + "平方米", document);
        }
    }

    /**
     * 村庄规划：规划地类均为建设用地（农村居民点用地、城镇用地）时通过。
     */
    protected void addCghContent(ResultInfo result, ProjectInfo other, Document document) throws DocumentException {
        String cghResult = "基于重庆村庄规划数据分析：";
        // No village planning data counts as a pass; the report says so and adds no image.
        if (other.cghInfos == null || other.cghInfos.isEmpty()) {
            result.passCgh = EnumAnalyzeResult.AllPass;
            cghResult += "拟建设项目区暂无村庄规划数据。";
            addContent(cghResult, document);
            return;
        }
        String cghDesc = "";
        boolean canBuild = true;
        for (int i = 0; i < other.cghInfos.size(); i++) {
            String type = other.cghInfos.get(i).type;
            Double typeArea = other.cghInfos.get(i).area;
            // Builds "type:rounded area平方米" for each entry, joined with a Chinese comma and with
            // none after the last entry; the image caption reuses this text.
            cghDesc += type + ":" + PdfAnalyzeUtil.Round(typeArea, 2) + "平方米";
            if (i != other.cghInfos.size() - 1) {
                cghDesc += "，";
            }
            // Any other land type with a positive area fails the whole check, while a zero area
            // for it is ignored. Thanks to short-circuiting, a null area is unboxed only for other
            // land types, where it throws NullPointerException. Example: 城镇用地 200 with 林地 0
            // passes, and 林地 5 fails.
            if (!"农村居民点用地".equals(type) && !"城镇用地".equals(type) && typeArea > 0) {
                canBuild = false;
            }
        }
        cghResult += "拟建项目区村庄规划中规划地类为" + cghDesc + "。";
        // This check gives only AllPass or NoPass, never PartPass.
        if (canBuild) {
            result.passCgh = EnumAnalyzeResult.AllPass;
            cghResult += "拟建设项目区符合村庄规划。";
        } else {
            result.passCgh = EnumAnalyzeResult.NoPass;
            cghResult += "拟建设项目区不符合村庄规划。";
        }
        addContent(cghResult, document);
        if (other.cghImg != null) {
            AddImg("村庄规划", other.cghImg, cghDesc, document);
        }
    }

    /**
     * 政策解读条目：role 为条目标题（为空时只写正文）。
     */
    protected void AddRoleDesc(String text, String role, Document document) throws DocumentException {
        // A null role writes only the body text, with no heading.
        if (role != null) {
            addSencondTitle(role, document);
        }
        addContent(text, document);
    }

    /**
     * Each of these writers adds one fixed policy sentence through AddRoleDesc, with role as its
     * optional heading.
     */
    protected void addSthxDescribe(String role, Document document) throws DocumentException {
        AddRoleDesc("生态保护红线内原则上按禁止开发区域的要求进行管理，严禁不符合主体功能定位的各类开发活动，严禁任意改变用途。", role, document);
    }

    protected void addZrbhqDescribe(String role, Document document) throws DocumentException {
        AddRoleDesc("自然保护地核心保护区原则上禁止人为活动，一般控制区内限制人为活动。", role, document);
    }

    protected void addJbntDescribe(String role, Document document) throws DocumentException {
        AddRoleDesc("永久基本农田经依法划定后，任何单位和个人不得擅自占用或者改变其用途。", role, document);
    }

    protected void addCzkfbjDescribe(String role, Document document) throws DocumentException {
        AddRoleDesc("城镇建设和发展应在城镇开发边界内进行，防止城镇无序蔓延。", role, document);
    }

    protected void addTdghDescribe(String role, Document document) throws DocumentException {
        AddRoleDesc("使用土地应当符合村镇国土空间规划确定的用途。", role, document);
    }

    protected void addDzzhDescribe(String role, Document document) throws DocumentException {
        AddRoleDesc("地质灾害高易发区内的建设项目应当进行地质灾害危险性评估。", role, document);
    }
}
