/*
 * Builds the site-selection analysis report as a PDF and reports success as a boolean.
 * ExportReport opens the document for the first ProjectInfo and writes the title and disclaimer.
 * It loads the application rows for the request id from bysxzService, then writes sections one to
 * six, a signature block and a policy appendix. One ResultInfo is passed through sections two to
 * five, and each of those sets its pass fields, so SummarizeAnalysis must run after them. Most
 * section data comes from the node returned by getOtherNode(infoList), while the title, summary
 * and signature use the first list element.
 */
package com.garralin.landteam.landcloud.service.datacq;

import com.garralin.landteam.landcloud.model.datacq.analyze.CommonInfoCQ;
import com.garralin.landteam.landcloud.model.datacq.analyze.EnumAnalyzeResult;
import com.garralin.landteam.landcloud.model.datacq.analyze.ProjectInfo;
import com.garralin.landteam.landcloud.model.datacq.analyze.ResultInfo;
import com.garralin.landteam.landcloud.servface.datacq.BysxzService;
import com.garralin.landteam.landcloud.service.thirddata.utils.PdfAnalyzeUtil;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

@Service("CloudAnalyzeCQBysxzService")
@Primary// 标记为优先实现
public class CloudAnalyzeCQBysxzService extends CloudAnalyzeCQService {

	/**
	 * Supplies the rows read for the request; only the first row is used, through its keys f_xmmz,
	 * f_sqlx and f_lxr.
	 */
	@Autowired
	private BysxzService bysxzService;

	public CloudAnalyzeCQBysxzService() throws IOException, DocumentException {
	}

	public boolean ExportReport(List<ProjectInfo> infoList, String requestId) throws DocumentException, IOException {
		// 生成pdf 动态文件
		Document document = null;
		try {
			// An empty infoList makes get(0) throw, which the catch below turns into a false
			// return.
			ProjectInfo info = infoList.get(0);
			document = createPdf(info);
			document.addTitle("村镇选址云分析报告");
			// 添加内容
			addTitle(info.projectName + "村镇选址云分析报告", titleFont, document);
			addContent("按照您勾绘的项目范围，依据国土调查云后台数据，生成的村镇选址云分析报告如下。受数据齐全性、时效性和精度限制，本分析报告仅用于辅助参考，不具有法律效应。", document);

			// Starts with no verdicts; each section sets its own pass fields, and the summary
			// reads all of them.
			ResultInfo result = new ResultInfo();
			// BaseInfo and AddSign both take their extra text from the first row of this list.
			List<Map<String, Object>> czxzList = bysxzService.getBysxzData(requestId);
			BaseInfo(infoList, czxzList, document);
			secondPart(infoList, result, document);
			thirdPart(infoList, result, document);
			fourthPart(infoList, result, document);
			fifthPart(infoList, result, document);
			// Must come after sections two to five, because it reads the verdicts they wrote into
			// result.
			SummarizeAnalysis(info, result, document);
			AddSign(info, czxzList, document);
			addDescribe(document);
			// The document is closed here on success; the finally block closes it again only if an
			// exception left it open.
			document.close();
			return true;
		} catch (Exception e) {
			// Any failure while building the report is printed, and the method returns false
			// instead of throwing.
			e.printStackTrace();
		} finally {
			if (document != null && document.isOpen()) {
				document.close();
			}
		}
		return false;
	}

