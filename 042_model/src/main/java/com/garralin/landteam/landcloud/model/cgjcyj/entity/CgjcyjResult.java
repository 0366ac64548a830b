/*
 * Maps tb_cgjcyj_result rows, each holding one warning result per id within a batch, keyed by a
 * shared number prefix. The three Integer columns reuse one label listing warning types 1 to 3:
 * same-prefix land-class mismatch, neighbour land-class mismatch and large-area patch.
 */
package com.garralin.landteam.landcloud.model.cgjcyj.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Table(name = "tb_cgjcyj_result")
public class CgjcyjResult implements GiCrudEntity<String>{

	private static final long serialVersionUID = 1L;
	
	@Override
	public String id() {
		return id;
	}

	@Id
	@Column(name = "f_id")
	@GaModelField(text = "主键")
	private String id;

	@Column(name = "f_samepre")
	@GaModelField(text = "相同编号前缀")
	private String samepre;

	@Column(name = "f_samepreun")
	@GaModelField(text = "预警类型 1相同前缀编号地类不一致 2相邻图斑地类不一致 3大面积图斑")
	private Integer samepreun;

	@Column(name = "f_connectun")
	@GaModelField(text = "预警类型 1相同前缀编号地类不一致 2相邻图斑地类不一致 3大面积图斑")
	private Integer connectun;

	@Column(name = "f_maxarea")
	@GaModelField(text = "预警类型 1相同前缀编号地类不一致 2相邻图斑地类不一致 3大面积图斑")
	private Integer maxarea;

	@Column(name = "f_batch_id")
	@GaModelField(text = "批次id")
	private String batchId;
}
