package com.garralin.landteam.customtask.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * Writes rows to an .xls workbook.
 */
public class ExcelUtil {

    /**
     * Writes data into dir/fileName as one sheet: a header row of the comma-separated labels, then
     * one row per map with the values of the comma-separated keys in cols, paired by position.
     * Returns the path of the file.
     */
    public static String CreateExcel(List<Map<String, Object>> data, String dir, String fileName, String cols, String headers, String sheetName) throws Exception {
        String[] keys = cols.split(",");
        String[] labels = headers.split(",");
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        try (HSSFWorkbook workbook = new HSSFWorkbook(); OutputStream out = new FileOutputStream(file)) {
            Sheet sheet = workbook.createSheet(sheetName);
            Row head = sheet.createRow(0);
            for (int i = 0; i < labels.length; i++) {
                head.createCell(i).setCellValue(labels[i]);
            }
            int r = 1;
            if (data != null) {
                for (Map<String, Object> map : data) {
                    Row row = sheet.createRow(r++);
                    for (int i = 0; i < keys.length; i++) {
                        Object value = map.get(keys[i]);
                        row.createCell(i).setCellValue(value == null ? "" : String.valueOf(value));
                    }
                }
            }
            workbook.write(out);
        }
        return file.getPath();
    }
}
