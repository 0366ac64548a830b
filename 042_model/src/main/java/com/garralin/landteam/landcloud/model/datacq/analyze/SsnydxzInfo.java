/*
 * Holds report data: region codes and names, coordinates, area, four category maps each matched by
 * an image and a Double total, a dlbmDic list of EnumeratorDomain entries and an xzdlSource
 * string. Names start empty; maps, images and totals stay null until set.
 */
package com.garralin.landteam.landcloud.model.datacq.analyze;

import com.garralin.landteam.landcloud.core.model.pub.entity.EnumeratorDomain;
import com.itextpdf.text.Image;

import java.util.HashMap;
import java.util.List;

//市、省内用地结果
public class SsnydxzInfo {
    public boolean narrow; //报告范围是否窄
    public String provinceCode;
    public String cityCode;
    public String countyCode;
    public String userName = "";
    public String provinceName = "";
    public String cityName = "";
    public String countyName = "";
    public String villageName = "";
    public String lontitude;
    public String latitude;
    public double area;
    public boolean logicCity;
    /**
     * Each map is keyed by a category string with a Double value, and get returns null for an
     * absent key.
     */
    public HashMap<String, Double> xzdl; //新增地类
    public HashMap<String, Double> jbnt; //其中基本农田
    public HashMap<String, Double> sthx; //生态红线
    public HashMap<String, Double> kfbj; //有条件建设区和限制开发区
    public List<EnumeratorDomain> dlbmDic; //地类编码值域

    public String xzdlSource;

    public Image xzdlImg;
    public Double xzdlArea;
    public Image jbntImg;
    public Double jbntArea;
    public Image sthxImg;
    public Double sthxArea;
    public Image kfbjImg;
    public Double kfbjArea;

    //报告输出文件名
    public String outFile;
}
