/*
 * JPA entity for table tb_exchange_custom_config whose f_id key Hibernate fills from the uuid2
 * generator on first persist.
 */
package com.garralin.landteam.customtask.pub.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "tb_exchange_custom_config")
public class TbExchangeCustomConfig implements Serializable, GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    private String namespace;
    private String application;
    private String desc;
    private Integer objectType;
    private String objectid;
    private String tablename;
    private String primary;
    private Integer enable;
    private String inputFilter;
    private String outputFilter;
    private String tag;

}
