/*
 * Rounds report numbers half-up from the double's decimal text, so Round(2.675, 2) gives 2.68.
 */
package com.garralin.landteam.landcloud.service.thirddata.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 分析报告数值格式
 */
public class PdfAnalyzeUtil {

    /**
     * 四舍五入到 scale 位小数
     */
    public static double Round(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
