/*
 * Maps one row of tb_biz_tzshow, linking a tzid to a showid with a sort number and an isexport
 * value kept as a string; Lombok's @Data generates the getters, setters, equals, hashCode and
 * toString.
 */
package com.garralin.landteam.onemap.model.entity.table;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Data
@Table(name = "tb_biz_tzshow")
public class TzShow implements GiCrudEntity<String> {

    /**
     * The primary key is filled by the named generator class on first save.
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 条字段id
     */
    @Column(name = "f_tzid")
    private String tzid;

    /**
     * 实况字段id
     */
    @Column(name = "f_showid")
    private String showid;

    /**
     * 排序号
     */
    @Column(name = "f_sort")
    private Integer sort;

    /**
     * 是否导出
     */
    @Column(name = "f_isexport")
    private String isexport;
}
