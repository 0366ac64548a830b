package com.garralin.landteam.landcloud.model.analysis.dto;

import com.garralin.landteam.landcloud.model.analysis.entity.AnalysisModelTask;

import java.util.List;

/**
 * Bundles the output of an analysis: a list of AnalysisResultHz entries, a list of
 * AnalysisResultDetial entries and the AnalysisModelTask they belong to, each stored and returned
 * as given.
 */
public class AnalysisResult {
	private List<AnalysisResultHz> hz;
	private List<AnalysisResultDetial> detail;
	/**
	 * Stays null until setZnfxTask is called.
	 */
	private AnalysisModelTask znfxTask;

	public List<AnalysisResultHz> getHz() {
		return hz;
	}

	public void setHz(List<AnalysisResultHz> hz) {
		this.hz = hz;
	}

	public List<AnalysisResultDetial> getDetail() {
		return detail;
	}

	public void setDetail(List<AnalysisResultDetial> detail) {
		this.detail = detail;
	}

	public AnalysisModelTask getZnfxTask() {
		return znfxTask;
	}

	public void setZnfxTask(AnalysisModelTask znfxTask) {
		this.znfxTask = znfxTask;
	}
}
