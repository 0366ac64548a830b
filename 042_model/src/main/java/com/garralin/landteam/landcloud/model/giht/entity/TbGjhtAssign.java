/*
 * Maps rows of tb_tb_gjht_assign to a Lombok @Data JPA entity whose string id Hibernate generates
 * on persist.
 */
package com.garralin.landteam.landcloud.model.giht.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import org.hibernate.annotations.GenericGenerator;

/**
 * 国家下发任务
 */
@Data
@Entity
@Table(name = "tb_tb_gjht_assign")
public class TbGjhtAssign implements Serializable {

    @Column(name = "f_code")
    private String code;

    @Column(name = "f_xzqdm")
    private String xzqdm;

    @Column(name = "f_status")
    private Integer status;

    /**
     * Lombok keeps the underscore, so the accessors are getZip_len and setZip_len; the same holds
     * for zip_res and zip_pwd.
     */
    @Column(name = "f_zip_len")
    private Integer zip_len;

    @Column(name = "f_num")
    private Integer num;

    @Column(name = "f_clgs")
    private Integer clgs;

    @Column(name = "f_zip_res")
    private String zip_res;

    @Column(name = "f_zip_pwd")
    private String zip_pwd;

    @Column(name = "f_md5")
    private String md5;

    @Column(name = "f_xfsj")
    private Date xfsj;

    @Column(name = "f_url")
    private String url;

    @Column(name = "f_smc")
    private String smc;

    /**
     * Hibernate's uuid2 strategy creates a UUID string for the id when a new row is persisted, so
     * new instances need no id set.
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    @Column(name = "f_sfcl")
    private Integer sfcl;
}
