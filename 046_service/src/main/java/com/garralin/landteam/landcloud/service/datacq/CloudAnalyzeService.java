/*
 * Builds cloud-analysis report data and PDFs from the cloud-query records of one request. queries
 * selects and filters the records. details fetches each record's result JSON and totals the
 * "current" attribute areas by analysis type and name, converting mu to square metres. Parse and
 * ParseYnbh read the location and plot area from the first record and fill a ProjectInfo or
 * YnbhInfo from those totals. ExportReport and ExportReportYn then write that object into a PDF
 * through the inherited createPdf and add* helpers; neither Parse method sets outFile or narrow.
 */
package com.garralin.landteam.landcloud.service.datacq;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQuery;
import com.garralin.landteam.cloudquery.repository.pub.CloudQueryNodeRepository;
import com.garralin.landteam.cloudquery.repository.pub.CloudQueryRepository;
import com.garralin.landteam.cloudquery.servface.pub.CloudQueryService;
import com.garralin.landteam.landcloud.model.datacq.analyze.LandType;
import com.garralin.landteam.landcloud.model.datacq.analyze.Ownership;
import com.garralin.landteam.landcloud.model.datacq.analyze.ProjectInfo;
import com.garralin.landteam.landcloud.model.datacq.analyze.YnbhInfo;
import com.garralin.landteam.landcloud.service.thirddata.utils.PdfAnalyzeUtil;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 自助云分析报告（CloudQueryCQService.getCloudAnalysisReportSelf）：取一次请求中某分析类型的云查询记录，
 * 从各记录的节点拉取分析详情（分析类型 -> 时相 -> attributes 的 名称、面积(亩)），取 current 时相按名称汇总，
 * 换算为平方米后写成 PDF 报告。
 */
@Service
public class CloudAnalyzeService extends CloudAnalyzeCQService {

    /** 1亩的平方米数，同 OwnerDetailInfo 的换算 */
    private static final double MU = 666.6666;

    @Autowired
    CloudQueryRepository cloudQueryRepository;
    @Autowired
    CloudQueryNodeRepository cloudQueryNodeRepository;
    @Autowired
    CloudQueryService cloudQueryService;

    public CloudAnalyzeService() throws IOException, DocumentException {
    }

    /**
     * nodeId、tag 为空时不限节点、分组；行政区（第三方）账号 third 时排除国家节点，同 getCloudResultUrlThird。
     * 没有记录时返回 null。
     */
    public ProjectInfo Parse(String requestId, String nodeId, String userName, int analyzeType, String tag, boolean third) {
        List<CloudQuery> queries = queries(requestId, nodeId, analyzeType, tag, third);
        // An empty list, whether there are no records or all were filtered out, makes the method
        // return null rather than an empty report.
        if (queries.isEmpty()) {
            return null;
        }
        // Name, plot area and coordinates come from the first record only; the other records
        // contribute only through details. The stored area is in mu, so an area of 1.5 becomes 1.5
        // × 666.6666 = 999.9999 square metres, and a null area becomes 0.
        CloudQuery first = queries.get(0);
        JSONObject param = JSONObject.parseObject(first.getParam());
        ProjectInfo info = new ProjectInfo();
        info.userName = userName;
        info.projectName = first.getName();
        info.area = first.getArea() == null ? 0d : first.getArea() * MU;
        info.lontitude = param.getString("lon");
        info.latitude = param.getString("lat");
        // details is computed once and read for land types, ownership and the two control totals.
        // Its LinkedHashMap order, taken from the result JSON, is the order in which the lines
        // later appear in the report.
        Map<String, Map<String, Double>> details = details(queries);
        info.landTypes = new ArrayList<>();
        // A missing analysis type gives an empty list rather than null, so ExportReport's loops
        // simply print no lines for it.
        details.getOrDefault("地类", Collections.emptyMap()).forEach((name, area) -> {
            LandType t = new LandType();
            t.dlmc = name;
            t.area = area;
            info.landTypes.add(t);
        });
        info.ownerships = new ArrayList<>();
        details.getOrDefault("权属", Collections.emptyMap()).forEach((name, area) -> {
            Ownership o = new Ownership();
            o.qsmc = name;
            o.area = area;
            info.ownerships.add(o);
        });
        // Each control total adds every named area under that type. With no such type the total is
        // 0, which limit renders as not involved.
        info.jbntArea = sum(details, "永久基本农田");
        info.sthxArea = sum(details, "生态保护红线");
        return info;
    }

