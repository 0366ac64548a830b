/*
 * Writes a PDF analysis report for a user-drawn project area, reusing the parent class's fonts,
 * layout helpers and section writers and overriding the sections that differ for this report. The
 * constructor prepares a red italic embedded font from a classpath TTF, which the intro disclaimer
 * uses. ExportReport opens the document and then writes the title, intro, sections one to four,
 * summary, signature and a policy appendix in a fixed order. One ResultInfo is created per export
 * and passed to each section writer. SummarizeAnalysis reads its passSthx and passJbnt values, so
 * it runs after the sections.
 */
package com.garralin.landteam.landcloud.service.datacq;

import com.garralin.landteam.landcloud.model.datacq.analyze.EnumAnalyzeResult;
import com.garralin.landteam.landcloud.model.datacq.analyze.ProjectInfo;
import com.garralin.landteam.landcloud.model.datacq.analyze.ResultInfo;
import com.garralin.landteam.landcloud.service.thirddata.utils.PdfAnalyzeUtil;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Primary;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Service;

/**
 * 乡村建设有红线,调查云中看一看
 */
@Service("CloudAnalyzeCQXcjshxService")
@Primary
public class CloudAnalyzeCQXcjshxService extends CloudAnalyzeCQBysxzService{

    private GiLoger logger = GwLoger.getLoger(CloudAnalyzeCQXcjshxService.class);

    /**
     * Assigned only in the constructor, and only when the font resource exists.
     */
    Font italic;
    public CloudAnalyzeCQXcjshxService() throws IOException, DocumentException {

        ClassPathResource simkai=new ClassPathResource("/static/simkai.ttf");
        if (simkai.exists()) {
            InputStream simkaiinputStream = simkai.getInputStream();
            File simkaiFile = File.createTempFile("template_simkai_copy", ".ttf");
            // The embedded font is read from this path again when PDFs are written, so the copy is
            // kept until the JVM exits.
            simkaiFile.deleteOnExit();
            try {
                FileUtils.copyInputStreamToFile(simkaiinputStream, simkaiFile);
            } finally {
                IOUtils.closeQuietly(simkaiinputStream);
            }

            // IDENTITY_H with EMBEDDED encodes text as Unicode glyph ids and embeds the font, so
            // the Chinese text renders without fonts installed on the reader. The font is 12pt
            // italic.
            italic=new Font(BaseFont.createFont(simkaiFile.getAbsolutePath(),
                    BaseFont.IDENTITY_H,
                    BaseFont.EMBEDDED),12, Font.ITALIC);
            italic.setColor(255, 0, 0);
        }

    }

    @Override
    public boolean ExportReport(List<ProjectInfo> infoList) throws DocumentException, IOException{
        Document document=null;
        try {
            ProjectInfo info=infoList.get(0);
            document= createPdf(info);
            document.addTitle("“乡村建设有红线，调查云中看一看”分析报告");
            addTitle(info.projectName+"“乡村建设有红线，调查云中看一看”分析报告",titleFont,document);
            addContent(document);

            ResultInfo result=new ResultInfo();
            BaseInfo(infoList,result,document);
            secondPart(infoList,result,document);
            thirdPart(infoList,result,document);
            fourthPart(infoList,result,document);
            SummarizeAnalysis(info,result,document);
            AddSign(info,document);
            addDescribeXcjshx(document);
            // Closing the document finishes writing the PDF, so the true result follows only after
            // a complete write.
            document.close();
            return true;
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            // The open check avoids closing twice when the failure came after close or before
            // opening.
            if(document!=null && document.isOpen()) {
               document.close();
            }
            return false;
        }
    }
    /**
     * Joins a normal-font sentence and the red italic disclaimer into one paragraph, so both share
     * the first-line indent.
     */
    protected void addContent(Document document) throws DocumentException {
        String content1="按照您勾绘的项目范围，依据国土调查云后台数据，生成的“乡村建设有红线，调查云中看一看”分析报告如下。";
        String content2="受数据齐全性、时效性和精度限制，本分析报告仅用于辅助参考，不具有法律效应。";
        Chunk chunk1=new Chunk(content1,normalFont);
        Chunk chunk2=new Chunk(content2,italic);

        Paragraph paragraph=new Paragraph();
        paragraph.add(chunk1);
        paragraph.add(chunk2);
        paragraph.setFirstLineIndent(firstLineIndent);
        addContentTxtFormat(paragraph,document);
    }

