/*
 * Maps tb_biz_table: one table of a MyDataSource (datasourceid), with its table name, an alias and
 * an Integer srid. The fields list of TableFields is @Transient. Those rows point back through
 * their relid, and JPA neither loads nor saves them with the table, so fields stays null until
 * other code fills it.
 */
package com.garralin.landteam.onemap.model.entity.table;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.annotations.GenericGenerator;

/**
 * 数据表 of an external datasource; fields are loaded with it.
 */
@Entity
@Table(name = "tb_biz_table")
@Getter
@Setter
public class TableD implements GiCrudEntity<String> {

    /**
     * The key is generated on first persist by the named generator class.
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 表名
     */
    @Column(name = "f_name")
    private String name;

    /**
     * 别名
     */
    @Column(name = "f_alias")
    private String alias;

    /**
     * 数据源id
     */
    @Column(name = "f_datasourceid")
    private String datasourceid;

    /**
     * 空间参考
     */
    @Column(name = "f_srid")
    private Integer srid;

    /**
     * 字段
     */
    @Transient
    private List<TableFields> fields;
}