	/**
	 * 一、基本情况
	 * @param infoList
	 * @param czxzList
	 * @param document
	 * @throws DocumentException
	 * @throws IOException
	 */
	protected void BaseInfo(List<ProjectInfo> infoList, List<Map<String, Object>> czxzList, Document document) throws DocumentException, IOException {
		// Section one describes the node from getOtherNode, not necessarily infoList.get(0).
		ProjectInfo info = getOtherNode(infoList);
		addFirstTitle("一、基本情况", document);

		// Eight placeholders: name, province, city, county, village, longitude, latitude and area
		// rounded to two decimals; the city is left blank when logicCity is true.
		String content = "%s项目位于%s%s%s%s（东经：%s°，北纬：%s°），项目地块面积%s平方米。";
		if (StringUtils.isEmpty(info.location)) {
			content = String.format(content, info.projectName, info.provinceName, info.logicCity ? "" : info.cityName, info.countyName, info.villageName, info.lontitude, info.latitude,
					String.valueOf(PdfAnalyzeUtil.Round(info.area, 2)));
		} else {
			// A non-empty location replaces the city, county and village parts with one free-text
			// place.
			content = "%s项目位于%s%s（东经：%s°，北纬：%s°），项目地块面积%s平方米。";
			content = String.format(content, info.projectName, info.provinceName, info.location, info.lontitude, info.latitude, String.valueOf(PdfAnalyzeUtil.Round(info.area, 2)));
		}

		// With a first application row present, the project name (f_xmmz) and land-use type
		// (f_sqlx) are put in front of the location sentence.
		if (null != czxzList && !czxzList.isEmpty()) {
			Map<String, Object> objMap = czxzList.get(0);
			if (objMap != null) {
				content = "项目名称为：" + objMap.get("f_xmmz").toString() + "，项目用地性质为" + objMap.get("f_sqlx").toString() + "，" + content;
			}
		}

		// Adds the land-use, ownership and wetland clauses after the location sentence.
		content = getAreaContent(info, content);

		addContent(content, document);
		addTable(info, document);
		AddBaseImg(infoList, document);
	}

	/**
	 * 基本情况中的用地情况描述（重庆模板）
	 * @param info
	 * @param content
	 * @return
	 */
	protected String getAreaContent(ProjectInfo info, String content) {
		// Builds up to three clauses in a fixed order: current use, ownership, wetland. The
		// wetland clause is always written, so the text always ends with a sentence end.
		String dlinfo = "";
		// 土地利用现状
		if (info.tdghCqInfos != null && info.tdghCqInfos.size() > 0) {
			dlinfo = "土地利用现状：";
			dlinfo += getTdlyxz(info);
			// The current-use clause ends with a semicolon when an ownership clause follows, and
			// with a full stop otherwise.
			if (info.tdqsInfos != null && info.tdqsInfos.size() > 0) {
				dlinfo += "；";
			} else {
				dlinfo += "。";
			}
		}
		// 土地权属
		if (info.tdqsInfos != null && info.tdqsInfos.size() > 0) {
			dlinfo += "土地权属为";

			// Ownership names are summed by getTdqs; HashMap iteration order is not defined, so
			// the listed order may vary.
			Map<String, Double> tdqsMap = getTdqs(info);
			for (Map.Entry<String, Double> entry : tdqsMap.entrySet()) {
				dlinfo += entry.getKey() + PdfAnalyzeUtil.Round(entry.getValue(), 2) + "平方米、";
			}
			// Replaces the trailing list separator after the last ownership entry with a
			// semicolon.
			if (dlinfo.endsWith("、")) {
				dlinfo = dlinfo.substring(0, dlinfo.length() - 1) + "；";
			}
		}
		// 湿地
		if (info.cqsdInfos != null && info.cqsdInfos.size() > 0) {
			// Adds up all wetland entries into one figure; with no entries the clause reports that
			// no wetland is occupied.
			Double area = 0D;
			for (CommonInfoCQ item : info.cqsdInfos) {
				area += item.area;
			}
			dlinfo += "湿地" + PdfAnalyzeUtil.Round(area, 2) + "平方米。";
		} else {
			dlinfo += "不占用湿地。";
		}
		content += dlinfo;
		return content;
	}

