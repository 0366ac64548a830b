/*
 * Maps one row of table tb_cgjcyj_dl, recording a first-level and second-level land class assigned
 * to a patch id, together with the creation time and user id. Lombok @Data supplies the accessors.
 */
package com.garralin.landteam.landcloud.model.cgjcyj.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Table(name = "tb_cgjcyj_dl")
public class CgjcyjDlVersion implements GiCrudEntity<String>{
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key held in column f_id as a String, matching the GiCrudEntity<String> type
	 * argument.
	 */
	@Id
	@Column(name = "f_id")
	@GaModelField(text = "主键")
	private String id;

	@Column(name = "f_tbid")
	@GaModelField(text = "图斑id")
	private String tbid;

	@Column(name = "f_yjdl")
	@GaModelField(text = "一级地类")
	private String yjdl;

	@Column(name = "f_ejdl")
	@GaModelField(text = "二级地类")
	private String ejdl;

	/**
	 * fastjson writes and parses this Date as yyyy-MM-dd HH:mm:ss text on a 24-hour clock, not as
	 * epoch milliseconds.
	 */
	@Column(name = "f_time")
	@GaModelField(text = "创建时间")
	@JSONField(format = "yyyy-MM-dd HH:mm:ss")
	private Date time;
	
	@Column(name = "f_userid")
	@GaModelField(text = "用户id")
	private String userId;
}
