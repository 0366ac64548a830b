/*
 * Declares an empty class, so its instances hold no fields and no data.
 */
package com.garralin.landteam.landcloud.model.analysis.dto;

public class StartAnalysisParam {
}
