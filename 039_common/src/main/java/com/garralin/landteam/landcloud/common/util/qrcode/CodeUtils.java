/*
 * Builds the next hierarchical code by taking the largest existing child code under a parent,
 * incrementing its own segment and zero-padding it.
 */
package com.garralin.landteam.landcloud.common.util.qrcode;

import com.garralin.landteam.landcloud.common.util.base.StringUtils;

/**
 * 编码生成工具类
 */
public class CodeUtils {


    /**
     * 根据当前最大编码生成下一个树形编码，本级编码左补零至stepLen位，并拼接父级编码
     */
    public static String getTreeCode(String maxcode,int stepLen,String parentCode){
        int pLen = 0;
        if(StringUtils.isNotBlank(parentCode)){
            pLen = parentCode.length();
        }

        String code = null;
        // Drops the parent prefix and increments the rest, e.g. maxcode 01003 with parent 01 gives
        // 003, so 4; a non-numeric rest throws NumberFormatException.
        if (maxcode != null && maxcode.length() != 0)code = String.valueOf(Integer.parseInt(maxcode.substring(pLen)) + 1);
        else code = "1";
        while (code.length() < stepLen)code = "0" + code;
        return StringUtils.isNotBlank(parentCode) ? parentCode + code : code;
    }
}
