/*
 * Maps rows of tb_ft_application_to_business, pairing a systemid with an identityid as plain
 * strings; no JPA association ties either to another entity.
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
 * 文件交换应用与业务
 */
@Data
@Entity
@Table(name = "tb_ft_application_to_business")
public class FtApplicationToBusiness implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_systemid")
    private String systemid;

    @Column(name = "f_identityid")
    private String identityid;
}