	/**
	 * 土地调查用地情况，前两类单列，其余合计为其他
	 * @param info
	 * @return
	 */
	protected String getTdlyxz(ProjectInfo info) {
		// Lists the first two land classes by name and sums the rest into one other entry. For
		// example, A 10, B 20, C 5 and D 3 give A 10, then B 20, then other 8.
		String dlinfo = "";

		double otherArea = 0;
		int count = 0;
		for (CommonInfoCQ item : info.tdghCqInfos) {
			count += 1;
			// Items from the third onward only add to otherArea and write no text.
			if (count > 2) {
				otherArea += item.area;
				continue;
			}
			dlinfo += (item.type + PdfAnalyzeUtil.Round(item.area, 2) + "平方米");
			// A separator follows an item whenever more items come after it, so with more than two
			// items the other entry follows a separator.
			if (count < info.tdghCqInfos.size()) {
				dlinfo += "、";
			}
		}

		// The other entry is written only when the summed remainder is positive.
		if (otherArea > 0) {
			dlinfo += "其他" + PdfAnalyzeUtil.Round(otherArea, 2) + "平方米";
		}

		return dlinfo;
	}

	/**
	 * 复写底图 项目区位置
	 * @param infoList
	 * @param document
	 * @throws DocumentException
	 */
	@Override
	protected void AddBaseImg(List<ProjectInfo> infoList, Document document) throws DocumentException {
		// Overrides the base image block to show the project location image, and in the wide
		// layout the photos.
		ProjectInfo otherInfo = getOtherNode(infoList);

		PdfPCell c1 = createImgTitle("项目区位置");
		PdfPCell cimg1 = null;
		PdfPCell meta1 = null;

		// The image and its caption cell exist only when ownershipImg is set, and the adds below
		// repeat this check so null cells are never added.
		if (null != otherInfo.ownershipImg) {
			cimg1 = creaeteImgCell(otherInfo.ownershipImg);
			meta1 = createImgRoot(otherInfo.ownershipImgMeta);
		}

		int col = 2;
		// A narrow layout uses one column at 80% width, the wide layout two columns at 100%. Both
		// add the image cells only when ownershipImg exists; the wide layout may append photos.
		if (otherInfo.narrow) {
			col = 1;
			PdfPTable t1 = new PdfPTable(col);
			t1.setSpacingBefore(pgSpace);
			t1.setSpacingAfter(pgSpace);
			t1.setWidthPercentage(80);
			if (otherInfo.ownershipImg != null) {
				t1.addCell(c1);
				t1.addCell(cimg1);
				t1.addCell(meta1);
			}
			document.add(t1);
		} else {
			PdfPTable t = new PdfPTable(col);
			t.setSpacingBefore(pgSpace);
			t.setSpacingAfter(pgSpace);
			t.setWidthPercentage(100);
			if (otherInfo.ownershipImg != null) {
				t.addCell(c1);
				t.addCell(cimg1);
				t.addCell(meta1);
			}

			// Photos go only into the two-column table; the narrow layout never shows them.
			if (otherInfo.photo1 != null || otherInfo.photo2 != null) {
				addPhoto(otherInfo, t);
			}
			document.add(t);
		}
	}

