/*
 * Maps one row of intersect_result_sample to an entity keyed by objectid. Each row pairs a source
 * object (sourceid, importid, tbid) with a target object held in the _tar columns, plus the
 * intersection area and two rates. String setters trim their input and keep null as null, while
 * the area and rate setters store values unchanged. Nothing in the class computes the area or the
 * rates; whoever fills the entity sets them.
 */
package com.garralin.landteam.patrolclue.model.cluelibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
* 线索相交比例
*/
@Table(name = "intersect_result_sample")
public class IntersectResultSample implements GiCrudEntity<String> {
    /**
   * 主键
   */
    @Id
   @Column(name = "objectid")
   private String objectid;

    /**
   * 线索中一个矢量对象的唯一标识
   */
    @Column(name = "f_sourceid")
   private String fSourceid;

    /**
   * 导入批次
   */
    @Column(name = "f_importid")
   private String fImportid;

    /**
   * 土地数据唯一标识
   */
    @Column(name = "f_tbid")
   private String fTbid;

    /**
   * 相交结果的f_sourceid
   */
    @Column(name = "f_sourceid_tar")
   private String fSourceidTar;

    /**
   * 导入批次
   */
    @Column(name = "f_importid_tar")
   private String fImportidTar;

    /**
   * 土地数据唯一标识
   */
    @Column(name = "f_tbid_tar")
   private String fTbidTar;

    /**
   * 相交面积
   */
    @Column(name = "f_area")
   private BigDecimal fArea;

    /**
   * 相交比例1 = f_area/线索面积
   */
    @Column(name = "f_rate1")
   private Integer fRate1;

    /**
   * 相交比例2 = f_area/土地数据面积
   */
    @Column(name = "f_rate2")
   private Integer fRate2;

   public String getObjectid() {
      return objectid;
   }

   public void setObjectid(String objectid) {
      // Trimming stores " a1 " as "a1", so ids that differ only by outer spaces become equal; null
      // is passed through rather than throwing.
      this.objectid = objectid == null ? null : objectid.trim();
   }

   public String getfSourceid() {
      return fSourceid;
   }

   public void setfSourceid(String fSourceid) {
      this.fSourceid = fSourceid == null ? null : fSourceid.trim();
   }

   public String getfImportid() {
      return fImportid;
   }

   public void setfImportid(String fImportid) {
      this.fImportid = fImportid == null ? null : fImportid.trim();
   }

   public String getfTbid() {
      return fTbid;
   }

   public void setfTbid(String fTbid) {
      this.fTbid = fTbid == null ? null : fTbid.trim();
   }

   public String getfSourceidTar() {
      return fSourceidTar;
   }

   public void setfSourceidTar(String fSourceidTar) {
      // The _tar setters trim the same way, so source and target ids can be compared directly.
      this.fSourceidTar = fSourceidTar == null ? null : fSourceidTar.trim();
   }

   public String getfImportidTar() {
      return fImportidTar;
   }

   public void setfImportidTar(String fImportidTar) {
      this.fImportidTar = fImportidTar == null ? null : fImportidTar.trim();
   }

   public String getfTbidTar() {
      return fTbidTar;
   }

   public void setfTbidTar(String fTbidTar) {
      this.fTbidTar = fTbidTar == null ? null : fTbidTar.trim();
   }

   public BigDecimal getfArea() {
      return fArea;
   }

   public void setfArea(BigDecimal fArea) {
      // The BigDecimal is kept with the scale it was given; no rounding happens here.
      this.fArea = fArea;
   }

   public Integer getfRate1() {
      return fRate1;
   }

   public void setfRate1(Integer fRate1) {
      // The column is an Integer, so any fraction of the area ratio must be scaled or dropped
      // before it is set; this setter takes the number as is.
      this.fRate1 = fRate1;
   }

   public Integer getfRate2() {
      return fRate2;
   }

   public void setfRate2(Integer fRate2) {
      this.fRate2 = fRate2;
   }
}