    @Override
    protected void BaseInfo(List<ProjectInfo> infoList,ResultInfo result, Document document) throws DocumentException,IOException{
        ProjectInfo info=getOtherNode(infoList);
        addFirstTitle("一、基本情况",document);
        String content="%s项目位于%s%s%s%s（东经：%s°，北纬：%s°），项目地块面积%s平方米。";
        if(StringUtils.isEmpty(info.location)) {
            content = String.format(content, info.projectName, info.provinceName, (info.logicCity?"":info.cityName), info.countyName, info.villageName,
                    info.lontitude, info.latitude, String.valueOf(PdfAnalyzeUtil.Round(info.area.doubleValue(), 2)));
        }else{
            content="%s项目位于%s%s（东经：%s°，北纬：%s°），项目地块面积%s平方米。";
            content = String.format(content, info.projectName, info.provinceName, info.location,
                    info.lontitude, info.latitude, String.valueOf(PdfAnalyzeUtil.Round(info.area.doubleValue(), 2)));
        }
        addContent(content,document);
    }

    @Override
    protected void secondPart(List<ProjectInfo> infoList,ResultInfo result, Document document) throws DocumentException{
        ProjectInfo info=null;
        ProjectInfo other=getOtherNode(infoList);
        addFirstTitle("二、生态保护红线分析",document);

        addSthxMessage(result,info,other,null,document);
    }

    @Override
    protected void fourthPart(List<ProjectInfo> infoList,ResultInfo result, Document document) throws DocumentException{
        ProjectInfo other=getOtherNode(infoList);
        addFirstTitle("四、城镇开发边界",document);
        addCzkfbjMessage(result,other,null,document);
    }
    //总体分析
    @Override
    protected void SummarizeAnalysis(ProjectInfo info,ResultInfo result, Document document) throws DocumentException{
        addFirstTitle("五、总体分析",document);
        String content="根据已有数据分析结果，拟建设项目区";
        boolean legal= result.passSthx== EnumAnalyzeResult.AllPass &&
                result.passJbnt== EnumAnalyzeResult.AllPass;

        boolean unlegal= result.passSthx== EnumAnalyzeResult.NoPass ||
                result.passJbnt== EnumAnalyzeResult.NoPass;
        boolean allPass=legal;
        if(allPass) {
            content+="合法。";
            content+="不涉及生态红线、";
            content+="不涉及占用永久基本农田。";
        }else if(unlegal){
            content+="不合法。";
            // Values without a case, such as AllPass, add no clause.
            switch (result.passSthx){
                case NoPass:
                    content+="涉及生态红线、";
                    break;
                case PartPass:
                    content+="部分区域涉及生态红线、";
                    break;
            }
            switch (result.passJbnt){
                case NoPass:
                    content+="涉及占用永久基本农田、";
                    break;
                case PartPass:
                    content+="部分区域涉及占用永久基本农田、";
                    break;
            }
            // One of the two results is NoPass in this branch, so at least one clause was added
            // and the final character removed is always "、".
            content=content.substring(0,content.length()-1)+"。";
        }else{
            boolean partlegal=false;
            String tmp="";
            if(result.passSthx== EnumAnalyzeResult.PartPass){
                tmp+="涉及生态红线、";
                partlegal=true;
            }
            if(result.passJbnt== EnumAnalyzeResult.PartPass){
                tmp+="涉及占用永久基本农田、";
                partlegal=true;
            }
            // Without this check, substring on an empty tmp would throw, because length()-1 is -1.
            if(!StringUtils.isEmpty(tmp)){
                tmp=tmp.substring(0,tmp.length()-1)+"。";
            }
            if(partlegal){
                content+="存在不符合法律法规的情况。比如部分地区";
            }
            content+=tmp;
        }
        addContent(content,document);
    }