	/**
	 * 增加基本情况中条形表格
	 * @param info
	 * @param document
	 * @throws DocumentException
	 */
	protected void addTable(ProjectInfo info, Document document) throws DocumentException {
		// 标题
		addTitle("土地利用现状表", sectionFont, document);

		// 设置文字内容靠右
		addTableRightTxt("单位：平方米", document);

		// 表格 土地利用现状表
		int[] tableWidth = { 30, 30, 30 };
		// Three columns: the first holds a label cell spanning its whole group, and each later row
		// fills only the two value columns.
		PdfPTable table = getPdfPTable(3, tableWidth);

		// Row span is item count plus one, covering the header row and one row per item; three
		// land classes give a label spanning four rows.
		table.addCell(createTableCell(info.tdghCqInfos.size() + 1, "现状地类名称"));
		table.addCell(createImgTitle("地类"));
		table.addCell(createImgTitle("面积"));
		for (int i = 0; i < info.tdghCqInfos.size(); i++) {
			CommonInfoCQ item = info.tdghCqInfos.get(i);
			table.addCell(createImgTitle((item.type)));
			table.addCell(createImgTitle((String.valueOf(PdfAnalyzeUtil.Round(item.area, 2))) + "平方米"));
		}

		// 权属内容
		Map<String, Double> tdqsMap = getTdqs(info);
		// This group spans one row per distinct ownership name plus its header row.
		table.addCell(createTableCell(tdqsMap.size() + 1, "权属性质"));
		table.addCell(createImgTitle("权属性质"));
		table.addCell(createImgTitle("面积"));
		for (Map.Entry<String, Double> entry : tdqsMap.entrySet()) {
			table.addCell(createImgTitle((entry.getKey())));
			table.addCell(createImgTitle((String.valueOf(PdfAnalyzeUtil.Round(entry.getValue(), 2))) + "平方米"));
		}

		// 湿地范围内地类
		if (null != info.cqsdInfos && !info.cqsdInfos.isEmpty()) {
			// The wetland group is written only when there are wetland entries, with codes turned
			// into names by getSdByType.
			table.addCell(createTableCell(info.cqsdInfos.size() + 1, "湿地范围内地类"));
			table.addCell(createImgTitle("地类"));
			table.addCell(createImgTitle("面积"));
			for (int i = 0; i < info.cqsdInfos.size(); i++) {
				CommonInfoCQ item = info.cqsdInfos.get(i);
				table.addCell(createImgTitle(getSdByType(item.type)));
				table.addCell(createImgTitle(String.valueOf(PdfAnalyzeUtil.Round(item.area, 2)) + "平方米"));
			}
		}
		document.add(table);
	}
	
	/**
	 * 权属内容转化
	 * @param info
	 * @return
	 */
	protected Map<String, Double> getTdqs(ProjectInfo info) {
		// Groups entries by translated ownership name and sums their areas. For example, code 10
		// with 100 and 50 plus code 30 with 20 gives two entries: 150 and 20.
		HashMap<String, Double> result = new HashMap<String, Double>();
		for (CommonInfoCQ item : info.tdqsInfos) {
			String type = getQsxzByType(item.type);
			if (!result.containsKey(type)) {
				result.put(type, 0.0);
			}
			result.put(type, result.get(type) + item.area);
		}
		return result;
	}

	/**
	 * 创建跨行的表格单元格
	 * @param row
	 * @param con
	 * @return
	 */
	private PdfPCell createTableCell(Integer row, String con) {
		// Centred label cell whose rowspan lets it sit beside the rows that follow it in the first
		// column.
		PdfPCell cell4 = new PdfPCell(new Phrase(con, normalFont));
		cell4.setRowspan(row);
		cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell4.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell4.setPaddingTop(5.0f);// 设置顶部补白
		cell4.setPaddingBottom(5.0f);// 设置底部部补白
		return cell4;
	}
	
	/**
	 * 添加表格靠右 内容
	 * @param sign
	 * @param document
	 * @throws DocumentException
	 */
	protected void addTableRightTxt(String sign, Document document) throws DocumentException {
		// 靠右
		Paragraph p = new Paragraph(sign, normalFont);
		p.setAlignment(Paragraph.ALIGN_RIGHT);
		document.add(p);
	}

	/**
	 * 通常表格方法
	 * @param column
	 * @param tableWidth
	 */
	protected PdfPTable getPdfPTable(int column, int[] tableWidth) throws DocumentException {
		// 建立表格
		PdfPTable table = new PdfPTable(column);
		table.setWidths(tableWidth);
		table.setSpacingBefore(pgSpace);
		table.setSpacingAfter(pgSpace);
		table.getDefaultCell().setBorder(PdfPCell.NO_BORDER);
		table.setWidthPercentage(90);
		return table;
	}

	/**
	 * Turns ownership codes 10, 20 and 30 into names, and returns any other code unchanged.
	 */
	private String getQsxzByType(String type) {
		switch (type) {
		case "10":
			return "国有土地所有权";
		case "20":
			return "国有土地使用权";
		case "30":
			return "集体土地所有权";
		}
		return type;
	}

