/*
 * Maps rows of bus_function to a JPA entity; BusFunctionSeo extends it with no fields of its own,
 * so both share these columns.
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
 * 应用功能
 */
@Data
@Entity
@Table(name = "bus_function")
public class BusFunctionPo implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    /**
     * Column f_appid, whereas the other bus_ entities store their appsId field in f_appsid.
     */
    @Column(name = "f_appid")
    private String appId;

    @Column(name = "f_defaultfunctionid")
    private String defaultFunctionId;

    @Column(name = "f_functionname")
    private String functionName;

    @Column(name = "f_functiontype")
    private String functionType;

    @Column(name = "f_sort")
    private Integer sort;
}
