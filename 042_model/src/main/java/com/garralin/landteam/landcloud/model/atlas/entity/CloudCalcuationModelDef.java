/*
 * Maps the tb_cloud_calculatiton_model_def table as a JPA entity with a string key, holding a URL,
 * a body and two int flags. Only the id carries an explicit column name.
 */
package com.garralin.landteam.landcloud.model.atlas.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "tb_cloud_calculatiton_model_def")
public class CloudCalcuationModelDef implements GiCrudEntity<String> {

	@Id
	@Column(name = "f_id")
	protected String id;

	protected String url;

	protected String body;

	/**
	 * These are primitive ints, so an unset flag reads as 0, never null.
	 */
	protected int isDel;

	protected int status;
}
