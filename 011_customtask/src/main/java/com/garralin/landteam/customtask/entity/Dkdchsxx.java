/*
 * JPA entity mapped to table dkdchsxx, one row per plot keyed by dkbsm and holding the survey text
 * fields. Lombok @Data generates its accessors, equals and hashCode.
 */
package com.garralin.landteam.customtask.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;
import lombok.Data;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 地块踏勘情况表
 */
@Data
@Table(name = "dkdchsxx")
@Entity
public class Dkdchsxx implements GiCrudEntity<String> {
    @Id
    @GaModelField(text = "地块标识码")
    @Column(name = "dkbsm")
    private String dkbsm;

    @GaModelField(text = "外业核实情况")
    @Column(name = "wyhsqk")
    private String wyhsqk;

    @GaModelField(text = "外业调查人员")
    @Column(name = "dcry")
    private String dcry;

    /**
     * Held as a plain String, so this mapping does not check the yyyy-MM-dd HH:mm:ss format.
     */
    @GaModelField(text = "外业调查时间，精确到秒格式：yyyy-MM-dd HH:mm:ss")
    @Column(name = "dcsj")
    private String dcsj;

    /**
     * kzxx is kept as raw text; this class does no JSON parsing or validation.
     */
    @GaModelField(text = "扩展信息，json字符串")
    @Column(name = "kzxx")
    private String kzxx;
}
