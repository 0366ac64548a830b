/*
 * JPA entity for tb_tbtsk_autoimport_rel holding a string key, an object id and a tag; Lombok's
 * @Data generates the getters, setters, equals, hashCode and toString.
 */
package com.garralin.landteam.landcloud.model.pub.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 自动导入关联
 */
@Data
@Entity
@Table(name = "tb_tbtsk_autoimport_rel")
public class TbtskAutoimportRel implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_objectid")
    private String objectid;

    @Column(name = "f_tag")
    private String tag;
}