	/**
	 * Turns known wetland codes into names, and returns unknown codes unchanged so they still show
	 * in the table.
	 */
	private String getSdByType(String type) {
		switch (type) {
		case "201":
			return "永久性河流";
		case "203":
			return "泛洪平原湿地";
		case "301":
			return "永久性淡水湖";
		case "402":
			return "草本沼泽";
		case "407":
			return "地热湿地";
		case "501":
			return "蓄水区";
		case "502":
			return "淡水养殖池塘";
		}
		return type;
	}
	
	/**
	 * 二、生态保护底线分析
	 * @param infoList
	 * @param result
	 * @param document
	 * @throws DocumentException
	 */
	protected void secondPart(List<ProjectInfo> infoList, ResultInfo result, Document document) throws DocumentException {
		// info stays null and is passed as is, so only other carries the data for the red-line
		// check.
		ProjectInfo info = null;
		ProjectInfo other = getOtherNode(infoList);
		// 生态保护底线
		addFirstTitle("二、生态保护底线分析", document);

		// 生态保护红线
		addSthxMessage(result, info, other, "(一)生态保护红线情况分析", document);

		// 自然保护地
		addZrbhdMessage(result, other, "(二)自然保护地情况分析", document);
	}

	/**
	 * 三、永久基本农田分析
	 * @param infoList
	 * @param result
	 * @param document
	 * @throws DocumentException
	 */
	protected void thirdPart(List<ProjectInfo> infoList, ResultInfo result, Document document) throws DocumentException {
		// As in section two, only other supplies data to the farmland check.
		ProjectInfo info = null;
		ProjectInfo other = getOtherNode(infoList);
		addFirstTitle("三、永久基本农田分析", document);
		addJbntMessageContent(result, info, other, document);
	}

	/**
	 * 四、国土空间规划分析
	 * @param infoList
	 * @param result
	 * @param document
	 * @throws DocumentException
	 */
	protected void fourthPart(List<ProjectInfo> infoList, ResultInfo result, Document document) throws DocumentException {
		ProjectInfo other = getOtherNode(infoList);
		// 国土空间规划
		addFirstTitle("四、国土空间规划分析", document);
		// 城镇开发边界
		addCzkfbjMessage(result, other, "(一)城镇开发边界情况分析", document);

		addSencondTitle("(二)镇村国土空间规划", document);
		// 村庄规划
		addCghContent(result, other, document);
		// 土地利用规划
		if (EnumAnalyzeResult.AllPass == result.passCgh) {
			if (other.cghInfos != null) {
				result.passTdgh = result.passCgh;
			} else {
				addTdghCQMessage(result, other, document);
			}
		} else {
			addTdghCQMessage(result, other, document);
		}
	}

	/**
	 * 五、地质灾害安全分析
	 * @param infoList
	 * @param result
	 * @param document
	 * @throws DocumentException
	 */
	protected void fifthPart(List<ProjectInfo> infoList, ResultInfo result, Document document) throws DocumentException {
		// Section five sets passDzfx, which the summary uses for suitability.
		ProjectInfo other = getOtherNode(infoList);
		addFirstTitle("五、地质灾害安全分析", document);		
		// 地质分析
		addDzzhCQMessageContent(other, result, document);
	}

