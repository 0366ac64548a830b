/*
 * Gathers what one report needs: region codes and names, coordinates, area, lists of LandType,
 * Ownership, TdghInfo and SpbaInfo rows, a jctbMap, analysis configs, and images paired with meta
 * strings. Name fields start empty instead of null; list, map and image fields stay null until
 * filled.
 */
package com.garralin.landteam.landcloud.model.datacq.analyze;

import com.garralin.landteam.landcloud.model.datacq.entity.CloudAnalyzeConfig;
import com.itextpdf.text.Image;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LawlessInfo {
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
    public ArrayList<LandType> landTypes;  //线图斑统计面积
    public ArrayList<Ownership> ownerships;  //线图斑统计面积
    public ArrayList<TdghInfo> tdghInfos; //规划项瞄准
    public ArrayList<SpbaInfo> spbaInfos; //审批图斑信息
    public HashMap<String, Double> jctbMap; //基础图斑地类

    public List<CloudAnalyzeConfig> configs;  //分析结果配置

    /**
     * These are primitive doubles, so they read 0.0 rather than null when never set.
     */
    public double jbntArea;
    public double zrbhqArea;

    public Image ownershipImg;
    public Image landtypeImg;
    public String ownershipImgMeta;
    public String landtypeImgMeta;

    /**
     * Two numbered image slots, each with a meta string and a year field of the same number.
     */
    public Image image1;
    public Image image2;
    public String imageMeta1;
    public String imageMeta2;
    public String year1;
    public String year2;

    public Image photo1;
    public Image photo2;
    public String photoMeta1;
    public String photoMeta2;

    public Image jbntImg;
    public Image tdghImg;
    public Image spbaImg;
    public Image zrbhqImg;

    //报告输出文件名
    public String outFile;
}
