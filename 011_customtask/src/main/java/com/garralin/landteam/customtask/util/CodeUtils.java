/*
 * Builds the next child code in a tree of fixed-width codes: the suffix after the parent prefix is
 * incremented, zero-padded to stepLen and prefixed with the parent.
 */
package com.garralin.landteam.customtask.util;

import org.apache.commons.lang3.StringUtils;

public class CodeUtils {

    /**
     * 树型编码生成
     * @param maxcode
     * @param stepLen
     * @param parentCode
     */
    public static String getTreeCode(String maxcode,int stepLen,String parentCode){
        int pLen=0;
        if(StringUtils.isNotBlank(parentCode)){
            pLen=parentCode.length();
        }
        String code = null;
        if (maxcode == null || maxcode.length() == 0) {
            code = "1";
        } else {
            // Example: maxcode "0103", parent "01", stepLen 2 gives suffix 3, code "4", padded
            // "04", result "0104".
            int value = Integer.parseInt(maxcode.substring(pLen));
            code = String.valueOf(value + 1);
        }
        while (code.length() < stepLen) {
            code = "0" + code;
        }
        if(StringUtils.isNotBlank(parentCode)) {
            code = parentCode + code;
        }
        return code;
    }
}
