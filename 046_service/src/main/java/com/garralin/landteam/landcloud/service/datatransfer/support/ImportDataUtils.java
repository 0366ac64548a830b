/*
 * Converts raw values read from exchange text files into the Java and PostgreSQL types that are
 * bound as statement parameters. Lines come from readTxtFile. Each to* method accepts either an
 * already typed value or its text. The date and timestamp forms share toMillis, so a value is read
 * the same way for both.
 */
package com.garralin.landteam.landcloud.service.datatransfer.support;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.postgresql.util.PGobject;

import cn.hutool.core.date.DateUtil;

/**
 * 交换数据导入工具
 */
public class ImportDataUtils {

    /**
     * 读取交换 txt 的各行（GBK，与生成端一致），空行略去
     */
    public static List<String> readTxtFile(String filePath) throws IOException {
        List<String> result = new ArrayList<>();
        // The whole file is read in one call, so memory grows with file size. A line of only
        // blanks is dropped, but a kept line keeps its own leading and trailing spaces.
        for (String line : FileUtils.readLines(new File(filePath), Charset.forName("GBK"))) {
            if (!line.trim().isEmpty()) {
                result.add(line);
            }
        }
        return result;
    }

    public static Integer toInteger(Object value) {
        // A Number is narrowed, so 3.9 gives 3. Any other value is parsed from its trimmed text,
        // and a null value throws.
        return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString().trim());
    }

    public static Long toLong(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString().trim());
    }

    public static Double toDouble(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(value.toString().trim());
    }

    /**
     * 毫秒数或日期文本（如 2024-05-01）
     */
    public static Date toDate(Object value) {
        return new Date(toMillis(value));
    }

    /**
     * 毫秒数或时间文本（如 2024-05-01 08:30:00）
     */
    public static Timestamp toTimestamp(Object value) {
        return new Timestamp(toMillis(value));
    }

    private static long toMillis(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        String text = value.toString().trim();
        // Nine or more digits are taken as epoch milliseconds, so 1714521600000 is used as is,
        // while 20240501 (eight digits) goes to DateUtil.parse as date text.
        return text.matches("\\d{9,}") ? Long.parseLong(text) : DateUtil.parse(text).getTime();
    }

    /**
     * WKT/EWKT 文本，作为 PostGIS geometry 参数
     */
    public static PGobject toGeometry(Object value) {
        PGobject geometry = new PGobject();
        geometry.setType("geometry");
        try {
            geometry.setValue(value.toString());
        } catch (SQLException e) {
            // setValue declares SQLException; wrapping it as unchecked lets callers use this
            // inside lambdas.
            throw new IllegalArgumentException(e);
        }
        return geometry;
    }
}
