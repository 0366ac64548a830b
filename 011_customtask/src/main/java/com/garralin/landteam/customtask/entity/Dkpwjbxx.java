/*
 * Maps each row of the dkpwjbxx table to a JPA entity holding one approval document linked to a
 * land parcel, with its number, types, authority, approval time, approved areas, expiry, project
 * name and attachment links. Lombok @Data generates accessors, equals, hashCode and toString from
 * every field.
 */
package com.garralin.landteam.customtask.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;
import lombok.Data;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "dkpwjbxx")
@Entity
@Data
public class Dkpwjbxx implements GiCrudEntity<String> {

    @GaModelField(text = "标识码，本表主键")
    @Column(name = "bsm")
    @Id
    private String bsm;

    /**
     * Kept as a plain column rather than a mapped relation, so loading this entity does not load
     * the parcel.
     */
    @GaModelField(text = "地块标识码")
    @Column(name = "dkbsm")
    private String dkbsm;

    @GaModelField(text = "行政区代码")
    @Column(name = "xzqdm")
    private String xzqdm;

    @GaModelField(text = "批准文号")
    @Column(name = "pzwh")
    private String pzwh;

    @GaModelField(text = "批文类型")
    @Column(name = "pzwhlx")
    private String pzwhlx;

    @GaModelField(text = "二级批文类型")
    @Column(name = "pzwhlxtwo")
    private String pzwhlxtwo;

    @GaModelField(text = "批准机关")
    @Column(name = "pzjg")
    private String pzjg;

    @GaModelField(text = "批文来源")
    @Column(name = "pwly")
    private Integer pwly;

    /**
     * Stored as text, so sorting or comparing by pzsj depends on every value following this
     * fixed-width format.
     */
    @GaModelField(text = "批准时间，精确到秒 格式：yyyy-MM-dd HH:mm:ss")
    @Column(name = "pzsj")
    private String pzsj;

    /**
     * Float stores these two-decimal values only approximately; 12.35, for example, has no exact
     * float form.
     */
    @GaModelField(text = "批准面积，单位：亩，保留2位小数")
    @Column(name = "pzmj")
    private Float pzmj;

    @GaModelField(text = "批准耕地面积，单位：亩，保留2位小数")
    @Column(name = "pzgdmj")
    private Float pzgdmj;

    @GaModelField(text = "批准农用地面积，单位：亩，保留2位小数")
    @Column(name = "pznydmj")
    private Float pznydmj;

    @GaModelField(text = "批准永久基本农田面积，单位：亩，保留2位小数")
    @Column(name = "pzyjjbntmj")
    private Float pzyjjbntmj;

    @GaModelField(text = "有效期止")
    @Column(name = "yxqz")
    private String yxqz;

    @GaModelField(text = "批文类别")
    @Column(name = "pwlb")
    private String pwlb;

    @GaModelField(text = "项目名称")
    @Column(name = "xmmc")
    private String xmmc;

    @GaModelField(text = "批准建设用地面积")
    @Column(name = "pzjsydmj")
    private Float pzjsydmj;

    @GaModelField(text = "批准未利用面积")
    @Column(name = "pzwlymj")
    private Float pzwlymj;

    @GaModelField(text = "批文附件URL地址")
    @Column(name = "fjurl")
    private String fjurl;

    @GaModelField(text = "批文矢量URL地址")
    @Column(name = "shpurl")
    private String shpurl;

    @GaModelField(text = "批文md5值")
    @Column(name = "md5")
    private String md5;

    @GaModelField(text = "未备案原因")
    @Column(name = "reason")
    private String reason;

    @GaModelField(text = "批文附件名称")
    @Column(name = "fjmc")
    private String fjmc;

    @GaModelField(text = "批文矢量名称")
    @Column(name = "fjslmc")
    private String fjslmc;
}
