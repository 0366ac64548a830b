/*
 * Maps tb_biz_datasource, one row per external database connection: a name, an integer type, a
 * key, connection parameters, a login name and password, a remark and a creation time. Every field
 * is a plain column. Nothing in this mapping fills createtime, so it holds whatever the caller
 * sets before saving.
 */
package com.garralin.landteam.onemap.model.entity.datacenter;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.annotations.GenericGenerator;

/**
 * 外部数据源: type 1 Oracle, 2 PostgreSQL, 3 MySQL; connParams is the JDBC URL after the protocol, e.g. //host:5432/db.
 */
@Entity
@Table(name = "tb_biz_datasource")
@Getter
@Setter
public class MyDataSource implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 名称
     */
    @Column(name = "f_name")
    private String name;

    /**
     * 类型
     */
    @Column(name = "f_type")
    private Integer type;

    /**
     * 数据源key
     */
    @Column(name = "f_dskey")
    private String dsKey;

    /**
     * 连接参数
     */
    @Column(name = "f_connparams")
    private String connParams;

    /**
     * 用户名
     */
    @Column(name = "f_username")
    private String username;

    /**
     * 密码
     */
    @Column(name = "f_pwd")
    private String pwd;

    /**
     * 备注
     */
    @Column(name = "f_remark")
    private String remark;

    /**
     * 创建时间
     */
    @Column(name = "f_createtime")
    private Date createtime;
}
