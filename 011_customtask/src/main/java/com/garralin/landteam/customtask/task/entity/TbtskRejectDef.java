/*
 * Holds a task's reject settings: a string id, the task id, an Integer reject type and a
 * custom-setting string. Lombok generates the accessors, equals/hashCode, toString, a builder and
 * the no-arg and all-args constructors.
 */
package com.garralin.landteam.customtask.task.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class TbtskRejectDef  implements GiCrudEntity<String> {

	/**
	 * 主键
	 */
	@Id
	@Column(name = "f_id")
	private String id;
	
	@Column(name = "f_taskid")
	private String taskid;
	
    @Column(name = "f_reject_type")
	private Integer rejectType;
	
	@Column(name = "f_custom_setting")
	private String customSetting;
	

}
