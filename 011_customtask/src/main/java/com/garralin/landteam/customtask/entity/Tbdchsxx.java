/*
 * JPA entity mapping each row of table tbdchsxx, a field-survey check record for one map patch,
 * keyed by an Integer as GiCrudEntity<Integer> requires; Lombok @Data generates accessors, equals
 * and hashCode.
 */
package com.garralin.landteam.customtask.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;
import lombok.Data;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "tbdchsxx")
@Entity
@Data
public class Tbdchsxx implements GiCrudEntity<Integer> {
    @GaModelField(text = "标识码，本表主键")
    @Id
    @Column(name = "bsm")
    private Integer bsm;

    /**
     * Plain string column with no JPA relation or unique constraint declared, so the link to
     * TBJBXX is kept by data alone.
     */
    @GaModelField(text = "图斑标识码，本表唯一，对应图斑基本信息表（TBJBXX）中的地块标识码（BSM）")
    @Column(name = "tbbsm")
    private String tbbsm;

    @GaModelField(text = "外业核实情况")
    @Column(name = "wyhsqk")
    private String wyhsqk;

    @GaModelField(text = "外业调查人员")
    @Column(name = "dcry")
    private String dcry;

    /**
     * Held as a String, so no date conversion happens on mapping.
     */
    @GaModelField(text = "外业调查时间")
    @Column(name = "dcsj")
    private String dcsj;

    /**
     * Stored as raw text; nothing here parses the JSON.
     */
    @GaModelField(text = "外业调查扩展信息，json字符串")
    @Column(name = "kzxx")
    private String kzxx;
}
