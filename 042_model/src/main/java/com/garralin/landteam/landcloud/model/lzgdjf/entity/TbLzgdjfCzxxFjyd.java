/*
 * JPA entity that maps each row of table tb_lzgdjf_czxx_fjyd to one object, with Lombok generating
 * its getters, setters, equals, hashCode and toString. It implements GiCrudEntity with a String
 * key, so generic CRUD code can handle it by its id.
 */
package com.garralin.landteam.landcloud.model.lzgdjf.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "tb_lzgdjf_czxx_fjyd")
@Data
public class TbLzgdjfCzxxFjyd implements GiCrudEntity<String> {
    /**
     * Hibernate fills this with a uuid2 string on persist, so callers leave it null for new rows.
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    private String id;  //  唯一ID

    /**
     * A plain string column rather than a JPA relationship, so nothing is joined or cascaded
     * through it.
     */
    @Column(name = "f_tbid")
    private String tbid;

    /**
     * Integer wrappers here and below keep a database NULL as null instead of 0.
     */
    @Column(name = "f_nczcs")
    private Integer nczcs;

    @Column(name = "f_czjg")
    private Integer czjg;

    @Column(name = "f_pzwh")
    private String pzwh;

    @Column(name = "f_yslx")
    private Integer yslx;

    @Column(name = "f_bz")
    private String bz;

    /**
     * Time values here and below are mapped as strings, so JPA neither parses nor checks their
     * format.
     */
    @Column(name = "f_czsj")
    private String czsj;

    @Column(name = "f_ysr")
    private String ysr;

    @Column(name = "f_yssj")
    private String yssj;

    @Column(name = "f_cqpp")
    private Integer cqpp;

    @Column(name = "f_sjlx")
    private Integer sjlx;

    @Column(name = "f_sjxz")
    private Integer sjxz;

    @Column(name = "f_dfnczcs")
    private Integer dfnczcs;

    @Column(name = "f_sffpxm")
    private Integer sffpxm;

    @Column(name = "f_sffhgh")
    private Integer sffhgh;

    @Column(name = "f_qksm")
    private String qksm;

    @Column(name = "f_check_count")
    private Integer checkCount;

    @Column(name = "f_isreport")
    private Integer isreport;

    @Column(name = "f_fill_userid")
    private String fillUserid;

    @Column(name = "f_fill_time")
    private String fillTime;

    @Column(name = "f_update_time")
    private String updateTime;
}
