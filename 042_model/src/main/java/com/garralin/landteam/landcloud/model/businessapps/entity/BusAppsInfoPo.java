/*
 * Maps rows of bus_apps_info to a Lombok @Data JPA entity with an assigned string id.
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
 * 业务应用
 */
@Data
@Entity
@Table(name = "bus_apps_info")
public class BusAppsInfoPo implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_appsname")
    private String appsName;

    @Column(name = "f_platformurl")
    private String platformUrl;

    /**
     * Stored as a String here, whereas several other entities in this model hold user ids as Long.
     */
    @Column(name = "f_userid")
    private String userId;

    @Column(name = "f_status")
    private Integer status;

    @Column(name = "f_createtime")
    private Date createTime;
}
