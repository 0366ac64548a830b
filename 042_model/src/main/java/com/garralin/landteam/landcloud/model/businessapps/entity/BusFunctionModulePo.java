/*
 * Maps rows of bus_function_module, tying a module name and status to an apps id and a default
 * function id, both plain strings.
 */
package com.garralin.landteam.landcloud.model.businessapps.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 应用功能模块
 */
@Data
@Entity
@Table(name = "bus_function_module")
public class BusFunctionModulePo implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_appsid")
    private String appsId;

    @Column(name = "f_defaultfunctionid")
    private String defaultFunctionId;

    @Column(name = "f_functionmodulename")
    private String functionModuleName;

    /**
     * Boxed Integer; an unset status persists as SQL NULL.
     */
    @Column(name = "f_modulestatus")
    private Integer moduleStatus;
}
