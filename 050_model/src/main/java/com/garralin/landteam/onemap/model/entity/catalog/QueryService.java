/*
 * Maps tb_biz_query_service: a search service with a key, an integer type, a name, a URL and the
 * id of a TableD. The tableD field holds a whole TableD but is @Transient, so JPA stores only the
 * tableid string. tableD stays null after loading until other code sets it, and a TableD placed
 * there is not saved along with this entity.
 */
package com.garralin.landteam.onemap.model.entity.catalog;

import com.garralin.landteam.onemap.model.entity.table.TableD;
import com.gw.base.gpa.entity.GiCrudEntity;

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
 * 检索服务配置; tableD is filled from tableid.
 */
@Entity
@Table(name = "tb_biz_query_service")
@Getter
@Setter
public class QueryService implements GiCrudEntity<String> {

    /**
     * The key is generated on first persist by the named generator class.
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 服务key
     */
    @Column(name = "f_key")
    private String key;

    /**
     * 类型
     */
    @Column(name = "f_type")
    private Integer type;

    /**
     * 名称
     */
    @Column(name = "f_name")
    private String name;

    /**
     * 服务地址
     */
    @Column(name = "f_url")
    private String url;

    /**
     * 数据表id
     */
    @Column(name = "f_tableid")
    private String tableid;

    /**
     * 数据表及字段
     */
    @Transient
    private TableD tableD;
}
