/*
 * Holds one EnumAnalyzeResult per check. passSthx, passCzkfbj, passJsydgzq and passCgh start at
 * AllPass, while every other field is null until a result is set, so a switch on them must handle
 * null first.
 */
package com.garralin.landteam.landcloud.model.datacq.analyze;

//分析结果
public class ResultInfo {
    public EnumAnalyzeResult passJbnt;  //基本农田审核结果
    public EnumAnalyzeResult passSthx = EnumAnalyzeResult.AllPass;
    public EnumAnalyzeResult passTdgh;
    public EnumAnalyzeResult passSpba;
    public EnumAnalyzeResult passZrbhq;

    //农转用审核
    public EnumAnalyzeResult passZrbhd;
    public EnumAnalyzeResult passDzfx;
    public EnumAnalyzeResult passSd;
    public EnumAnalyzeResult passPxSthx;
    public EnumAnalyzeResult passPxGyl;
    public EnumAnalyzeResult passPxPd;

    //重庆独有
    public EnumAnalyzeResult passCzkfbj = EnumAnalyzeResult.AllPass;
    public EnumAnalyzeResult passJsydgzq = EnumAnalyzeResult.AllPass;
    public EnumAnalyzeResult passCgh = EnumAnalyzeResult.AllPass;
}
