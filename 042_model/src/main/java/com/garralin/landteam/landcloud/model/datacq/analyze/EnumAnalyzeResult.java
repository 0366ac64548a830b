package com.garralin.landteam.landcloud.model.datacq.analyze;

/**
 * Outcome of one check, from every part passing to none passing.
 */
public enum EnumAnalyzeResult {
    AllPass, //全部通过
    PartPass, //部分通过
    NoPass  //全部未通过
}
