/*
 * Builds a cultivated-land query report as a PDF, overriding the list-only ExportReport of
 * CloudAnalyzeCQBysxzService. The first list entry opens the document, while every section reads
 * the node returned by getOtherNode. Sections get their numbers from the title strings passed in,
 * so one placeholder builder serves the slope, quality and supplementary sections. Land-use and
 * permanent-farmland sections pick a sentence from the node's data and add an overlay image when
 * one exists. Failures are caught, an open document is closed, and false is returned.
 */
package com.garralin.landteam.landcloud.service.datacq;

import com.garralin.landteam.landcloud.model.datacq.analyze.ProjectInfo;
import com.garralin.landteam.landcloud.service.thirddata.utils.PdfAnalyzeUtil;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;

import java.io.IOException;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

@Service("CloudAnalyzeGdbhService")
@Primary
public class CloudAnalyzeGdbhService extends CloudAnalyzeCQBysxzService {

    public CloudAnalyzeGdbhService() throws IOException, DocumentException {

    }

    /**
     * Writes the six numbered sections in a fixed order and returns true only once the document is
     * closed.
     */
    @Override
    public boolean ExportReport(List<ProjectInfo> infoList) throws DocumentException, IOException {
        Document document = null;
        try {
            ProjectInfo info = infoList.get(0);
            // Resolved once and handed to every section, so all sections describe the same node.
            ProjectInfo otherInfo = getOtherNode(infoList);
            document = createPdf(info);
            document.addTitle("耕地查询报告");
            addTitle("耕地查询报告", titleFont, document);

            String content = "按照您勾绘的耕地查询区域，依据渝耕保后台数据，生成的耕地查询报告如下。";
            addContent(content, 0, document);
            addContentItalicRed("受数据齐全性、时效性和精度限制，本分析报告仅用于辅助参考，不具有法律效应。", document);

            BaseInfo(infoList, document);
            secondPart(otherInfo, "二、土地利用现状查询", document);
            // These title-taking overloads sit beside the inherited list-based section methods,
            // which the first ExportReport does not call.
            thirdPart(otherInfo, "三、耕地坡度查询", document);
            thirdPart(otherInfo, "四、耕地质量查询", document);
            fifthPart(otherInfo, "五、永久基本农田查询", document);
            thirdPart(otherInfo, "六、补充耕地查询", document);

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
     * Same address rules as the application report, but the sentence ends with the total query
     * area and has no restriction table.
     */
    protected void BaseInfo(List<ProjectInfo> infoList, Document document) throws DocumentException, IOException {
        ProjectInfo info = getOtherNode(infoList);
        addFirstTitle("一、基本情况", document);
        String content = "位于%s%s%s%s（东经：%s°，北纬：%s°），总查询区域面积%s平方米。";
        // An empty location means the address is assembled from administrative names, with the
        // city dropped when logicCity is set.
        if (StringUtils.isEmpty(info.location)) {
            content = String.format(content, info.provinceName, info.logicCity ? "" : info.cityName, info.countyName, info.villageName, PdfAnalyzeUtil.Round(Double.valueOf(info.lontitude), 4), PdfAnalyzeUtil.Round(Double.valueOf(info.latitude), 4), PdfAnalyzeUtil.Round(info.area, 2));
        } else {
            content = "位于%s%s（东经：%s°，北纬：%s°），总查询区域面积%s平方米。";
            content = String.format(content, info.provinceName, info.location, PdfAnalyzeUtil.Round(Double.valueOf(info.lontitude), 4), PdfAnalyzeUtil.Round(Double.valueOf(info.latitude), 4), PdfAnalyzeUtil.Round(info.area, 2));
        }

        addContent(content, document);
        AddBaseImg(infoList, document);
    }

    /**
     * Prints the land-use status summary for the node and, if present, its overlay image.
     */
    protected void secondPart(ProjectInfo info, String title, Document document) throws DocumentException {
        addFirstTitle(title, document);
        String desc = "根据查询结果显示，";
        // A null or empty tdghCqInfos list picks the "not occupied" sentence. Otherwise getTdlyxz
        // supplies the description of the land types.
        if (info.tdghCqInfos != null && info.tdghCqInfos.size() > 0) {
            desc += "您所勾绘的查询范围有" + getTdlyxz(info) + "，具体分布可查看详细分析图。";
        } else {
            desc += "您所勾绘的查询范围没有占用土地利用现状图层";
        }
        addContent(desc, document);
        if(info.tdghCqImg!=null) {
            AddImg(null, info.tdghCqImg, "土地利用现状叠加分析图", document);
        }
    }

    /**
     * Ignores info and prints only the title and "暂无数据", which lets it stand in for any section
     * without data.
     */
    protected void thirdPart(ProjectInfo info, String title, Document document) throws DocumentException {
        addFirstTitle(title, document);
        String desc = "暂无数据";
        addContent(desc, document);
    }

    /**
     * Two subsections: farmland occupancy from the node, then a supplementary part that has no
     * data.
     */
    protected void fifthPart(ProjectInfo info, String title, Document document) throws DocumentException {
        addFirstTitle(title, document);

        addYjjbnt(info, "（一）永久基本农田", document);
        addBhyjjbnt(info, "（二）补划永久基本农田", document);
    }

    protected void addYjjbnt(ProjectInfo info, String title, Document document) throws DocumentException {
        addSencondTitle(title, document);
        String desc = "";
        // A null or non-positive jbntArea counts as not involved. For example, 125.456 prints as
        // the value rounded to 2 places.
        if (info.jbntArea != null && info.jbntArea > 0) {
            desc += "查询范围内涉及永久基本农田，其中占用永久基本农田" + PdfAnalyzeUtil.Round(info.jbntArea, 2) + "平方米。";
        } else {
            desc += "查询范围内不涉及永久基本农田。";
        }
        addContent(desc, document);

        // The image is added whenever jbntImg is set, even if the area check said not involved.
        if (info.jbntImg != null) {
            AddImg(null, info.jbntImg, "永久基本农田叠加分析图", document);
        }
    }

    /**
     * Placeholder subsection whose text is always "暂无数据", whatever info holds.
     */
    protected void addBhyjjbnt(ProjectInfo info, String title, Document document) throws DocumentException {
        addSencondTitle(title, document);

        String desc = "暂无数据";

        addContent(desc, document);
    }
}
