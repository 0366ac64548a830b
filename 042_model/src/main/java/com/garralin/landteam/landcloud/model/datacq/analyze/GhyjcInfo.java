/*
 * Carries the inputs for one report: region codes and names, coordinates, total area, a location
 * image, and three sections that each pair a category-to-value map with an image and a total. Name
 * fields start as empty strings rather than null, while the Double totals stay null until set.
 */
package com.garralin.landteam.landcloud.model.datacq.analyze;

import com.itextpdf.text.Image;

import java.util.HashMap;

public class GhyjcInfo {
    public boolean narrow; //报告范围是否窄
    public String provinceCode;
    public String cityCode;
    public String countyCode;
    public String number;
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
    public HashMap<String, Double> ztgnq; //主体功能区
    public Image ztgnqImg;
    public Double ztgnqArea;

    public HashMap<String, Double> tdgh; //土地规划
    public Image tdghImg;
    public Double tdghArea;

    public HashMap<String, Double> czgh; //城镇开发边界
    public Image czghImg;
    public Double czghArea;

    //报告输出文件名
    public String outFile;
}
