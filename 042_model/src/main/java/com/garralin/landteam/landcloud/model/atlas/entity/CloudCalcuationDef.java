/*
 * Maps each row of the tb_cloud_calculatiton_def table to a JPA entity with a string key, binding
 * each field to its column through @Column. As plain strings it holds a service URL and name, an
 * input side and an output side, and a free parameter and a version. Each side is described by a
 * data source, a filter and a config. The class has no logic of its own. Each accessor reads or
 * writes its field directly, so no value is checked, trimmed or defaulted, and any field left
 * unset stays null when the row is saved.
 */
package com.garralin.landteam.landcloud.model.atlas.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "tb_cloud_calculatiton_def")
public class CloudCalcuationDef implements GiCrudEntity<String> {

	/**
	 * Primary key from f_id. No generator is declared, so the caller must assign the id before the
	 * entity is persisted.
	 */
	@Id
	@Column(name = "f_id")
	protected String id;

	@Column(name = "f_service_url")
	protected String serviceUrl;

	@Column(name = "f_servicename")
	protected String servicename;

	/**
	 * The input data source, filter and config are separate strings, and this class enforces no
	 * format on any of them.
	 */
	@Column(name = "f_input_datasource")
	protected String inputDataSource;

	@Column(name = "f_input_filter")
	protected String inputFilter;

	@Column(name = "f_input_config")
	protected String inputConfig;

	/**
	 * The output side mirrors the input set of three, column for column.
	 */
	@Column(name = "f_output_datasource")
	protected String outputDataSource;

	@Column(name = "f_output_filter")
	protected String outputFilter;

	@Column(name = "f_output_config")
	protected String outputConfig;

	@Column(name = "f_param")
	protected String param;

	@Column(name = "f_version")
	protected String version;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}


	public String getInputDataSource() {
		return inputDataSource;
	}

	public void setInputDataSource(String inputDataSource) {
		this.inputDataSource = inputDataSource;
	}

	public String getInputFilter() {
		return inputFilter;
	}

	public void setInputFilter(String inputFilter) {
		this.inputFilter = inputFilter;
	}

	public String getInputConfig() {
		return inputConfig;
	}

	public void setInputConfig(String inputConfig) {
		this.inputConfig = inputConfig;
	}

	public String getOutputDataSource() {
		return outputDataSource;
	}

	public void setOutputDataSource(String outputDataSource) {
		this.outputDataSource = outputDataSource;
	}

	public String getOutputFilter() {
		return outputFilter;
	}

	public void setOutputFilter(String outputFilter) {
		this.outputFilter = outputFilter;
	}

	public String getOutputConfig() {
		return outputConfig;
	}

	public void setOutputConfig(String outputConfig) {
		this.outputConfig = outputConfig;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getServiceUrl() {
		return serviceUrl;
	}

	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}

	public String getServicename() {
		return servicename;
	}

	public void setServicename(String servicename) {
		this.servicename = servicename;
	}
}
