/*
 * JPA entity for a key/value row in tb_sys_config, with a remark.
 */
package com.garralin.landteam.landcloud.core.model.pub.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;

/**
 * 系统配置项（键值）
 */
@Data
@Entity
@Table(name = "tb_sys_config")
public class SysConfig implements Serializable {

    /**
     * key is the primary key, so saving a SysConfig whose key already exists overwrites that row's
     * value and remark instead of adding a new row.
     */
    @Id
    @Column(name = "f_key")
    private String key;

    @Column(name = "f_value")
    private String value;

    @Column(name = "f_remark")
    private String remark;
}
