/*
 * Builds a Word document from a JSON template and a JSON result object. fillDocDocument first
 * rewrites result.detail.data.querytime from epoch milliseconds into a formatted string. It then
 * writes a centred bold title and creates one single-row table for each entry of the template's
 * content array. Each column entry is rendered by its type: labels become shaded bold text, attrs
 * are looked up by dotted path in result, images go through addImageToCell, and table entries get
 * a nested table whose rows come from an array located by findAttributes. Any exception is logged
 * and the partly built document is left as it is.
 */
package com.garralin.landteam.landcloud.service.pub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.poi.util.Units;
import org.apache.poi.xwpf.usermodel.ParagraphAlignment;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTShd;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTbl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTcPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STShd;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class DocDataService {
    private final GiLoger logger = GwLoger.getLoger(DocDataService.class);

    /**
     * 仿照pdf,原有的json结构，生成docx
     */
    public void fillDocDocument(XWPFDocument document, JSONObject template, JSONObject result) {
        // Exceptions from any step below are caught and logged here, so the method returns
        // normally and the document keeps whatever was added before the failure.
        try {
            JSONObject detailObj = result.getJSONObject("detail");
            if(detailObj != null){
                JSONObject DataObj = detailObj.getJSONObject("data");
                // The conversion happens in place on result, so later path lookups such as an attr
                // pointing at detail.data.querytime read the formatted text. SimpleDateFormat uses
                // the JVM default time zone: epoch 0 prints as 1970-01-01 00:00:00 only under UTC.
                if(DataObj != null && DataObj.getLong("querytime") != null){
                    Long querytime = DataObj.getLong("querytime");
                    Date time = new Date(querytime);
                    SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String newTime = df.format(time);
                    DataObj.put("querytime",newTime);
                    detailObj.put("data",DataObj);
                    result.put("detail",detailObj);
                }
            }
            // The template title is a dotted path into result, not literal text, so a path that
            // cannot be resolved yields an empty title.
            String titleStr = getCellValueSimulatePdfService(result, template.getString("title"), "");
            // 创建标题段落
            XWPFParagraph title = document.createParagraph();
            title.setAlignment(ParagraphAlignment.CENTER);
            XWPFRun titleRun = title.createRun();
            titleRun.setText(titleStr);
            titleRun.setBold(true);
            titleRun.setFontSize(18);

            // 在标题后添加额外空行
            title.setSpacingAfter(540);

            // Each content entry becomes a separate one-row table, and the tables follow each
            // other in document order.
            JSONArray rows = template.getJSONArray("content");
            for(int i = 0; i < rows.size(); i++) {
                JSONObject row = rows.getJSONObject(i);
                JSONArray columns = row.getJSONArray("columns");
                JSONArray widthsArr = row.getJSONArray("widths");

                // The array is sized by the column count and filled from widths, so any column
                // without a configured width keeps 0.
                int[] widths = new int[columns.size()];
                for (int j = 0; j < widthsArr.size(); j++) {
                    widths[j] = widthsArr.getIntValue(j);
                }

                // POI creates the table with one row holding one cell, and setTableWidths then
                // adds cells to that row until there is one per width. As a result, the column
                // loop below normally finds the cells already there.
                XWPFTable table = document.createTable();
                setTableWidths(table, widths);

                // Fill columns
                for(int j = 0; j < columns.size(); j++) {
                    JSONObject object = columns.getJSONObject(j);
                    XWPFTableCell cell;
                    // A new cell is created only when the first row has fewer cells than the
                    // current column index needs.
                    if(table.getRow(0).getCell(j) != null){
                        cell = table.getRow(0).getCell(j);
                    } else {
                        cell = table.getRow(0).createCell();
                    }

                    // Types are matched case-insensitively, and a column with any other type
                    // leaves its cell untouched.
                    if("label".equalsIgnoreCase(object.getString("type"))) {
                        String value = object.getString("value");
                        setCellText(cell, value, true, ParagraphAlignment.CENTER);
                        setCellBackgroundColor(cell, "F2F2F2");
                    }
                    else if("attr".equalsIgnoreCase(object.getString("type"))) {
                        String format = object.getString("format");
                        // An attr value is a dotted path into result, resolved in the same way as
                        // the title.
                        String val = getCellValueSimulatePdfService(result, object.getString("value"), format);
                        setCellText(cell, val, true, ParagraphAlignment.CENTER);
                    }
                    else if("img".equalsIgnoreCase(object.getString("type"))) {
                        // Add image to cell
                        addImageToCell(cell, result, object);
                    }
                    else if("table".equalsIgnoreCase(object.getString("type"))) {
                        // 表格中嵌套表格
                        createNestTable(document, result, cell, j, object);
                    }
                }
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     *
     * @param mainCell 主表格的某一个单元格
     * @param j 主表格列
     */
    private  void createNestTable(XWPFDocument document, JSONObject result, XWPFTableCell mainCell,int j,JSONObject object) {
        // The sub-table is created inside mainCell, followed by an empty paragraph so the cell
        // ends with a paragraph.
        if("table".equalsIgnoreCase(object.getString("type"))) {
            // value carries head (the header captions), columns (the keys read from each data
            // item) and attributes (a braced dotted path to the data array in result).
            JSONObject value = object.getJSONObject("value");
            JSONArray head = value.getJSONArray("head");
            JSONArray subColumns = object.getJSONObject("value").getJSONArray("columns");

            // 创建子表格
            CTTbl ctSubTbl = mainCell.getCTTc().addNewTbl();
            // The sub-table wraps a new table element inside the cell's XML and is registered at
            // the end of the cell's table list, so it comes after any existing tables in that
            // cell.
            XWPFTable subTable = new XWPFTable(ctSubTbl, mainCell);
            mainCell.insertTable(mainCell.getTables().size(), subTable);
            mainCell.addParagraph();

            // 创建标题行
            XWPFTableRow subHeaderRow = subTable.getRow(0);
            // Header captions fill the sub-table's initial row, and cells are created when head is
            // longer than that row.
            for (int n = 0; n < head.size(); n++) {
                JSONObject headCol = head.getJSONObject(n);
                String val = headCol.getString("value");
                // 标题栏
                XWPFTableCell headCell = subHeaderRow.getCell(n);
                if (headCell == null) {
                    headCell = subHeaderRow.createCell();
                }
                headCell.setText(val);
            }

            //数据
            JSONArray attributesData = findAttributes(result, value.getString("attributes"));

            List<JSONObject> attributes = new ArrayList<>();
            for (int x=0; x<attributesData.size(); x++){
                attributes.add(attributesData.getJSONObject(x));
            }

            // 遍历 JSONArray 并添加数据到表格
            for (int m=0; m<attributes.size(); m++) {
                JSONObject item = attributes.get(m);
                // 创建每一行
                XWPFTableRow subDataRow = subTable.createRow();
                // 遍历需要的字段
                for (int k = 0; k < subColumns.size(); k++) {
                    JSONObject col = subColumns.getJSONObject(k);
                    String valueType = col.getString("value");
                    String cellValue = "";
                    try{
                        // A missing key becomes an empty string rather than throwing.
                        cellValue = item.get(valueType) == null ? "" : String.valueOf(item.get(valueType));
                    }catch (Exception e){
                        logger.error("json不存在" + e.getMessage());
                    }

                    // 将字段值放入对应单元格
                    XWPFTableCell dataCell = subDataRow.getCell(k);
                    if (dataCell == null) {
                        dataCell = subDataRow.createCell();
                    }
                    dataCell.setText(cellValue);
                }
            }
        }
    }

    /**
     * 根据json 查找所需节点
     */
    public JSONArray findAttributes(JSONObject result, String attributesData) {
        // 解析 attributes 字段
        attributesData = attributesData.replaceAll("[{}]", ""); // 去除花括号
        // After the braces are removed, a path such as {detail.data.list} splits into detail, data
        // and list. The first part is read from result, the middle parts descend through objects
        // and the last part is read as an array. A one-part path never reaches the array step, so
        // the method returns null.
        String[] attributesDataStrs = attributesData.split("\\."); // 分割路径
        //循环查找 项目中指定的数据节点
        JSONObject attributeJSONObject = null;
        JSONArray attributes = null;
        for (int p = 0; p < attributesDataStrs.length; p++) {
            String attribute = attributesDataStrs[p];
            if(p == 0){
                attributeJSONObject = result.getJSONObject(attribute);
            }else if(p != attributesDataStrs.length - 1){
                attributeJSONObject = attributeJSONObject.getJSONObject(attribute);
            }else{
                attributes = attributeJSONObject.getJSONArray(attribute);
            }
        }
        return attributes;
    }

    // Helper method to add image to cell
    private void addImageToCell(XWPFTableCell cell, JSONObject result, JSONObject object) {
        try {
            // The image is encoded to PNG in memory so that addPicture can read it from a byte
            // stream. Units.toEMU treats the pixel sizes as points, so a 100x50 image is placed at
            // 100x50 pt.
            BufferedImage image = generateImageFromData(result, object);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ImageIO.write(image, "png", baos);
            baos.flush();
            byte[] imageBytes = baos.toByteArray();
            baos.close();

            // The picture is placed in a new centred paragraph of the cell. Any failure is logged
            // and leaves the cell without an image.
            XWPFParagraph paragraph = cell.addParagraph();
            paragraph.setAlignment(ParagraphAlignment.CENTER);
            XWPFRun run = paragraph.createRun();
            run.addPicture(new ByteArrayInputStream(imageBytes),
                    XWPFDocument.PICTURE_TYPE_PNG,
                    "image.png",
                    Units.toEMU(image.getWidth()),
                    Units.toEMU(image.getHeight()));
        } catch (Exception e) {
            logger.error("Error adding image to cell: " + e.getMessage(), e);
        }
    }

    // Returns a blank placeholder image
    private BufferedImage generateImageFromData(JSONObject result, JSONObject object) {
        return new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB);
    }

    // Helper method to set cell text with formatting
    private void setCellText(XWPFTableCell cell, String text, boolean bold, ParagraphAlignment alignment) {
        XWPFParagraph paragraph = cell.addParagraph();
        paragraph.setAlignment(alignment);
        XWPFRun run = paragraph.createRun();
        run.setText(text);
        run.setBold(bold);
    }

    // Helper method to set cell background color
    private void setCellBackgroundColor(XWPFTableCell cell, String hexColor) {
        // Existing cell properties are reused when they are present. A CLEAR pattern with a fill
        // colour gives a solid background, for example F2F2F2 light grey for label cells.
        CTTcPr tcPr = cell.getCTTc().isSetTcPr() ? cell.getCTTc().getTcPr() : cell.getCTTc().addNewTcPr();
        CTShd shd = tcPr.addNewShd();
        shd.setFill(hexColor);
        shd.setColor("auto");
        shd.setVal(STShd.CLEAR);
    }

    // Helper method to set table column widths
    private void setTableWidths(XWPFTable table, int[] widths) {
        // Widths are applied only to the first row's cells. For example, widths {3, 7} set the two
        // cells to "300" and "700".
        for (int i = 0; i < widths.length; i++) {
            XWPFTableRow row = table.getRow(0);
            XWPFTableCell cell;
            if (i < row.getTableCells().size()) {
                cell = row.getCell(i);
            } else {
                cell = row.createCell();
            }
            // Cell width is the configured width times 100
            cell.setWidth(String.valueOf(widths[i] * 100));
        }
    }

    /**
     * Walks a dotted path such as detail.data.querytime: every part except the last selects a
     * nested object, and the last part is read as a string. A missing intermediate level or a null
     * path throws, and that exception becomes an empty string, but a missing final key returns
     * null.
     */
    private String getCellValueSimulatePdfService(JSONObject result, String valuePath, String format) {
        try {
            String[] pathParts = valuePath.split("\\.");
            JSONObject current = result;
            for (int i = 0; i < pathParts.length - 1; i++) {
                current = current.getJSONObject(pathParts[i]);
            }
            return current.getString(pathParts[pathParts.length - 1]);
        } catch (Exception e) {
            return "";
        }
    }
}
