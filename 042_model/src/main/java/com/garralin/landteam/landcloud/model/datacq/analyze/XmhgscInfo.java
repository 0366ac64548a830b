/*
 * Holds one report's data: region codes and names, xmmc, coordinates, area, a location image with
 * its description, and sections pairing maps or images with Double totals, such as tdgh with
 * tdghImg and tdghArea; xzdl and qsxz have a map and a total but no image. Names start empty, and
 * other reference fields are null until set.
 */
package com.garralin.landteam.landcloud.model.datacq.analyze;

import com.itextpdf.text.Image;

import java.util.HashMap;

public class XmhgscInfo {
    public boolean narrow; //报告范围是否窄
    public String provinceCode;
    public String cityCode;
    public String countyCode;
    public String xmmc;

    public String userName = "";
    public String provinceName = "";
    public String cityName = "";
    public String countyName = "";
    public String villageName = "";
    public String lontitude;
    public String latitude;
    public double area;
    public boolean logicCity;
    public Image locationImg;
    public String locationImgDesc;

    public HashMap<String, Double> xzdl; //新增地类
    public Double xzdlArea;
    public HashMap<String, Double> qsxz; //权属性质
    public Double qsxzArea;
    public HashMap<String, Double> tdgh; //土地规划
    public Image tdghImg;
    public Double tdghArea;
    public Image jbntImg;
    public Double jbntArea;
    public Image sthxImg;
    public Double sthxArea;
    public Image kfbjImg;
    public Double kfbjArea;

    //报告输出文件名
    public String outFile;
}
