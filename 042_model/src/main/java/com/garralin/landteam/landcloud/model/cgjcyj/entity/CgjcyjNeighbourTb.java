/*
 * Maps tb_cgjcyj_neighbourtb rows, each linking a patch id to a neighbouring patch number and id
 * within one batch. No field carries @Id; instead id() builds a composite key from tbid, tbbh and
 * batchId, so the neighbour id bhid is not part of a row's identity. The nested key class repeats
 * those three column mappings and is Serializable.
 */
package com.garralin.landteam.landcloud.model.cgjcyj.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.Data;

@Data
@Table(name = "tb_cgjcyj_neighbourtb")
public class CgjcyjNeighbourTb implements GiCrudEntity<CgjcyjNeighbourTb.CgjcyjNeighbourTbPk>{

	private static final long serialVersionUID = 1L;

	/**
	 * Builds a new key on every call from the current field values, so a null field yields a key
	 * holding that null.
	 */
	@Override
	public CgjcyjNeighbourTbPk id() {
		return new CgjcyjNeighbourTbPk(getTbid(), getTbbh(), getBatchId());
	}
	
	@Column(name = "f_tbid")
	@GaModelField(text = "图斑id")
	private String tbid;

	@Column(name = "f_tbbh")
	@GaModelField(text = "相邻图斑编号")
	private String tbbh;

	@Column(name = "f_bhid")
	@GaModelField(text = "相邻图斑id")
	private String bhid;

	@Column(name = "f_batch_id")
	@GaModelField(text = "批次id")
	private String batchId;

	/**
	 * Its column names must stay identical to the entity's own f_tbid, f_tbbh and f_batch_id
	 * mappings.
	 */
	public static class CgjcyjNeighbourTbPk implements Serializable{
		private static final long serialVersionUID = -390630549147212911L;
		
		@GaModelField(text = "图斑id")
		@Column(name = "f_tbid")
		private String tbid;
		
		@Column(name = "f_tbbh")
		@GaModelField(text = "相邻图斑编号")
		private String tbbh;

		@Column(name = "f_batch_id")
		@GaModelField(text = "批次id")
		private String batchId;

		/**
		 * The no-argument constructor lets frameworks create the key first and fill it through the
		 * setters afterwards.
		 */
		public CgjcyjNeighbourTbPk() {
		}

		public String getTbid() {
			return tbid;
		}

		public void setTbid(String tbid) {
			this.tbid = tbid;
		}

		public String getTbbh() {
			return tbbh;
		}

		public void setTbbh(String tbbh) {
			this.tbbh = tbbh;
		}

		public String getBatchId() {
			return batchId;
		}

		public void setBatchId(String batchId) {
			this.batchId = batchId;
		}

		/**
		 * Takes its arguments in the order tbid, tbbh, batchId, the same order id() passes them.
		 */
		public CgjcyjNeighbourTbPk(String tbid,String tbbh,String batchId) {
			super();
			this.tbid = tbid;
			this.tbbh = tbbh;
			this.batchId = batchId;
		}
	}
}
