/*
 * Gathers the data for one project report: region codes and names, location and coordinates, area,
 * row lists for land types, ownership, planning, approvals, grades and dzfx levels, and many image
 * and area pairs, including CommonInfoCQ lists. Name fields start as empty strings. Every other
 * reference field, including the Double totals, stays null until assigned, so readers must check
 * for null before unboxing.
 */
package com.garralin.landteam.landcloud.model.datacq.analyze;

import com.itextpdf.text.Image;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectInfo {
    public boolean narrow; //报告范围是否窄
    public String provinceCode;
    public String cityCode;
    public String countyCode;
    public String userName = "";
    public String projectName = "";
    public String provinceName = "";
    public String cityName = "";
    public String countyName = "";
    public String villageName = "";
    public String location;
    public String lontitude;
    public String latitude;
    /**
     * This is a boxed Double, unlike the double area in the sibling report classes, so an unset
     * value is null and unboxing it throws NullPointerException.
     */
    public Double area;
    public boolean logicCity;
    /**
     * The LandType and DzfxInfo lists can be sorted by area through their compareTo.
     */
    public ArrayList<LandType> landTypes;  //线图斑统计面积
    public ArrayList<Ownership> ownerships;  //线图斑统计面积
    public ArrayList<TdghInfo> tdghInfos; //规划项瞄准
    public ArrayList<SpbaInfo> spbaInfos; //审批图斑信息
    public ArrayList<LandUseGrade> gradeInfos;
    public ArrayList<DzfxInfo> dzfxInfos;

    public Double jbntArea;
    public Double zrbhqArea;
    public Double landPrice;

    //农转用改造
    public Double sdArea;
    public Double px_stbhhx_area;
    public Double px_gyl_area;
    /**
     * Maps each px_pd category to a value; null until assigned.
     */
    public HashMap<String, Double> px_pd; //坡度分析

    public Image ownershipImg;
    public Image landtypeImg;
    public String ownershipImgMeta;
    public String landtypeImgMeta;

    public Image photo1;
    public Image photo2;
    public String photoMeta1;
    public String photoMeta2;

    public Image jbntImg;
    public Image tdghImg;
    public Image spbaImg;
    public Image zrbhqImg;
    public Image landPriceImg;

    public Image sdImg;
    public Image dzfxImg;
    public Image gradeImg;
    public Image px_stbhhx_Img;
    public Image px_gyl_img;
    public Image px_pd_img;

    //报告输出文件名
    public String outFile;

    //重庆独有
    public String nodeRegion;

    //地质环境
    public List<CommonInfoCQ> jsydInfos;
    public Image jsydgzqImg;
    public Double jsydgzqArea;
    public Image sthxImg;
    public Double sthxArea;

    //自然保护
    public Image tdghCqImg;
    public List<CommonInfoCQ> tdghCqInfos;
    public List<CommonInfoCQ> zrbhdInfos;
    public Image zrbhdImg;
    public Image dzzhImg;
    public Double dzzhArea;

    //土地权属
    public List<CommonInfoCQ> tdqsInfos;
    public Image tdqsImg;
    public List<CommonInfoCQ> cqsdInfos;
    public Image cqsdImg;
    public Image tdlyxzImg;
    public List<CommonInfoCQ> tdlyxzInfos;

    public Image czkfImg;
    public Double czkfArea;
    public Image cghImg;
    public Double cghArea;
    public List<CommonInfoCQ> cghInfos;

}