	/**
	 * 六、总体分析
	 * @param info
	 * @param result
	 * @param document
	 * @throws DocumentException
	 */
	@Override
	protected void SummarizeAnalysis(ProjectInfo info, ResultInfo result, Document document) throws DocumentException {
		addFirstTitle("六、总体分析", document);
		String content = "根据已有数据分析结果，拟建设项目区";
		// Legal only when all five planning and protection checks are AllPass; suitable only when
		// the geology check is AllPass.
		boolean legal = result.passSthx == EnumAnalyzeResult.AllPass && result.passZrbhd == EnumAnalyzeResult.AllPass// 是否合法
				&& result.passJbnt == EnumAnalyzeResult.AllPass && result.passCgh == EnumAnalyzeResult.AllPass && result.passTdgh == EnumAnalyzeResult.AllPass;
		boolean suitable = result.passDzfx == EnumAnalyzeResult.AllPass;
		
		boolean unlegal = result.passSthx == EnumAnalyzeResult.NoPass || result.passZrbhd == EnumAnalyzeResult.NoPass// 是否不合法
				|| result.passJbnt == EnumAnalyzeResult.NoPass || result.passCgh == EnumAnalyzeResult.NoPass || result.passTdgh == EnumAnalyzeResult.NoPass;
		boolean unsuitable = result.passDzfx == EnumAnalyzeResult.NoPass;
		
		boolean allPass = legal && suitable;
				
		// Branches are tried in order: everything passes, then any legal check fails outright,
		// then geology fails outright, and otherwise the partial case.
		if (allPass) {
			content += "合法、适宜。";

			content += "不涉及生态红线、";
			content += "不涉及占用自然保护地、";
			content += "不涉及占用永久基本农田、";
			content += "符合村规划、";
			content += "符合土地利用总体规划、";
			content += "不存在地质灾害高易发区。";
		} else if (unlegal) {
			content += "不合法、不适宜。";
			// In the failing branch both NoPass and PartPass results are listed, each with its own
			// wording.
			switch (result.passSthx) {
			case NoPass: {
				content += "涉及生态红线、";
				break;
			}
			case PartPass: {
				content += "部分区域涉及生态红线、";
				break;
			}
			}
			switch (result.passZrbhd) {
			case NoPass: {
				content += "涉及占用自然保护地、";
				break;
			}
			case PartPass: {
				content += "部分区域涉及占用自然保护地、";
				break;
			}
			}
			switch (result.passJbnt) {
			case NoPass: {
				content += "涉及占用永久基本农田、";
				break;
			}
			case PartPass: {
				content += "部分区域涉及占用永久基本农田、";
				break;
			}
			}
			// A planning mismatch is mentioned only when both the land-use plan and the village
			// plan are NoPass.
			if (result.passTdgh == EnumAnalyzeResult.NoPass && result.passCgh == EnumAnalyzeResult.NoPass) {
				content += "不符合村庄规划或土地利用总体规划、";
			}

			switch (result.passDzfx) {
			case NoPass: {
				content += "存在地质灾害高易发区、";
				break;
			}
			case PartPass: {
				content += "部分区域存在地质灾害高易发区、";
				break;
			}
			}
			// Replaces the last separator with a full stop. If no clause was added, this removes
			// and restores the heading's own full stop, so the text stays the same.
			content = content.substring(0, content.length() - 1) + "。";
		} else if (unsuitable) {
			content += "不适宜。";
			switch (result.passDzfx) {
			case NoPass: {
				content += "存在地质灾害高易发区、";
				break;
			}
			case PartPass: {
				content += "部分区域存在地质灾害高易发区、";
				break;
			}
			}
			
			content = content.substring(0, content.length() - 1) + "。";
		} else {			
			// Lists only PartPass items; partlegal and partsuitable choose which lead-in sentence
			// goes before the list.
			boolean partlegal = false;
			boolean partsuitable = false;
			String tmp = "";
			if (result.passSthx == EnumAnalyzeResult.PartPass) {
				tmp += "涉及生态红线、";
				partlegal = true;
			}
			if (result.passZrbhd == EnumAnalyzeResult.PartPass) {
				tmp += "涉及占用自然保护地、";
				partlegal = true;
			}
			if (result.passJbnt == EnumAnalyzeResult.PartPass) {
				tmp += "涉及占用永久基本农田、";
				partlegal = true;
			}
			if (result.passTdgh == EnumAnalyzeResult.PartPass) {
				tmp += "不符合土地利用总体规划、";
				partlegal = true;
			}
			if (result.passCgh == EnumAnalyzeResult.PartPass) {
				tmp += "不符合村庄规划、";
				partlegal = true;
			}
			if (result.passDzfx == EnumAnalyzeResult.PartPass) {
				tmp += "存在地质灾害高易发区、";
				partsuitable = true;
			}	
			// Turns the trailing separator of the collected list into a full stop.
			if (!StringUtils.isEmpty(tmp)) {
				tmp = tmp.substring(0, tmp.length() - 1) + "。";
			}
					
			if (partlegal && partsuitable) {
				content += "存在不符合法律法规、不适宜的情况。比如部分地区";
			} else if (partlegal) {
				content += "存在不符合法律法规的情况。比如部分地区";
			} else if (partsuitable) {
				content += "存在不适宜的情况。比如部分地区";
			}
			
			content += tmp;			
		}
		addContent(content, document);
	}

