/*
 * Maps tb_biz_table_fields: one column of a TableD, linked by relid, with its name, an alias, an
 * integer type code and a sort number. The same class is also held in TableD.fields and
 * TableShow.fields. Both of those are @Transient, so those lists are filled by code outside these
 * mappings, not by JPA.
 */
package com.garralin.landteam.onemap.model.entity.table;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.annotations.GenericGenerator;

/**
 * 数据表字段; type 4 is the geometry field.
 */
@Entity
@Table(name = "tb_biz_table_fields")
@Getter
@Setter
public class TableFields implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 表id
     */
    @Column(name = "f_relid")
    private String relid;

    /**
     * 字段名
     */
    @Column(name = "f_name")
    private String name;

    /**
     * 别名
     */
    @Column(name = "f_alias")
    private String alias;

    /**
     * 字段类型
     */
    @Column(name = "f_type")
    private Integer type;

    /**
     * 排序号
     */
    @Column(name = "f_sort")
    private Integer sort;
}
