/*
 * Classifies result files into eight types, each with an int code and a description. Files can be
 * looked up by that code or guessed from a file extension.
 */
package com.garralin.landteam.onemap.model.entity;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description 成果类型枚举类
 */
public enum PlanFruitTypeEnum {

    FILE(0, "其他"),
    ZIP(1, "压缩包类"),
    WORD(2, "word文档"),
    PDF(3, "PDF"),
    PIC(4, "图片类"),
    EXCEL(5, "表格类"),
    TEXT(6, "text文本类"),
    MDB(7, "矢量类"),
    ;

    int type;

    String desc;
    /**
     * values() builds a new array on each call, so it is copied once here and reused by of(int).
     */
    private static final PlanFruitTypeEnum[] ENUMS = PlanFruitTypeEnum.values();

    PlanFruitTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public static PlanFruitTypeEnum of(int type) {
        // of(int) indexes by declaration order, so it works only while each constant's type equals
        // its position; for example, of(3) gives ENUMS[3], which is PDF. A type of -1 or 8 throws.
        if (type < 0 || type >= ENUMS.length) {
            throw new IndexOutOfBoundsException("type");
        }
        return ENUMS[type];
    }

    public static PlanFruitTypeEnum of(String extension) {
        if (StringUtils.isBlank(extension)) {
            return FILE;
        } else {
            // Lowercasing makes the match case-insensitive. The checks are substring tests tried
            // top to bottom, and the first hit wins: "report.DOCX" becomes "report.docx", which
            // contains "doc" and so gives WORD, while "data.mdb" contains "db" and gives MDB.
            // Anything unmatched falls to FILE.
            extension = extension.toLowerCase();
            if (extension.contains("zip")
                    || extension.contains("rar")) {
                return ZIP;
            } else if (extension.contains("doc")) {
                return WORD;
            } else if (extension.contains("pdf")) {
                return PDF;
            } else if (extension.contains("jpg")
                    || extension.contains("jpeg")
                    || extension.contains("bmp")
                    || extension.contains("png")) {
                return PIC;
            } else if (extension.contains("xls")) {
                return EXCEL;
            } else if (extension.contains("txt")) {
                return TEXT;
            } else if (extension.contains("db")
                    || extension.contains("vct")) {
                return MDB;
            } else {
                return FILE;
            }
        }
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
