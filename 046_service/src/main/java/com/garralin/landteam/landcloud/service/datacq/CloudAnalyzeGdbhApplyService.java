/*
 * Builds a PDF analysis report for an application whose kind is picked by an integer type (1, 2 or
 * 3), reusing section builders inherited from CloudAnalyzeCQBysxzService and supplying its own
 * basic-info, farmland, signature and appendix sections. ExportReport fixes the order: title and
 * disclaimer, basic info with a restriction table, parts two to five, summary, signature, then a
 * policy appendix. One ResultInfo per report is passed through the parts and then to
 * SummarizeAnalysis; thirdPart records the farmland verdict on it. Any exception ends the export
 * with false after an open document is closed.
 */
package com.garralin.landteam.landcloud.service.datacq;

import com.garralin.landteam.landcloud.model.datacq.analyze.EnumAnalyzeResult;
import com.garralin.landteam.landcloud.model.datacq.analyze.ProjectInfo;
import com.garralin.landteam.landcloud.model.datacq.analyze.ResultInfo;
import com.garralin.landteam.landcloud.service.thirddata.utils.PdfAnalyzeUtil;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfPTable;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

@Service("CloudAnalyzeGdbhApplyService")
@Primary
public class CloudAnalyzeGdbhApplyService extends CloudAnalyzeCQBysxzService {

    public CloudAnalyzeGdbhApplyService() throws IOException, DocumentException {
    }

    /**
     * Returns true only after every section has been written and the document closed. The type
     * only changes the name in titles and sentences and which appendix sections appear.
     */
    public boolean ExportReport(List<ProjectInfo> infoList, Integer type) throws DocumentException, IOException {
        Document document = null;
        try {
            // The first entry opens the PDF and feeds the summary and signature, while BaseInfo
            // and thirdPart read the node from getOtherNode. An empty list throws here, which the
            // catch turns into false with no document to close.
            ProjectInfo info = infoList.get(0);
            document = createPdf(info);
            document.addTitle(getName(type) + "申请云分析报告");
            addTitle(getName(type) + "申请云分析报告", titleFont, document);

            String content = "按照您勾绘的" + getName(type) + "申请范围，依据渝耕保后台数据，生成的"+getName(type)+"申请云分析报告如下。";
            addContent(content,1, document);
            addContentItalicRed("受数据齐全性、时效性和精度限制，本分析报告仅用于辅助参考，不具有法律效应。",document);

            // Shared across the parts so that the verdicts they record are in place before
            // SummarizeAnalysis receives the same object.
            ResultInfo result = new ResultInfo();
            BaseInfo(infoList, type, document);
            secondPart(infoList, result, document);
            thirdPart(infoList, result, document);
            fourthPart(infoList, result, document);
            fifthPart(infoList, result, document);

            SummarizeAnalysis(info, result, document);
            AddSign(info, document);

            addDescribe(type, document);

            document.close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            if (document != null && document.isOpen()) {
                document.close();
            }
            return false;
        }
    }

    /**
     * Composes one sentence from the location fields, lets getAreaContent extend it, then appends
     * the restriction table and the base images.
     */
    protected void BaseInfo(List<ProjectInfo> infoList, Integer type, Document document) throws DocumentException, IOException {
        ProjectInfo info = getOtherNode(infoList);
        addFirstTitle("一、基本情况", document);
        String content = "位于%s%s%s%s（东经：%s°，北纬：%s°），地块面积%s平方米。";
        // With no free-text location the address is built from province, city, county and village,
        // and the city is left blank when logicCity is set. Otherwise province plus location
        // replaces those parts. Coordinates are rounded to 4 places and area to 2.
        if (StringUtils.isEmpty(info.location)) {
            content = String.format(content, info.provinceName, info.logicCity ? "" : info.cityName, info.countyName, info.villageName, PdfAnalyzeUtil.Round(Double.valueOf(info.lontitude), 4), PdfAnalyzeUtil.Round(Double.valueOf(info.latitude), 4), PdfAnalyzeUtil.Round(info.area, 2));
        } else {
            content = "位于%s%s（东经：%s°，北纬：%s°），地块面积%s平方米。";
            content = String.format(content, info.provinceName, info.location, PdfAnalyzeUtil.Round(Double.valueOf(info.lontitude), 4), PdfAnalyzeUtil.Round(Double.valueOf(info.latitude), 4), PdfAnalyzeUtil.Round(info.area, 2));
        }
        content = "您所申请的" + getName(type) + "，" + content;
        //获取面积
        content = getAreaContent(info, content);

        addContent(content, document);
        addTable(info, type, document);
        AddBaseImg(infoList, document);
    }