	/**
	 * 解释说明
	 * @param document
	 * @throws DocumentException
	 */
	protected void addDescribe(Document document) throws DocumentException {
		// The policy notes always start on a new page.
		document.newPage();
		addFirstTitle("附：涉及政策解读", document);
		addSthxDescribe("1、关于生态保护红线", document);
		addZrbhqDescribe("2、关于自然保护地", document);
		addJbntDescribe("3、关于永久基本农田", document);
		addCzkfbjDescribe("4、关于城镇开发边界", document);
		addTdghDescribe("5、关于村镇国土空间规划", document);
		addDzzhDescribe("6、关于地址灾害安全", document);
	}

	/**
	 * 添加签字
	 * @param info
	 * @param czxzList
	 * @param document
	 * @throws DocumentException
	 */
	protected void AddSign(ProjectInfo info, List<Map<String, Object>> czxzList, Document document) throws DocumentException {
		// The applicant line comes from f_lxr in the first application row; the inspector and date
		// lines are always written.
		if (!czxzList.isEmpty()) {
			Map<String, Object> objMap = czxzList.get(0);
			if (objMap != null) {
				String sign = "申请人： " + objMap.get("f_lxr").toString();
				addSignContent(info.narrow, sign, document);
			}
		}

		String sign = "踏勘人员： " + info.userName;
		addSignContent(info.narrow, sign, document);
		// Formats the current date as year-month-day in the JVM's default time zone.
		String timeStr = "时  间： " + (new SimpleDateFormat("yyyy-MM-dd").format(new Date())).toString();
		addSignContent(info.narrow, timeStr, document);
	}
	
	/**
	 * 自然保护地
	 * @param result
	 * @param other
	 * @param title
	 * @param document
	 * @throws DocumentException
	 */
	protected void addZrbhdMessage(ResultInfo result, ProjectInfo other, String title, Document document) throws DocumentException {
		addSencondTitle(title, document);
		String zrbhdDesc = "基于重庆自然保护地数据分析：";
		Double area = 0D;
		// Any overlap sets NoPass first; if the summed overlap is smaller than the project area it
		// becomes PartPass. For example, a project of 1000 with 300 overlapping gives PartPass.
		if (null != other.zrbhdInfos && other.zrbhdInfos.size() > 0) {
			result.passZrbhd = EnumAnalyzeResult.NoPass;
			Double hxqarea = 0.0;
			zrbhdDesc += "拟建设项目区涉及自然保护地，涉及自然保护地面积为";
			for (int i = 0; i < other.zrbhdInfos.size(); i++) {
				zrbhdDesc += other.zrbhdInfos.get(i).type + PdfAnalyzeUtil.Round(other.zrbhdInfos.get(i).area, 2) + "平方米";
				area += other.zrbhdInfos.get(i).area;
				if (i != other.zrbhdInfos.size() - 1) {
					zrbhdDesc += "、";
				}
				if (other.zrbhdInfos.get(i).type.contains("核心")) {
					hxqarea += other.zrbhdInfos.get(i).area;
				}
			}

			if (area < other.area) {
				result.passZrbhd = EnumAnalyzeResult.PartPass;
			}

			if (hxqarea != 0) {

			}

		} else {
			// No overlap entries count as a full pass.
			result.passZrbhd = EnumAnalyzeResult.AllPass;
			zrbhdDesc += "拟建设项目区不涉及自然保护地。";
		}
		addContent(zrbhdDesc, document);
		// 添加自然保护地图片
		if (other.zrbhdImg != null) {
			// area stays 0 when there were no entries, so the caption then shows zero.
			String desc = "自然保护地：" + PdfAnalyzeUtil.Round(area, 2) + "平方米";
			AddImg("自然保护用地", other.zrbhdImg, desc, document);
		}
	}

