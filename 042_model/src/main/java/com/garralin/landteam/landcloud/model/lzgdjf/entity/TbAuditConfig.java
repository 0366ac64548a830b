/*
 * Maps rows of tb_tb_audit_config, holding level, rolelevel, submitlevel, a role name, status, xh
 * and a ywid per row.
 */
package com.garralin.landteam.landcloud.model.lzgdjf.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 审核配置
 */
@Data
@Entity
@Table(name = "tb_tb_audit_config")
public class TbAuditConfig implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    /**
     * The three level columns are separate boxed Integers, each null until set; nothing here
     * relates their values.
     */
    @Column(name = "f_level")
    private Integer level;

    @Column(name = "f_rolelevel")
    private Integer rolelevel;

    @Column(name = "f_submitlevel")
    private Integer submitlevel;

    @Column(name = "f_rolename")
    private String rolename;

    @Column(name = "f_status")
    private Integer status;

    @Column(name = "f_xh")
    private Integer xh;

    @Column(name = "f_ywid")
    private String ywid;
}
