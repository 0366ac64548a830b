/*
 * JPA entity for a flow definition row in tbtsk_flow_def, with a generated string id, name, step
 * count, steps text, flow type, review flag and a lazily loaded list of linked TbtskTaskBiz
 * records. It implements GiCrudEntity keyed by String. Each accessor only reads or writes its
 * field, with no checks.
 */
package com.garralin.landteam.customtask.task.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.io.Serializable;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "tbtsk_flow_def")
public class TbtskFlowDef implements Serializable,GiCrudEntity<String> {

	private static final long serialVersionUID = 8361655867868096282L;

	/**
	 * Hibernate fills the id with a uuid2 string when a new entity is persisted.
	 */
	@Id
	@GenericGenerator(name = "idGenerator", strategy = "uuid2")
	@GeneratedValue(generator = "idGenerator")
	@Column(name = "f_id")
	private String id;
	
	@Column(name = "f_name")
	private String name;
	
	/**
	 * The step count and the steps text are stored separately, and nothing here keeps them in
	 * agreement.
	 */
	@Column(name = "f_stepcount")
	private Integer stepcount;
	
	@Column(name = "f_steps")
	private String steps;
	
	@Column(name = "f_flowtype")
	private Integer flowtype;
	
	/**
	 * Held as a nullable Integer, not a boolean, and no default is set.
	 */
	@Column(name = "f_contains_review")
	private Integer containsReview;
	
	/**
	 * The list is hidden from both Jackson and fastjson output, so serialising a flow never
	 * touches this lazy collection. Cascade is REFRESH only, so saving or deleting a flow leaves
	 * the linked tasks and their rows as they are. The join table pairs f_flowid with this id and
	 * f_taskid with each task's f_id.
	 */
	@JsonIgnore
	@JSONField(serialize=false)
	@OneToMany(cascade=CascadeType.REFRESH,fetch=FetchType.LAZY)
	@JoinTable(name = "tbtsk_task_biz_flow",
			joinColumns = { @JoinColumn(name = "f_flowid", referencedColumnName = "f_id") },inverseJoinColumns = { @JoinColumn(name = "f_taskid", referencedColumnName = "f_id") })
	private List<TbtskTaskBiz> tskTaskBizs;
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getStepcount() {
		return stepcount;
	}

	public void setStepcount(Integer stepcount) {
		this.stepcount = stepcount;
	}

	public String getSteps() {
		return steps;
	}

	public void setSteps(String steps) {
		this.steps = steps;
	}

	public Integer getFlowtype() {
		return flowtype;
	}

	public void setFlowtype(Integer flowtype) {
		this.flowtype = flowtype;
	}

	public List<TbtskTaskBiz> getTskTaskBizs() {
		return tskTaskBizs;
	}

	public void setTskTaskBizs(List<TbtskTaskBiz> tskTaskBizs) {
		this.tskTaskBizs = tskTaskBizs;
	}

	public Integer getContainsReview() {
		return containsReview;
	}

	public void setContainsReview(Integer containsReview) {
		this.containsReview = containsReview;
	}

	
}
