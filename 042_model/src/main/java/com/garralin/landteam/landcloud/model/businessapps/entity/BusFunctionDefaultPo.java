/*
 * Maps rows of bus_function_default, each holding a function name, type, url and sort value.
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
 * 默认功能
 */
@Data
@Entity
@Table(name = "bus_function_default")
public class BusFunctionDefaultPo implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_functionname")
    private String functionName;

    @Column(name = "f_functiontype")
    private String functionType;

    @Column(name = "f_functionurl")
    private String functionUrl;

    /**
     * Boxed Integer, so a row without a sort value reads back as null, not zero; code sorting on
     * it must handle that.
     */
    @Column(name = "f_sort")
    private Integer sort;
}