    /**
     * Two equal-width columns. PdfPTable fills cells row by row across the columns, so the order
     * of the addCell calls decides which cells share a row.
     */
    protected void addTable(ProjectInfo info, Integer type, Document document) throws DocumentException {
        addTitle("表." + getName(type) + "申请相关规定", sectionFont, document);

        int[] tableWidth = {45, 45};
        PdfPTable table = getPdfPTable(2, tableWidth);

        table.addCell(createImgTitle("是否占用"));
        table.addCell(createImgTitle("约束范围"));

        // Each result cell is a red "占用" when the related image field is non-null and a green
        // "不占用" otherwise.
        if (info.sthxImg != null) {
            table.addCell(createContent("占用", redFont));
        } else {
            table.addCell(createContent("不占用", greenFont));
        }

        table.addCell(createImgTitle("生态保护红线"));
        if (info.zrbhdImg != null) {
            table.addCell(createContent("占用", redFont));
        } else {
            table.addCell(createContent("不占用", greenFont));
        }

        table.addCell(createImgTitle("自然保护地"));
        if (info.jbntImg != null) {
            table.addCell(createContent("占用", redFont));
        } else {
            table.addCell(createContent("不占用", greenFont));
        }

        table.addCell(createImgTitle("永久基本农田"));
        if (info.czkfImg != null) {
            table.addCell(createContent("占用", redFont));
        } else {
            table.addCell(createContent("不占用", greenFont));
        }

        table.addCell(createImgTitle("城镇开发边界"));

        document.add(table);
    }

    @Override
    protected void thirdPart(List<ProjectInfo> infoList, ResultInfo result, Document document) throws DocumentException {
        ProjectInfo info = null;

        ProjectInfo other = getOtherNode(infoList);
        addFirstTitle("三、永久基本农田分析", document);
        addJbntMessageContent(result, other, document);
        addBhyjjbnt(document);
    }


    /**
     * Sets result.passJbnt from the farmland area. For example, jbntArea 300 with area 1000 gives
     * PartPass, jbntArea 1000 with area 1000 gives NoPass, and a null or zero jbntArea gives
     * AllPass.
     */
    protected void addJbntMessageContent(ResultInfo result, ProjectInfo other, Document document) throws DocumentException {
        addSencondTitle("(一)永久基本农田", document);
        String jbntResult = "基于重庆基本农田数据分析：";
        if (null != other.jbntArea && other.jbntArea > 0) {
            result.passJbnt = EnumAnalyzeResult.NoPass;
            // PartPass only when the farmland covers less than the whole plot. Equal or larger
            // stays NoPass.
            if (other.jbntArea < other.area) {
                result.passJbnt = EnumAnalyzeResult.PartPass;
            }
            jbntResult += "拟申请区涉及永久基本农田，共" + PdfAnalyzeUtil.Round(other.jbntArea, 2) + "平方米。";
        } else {
            result.passJbnt = EnumAnalyzeResult.AllPass;
            jbntResult += "拟申请区不涉及永久基本农田。";
        }
        addContent(jbntResult, document);

        // The overlay image is added only when the node carries one, independent of the area check
        // above.
        if (other.jbntImg != null) {
            String desc = "基本农田：" + PdfAnalyzeUtil.Round(other.jbntArea, 2) + "平方米";
            AddImg("永久基本农田", other.jbntImg, desc, document);
        }
    }

    protected void addBhyjjbnt(Document document) throws DocumentException {
        addSencondTitle("(二)补划永久基本农田", document);

        addContent("暂无数据", document);
    }

    /**
     * Maps 1, 2 and 3 to the application names. Any other value yields an empty name, so titles
     * read just "申请云分析报告".
     */
    private String getName(Integer type) {
        if (1 == type) {
            return "设施农用地选址复核";
        } else if (2 == type) {
            return "临时用地";
        } else if (3 == type) {
            return "农房";
        }
        return "";
    }

    @Override
    protected void AddSign(ProjectInfo info, Document document) throws DocumentException {
        // Stamps the date of generation as yyyy-MM-dd, with a new formatter per call so no
        // formatter state is shared between calls.
        String timeStr = "时  间： " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()).toString();
        addSignContent(info.narrow, timeStr, document);
    }

    protected void addDescribe(Integer type, Document document) throws DocumentException {
        // The appendix always starts on a new page.
        document.newPage();
        addFirstTitle("附：涉及政策解读", document);

        addSthxDescribe("1、关于生态保护红线", document);
        addZrbhqDescribe("2、关于自然保护地", document);
        addJbntDescribe("3、关于永久基本农田", document);
        addCzkfbjDescribe("4、关于城镇开发边界", document);

        // Only type 2 adds sections 5 and 6. The other types end after the four sections shared by
        // all types.
        if (2 == type) {
            addTdghDescribe("5、关于村镇国土空间规划", document);
            addDzzhDescribe("6、地址灾害安全", document);
        }
    }
}