    /**
     * 永久基本农田补划选址：同 Parse，面积取补划限制因素的各分析类型。没有记录时返回 null。
     */
    public YnbhInfo ParseYnbh(String requestId, String nodeId, String userName, int analyzeType, String tag) {
        // Record filtering never excludes national nodes here, since third is passed as false.
        List<CloudQuery> queries = queries(requestId, nodeId, analyzeType, tag, false);
        if (queries.isEmpty()) {
            return null;
        }
        CloudQuery first = queries.get(0);
        JSONObject param = JSONObject.parseObject(first.getParam());
        YnbhInfo info = new YnbhInfo();
        info.userName = userName;
        // Uses the same mu-to-square-metre conversion as Parse; no project name is read, since
        // this report's title is fixed.
        info.area = first.getArea() == null ? 0d : first.getArea() * MU;
        info.lontitude = param.getString("lon");
        info.latitude = param.getString("lat");
        Map<String, Map<String, Double>> details = details(queries);
        // Six restriction totals, each 0 when that analysis type is absent from every record's
        // result.
        info.jbntArea = sum(details, "永久基本农田");
        info.sthxArea = sum(details, "生态保护红线");
        info.bwdgdArea = sum(details, "不稳定耕地");
        info.czcdydArea = sum(details, "城镇村等用地");
        info.ssnydMj = sum(details, "设施农用地");
        info.hhaxMj = sum(details, "河湖岸线");
        return info;
    }

    /**
     * 写 info.outFile；私有账号署查询人员，行政区（第三方）账号署查询单位。
     */
    public boolean ExportReport(ProjectInfo info, boolean third) throws DocumentException, IOException {
        // The document is closed in finally so the PDF is finished even when a content step
        // throws; the exception still propagates.
        Document document = createPdf(info);
        try {
            addTitle(info.projectName + "云分析报告", titleFont, document);
            addContent("按照您勾绘的范围，依据国土调查云后台数据，生成的云分析报告如下。受数据齐全性、时效性和精度限制，本分析报告仅用于辅助参考，不具有法律效应。", document);
            addFirstTitle("一、基本情况", document);
            addContent(String.format("%s位于东经%s°，北纬%s°，地块面积%s平方米。", info.projectName, info.lontitude, info.latitude,
                    PdfAnalyzeUtil.Round(info.area, 2)), document);
            addFirstTitle("二、土地利用现状", document);
            for (LandType t : info.landTypes) {
                // The share is printed only when the plot area is positive, which avoids division
                // by zero. For example, 500 square metres of a land type in a 2000-square-metre
                // plot prints 25%.
                addContent(t.dlmc + "：" + PdfAnalyzeUtil.Round(t.area, 2) + "平方米"
                        + (info.area > 0 ? "，占" + PdfAnalyzeUtil.Round(t.area * 100 / info.area, 2) + "%" : "") + "。", document);
            }
            addFirstTitle("三、土地权属", document);
            for (Ownership o : info.ownerships) {
                addContent(o.qsmc + "：" + PdfAnalyzeUtil.Round(o.area, 2) + "平方米。", document);
            }
            addFirstTitle("四、管控分析", document);
            addContent(limit("永久基本农田", info.jbntArea), document);
            addContent(limit("生态保护红线", info.sthxArea), document);
            // The signature label is the only place third matters in this method.
            addSignContent(info.narrow, (third ? "查询单位：" : "查询人员：") + info.userName, document);
            return true;
        } finally {
            document.close();
        }
    }