	/**
	 * 重庆土地利用总体规划
	 * @param result
	 * @param info
	 * @param document
	 * @throws DocumentException
	 */
	protected void addTdghCQMessage(ResultInfo result, ProjectInfo info, Document document) throws DocumentException {
		String tdghResult = "基于重庆土地利用总体规划数据分析：";
		// cantBuild stays true unless a planned class other than the rural settlement and town
		// classes has positive area; true leads to AllPass. With tdghCqInfos null it also stays
		// true.
		Boolean cantBuild = true;
		String tdghDesc = "";
		// 统计土地性质
		if (info.tdghCqInfos != null) {
			tdghResult += "拟建项目区土地利用总体规划中规划地类为";
			for (int i = 0; i < info.tdghCqInfos.size(); i++) {
				CommonInfoCQ item = info.tdghCqInfos.get(i);
				String type = item.type;
				Double typeArea = item.area;

				tdghDesc += type + ":" + PdfAnalyzeUtil.Round(typeArea, 2) + "平方米";
				if (i != info.tdghCqInfos.size() - 1) {
					tdghDesc += "，";
				}

				if (!"农村居民点用地".equals(type) && !"城镇用地".equals(type)) {
					if (typeArea > 0) {
						// For example, 20 of farmland among settlement land is enough to set
						// cantBuild to false.
						cantBuild = false;
					}
				}
			}

			tdghResult += tdghDesc + "。";
		}

		if (!cantBuild) {
			result.passTdgh = EnumAnalyzeResult.NoPass;
			// When the village plan also failed and cghInfos exists, the method returns with
			// passTdgh already NoPass and writes neither text nor image.
			if (EnumAnalyzeResult.NoPass == result.passCgh && info.cghInfos != null) {
				return;
			}

			tdghResult += "拟建设项目区不符合土地利用总体规划。";
		} else {
			result.passTdgh = EnumAnalyzeResult.AllPass;
			tdghResult += "拟建设项目区符合土地利用总体规划。";
		}
		addContent(tdghResult, document);

		// 土地规划
		if (info.tdghCqImg != null) {
			AddImg("土地利用总体规划", info.tdghCqImg, tdghDesc, document);
		}
	}

	/**
	 * 地质灾害
	 */
	protected void addDzzhCQMessageContent(ProjectInfo other, ResultInfo result, Document document) throws DocumentException {
		String dzzhResult = "基于重庆地质灾害高易发区数据分析：";
		double dzfxArea = 0.0d;

		// A null or non-positive overlap counts as a full pass; otherwise NoPass, lowered to
		// PartPass when the overlap is smaller than the project area. For example, 200 of 1000
		// gives PartPass.
		if (null != other.dzzhArea && other.dzzhArea > 0) {
			result.passDzfx = EnumAnalyzeResult.NoPass;

			dzfxArea = other.dzzhArea;
			if (dzfxArea < other.area) {
				result.passDzfx = EnumAnalyzeResult.PartPass;
			}
			dzzhResult += "拟建设项目区存在地质灾害高易发区。";
		} else {
			result.passDzfx = EnumAnalyzeResult.AllPass;
			dzzhResult += "拟建设项目区不存在地质灾害高易发区。";
		}
		addContent(dzzhResult, document);
		if (other.dzzhImg != null) {
			// The caption shows the reported overlap area rounded to two decimals, even when the
			// check passed.
			String desc = "地质灾害高易发区：" + PdfAnalyzeUtil.Round(other.dzzhArea, 2) + "平方米";
			AddImg("地质灾害高易发区", other.dzzhImg, desc, document);
		}
	}
}
