/*
 * Maps rows of bus_function_module_default, giving a module name and sort value under a function
 * id held as a plain string.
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
 * 默认功能模块
 */
@Data
@Entity
@Table(name = "bus_function_module_default")
public class BusFunctionModuleDefaultPo implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    /**
     * No JPA association is declared, so the referenced row is neither loaded nor checked here.
     */
    @Column(name = "f_functionid")
    private String functionId;

    @Column(name = "f_modulename")
    private String moduleName;

    @Column(name = "f_sort")
    private Integer sort;
}
