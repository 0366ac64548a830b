/*
 * Maps rows of tb_config_filetransfer, holding an app key and secret, a system id, identities, an
 * enable flag and a type.
 */
package com.garralin.landteam.landcloud.model.datacq.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 文件交换配置
 */
@Data
@Entity
@Table(name = "tb_config_filetransfer")
public class ConfigFiletransfer implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_appkey")
    private String appkey;

    @Column(name = "f_appsecret")
    private String appsecret;

    @Column(name = "f_systemid")
    private String systemid;

    @Column(name = "f_identitys")
    private String identitys;

    /**
     * Boxed Integer, so a row with no enable value reads back as null rather than 0.
     */
    @Column(name = "f_enable")
    private Integer enable;

    @Column(name = "f_type")
    private Integer type;
}