    @Override
    protected void AddSign(ProjectInfo info,Document document) throws DocumentException {
        String sign="查询人员： "+info.userName;
        addSignContent(info.narrow,sign,document);
        String timeStr="时  间： "+new SimpleDateFormat("yyyy-MM-dd").format(new Date()).toString();
        addSignContent(info.narrow,timeStr,document);
    }

    /**
     * Starts the appendix on a new page. Each of the three policy explanations is followed by its
     * illustration image.
     */
    protected void addDescribeXcjshx(Document document) throws DocumentException, IOException {
        document.newPage();
        addFirstTitle("附：涉及政策解读",document);
        //1、生态保护红线政策解读
        addSthxDescribe("1、关于生态保护红线",document);
        addDescribeImage("1.png",document);
        //2、永久基本农田段落
        addJbntDescribe("2、关于永久基本农田",document);
        addDescribeImage("2.png",document);
        //3、城镇开发边界段落
        addCzkfbjDescribe("3、关于城镇开发边界",document);
        addDescribeImage("3.png",document);
    }

    @Override
    protected void addSthxDescribe(String role, Document document) throws DocumentException {
        //Role1：《关于划定并严守生态保护红线的若干意见》第八条 生态保护红线划定后，相关规划要符合生态保护红线空间管控要求，不符合的要及时进行调整。
        String text1="《关于划定并严守生态保护红线的若干意见》第八条 生态保护红线划定后，相关规划要符合生态保护红线空间管控要求，不符合的要及时进行调整。";
        AddRoleDesc(text1,role,document);

        //Role2：《关于划定并严守生态保护红线的若干意见》第九条 生态保护红线原则上按禁止开发区域的要求进行管理。严禁不符合主体功能定位的各类开发活动，严禁任意改变用途。
        String text2="《关于划定并严守生态保护红线的若干意见》第九条 生态保护红线原则上按禁止开发区域的要求进行管理。"+
                "严禁不符合主体功能定位的各类开发活动，严禁任意改变用途。";
        AddRoleDesc(text2,null,document);
    }

    @Override
    protected void addCzkfbjDescribe( String role, Document document) throws DocumentException {
        //第六条
        //Role1：《关于在国土空间规划中统筹划定落实三条控制线的指导意见》第六条 按照集约适度、绿色发展要求划定城镇开发边界。城镇开发边界划定以城镇开发建设现状为基础，综合考虑资源承载能力、人口分布、经济布局、城乡统筹、城镇发展阶段和发展潜力，框定总量，限定容量，防止城镇无序蔓延。科学预留一定比例的留白区，为未来发展留有开发空间。城镇建设和发展不得违法违规侵占河道、湖面、滩地。
        String text1="《关于在国土空间规划中统筹划定落实三条控制线的指导意见》第六条 按照集约适度、绿色发展要求划定城镇开发边界。"+
                "城镇开发边界划定以城镇开发建设现状为基础，综合考虑资源承载能力、人口分布、经济布局、城乡统筹、城镇发展阶段和发展潜力，框定总量，限定容量，防止城镇无序蔓延。"+
                "科学预留一定比例的留白区，为未来发展留有开发空间。城镇建设和发展不得违法违规侵占河道、湖面、滩地。";
        AddRoleDesc(text1,role,document);

    }
    //引入图片逻辑
    protected void addDescribeImage(String file,Document document) throws IOException, DocumentException {
        // The image comes from the classpath folder data/xcjshx. getURL throws an IOException if
        // the file is absent, which ExportReport turns into false.
        Image image = Image.getInstance(new ClassPathResource("data/xcjshx/"+file).getURL());
        PdfPCell cell=creaeteImgCell(image);

        // A one-column table at 80% width centres the image. setKeepTogether moves it to the next
        // page rather than splitting it.
        PdfPTable t=new PdfPTable(1);
        t.setKeepTogether(true);
        t.setSpacingBefore(pgSpace);
        t.setSpacingAfter(pgSpace);
        t.setWidthPercentage(80);
        t.addCell(cell);
        document.add(t);
    }
}