    public boolean ExportReportYn(YnbhInfo info) throws DocumentException, IOException {
        // createPdf takes a ProjectInfo, so only outFile and narrow are copied into a throwaway
        // one; the rest of the report reads the YnbhInfo directly.
        ProjectInfo target = new ProjectInfo();
        target.outFile = info.outFile;
        target.narrow = info.narrow;
        Document document = createPdf(target);
        try {
            addTitle("永久基本农田补划选址云分析报告", titleFont, document);
            addFirstTitle("一、基本情况", document);
            addContent(String.format("补划地块位于东经%s°，北纬%s°，面积%s平方米。", info.lontitude, info.latitude,
                    PdfAnalyzeUtil.Round(info.area, 2)), document);
            addFirstTitle("二、补划限制因素", document);
            addContent(limit("永久基本农田", info.jbntArea), document);
            addContent(limit("生态保护红线", info.sthxArea), document);
            addContent(limit("不稳定耕地", info.bwdgdArea), document);
            addContent(limit("城镇村等用地", info.czcdydArea), document);
            addContent(limit("设施农用地", info.ssnydMj), document);
            addContent(limit("河湖岸线", info.hhaxMj), document);
            addSignContent(info.narrow, "查询人员：" + info.userName, document);
            return true;
        } finally {
            document.close();
        }
    }

    private List<CloudQuery> queries(String requestId, String nodeId, int analyzeType, String tag, boolean third) {
        // A blank tag selects all groups of the request and analysis type. removeIf then runs on
        // this copy rather than on the list the repository returned.
        List<CloudQuery> list = new ArrayList<>(StringUtils.isBlank(tag) ? cloudQueryRepository.findByRequestId(requestId, analyzeType)
                : cloudQueryRepository.findByRequestIdTag(requestId, analyzeType, tag));
        // A record is dropped when it is marked deleted (a null flag counts as not deleted), when
        // a nodeId is given and differs, or, for third-party accounts, when its node's name
        // contains "国家". A node id that finds no node keeps the record, and the node lookup runs
        // per record only when third is true.
        list.removeIf(q -> Integer.valueOf(1).equals(q.getIsDeleted()) || (StringUtils.isNotBlank(nodeId) && !nodeId.equals(q.getNodeId()))
                || (third && cloudQueryNodeRepository.findById(q.getNodeId()).map(n -> n.getName().contains("国家")).orElse(false)));
        return list;
    }

    /** 分析类型 -> 名称 -> 面积（平方米），各记录相加 */
    private Map<String, Map<String, Double>> details(List<CloudQuery> queries) {
        Map<String, Map<String, Double>> result = new LinkedHashMap<>();
        for (CloudQuery q : queries) {
            // Records whose result JSON is blank are skipped and add nothing.
            String json = cloudQueryService.getResultJSONById(q.getId(), q.getNodeId());
            if (StringUtils.isBlank(json)) {
                continue;
            }
            // OrderedField keeps the JSON key order, so analysis types and names stay in source
            // order.
            JSONObject detail = JSONObject.parseObject(json, Feature.OrderedField);
            for (String type : detail.keySet()) {
                // Only the "current" phase is read; a type without it, or without attributes,
                // contributes nothing.
                JSONObject current = detail.getJSONObject(type).getJSONObject("current");
                JSONArray attributes = current == null ? null : current.getJSONArray("attributes");
                for (int i = 0; attributes != null && i < attributes.size(); i++) {
                    JSONObject attr = attributes.getJSONObject(i);
                    // merge sums areas for the same name across attributes and records. For
                    // example, two records that each give 耕地 2 mu yield 2 × 1333.3332 = 2666.6664
                    // square metres. A missing 面积(亩) reads as 0.
                    result.computeIfAbsent(type, k -> new LinkedHashMap<>())
                            .merge(attr.getString("名称"), attr.getDoubleValue("面积(亩)") * MU, Double::sum);
                }
            }
        }
        return result;
    }

    private static double sum(Map<String, Map<String, Double>> details, String type) {
        // Returns 0 when the type is absent.
        return details.getOrDefault(type, Collections.emptyMap()).values().stream().mapToDouble(Double::doubleValue).sum();
    }

    private static String limit(String name, Double area) {
        // A null, zero or negative total prints the not-involved sentence; otherwise the sentence
        // gives the area rounded to two places.
        return area == null || area <= 0 ? "不涉及" + name + "。" : "涉及" + name + "，共" + PdfAnalyzeUtil.Round(area, 2) + "平方米。";
    }
}
